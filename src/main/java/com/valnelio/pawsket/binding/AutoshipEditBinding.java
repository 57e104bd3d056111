/*
 * Keeps typed references to the views of the autoship edit layout, plus one bindable
 * AutoshipEditViewModel. It does not move any data from the model into the views. The constructor
 * passes the binding component, the root and the observable-field count up to ViewDataBinding,
 * then stores each view it receives without looking any up itself. setViewModel is abstract, so
 * storing the model and scheduling a rebind belong to the concrete subclass. getViewModel returns
 * whatever that subclass last stored.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.base.edittext.EditText;
import com.valnelio.pawsket.ui.view.autoship_edit.AutoshipEditViewModel;

/** Base of the autoship edit screen (autoship_edit_layout), used by EditAutoShipActivity. */
public abstract class AutoshipEditBinding extends ViewDataBinding {
    /**
     * LoadingButton is the app's own button class, not a framework widget. Each of the two
     * LoadingButtons has its own TextView label field, btnMainLabel and btnSaveLabel.
     */
    @NonNull
    public final LoadingButton btnMain;
    @NonNull
    public final LoadingButton btnSave;
    /**
     * Several of the tappable areas are typed as ConstraintLayout, so their listeners and state
     * are set on the layout itself.
     */
    @NonNull
    public final ConstraintLayout btnAdd;
    @NonNull
    public final ConstraintLayout btnChangeAddress;
    @NonNull
    public final ConstraintLayout shipDateCard;
    @NonNull
    public final ConstraintLayout productsLayout;
    @NonNull
    public final ConstraintLayout coupon;
    @NonNull
    public final ConstraintLayout btnRemarks;
    @NonNull
    public final ConstraintLayout changeDateCard;
    @NonNull
    public final ConstraintLayout changeRepetition;
    @NonNull
    public final ConstraintLayout refreshDateCard;
    /**
     * This is the app's EditText from ui.base.edittext, not android.widget.EditText, so only that
     * class's API is available here.
     */
    @NonNull
    public final EditText etName;
    @NonNull
    public final ImageView ivShipDate;
    @NonNull
    public final ImageView ivChangeDate;
    @NonNull
    public final ImageView ivRefreshDate;
    /**
     * Declared as a RadioButton, so it carries a checked state and has no image API, whatever its
     * prefix.
     */
    @NonNull
    public final RadioButton ivAdd;
    /**
     * This binding never sets an adapter or layout manager on the RecyclerView, so whoever owns
     * the screen must provide both.
     */
    @NonNull
    public final RecyclerView rvProducts;
    /**
     * Typed as a plain View, so only generic View operations such as visibility are reachable
     * through this field.
     */
    @NonNull
    public final View productView;
    @NonNull
    public final TextView tvFrequency;
    @NonNull
    public final TextView tvNextDate;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvPayment;
    @NonNull
    public final TextView tvRepetition;
    @NonNull
    public final TextView btnMainLabel;
    @NonNull
    public final TextView tvEditAddress;
    @NonNull
    public final TextView line2;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView line5;
    @NonNull
    public final TextView tvShipDateTitle;
    @NonNull
    public final TextView tvProductsLabel;
    @NonNull
    public final TextView clearCoupon;
    @NonNull
    public final TextView btnSaveLabel;
    @NonNull
    public final TextView tvChangeDateTitle;
    @NonNull
    public final TextView btnUpdate;
    @NonNull
    public final TextView tvShipDateNote;
    @NonNull
    public final TextView tvShipDateState;
    @NonNull
    public final TextView tvRefreshDateTitle;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvSubtotal;
    @NonNull
    public final TextView line4;
    @NonNull
    public final TextView tvShipping;
    @NonNull
    public final TextView tvProductCount;
    @NonNull
    public final TextView line3;
    /**
     * Declared as a TextView, so it has no checked state of its own, unlike ivAdd.
     */
    @NonNull
    public final TextView rbDefault;
    @NonNull
    public final TextView tvAddProducts;
    @Bindable
    protected AutoshipEditViewModel viewModel;

    /**
     * Parameters map one-to-one, in order, onto the public final fields. Many neighbouring
     * parameters share the type TextView, so swapping two arguments still compiles but wires the
     * wrong view to a field.
     */
    protected AutoshipEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LoadingButton btnMain
        , LoadingButton btnSave
        , ConstraintLayout btnAdd
        , ConstraintLayout btnChangeAddress
        , ConstraintLayout shipDateCard
        , ConstraintLayout productsLayout
        , ConstraintLayout coupon
        , ConstraintLayout btnRemarks
        , ConstraintLayout changeDateCard
        , ConstraintLayout changeRepetition
        , ConstraintLayout refreshDateCard
        , EditText etName
        , ImageView ivShipDate
        , ImageView ivChangeDate
        , ImageView ivRefreshDate
        , RadioButton ivAdd
        , RecyclerView rvProducts
        , View productView
        , TextView tvFrequency
        , TextView tvNextDate
        , TextView tvAddress
        , TextView tvPayment
        , TextView tvRepetition
        , TextView btnMainLabel
        , TextView tvEditAddress
        , TextView line2
        , TextView tvStatus
        , TextView line5
        , TextView tvShipDateTitle
        , TextView tvProductsLabel
        , TextView clearCoupon
        , TextView btnSaveLabel
        , TextView tvChangeDateTitle
        , TextView btnUpdate
        , TextView tvShipDateNote
        , TextView tvShipDateState
        , TextView tvRefreshDateTitle
        , TextView tvCancel
        , TextView tvSubtotal
        , TextView line4
        , TextView tvShipping
        , TextView tvProductCount
        , TextView line3
        , TextView rbDefault
        , TextView tvAddProducts
        ) {
        // The super call must come first. Its _localFieldCount sizes the slots the base class uses
        // to track observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMain = btnMain;
        this.btnSave = btnSave;
        this.btnAdd = btnAdd;
        this.btnChangeAddress = btnChangeAddress;
        this.shipDateCard = shipDateCard;
        this.productsLayout = productsLayout;
        this.coupon = coupon;
        this.btnRemarks = btnRemarks;
        this.changeDateCard = changeDateCard;
        this.changeRepetition = changeRepetition;
        this.refreshDateCard = refreshDateCard;
        this.etName = etName;
        this.ivShipDate = ivShipDate;
        this.ivChangeDate = ivChangeDate;
        this.ivRefreshDate = ivRefreshDate;
        this.ivAdd = ivAdd;
        this.rvProducts = rvProducts;
        this.productView = productView;
        this.tvFrequency = tvFrequency;
        this.tvNextDate = tvNextDate;
        this.tvAddress = tvAddress;
        this.tvPayment = tvPayment;
        this.tvRepetition = tvRepetition;
        this.btnMainLabel = btnMainLabel;
        this.tvEditAddress = tvEditAddress;
        this.line2 = line2;
        this.tvStatus = tvStatus;
        this.line5 = line5;
        this.tvShipDateTitle = tvShipDateTitle;
        this.tvProductsLabel = tvProductsLabel;
        this.clearCoupon = clearCoupon;
        this.btnSaveLabel = btnSaveLabel;
        this.tvChangeDateTitle = tvChangeDateTitle;
        this.btnUpdate = btnUpdate;
        this.tvShipDateNote = tvShipDateNote;
        this.tvShipDateState = tvShipDateState;
        this.tvRefreshDateTitle = tvRefreshDateTitle;
        this.tvCancel = tvCancel;
        this.tvSubtotal = tvSubtotal;
        this.line4 = line4;
        this.tvShipping = tvShipping;
        this.tvProductCount = tvProductCount;
        this.line3 = line3;
        this.rbDefault = rbDefault;
        this.tvAddProducts = tvAddProducts;
    }

    /**
     * Returns null until the subclass's setViewModel has stored a model, and null again after a
     * null is passed in.
     */
    @Nullable
    public AutoshipEditViewModel getViewModel() {
        return viewModel;
    }

    /**
     * An implementation is expected to assign viewModel and schedule a rebind; the getter above
     * only reflects that assignment.
     */
    public abstract void setViewModel(@Nullable AutoshipEditViewModel value);
}
