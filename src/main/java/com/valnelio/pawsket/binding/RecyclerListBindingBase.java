/*
 * Holds the views of the selection list dialog and the SelectionViewModel they show. A subclass
 * passes the inflated views in constructor order and implements setViewModel; getViewModel only
 * returns what that setter stored, null until then.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.ui.base.dialog.selection.SelectionViewModel;

/** Base of the selection list dialog (address_dialog_layout): list, cancel and confirm texts. */
public abstract class RecyclerListBindingBase extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Kept as a plain View, since the base needs only a reference to it.
     */
    @NonNull
    public final View swipe;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleContainer;
    @Bindable
    protected SelectionViewModel mViewModel;

    /**
     * Arguments are assigned by position. The three TextViews share one type, so passing them in
     * another order compiles but mixes up titleText, subtitleText and titleContainer.
     */
    protected RecyclerListBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , View swipe
        , TextView titleText
        , TextView subtitleText
        , TextView titleContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.swipe = swipe;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.titleContainer = titleContainer;
    }

    @Nullable
    public SelectionViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable SelectionViewModel viewModel);
}
