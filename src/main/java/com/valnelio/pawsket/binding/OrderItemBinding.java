/*
 * Declares the four text views of an order card and the OrderItemViewModel they show;
 * OrderItemLayoutBinding implements setViewModel and fills the views.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.valnelio.pawsket.ui.view.orders.OrderItemViewModel;

/**
 * Order card: number, date, status and total of an OrderItemViewModel.
 */
public abstract class OrderItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView orderNumberText;

    @NonNull
    public final TextView orderDateText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView totalText;

    /**
     * Read by getViewModel; OrderItemLayoutBinding's setter assigns it before marking 0x10.
     */
    @Bindable
    protected OrderItemViewModel mViewModel;

    /**
     * OrderItemLayoutBinding passes the views by tag index 1 to 4 in this order: number, date,
     * status, total.
     */
    protected OrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView orderNumberText,
            TextView orderDateText,
            TextView statusText,
            TextView totalText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.orderNumberText = orderNumberText;
        this.orderDateText = orderDateText;
        this.statusText = statusText;
        this.totalText = totalText;
    }

    /**
     * Returns the stored model, or null before any is set.
     */
    @Nullable
    public OrderItemViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable OrderItemViewModel viewModel);
}
