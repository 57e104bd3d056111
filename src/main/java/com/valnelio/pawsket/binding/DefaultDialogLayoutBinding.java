/*
 * Fills the alert dialog's texts from an AlertViewModel and forwards the two button clicks to its
 * cancel or confirm. Zero observable slots are reserved and onFieldChange always declines, so no
 * listener is registered on the model's values. Click listeners are attached once, on the full
 * rebind, and read the current model when clicked.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.app.binding.AppBindingComponent;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.ui.base.dialog.alert.AlertViewModel;

/**
 * Binds an AlertViewModel to default_dialog_layout. Its texts are plain fields, so only setting the
 * model (0x1) or a full rebind (0x2) refreshes them. The cancel button shows only with a negative text.
 */
public class DefaultDialogLayoutBinding extends ConfirmDialogBinding implements ClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener cancelListener;
    private final View.OnClickListener confirmListener;
    /**
     * All bits set at first; invalidateAll in the constructor narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public DefaultDialogLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DefaultDialogLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[3], (Button) bindings[4], (TextView) bindings[1], (TextView) bindings[2]);
        // Throws during construction if no AppBindingComponent was provided, which executeBindings
        // needs for bindClickListener.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        // Id 1 (cancel button) calls cancel, id 2 (confirm button) calls confirm.
        cancelListener = new ClickListener(this, 1);
        confirmListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View view) {
        AlertViewModel model = this.mDialogViewModel;
        if (model == null) {
            // Clicks before a model is set do nothing.
            return;
        }
        if (position == 1) {
            model.cancel();
        } else if (position == 2) {
            model.confirm();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags, as the full-rebind bit is already inside the 0x3 text mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setDialogViewModel((AlertViewModel) variable);
            return true;
        }
        return false;
    }

    public void setDialogViewModel(@Nullable AlertViewModel dialogViewModel) {
        this.mDialogViewModel = dialogViewModel;
        synchronized (this) {
            // Sets the bit that refreshes every text and the cancel button's visibility, but not
            // the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change notification can mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final AlertViewModel model = this.mDialogViewModel;
        // 0x3 covers both the model bit and the full-rebind bit, so all texts are written together
        // whichever one is set.
        if ((dirtyFlags & 0x3L) != 0) {
            String message = model != null ? model.message : null;
            TextViewBindingAdapter.setText(this.titleText, model != null ? model.title : null);
            // The message is trimmed before display, for example "  Thanks " becomes "Thanks"; a
            // null message stays null.
            TextViewBindingAdapter.setText(this.messageText, message != null ? message.trim() : null);
            TextViewBindingAdapter.setText(this.confirmButton, model != null ? model.positiveText : null);
            TextViewBindingAdapter.setText(this.cancelButton, model != null ? model.negativeText : null);
            // GONE rather than INVISIBLE, so the hidden cancel button takes no space; a null model
            // also hides it.
            this.cancelButton.setVisibility(model != null && model.hasNegativeButton ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Only on a full rebind, since the listeners stay the same for any model.
            this.mBindingComponent.getViewBindings().bindClickListener(this.cancelButton, cancelListener);
            this.mBindingComponent.getViewBindings().bindClickListener(this.confirmButton, confirmListener);
        }
    }
}
