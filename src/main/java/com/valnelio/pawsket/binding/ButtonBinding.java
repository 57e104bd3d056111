/*
 * Exposes the button of a layout and the ScreenPresenter bound to it. A subclass builds it with
 * the root view and the layout's views in parameter order, and callers reach the button through
 * the public final field.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.base.presenter.ScreenPresenter;

public abstract class ButtonBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Button button;
    // variables
    @Bindable
    protected ScreenPresenter mViewModel;

    protected ButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button button
        , android.widget.ImageView imageView
        , android.view.View progressBar
        , android.widget.TextView textView
        , android.widget.TextView textView3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
}
