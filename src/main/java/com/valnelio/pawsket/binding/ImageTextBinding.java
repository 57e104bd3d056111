/*
 * Base binding for a layout that pairs an image with a text label for a CategoryItem; the
 * constructor forwards setup to ViewDataBinding and stores both views for direct access.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.screens.autoship.category.CategoryItem;

public abstract class ImageTextBinding extends ViewDataBinding {
    @Bindable
    protected CategoryItem item;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView label;

    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView image, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.label = label;
    }

}
