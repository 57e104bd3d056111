/*
 * Declares the views of the order details screen that code can reach by name, and the
 * OrderDetailsViewModel the layout reads. The constructor does no lookup: it passes the binding
 * component, root and observable slot count to ViewDataBinding and stores views a subclass has
 * already found. getViewModel returns the stored model, while setViewModel is left to a subclass,
 * which has to assign mViewModel for the getter to see it.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.valnelio.pawsket.ui.view.order_details.OrderDetailsViewModel;

/**
 * Order details screen: status steps, items, address, payment and price summary.
 */
public abstract class OrderDetailsBinding extends ViewDataBinding {

    /**
     * The only Button among these fields; the other fields are layouts, images, plain views, a
     * list and text views.
     */
    @NonNull
    public final Button payButton;

    /**
     * Three section containers; the constructor takes them right after payButton.
     */
    @NonNull
    public final ConstraintLayout sectionLayout;

    @NonNull
    public final ConstraintLayout sectionLayout2;

    @NonNull
    public final ConstraintLayout sectionLayout3;

    @NonNull
    public final ImageView orderDetailsImage;

    /**
     * Step icons are declared and passed in the order 4, 3, 1, 2; keep that order when adding or
     * moving a step.
     */
    @NonNull
    public final ImageView stepIcon4;

    @NonNull
    public final ImageView stepIcon3;

    @NonNull
    public final ImageView stepIcon1;

    @NonNull
    public final ImageView stepIcon2;

    @NonNull
    public final View stepLine1;

    @NonNull
    public final View stepLine2;

    @NonNull
    public final View stepLine3;

    /**
     * A LinearLayout, unlike the section containers, which are ConstraintLayouts.
     */
    @NonNull
    public final LinearLayout shippingLabelLayout;

    /**
     * Item list; its adapter is not set in this class.
     */
    @NonNull
    public final RecyclerView cartList;

    /**
     * Three separator lines, typed as plain View.
     */
    @NonNull
    public final View separatorLine;

    @NonNull
    public final View separatorLine2;

    @NonNull
    public final View separatorLine3;

    /**
     * A different view from discountLabel below; check which one a change targets.
     */
    @NonNull
    public final TextView discountLabelText;

    @NonNull
    public final TextView addressLabel;

    @NonNull
    public final TextView discountText;

    /**
     * Distinct from totalText and totalLabel.
     */
    @NonNull
    public final TextView totalAmountText;

    @NonNull
    public final TextView discountLabel;

    @NonNull
    public final TextView subtotalText;

    @NonNull
    public final TextView subtotalLabel;

    @NonNull
    public final TextView deliverTimeText;

    /**
     * Shares its name with orderDateText in OrderItemBinding, but it is a separate field of a
     * separate binding.
     */
    @NonNull
    public final TextView orderDateText;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView orderTitleText;

    @NonNull
    public final TextView orderSummaryLabel;

    @NonNull
    public final TextView paymentMethodText;

    @NonNull
    public final TextView paymentLabel;

    @NonNull
    public final TextView deliveryTimeLabel;

    /**
     * Step labels follow the same 4, 3, 1, 2 order as the icons.
     */
    @NonNull
    public final TextView stepLabel4;

    @NonNull
    public final TextView stepLabel3;

    @NonNull
    public final TextView stepLabel1;

    @NonNull
    public final TextView stepLabel2;

    /**
     * Shipping fee, subtotal, discount and total each have a label view and a value view; edit
     * both when a row changes.
     */
    @NonNull
    public final TextView shippingFeeText;

    @NonNull
    public final TextView shippingFeeLabel;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView itemsLabel;

    @NonNull
    public final TextView totalLabel;

    @Bindable
    protected OrderDetailsViewModel mViewModel;

    /**
     * Forty-two views arrive by position, 25 of them TextViews, so swapping two arguments still
     * compiles but binds the wrong view; the subclass call must keep this exact order.
     */
    protected OrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button payButton,
            ConstraintLayout sectionLayout,
            ConstraintLayout sectionLayout2,
            ConstraintLayout sectionLayout3,
            ImageView orderDetailsImage,
            ImageView stepIcon4,
            ImageView stepIcon3,
            ImageView stepIcon1,
            ImageView stepIcon2,
            View stepLine1,
            View stepLine2,
            View stepLine3,
            LinearLayout shippingLabelLayout,
            RecyclerView cartList,
            View separatorLine,
            View separatorLine2,
            View separatorLine3,
            TextView discountLabelText,
            TextView addressLabel,
            TextView discountText,
            TextView totalAmountText,
            TextView discountLabel,
            TextView subtotalText,
            TextView subtotalLabel,
            TextView deliverTimeText,
            TextView orderDateText,
            TextView totalText,
            TextView addressText,
            TextView orderTitleText,
            TextView orderSummaryLabel,
            TextView paymentMethodText,
            TextView paymentLabel,
            TextView deliveryTimeLabel,
            TextView stepLabel4,
            TextView stepLabel3,
            TextView stepLabel1,
            TextView stepLabel2,
            TextView shippingFeeText,
            TextView shippingFeeLabel,
            TextView headerText,
            TextView itemsLabel,
            TextView totalLabel) {
        // The slot count is the number of observables the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.payButton = payButton;
        this.sectionLayout = sectionLayout;
        this.sectionLayout2 = sectionLayout2;
        this.sectionLayout3 = sectionLayout3;
        this.orderDetailsImage = orderDetailsImage;
        this.stepIcon4 = stepIcon4;
        this.stepIcon3 = stepIcon3;
        this.stepIcon1 = stepIcon1;
        this.stepIcon2 = stepIcon2;
        this.stepLine1 = stepLine1;
        this.stepLine2 = stepLine2;
        this.stepLine3 = stepLine3;
        this.shippingLabelLayout = shippingLabelLayout;
        this.cartList = cartList;
        this.separatorLine = separatorLine;
        this.separatorLine2 = separatorLine2;
        this.separatorLine3 = separatorLine3;
        this.discountLabelText = discountLabelText;
        this.addressLabel = addressLabel;
        this.discountText = discountText;
        this.totalAmountText = totalAmountText;
        this.discountLabel = discountLabel;
        this.subtotalText = subtotalText;
        this.subtotalLabel = subtotalLabel;
        this.deliverTimeText = deliverTimeText;
        this.orderDateText = orderDateText;
        this.totalText = totalText;
        this.addressText = addressText;
        this.orderTitleText = orderTitleText;
        this.orderSummaryLabel = orderSummaryLabel;
        this.paymentMethodText = paymentMethodText;
        this.paymentLabel = paymentLabel;
        this.deliveryTimeLabel = deliveryTimeLabel;
        this.stepLabel4 = stepLabel4;
        this.stepLabel3 = stepLabel3;
        this.stepLabel1 = stepLabel1;
        this.stepLabel2 = stepLabel2;
        this.shippingFeeText = shippingFeeText;
        this.shippingFeeLabel = shippingFeeLabel;
        this.headerText = headerText;
        this.itemsLabel = itemsLabel;
        this.totalLabel = totalLabel;
    }

    /**
     * Returns the field as stored; no binding pass is run.
     */
    @Nullable
    public OrderDetailsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * OrderItemLayoutBinding shows the usual shape: assign the field, mark a dirty bit, notify and
     * request a rebind.
     */
    public abstract void setViewModel(@Nullable OrderDetailsViewModel viewModel);
}
