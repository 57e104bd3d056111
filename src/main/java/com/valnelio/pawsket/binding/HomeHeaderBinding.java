/*
 * Holds the circular avatar image and the name text of a home header, and the PetItemViewModel
 * those views present. A subclass passes both views in order to the constructor, which stores them
 * in final fields once the base class is set up.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.view.main.home.PetItemViewModel;

public abstract class HomeHeaderBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.mikhaellopez.circularimageview.CircularImageView avatar;
    @NonNull
    public final android.widget.TextView name;
    // variables
    @Bindable
    protected PetItemViewModel mViewModel;

    protected HomeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.mikhaellopez.circularimageview.CircularImageView avatar
        , android.widget.TextView name
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.name = name;
    }
}
