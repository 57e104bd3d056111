/*
 * Row model for one order in the orders list, with every displayed value derived from the Order in
 * the constructor. It prefixes the order id with "#" and reformats the order date from dd/MM/yyyy
 * into a weekday, day, month and year form. It maps the numeric status to a label and an icon, and
 * formats the total cost.
 */
package com.valnelio.pawsket.ui.view.orders;

import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableField;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.data.model.Order;
import com.valnelio.pawsket.ui.base.adapter.LayoutItem;
import com.valnelio.pawsket.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class OrderItemViewModel implements LayoutItem {

    public ObservableField<String> orderNumber = new ObservableField<>("");

    public ObservableField<String> orderDate = new ObservableField<>("");

    public ObservableField<String> status = new ObservableField<>("");

    public ObservableField<String> totalCost = new ObservableField<>("");

    public Drawable statusIcon;

    /**
     * Kept so a click handler can pass the full order on to the next screen.
     */
    public Order order;

    public OrderItemViewModel(Order order) {
        this.order = order;
        orderNumber.set("#" + order.getOrderId());
        // The date string is taken from the "parsed_date" entry of the parsed map and read as
        // dd/MM/yyyy in the US locale. It is then rendered in the device locale, so day and month
        // names are localised.
        orderDate.set(CommonUtils.convertDateFormat(
                (String) CommonUtils.parseDateAndTime(order.getDate()).get("parsed_date"),
                new SimpleDateFormat("dd/MM/yyyy", Locale.US),
                new SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault())
        ));

        String status;
        // Status codes 1 to 5 each map to a fixed label resource; codes 1 and 2 share one icon, 3
        // and 4 share another, and 5 has its own. Any other code shows the server's raw status
        // text with the icon used for 1 and 2.
        switch (order.getStatusValue()) {
            case 1:
                status = CommonUtils.getResourceString(2131952194);

                statusIcon = CommonUtils.getDrawableOrNull(2131230817);
                break;
            case 2:
                status = CommonUtils.getResourceString(2131952198);

                statusIcon = CommonUtils.getDrawableOrNull(2131230817);
                break;
            case 3:
                status = CommonUtils.getResourceString(2131952196);

                statusIcon = CommonUtils.getDrawableOrNull(2131230816);
                break;
            case 4:
                status = CommonUtils.getResourceString(2131952195);

                statusIcon = CommonUtils.getDrawableOrNull(2131230816);
                break;
            case 5:
                status = CommonUtils.getResourceString(2131951704);

                statusIcon = CommonUtils.getDrawableOrNull(2131230815);
                break;
            default:
                status = order.getStatus();
                statusIcon = CommonUtils.getDrawableOrNull(2131230817);
                break;
        }
        this.status.set(status);
        updateTotal();
    }

    private void updateTotal() {
        totalCost.set(CommonUtils.formatAmount(order.getTotalCost()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_item_layout;
    }

}
