/*
 * Ties a password-reset sheet to a ForgotPasswordViewModel: the email field is two-way, the error
 * text and its visibility follow errorMessage, and the submit button shows loading and calls
 * requestPasswordReset on click. Setting the view model, or a change in one of its three
 * observables, ORs a bit into mDirtyFlags and asks for a rebind. executeBindings then takes and
 * clears those bits under the lock and refreshes only the views whose mask they hit. Text typed
 * into the field flows back through emailFieldAttrChanged into viewModel.email, and that change in
 * turn marks bit 0x1 and rebinds the field.
 */
package com.valnelio.pawsket.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.base.edittext.EditText;
import com.valnelio.pawsket.ui.base.edittext.EditTextBindings;
import com.valnelio.pawsket.ui.forgotpassword.ForgotPasswordViewModel;
import com.valnelio.pawsket.util.BindingAdapters;

/**
 * Binds the forgot password sheet: email two-way to viewModel.email, the error message, and the
 * submit button. Dirty bits: 0x1 email, 0x2 errorMessage, 0x4 loading, 0x8 view model, 0x10 all.
 */
public class BottomSheetForgotPasswordBinding extends ForgotPasswordBinding implements ClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10 before
     * the first bind.
     */
    private long mDirtyFlags = -1L;

    /** Writes the typed email back into viewModel.email. */
    private final InverseBindingListener emailFieldAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = EditTextBindings.getEditTextValue(emailField);
            ForgotPasswordViewModel viewModel = mViewModel;
            // With no view model or no email observable, the typed text is dropped rather than
            // stored.
            if (viewModel != null && viewModel.email != null) {
                viewModel.email.set(callbackArg_0);
            }
        }
    };

    public BottomSheetForgotPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views: the root at index 0 and the three bound children at 1 to
        // 3. The 3 passed on is the number of observable slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BottomSheetForgotPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (EditText) bindings[1]
            , (TextView) bindings[2]
            , (LoadingButton) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.emailField.setTag(null);
        this.errorText.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // Source id 1 is the only one created, so onItemClick does not need to check it.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 hits every mask in executeBindings, so the next pass reads all three
            // observables and also attaches the text and click listeners, which are set only on
            // this bit.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ForgotPasswordViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ForgotPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of all three field masks, so a new model, or null, re-reads email,
            // errorMessage and loading and moves the registrations to the new observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 2 are email, errorMessage and loading as registered in executeBindings; the
        // bit is 1 << slot, e.g. slot 2 gives 0x4.
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a change arriving during the pass sets fresh bits for
            // another pass rather than being lost.
            mDirtyFlags = 0;
        }
        ForgotPasswordViewModel viewModel = this.mViewModel;
        String email = null;
        String errorMessage = null;
        boolean loading = false;

        // 0x19 is email's bit 0x1 plus the model bit 0x8 and the full-rebind bit 0x10; the next
        // two masks follow the same pattern for 0x2 and 0x4.
        if ((dirtyFlags & 0x19L) != 0) {
            ObservableField<String> field = viewModel != null ? viewModel.email : null;
            // Registers slot 0 on the current email observable so later changes reach
            // onFieldChange; with no model the field is null.
            updateRegistration(0, field);
            email = field != null ? field.get() : null;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ObservableField<String> field = viewModel != null ? viewModel.errorMessage : null;
            updateRegistration(1, field);
            errorMessage = field != null ? field.get() : null;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ObservableBoolean field = viewModel != null ? viewModel.loading : null;
            updateRegistration(2, field);
            // A missing model or observable counts as not loading.
            loading = field != null && field.get();
        }
        if ((dirtyFlags & 0x19L) != 0) {
            EditTextBindings.bindEditText(this.emailField, email);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.errorText, errorMessage);
            // A null or empty message hides the error text, so clearing the message also hides the
            // view.
            BindingAdapters.bindVisibleIf(this.errorText, !TextUtils.isEmpty(errorMessage));
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.submitButton.setIsLoading(loading);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Listeners are attached only on the full rebind, so replacing the view model keeps
            // the same listeners, which read mViewModel at the time of each event.
            EditTextBindings.bindTextChangedListener(this.emailField, emailFieldAttrChanged);
            this.submitButton.setClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // The model is read at click time; a click with no model set does nothing.
        ForgotPasswordViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.requestPasswordReset();
        }
    }
}
