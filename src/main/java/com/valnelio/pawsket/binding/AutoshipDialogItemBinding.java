/*
 * Declares an autoship dialog row's radio button and two texts, plus its AutoshipItem2 variable,
 * for a concrete subclass to bind. The constructor stores the views the subclass found. setItem is
 * left to the subclass, and getItem returns what it stored, or null before any item is set.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.base.dialog.autoship.AutoshipItem2;

/** Base of an autoship row in the autoship choice dialog (autoship_dialog_item_layout). */
public abstract class AutoshipDialogItemBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton radioButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView dateText;
    /**
     * Protected so that the subclass's setItem can assign it directly.
     */
    @Bindable
    protected AutoshipItem2 mItem;

    protected AutoshipDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton radioButton
        , TextView titleText
        , TextView dateText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
        this.titleText = titleText;
        this.dateText = dateText;
    }

    @Nullable
    public AutoshipItem2 getItem() {
        return mItem;
    }

    public abstract void setItem(@Nullable AutoshipItem2 item);
}
