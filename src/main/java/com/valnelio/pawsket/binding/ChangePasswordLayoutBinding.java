/*
 * Keeps three password EditTexts and a loading submit button in sync with a
 * ChangePasswordViewModel. Ten observables fill slots 0 to 9. executeBindings re-registers each
 * one through the text and flag helpers only when its own bit, the model bit or the full-rebind
 * bit is set. Typed text goes back through three inverse listeners into store, which writes the
 * matching model observable; that write marks the slot dirty and rebinds the field. The submit
 * button calls changePassword on the model present at click time.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.base.edittext.EditText;
import com.valnelio.pawsket.ui.base.edittext.EditTextBindings;
import com.valnelio.pawsket.ui.view.profile.change_password.ChangePasswordViewModel;

/**
 * Binds the change-password form to a ChangePasswordViewModel: three password fields kept in sync
 * both ways with their success and message state, and a submit button. Observable slots (bit 1 << n):
 * 0-2 old/new/confirm text, 3-5 their invalid flags, 6-8 their errors, 9 loading; 0x400 model
 * replaced, 0x800 full rebind.
 */
public class ChangePasswordLayoutBinding extends ChangePasswordBinding implements ClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener submitListener;
    /**
     * Each listener passes a fixed index to store: 0 current, 1 new, 2 confirm.
     */
    private final InverseBindingListener oldPasswordListener = () -> store(currentPasswordField, 0);
    private final InverseBindingListener newPasswordListener = () -> store(newPasswordField, 1);
    private final InverseBindingListener confirmPasswordListener = () -> store(confirmPasswordField, 2);
    /**
     * Every bit starts set, and the constructor's invalidateAll then leaves only 0x800.
     */
    private long mDirtyFlags = -1L;

    public ChangePasswordLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 views: the root at 0, the three fields at 1 to 3 and the button at 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ChangePasswordLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable slots that onFieldChange accepts.
        super(bindingComponent, root, 10, (LoadingButton) bindings[4], (EditText) bindings[1], (EditText) bindings[2], (EditText) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.currentPasswordField.setTag(null);
        this.newPasswordField.setTag(null);
        this.confirmPasswordField.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        submitListener = new ClickListener(this, 1);
        invalidateAll();
    }

    /** Copies a field's text into the matching view model observable; dropped while no model is set. */
    private void store(EditText field, int which) {
        final ChangePasswordViewModel model = this.viewModel;
        if (model == null) {
            return;
        }
        // Any index other than 0 or 1 selects confirmPassword.
        ObservableField<String> target = which == 0 ? model.oldPassword : which == 1 ? model.newPassword : model.confirmPassword;
        if (target != null) {
            // A null observable drops the text instead of failing.
            target.set(EditTextBindings.getEditTextValue(field));
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        final ChangePasswordViewModel model = this.viewModel;
        if (model != null) {
            model.changePassword();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 hits every mask in executeBindings, so the pass re-reads all ten observables
            // and attaches the listeners.
            mDirtyFlags = 0x800L;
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
            setViewModel((ChangePasswordViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ChangePasswordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x400 is in every field mask, so a new model re-reads and re-registers all ten slots
            // without reattaching listeners.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets bit 1 << n; e.g. the confirm error on slot 8 sets 0x100, and only the 0xd00
        // mask catches it.
        if (localFieldId < 0 || localFieldId > 9 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    private String text(int slot, @Nullable ObservableField<String> field) {
        // Registering a null observable clears the slot, so a model without that field stops
        // rebinding it.
        updateRegistration(slot, field);
        return field != null ? field.get() : null;
    }

    private boolean flag(int slot, @Nullable ObservableBoolean field) {
        updateRegistration(slot, field);
        // A missing model or observable reads as false.
        return field != null && field.get();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the lock so a change during the pass sets new bits for the next one.
            mDirtyFlags = 0;
        }
        final ChangePasswordViewModel m = this.viewModel;
        // Each mask is the slot's own bit plus 0x400 | 0x800.
        if ((dirtyFlags & 0xc01L) != 0) {
            EditTextBindings.bindEditText(this.currentPasswordField, text(0, m != null ? m.oldPassword : null));
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            EditTextBindings.bindEditText(this.newPasswordField, text(1, m != null ? m.newPassword : null));
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            EditTextBindings.bindEditText(this.confirmPasswordField, text(2, m != null ? m.confirmPassword : null));
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            EditTextBindings.bindIsSuccess(this.currentPasswordField, flag(3, m != null ? m.oldPasswordInvalid : null));
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            EditTextBindings.bindIsSuccess(this.newPasswordField, flag(4, m != null ? m.newPasswordInvalid : null));
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            EditTextBindings.bindIsSuccess(this.confirmPasswordField, flag(5, m != null ? m.confirmPasswordInvalid : null));
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            EditTextBindings.bindMessage(this.currentPasswordField, text(6, m != null ? m.oldPasswordError : null));
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            EditTextBindings.bindMessage(this.newPasswordField, text(7, m != null ? m.newPasswordError : null));
        }
        // 0xd00 is slot 8's bit 0x100 plus 0xc00; slot 9's bit 0x200 gives 0xe00 below.
        if ((dirtyFlags & 0xd00L) != 0) {
            EditTextBindings.bindMessage(this.confirmPasswordField, text(8, m != null ? m.confirmPasswordError : null));
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            this.submitButton.setIsLoading(flag(9, m != null ? m.loading : null));
        }
        // Listeners are attached once, on the full rebind.
        if ((dirtyFlags & 0x800L) != 0) {
            this.submitButton.setClickListener(submitListener);
            EditTextBindings.bindTextChangedListener(this.currentPasswordField, oldPasswordListener);
            EditTextBindings.bindTextChangedListener(this.newPasswordField, newPasswordListener);
            EditTextBindings.bindTextChangedListener(this.confirmPasswordField, confirmPasswordListener);
        }
    }
}
