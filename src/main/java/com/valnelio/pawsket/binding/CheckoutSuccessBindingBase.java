/*
 * Holds final references to the checkout success layout's views, set once by the constructor, plus
 * a bindable presenter. A generated subclass supplies setViewModel and the rebinding that pushes
 * presenter data into these views.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.valnelio.pawsket.ui.view.checkout_success.CheckoutSuccessPresenter;

/**
 * Checkout success screen: close icon, the second-action text and three message texts.
 */
public abstract class CheckoutSuccessBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView messageText;

    /**
     * Returned unchanged by getViewModel; null until a subclass's setViewModel stores a presenter
     * here.
     */
    @Bindable
    protected CheckoutSuccessPresenter mViewModel;

    protected CheckoutSuccessBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageView,
            TextView titleText,
            TextView subtitleText,
            TextView headerText,
            TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.headerText = headerText;
        this.messageText = messageText;
    }

    @Nullable
    public CheckoutSuccessPresenter getViewModel() {
        return mViewModel;
    }

    /**
     * getViewModel reads only mViewModel, so an implementation has to store the argument there for
     * it to be visible to callers.
     */
    public abstract void setViewModel(@Nullable CheckoutSuccessPresenter viewModel);
}
