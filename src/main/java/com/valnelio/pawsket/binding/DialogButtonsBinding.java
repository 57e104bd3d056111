/*
 * Holds final references to the remove item sheet's views, set once by the constructor, plus a
 * bindable ScreenPresenter in viewState; a generated subclass implements setListener and the
 * rebinding.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.base.presenter.ScreenPresenter;

/** Base of the remove item sheet (bottom_sheet_delete_item): confirm and cancel buttons for a ScreenPresenter. */
public abstract class DialogButtonsBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final ImageView dialogIcon;
    @NonNull
    public final View dialogDivider;
    @NonNull
    public final TextView dialogMessage;
    @NonNull
    public final TextView title;
    /**
     * Returned by getViewState; null until a subclass stores a presenter here.
     */
    @Bindable
    protected ScreenPresenter viewState;

    /**
     * The six view arguments come from the subclass's mapped bindings array; _localFieldCount is
     * the number of observable slots it uses.
     */
    protected DialogButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button cancelButton
        , Button confirmButton
        , ImageView dialogIcon
        , View dialogDivider
        , TextView dialogMessage
        , TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.dialogIcon = dialogIcon;
        this.dialogDivider = dialogDivider;
        this.dialogMessage = dialogMessage;
        this.title = title;
    }

    @Nullable
    public ScreenPresenter getViewState() {
        return viewState;
    }

    /**
     * Its argument type matches viewState, but getViewState sees only what an implementation
     * actually writes to viewState.
     */
    public abstract void setListener(@Nullable ScreenPresenter value);
}
