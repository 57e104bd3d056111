/*
 * Holds the four views of the empty-state layout (image, title, message and action button) and two
 * bindable inputs, a DialogData and an explicit Drawable. Both setters are abstract, so combining
 * the two inputs into the views is left to the subclass. The getters return only what those
 * setters last stored, which is null before either runs.
 */
package com.valnelio.pawsket.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.base.DialogData;

/** Base of base_empty_view, the empty state included by list screens. */
public abstract class BaseEmptyViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView emptyImage;
    @NonNull
    public final TextView emptyTitle;
    @NonNull
    public final TextView emptyMessage;
    @NonNull
    public final Button emptyAction;
    /**
     * The DialogData supplies the content of the empty state.
     */
    @Bindable
    protected DialogData mDialogData;
    /**
     * A separate Drawable input, kept apart from mDialogData.
     */
    @Bindable
    protected Drawable mImage;

    protected BaseEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView emptyImage
        , TextView emptyTitle
        , TextView emptyMessage
        , Button emptyAction
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyImage = emptyImage;
        this.emptyTitle = emptyTitle;
        this.emptyMessage = emptyMessage;
        this.emptyAction = emptyAction;
    }

    @Nullable
    public DialogData getDialogData() {
        return mDialogData;
    }

    @Nullable
    public Drawable getImage() {
        return mImage;
    }

    /**
     * Implementations must assign mDialogData and request a rebind for the change to reach the
     * views.
     */
    public abstract void setDialogData(@Nullable DialogData dialogData);

    /**
     * Same contract as setDialogData, but for mImage.
     */
    public abstract void setImage(@Nullable Drawable image);
}
