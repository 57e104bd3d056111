/*
 * Option row that wraps one PaymentMethod. The title and initial checked state go to the base
 * item, while the id and the online-payment flag are read from the wrapped method on each call.
 */
package com.valnelio.pawsket.ui.view.checkout;

import com.valnelio.pawsket.ui.options.item.OptionItem;
import com.valnelio.pawsket.data.model.PaymentMethod;

public class PaymentMethodItem extends OptionItem {

    private PaymentMethod paymentMethod;

    public PaymentMethodItem(PaymentMethod paymentMethod, boolean isChecked) {
        super(paymentMethod.getTitle(), isChecked);
        this.paymentMethod = paymentMethod;
    }

    public String getId() {
        return paymentMethod.getId();
    }

    public boolean isOnlinePayment() {
        return paymentMethod.isOnlinePayment();
    }

    @Override
    public int getLayoutId() {
        return 2131558750;
    }
}
