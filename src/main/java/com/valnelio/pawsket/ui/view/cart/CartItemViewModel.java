/*
 * Builds one cart row from a product, turning its cart quantity, price and discount into strings
 * for data binding, with the product itself kept in an observable field.
 */
package com.valnelio.pawsket.ui.view.cart;

import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.ui.base.adapter.LayoutItem;
import com.valnelio.pawsket.util.CommonUtils;

public class CartItemViewModel implements LayoutItem {

    public ObservableField<BaseProduct> product = new ObservableField<>();
    public ObservableField<String> quantity = new ObservableField<>("0");
    public ObservableField<String> price = new ObservableField<>("");
    public ObservableField<String> originalPrice = new ObservableField<>("");
    public ObservableField<String> discountTag = new ObservableField<>("");

    public CartItemViewModel(BaseProduct item) {
        product.set(item);
        quantity.set(String.valueOf(item.getCartQuantity()));
        // The tag stays empty unless a discount exists and its tag is non-empty.
        discountTag.set(item.getDiscount() != null && !TextUtils.isEmpty(item.getDiscount().getDiscountTag()) ? item.getDiscount().getDiscountTag() : "");
        // With a discount, the shown price is the discount's rate value and the plain price
        // becomes originalPrice; without one, the plain price is shown and originalPrice stays
        // empty. For example, price 20 with a discount rate of 15 shows 15 formatted, and 20
        // formatted as the original.
        price.set(CommonUtils.formatAmount(item.getDiscount() == null ? item.getPrice() : item.getDiscount().getDiscountRate()));
        originalPrice.set(item.getDiscount() != null ? CommonUtils.formatAmount(item.getPrice()) : "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.cart_item_layout;
    }

}
