/*
 * Base binding for a serving-area layout driven by a ServingAreaViewModel, exposing a
 * LoadingButton and title, subtitle and detail text views. It declares setViewModel abstract, so
 * callers holding this base type can set the model directly, while a subclass decides how the
 * views follow it.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.view.serving_area.ServingAreaViewModel;

public abstract class ServingAreaBinding extends ViewDataBinding {
    @Bindable
    protected ServingAreaViewModel viewModel;
    @NonNull
    public final LoadingButton button;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView detail;

    protected ServingAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 LoadingButton button, View card, TextView title,
                                 TextView businessToggleText, TextView subtitle, TextView detail,
                                 TextView addressInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
    }

    public abstract void setViewModel(@Nullable ServingAreaViewModel viewModel);

}
