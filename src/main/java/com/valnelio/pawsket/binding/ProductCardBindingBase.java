/*
 * Holds the card view of a compact slider item and the IconItem bound to it, leaving the binding
 * itself to a subclass.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.options.icon.IconItem;

/** Base for a compact slider card (slider_item_layout): a card holding one image. */
public abstract class ProductCardBindingBase extends ViewDataBinding {

    @NonNull
    public final CardView imageCard;

    @Bindable
    protected IconItem mViewModel;

    protected ProductCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            CardView imageCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageCard = imageCard;
    }

    /**
     * Returns the IconItem last stored in mViewModel, null until a subclass sets one.
     */
    @Nullable
    public IconItem getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable IconItem viewModel);
}
