/*
 * Turns an Order passed in the screen's default bundle into display strings for the tracking
 * screen. On the first resume it reads the order and an address string from the bundle and fills
 * the header fields. If the order carries tracking data, it then picks a step index from 0 to 4
 * and formats each stage date with the pattern "dd MMM". When the bundle has no order, nothing is
 * set. When tracking is absent, only the header fields change and trackingStep stays 0.
 */
package com.valnelio.pawsket.ui.view.order_tracking;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.valnelio.pawsket.data.model.Order;
import com.valnelio.pawsket.data.model.OrderTracking;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.util.CommonUtils;

public class OrderTrackingViewModel extends BaseViewModel<Object> {

    public ObservableField<Order> order = new ObservableField<>();
    public ObservableField<String> orderNumber = new ObservableField<>();
    public ObservableField<String> address = new ObservableField<>();
    public ObservableField<String> orderDate = new ObservableField<>();
    public ObservableField<String> scheduleDate = new ObservableField<>();
    public ObservableField<String> timeSlot = new ObservableField<>();

    public ObservableField<String> orderedDate = new ObservableField<>();
    public ObservableField<String> processedDate = new ObservableField<>();
    public ObservableField<String> deliveringDate = new ObservableField<>();
    public ObservableField<String> deliveredDate = new ObservableField<>();
    public ObservableField<String> cancelledDate = new ObservableField<>();


    /**
     * Index of the furthest stage reached: 0 is ordered only, 1 processed, 2 delivering, 3
     * delivered and 4 cancelled. It keeps its initial 0 until tracking data is bound.
     */
    public ObservableInt trackingStep = new ObservableInt(0);

    public OrderTrackingViewModel(Class viewClass) {
        super(viewClass);
    }

    @Override
    public void onFirstResume() {
        super.onFirstResume();
        Bundle bundle = getDefaultBundle();
        bindOrder(bundle);
    }

    private void bindOrder(Bundle extras ) {

        // If the bundle lacks an order, the method returns before touching any field, so every
        // field keeps its previous value.
        Order order = (Order) extras.getSerializable(h.b.a.a.a(-767333049347L));

        if (order == null) {
            return;
        }

        this.order.set(order);
        this.orderNumber.set("#" + order.getOrderId());

        this.orderDate.set(CommonUtils.formatDisplayDate(order.getDate()));
        // The scheduled date falls back to the order date when the schedule string is null or
        // empty, so in that case it shows the same day as orderDate.
        this.scheduleDate.set(CommonUtils.formatDisplayDate(!TextUtils.isEmpty(order.getScheduleOrderDate()) ? order.getScheduleOrderDate() : order.getDate()));
        this.timeSlot.set(order.getTimeSection() == null ? "--" : order.getTimeSection().getName());
        // A missing address key yields an empty string rather than null.
        this.address.set(extras.getString(h.b.a.a.a(-775922983939L), ""));

        OrderTracking tracking = order.getOrderTracking();
        if (tracking == null) {
            return;
        }

        // Most advanced stage reached; a cancellation outranks every other stage
        int step = 0;
        // For example, with processed and delivering dates set but no delivered or cancelled date,
        // the chain falls through to step 2.
        if (!TextUtils.isEmpty(tracking.getCancelledDate())) {
            step = 4;
        } else if (!TextUtils.isEmpty(tracking.getDeliveredDate())) {
            step = 3;
        } else if (!TextUtils.isEmpty(tracking.getDeliveringDate())) {
            step = 2;
        } else if (!TextUtils.isEmpty(tracking.getProcessedDate())) {
            step = 1;
        }
        trackingStep.set(step);

        // Every stage date is formatted even for stages not yet reached, so an unreached stage
        // shows whatever formatServerDate returns for empty input.
        this.orderedDate.set(CommonUtils.formatServerDate(tracking.getOrderDate(), "dd MMM"));
        this.processedDate.set(CommonUtils.formatServerDate(tracking.getProcessedDate(), "dd MMM"));
        this.deliveringDate.set(CommonUtils.formatServerDate(tracking.getDeliveringDate(), "dd MMM"));
        this.deliveredDate.set(CommonUtils.formatServerDate(tracking.getDeliveredDate(), "dd MMM"));
        this.cancelledDate.set(CommonUtils.formatServerDate(tracking.getCancelledDate(), "dd MMM"));

    }

}
