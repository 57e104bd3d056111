/*
 * Abstract data-binding base for a profile row with an avatar image and a name text, holding a
 * CategoryItem in mProfileViewModel as the bindable variable for subclasses.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.screens.autoship.category.CategoryItem;

public abstract class ProfileItemBinding extends ViewDataBinding {

    @Bindable
    protected CategoryItem mProfileViewModel;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView nameText;

    /**
     * Stores the two resolved views exactly as passed.
     */
    protected ProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarImage, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }

}
