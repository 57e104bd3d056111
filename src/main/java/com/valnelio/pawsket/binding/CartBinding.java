/*
 * Abstract holder for a cart screen: it keeps the content and empty containers, the list, the
 * promo and total texts, the checkout button and the nested empty-view binding, plus the current
 * CartViewModel that a subclass binds.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.view.cart.CartViewModel;

/** Base of the cart screen (cart_layout), used by CartActivity. */
public abstract class CartBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView promoText;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final LoadingButton checkoutButton;
    @NonNull
    public final LinearLayout emptyLayout;
    /**
     * This is a binding of its own, not a plain view. CartLayoutBinding registers it as a
     * contained binding and runs its bindings after its own.
     */
    @NonNull
    public final BaseEmptyViewBinding emptyView;
    @Bindable
    protected CartViewModel mViewModel;

    protected CartBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout contentLayout
        , RecyclerView recyclerView
        , TextView promoText
        , TextView totalText
        , LoadingButton checkoutButton
        , LinearLayout emptyLayout
        , BaseEmptyViewBinding emptyView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.promoText = promoText;
        this.totalText = totalText;
        this.checkoutButton = checkoutButton;
        this.emptyLayout = emptyLayout;
        this.emptyView = emptyView;
    }

    @Nullable
    public CartViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * CartLayoutBinding's version stores the model, sets dirty bit 0x10 and requests a rebind.
     */
    public abstract void setViewModel(@Nullable CartViewModel value);
}
