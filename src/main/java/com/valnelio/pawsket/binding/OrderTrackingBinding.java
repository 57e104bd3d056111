/*
 * Holds typed references to the views of the order tracking screen together with the
 * OrderTrackingViewModel they are bound to. A subclass finds the views, hands them to the
 * protected constructor in one fixed order, and supplies setViewModel. This class only stores the
 * references and reads the model back. Every view field is public and final, so callers can reach
 * a view directly but cannot swap it after construction. The model lives in the protected
 * mViewModel field, which getViewModel returns.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.valnelio.pawsket.ui.view.order_tracking.OrderTrackingViewModel;

/**
 * Order tracking screen: order facts, address and the ordered/processed/delivering/delivered/cancelled steps.
 */
public abstract class OrderTrackingBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout sectionLayout2;

    @NonNull
    public final View stepLine;

    @NonNull
    public final ImageView cancelledIcon;

    @NonNull
    public final ImageView deliveredIcon;

    @NonNull
    public final ImageView deliveringIcon;

    @NonNull
    public final ImageView orderedIcon;

    @NonNull
    public final ImageView processedIcon;

    @NonNull
    public final View separatorLine2;

    @NonNull
    public final View separatorLine3;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView addressLabel;

    @NonNull
    public final TextView cancelledLabel;

    @NonNull
    public final TextView cancelledDateText;

    @NonNull
    public final TextView cancelledInfoText;

    @NonNull
    public final TextView deliveredLabel;

    @NonNull
    public final TextView deliveredDateText;

    @NonNull
    public final TextView deliveredNote;

    @NonNull
    public final TextView deliveringLabel;

    @NonNull
    public final TextView deliveringDateText;

    @NonNull
    public final TextView deliveringNote;

    @NonNull
    public final TextView scheduleDateText;

    @NonNull
    public final TextView scheduleLabel;

    @NonNull
    public final TextView orderNumberText;

    @NonNull
    public final TextView orderNumberLabel;

    /**
     * orderedDateText and the orderDateText field below are two separate views with near-identical
     * names, each taking its own constructor argument, so a change to one does not reach the
     * other.
     */
    @NonNull
    public final TextView orderedDateText;

    @NonNull
    public final TextView orderDateText;

    @NonNull
    public final TextView orderDateLabel;

    @NonNull
    public final TextView processedDateText;

    @NonNull
    public final TextView processedLabel;

    @NonNull
    public final TextView timeSlotText;

    @NonNull
    public final TextView timeSlotLabel;

    @NonNull
    public final TextView trackingTitle;

    @Bindable
    protected OrderTrackingViewModel mViewModel;

    /**
     * Arguments must arrive in exactly this order: many share a type (View, ImageView, TextView),
     * so a swapped pair still compiles but puts a view in the wrong field.
     */
    protected OrderTrackingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout sectionLayout2,
            View stepLine,
            ImageView cancelledIcon,
            ImageView deliveredIcon,
            ImageView deliveringIcon,
            ImageView orderedIcon,
            ImageView processedIcon,
            View separatorLine2,
            View separatorLine3,
            TextView addressText,
            TextView addressLabel,
            TextView cancelledLabel,
            TextView cancelledDateText,
            TextView cancelledInfoText,
            TextView deliveredLabel,
            TextView deliveredDateText,
            TextView deliveredNote,
            TextView deliveringLabel,
            TextView deliveringDateText,
            TextView deliveringNote,
            TextView scheduleDateText,
            TextView scheduleLabel,
            TextView orderNumberText,
            TextView orderNumberLabel,
            TextView orderedDateText,
            TextView orderDateText,
            TextView orderDateLabel,
            TextView processedDateText,
            TextView processedLabel,
            TextView timeSlotText,
            TextView timeSlotLabel,
            TextView trackingTitle) {
        // The base class receives the binding component, the root view and the count of observable
        // slots the subclass will register; the view fields are filled only after this call
        // returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.sectionLayout2 = sectionLayout2;
        this.stepLine = stepLine;
        this.cancelledIcon = cancelledIcon;
        this.deliveredIcon = deliveredIcon;
        this.deliveringIcon = deliveringIcon;
        this.orderedIcon = orderedIcon;
        this.processedIcon = processedIcon;
        this.separatorLine2 = separatorLine2;
        this.separatorLine3 = separatorLine3;
        this.addressText = addressText;
        this.addressLabel = addressLabel;
        this.cancelledLabel = cancelledLabel;
        this.cancelledDateText = cancelledDateText;
        this.cancelledInfoText = cancelledInfoText;
        this.deliveredLabel = deliveredLabel;
        this.deliveredDateText = deliveredDateText;
        this.deliveredNote = deliveredNote;
        this.deliveringLabel = deliveringLabel;
        this.deliveringDateText = deliveringDateText;
        this.deliveringNote = deliveringNote;
        this.scheduleDateText = scheduleDateText;
        this.scheduleLabel = scheduleLabel;
        this.orderNumberText = orderNumberText;
        this.orderNumberLabel = orderNumberLabel;
        this.orderedDateText = orderedDateText;
        this.orderDateText = orderDateText;
        this.orderDateLabel = orderDateLabel;
        this.processedDateText = processedDateText;
        this.processedLabel = processedLabel;
        this.timeSlotText = timeSlotText;
        this.timeSlotLabel = timeSlotLabel;
        this.trackingTitle = trackingTitle;
    }

    /**
     * Returns the stored model as is, with no copy and no rebind; null until a model has been set.
     */
    @Nullable
    public OrderTrackingViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Left abstract so the concrete binding decides how storing a new model marks its views for
     * rebinding.
     */
    public abstract void setViewModel(@Nullable OrderTrackingViewModel viewModel);
}
