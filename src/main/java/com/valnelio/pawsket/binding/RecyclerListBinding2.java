/*
 * Abstract ViewDataBinding for a list layout with a RecyclerView and title and subtitle texts. It
 * is bound to an AutoshipViewModel through the protected listItem variable that subclasses set.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.ui.base.dialog.autoship.AutoshipViewModel;

public abstract class RecyclerListBinding2 extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    @Bindable
    protected AutoshipViewModel listItem;

    /**
     * Stores the list and the two text views after the superclass constructor has set up the
     * binding with its component, root and slot count.
     */
    protected RecyclerListBinding2(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, View recyclerTitle, TextView titleText, TextView subtitleText, TextView userPromptText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
