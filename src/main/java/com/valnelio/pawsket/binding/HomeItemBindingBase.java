/*
 * Declares the views of the home add-pet tile, an image and a caption, and a bindable
 * PetItemViewModel whose binding to those views a subclass supplies.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.valnelio.pawsket.ui.view.main.home.PetItemViewModel;

/**
 * Home add-pet tile: image and caption, for a home PetItemViewModel.
 */
public abstract class HomeItemBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView petImageView;

    @NonNull
    public final TextView petNameText;

    @Bindable
    protected PetItemViewModel mViewModel;

    protected HomeItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView petImageView,
            TextView petNameText) {
        // _localFieldCount sets how many observable slots the subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.petImageView = petImageView;
        this.petNameText = petNameText;
    }

    @Nullable
    public PetItemViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable PetItemViewModel viewModel);
}
