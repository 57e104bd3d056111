/*
 * Holds the views of an autoship card and the AutoshipItem they show, leaving all binding work to
 * a subclass. The subclass passes every view through the protected constructor and implements
 * setViewModel. The item is kept in the protected field viewModel, which getViewModel returns
 * unchanged.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.screens.autoship.detail.AutoshipItem;

/** Base of an autoship card (autoship_item_layout) bound to an AutoshipItem. */
public abstract class PageItemBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView autoshipHeader;
    @NonNull
    public final LinearLayout inactiveLayout;
    @NonNull
    public final ConstraintLayout cardContent;
    @NonNull
    public final ConstraintLayout primaryActionLayout;
    @NonNull
    public final ConstraintLayout secondaryActionLayout;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final ImageView primaryActionIcon;
    @NonNull
    public final ImageView secondaryActionIcon;
    /**
     * A RecyclerView inside the card; this class sets no adapter or layout manager on it, so
     * whoever fills the card must.
     */
    @NonNull
    public final RecyclerView itemsRecycler;
    @NonNull
    public final ImageView activeIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView nextShipLabel;
    @NonNull
    public final TextView pausedText;
    @NonNull
    public final TextView primaryActionText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView genderText;
    @NonNull
    public final TextView secondaryActionText;
    /**
     * Unlike OrderTrackingBinding and ProductCardBindingBase, the field is named viewModel rather
     * than mViewModel; subclasses must assign this name for getViewModel to see the value.
     */
    @Bindable
    protected AutoshipItem viewModel;

    /**
     * Parameter order must match the subclass call exactly: many arguments share a type, so a swap
     * compiles but puts a view in the wrong field.
     */
    protected PageItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView autoshipHeader
        , LinearLayout inactiveLayout
        , ConstraintLayout cardContent
        , ConstraintLayout primaryActionLayout
        , ConstraintLayout secondaryActionLayout
        , ImageView arrowIcon
        , ImageView primaryActionIcon
        , ImageView secondaryActionIcon
        , RecyclerView itemsRecycler
        , ImageView activeIcon
        , TextView titleText
        , TextView subtitleText
        , TextView nameText
        , TextView nextShipLabel
        , TextView pausedText
        , TextView primaryActionText
        , TextView labelText
        , TextView statusText
        , TextView genderText
        , TextView secondaryActionText
        ) {
        // _localFieldCount tells the base class how many observable slots the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.autoshipHeader = autoshipHeader;
        this.inactiveLayout = inactiveLayout;
        this.cardContent = cardContent;
        this.primaryActionLayout = primaryActionLayout;
        this.secondaryActionLayout = secondaryActionLayout;
        this.arrowIcon = arrowIcon;
        this.primaryActionIcon = primaryActionIcon;
        this.secondaryActionIcon = secondaryActionIcon;
        this.itemsRecycler = itemsRecycler;
        this.activeIcon = activeIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.nameText = nameText;
        this.nextShipLabel = nextShipLabel;
        this.pausedText = pausedText;
        this.primaryActionText = primaryActionText;
        this.labelText = labelText;
        this.statusText = statusText;
        this.genderText = genderText;
        this.secondaryActionText = secondaryActionText;
    }

    @Nullable
    public AutoshipItem getViewModel() {
        return viewModel;
    }

    /**
     * Abstract, so the subclass decides which dirty bit a new item sets and when the card rebinds.
     */
    public abstract void setViewModel(@Nullable AutoshipItem value);
}
