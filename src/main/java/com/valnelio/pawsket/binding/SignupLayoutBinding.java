/*
 * Drives signup_layout from a SignupViewModel by giving each of the five fields three observable
 * slots, so field index i uses slots i, FIELD_COUNT + i and 2 * FIELD_COUNT + i. Three static
 * lookups turn a field index into the matching model observable. executeBindings and the text
 * listeners both use them, so the inputs array order must stay aligned with their switch cases.
 * Typed text flows back to the model through inputListeners. Model changes flow in through
 * onFieldChange, mDirtyFlags and executeBindings, and the two clicks reach onItemClick through
 * ClickListener.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.app.binding.AppBindingComponent;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.base.edittext.EditText;
import com.valnelio.pawsket.ui.base.edittext.EditTextBindings;
import com.valnelio.pawsket.ui.view.signup.SignupViewModel;

/**
 * Binds signup_layout. The five inputs are bound both ways to firstName (nameInput), lastName
 * (codeInput), email, phoneNumber and password, and show the matching error message while its
 * hasError flag is set. Observable slots: 0-4 the values, 5-9 the hasError flags, 10-14 the error
 * texts, in that field order; 0x8000 is the variable, 0x10000 a full rebind.
 */
public class SignupLayoutBinding extends SignUpBinding implements ClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with ids but no expressions, stored at array indices 8 to 14 after the eight bound
        // views at 0 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.signup_form, 8);
        sViewsWithIds.put(R.id.signup_logo, 9);
        sViewsWithIds.put(R.id.signup_terms_text, 10);
        sViewsWithIds.put(R.id.signup_welcome_text, 11);
        sViewsWithIds.put(R.id.signup_hint_text, 12);
        sViewsWithIds.put(R.id.signup_privacy_text, 13);
        sViewsWithIds.put(R.id.signup_login_label, 14);
    }

    /**
     * Number of input fields; the slot layout, the bit arithmetic in executeBindings and the limit
     * in onFieldChange are all derived from it.
     */
    private static final int FIELD_COUNT = 5;

    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final EditText[] inputs;
    /**
     * One reverse listener per field, indexed like inputs.
     */
    @NonNull
    private final InverseBindingListener[] inputListeners = new InverseBindingListener[FIELD_COUNT];
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    private long mDirtyFlags = -1L;

    public SignupLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private SignupLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here 15 is the local field count, 3 * FIELD_COUNT slots, not the view count that happens
        // to match it.
        super(bindingComponent, root, 15
                , (LoadingButton) bindings[6]
                , (ConstraintLayout) bindings[8]
                , (EditText) bindings[3]
                , (EditText) bindings[5]
                , (EditText) bindings[1]
                , (EditText) bindings[4]
                , (EditText) bindings[2]
                , (ImageView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[7]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
        );
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.nameInput.setTag(null);
        this.codeInput.setTag(null);
        this.emailInput.setTag(null);
        this.phoneInput.setTag(null);
        this.passwordInput.setTag(null);
        this.submitButton.setTag(null);
        this.footerText.setTag(null);
        // The order here is the field index used by valueField, errorFlag and errorText: nameInput
        // is 0 (firstName), codeInput is 1 (lastName), then email, phone and password.
        this.inputs = new EditText[] {nameInput, codeInput, emailInput, phoneInput, passwordInput};
        for (int i = 0; i < FIELD_COUNT; i++) {
            // Copied into a final local so each anonymous listener keeps its own index.
            final int field = i;
            inputListeners[i] = new InverseBindingListener() {
                @Override
                public void onChange() {
                    // Reads viewModel when the text changes rather than when the listener is
                    // built, so it writes into whichever model is current; with no model the text
                    // is dropped.
                    String callbackArg_0 = EditTextBindings.getEditTextValue(inputs[field]);
                    ObservableField<String> value = valueField(viewModel, field);
                    if (value != null) {
                        value.set(callbackArg_0);
                    }
                }
            };
        }
        setRootTag(root);
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Maps a field index to the model's value field; returns null when there is no model, which
     * makes the caller clear that slot's registration.
     */
    @Nullable
    private static ObservableField<String> valueField(@Nullable SignupViewModel viewModel, int field) {
        if (viewModel == null) {
            return null;
        }
        switch (field) {
            case 0: return viewModel.firstName;
            case 1: return viewModel.lastName;
            case 2: return viewModel.email;
            case 3: return viewModel.phoneNumber;
            // Any index other than 0 to 3, not only 4, resolves to the password member; the same
            // holds in errorFlag and errorText.
            default: return viewModel.password;
        }
    }

    @Nullable
    private static ObservableBoolean errorFlag(@Nullable SignupViewModel viewModel, int field) {
        if (viewModel == null) {
            return null;
        }
        switch (field) {
            case 0: return viewModel.firstNameHasError;
            case 1: return viewModel.lastNameHasError;
            case 2: return viewModel.emailHasError;
            case 3: return viewModel.phoneHasError;
            default: return viewModel.passwordHasError;
        }
    }

    @Nullable
    private static ObservableField<String> errorText(@Nullable SignupViewModel viewModel, int field) {
        if (viewModel == null) {
            return null;
        }
        switch (field) {
            case 0: return viewModel.firstNameError;
            case 1: return viewModel.lastNameError;
            case 2: return viewModel.emailError;
            case 3: return viewModel.phoneError;
            default: return viewModel.passwordError;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10000 is bit 16, just above the variable bit 15 and the slot bits 0 to 14;
            // assigning it drops any other pending bits.
            mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 31 is accepted, the same id setViewModel announces.
        if (31 == variableId) {
            setViewModel((SignupViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SignupViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 15 (0x8000) is in every test in executeBindings, so every field's blocks run
            // against the new model.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Nullable
    public SignupViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Accepts slots 0 to 14; for example, slot 7 is field 2's error flag and sets bit 0x80.
        if (localFieldId >= 0 && localFieldId < 3 * FIELD_COUNT && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        SignupViewModel viewModel = this.viewModel;
        // Clicks are ignored when no view model is set.
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                viewModel.submitSignup();
                break;
            case 2:
                viewModel.navigateToLogin();
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and cleared under the lock, so changes made during binding leave new bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SignupViewModel viewModel = this.viewModel;
        for (int i = 0; i < FIELD_COUNT; i++) {
            // For i = 2 (email) the bits are 0x4, 0x80 and 0x1000; 0x18000 adds the variable and
            // full-rebind bits to each test.
            long valueBit = 1L << i;
            long flagBit = 1L << (FIELD_COUNT + i);
            long textBit = 1L << (2 * FIELD_COUNT + i);
            if ((dirtyFlags & (0x18000L | valueBit)) != 0) {
                ObservableField<String> value = valueField(viewModel, i);
                updateRegistration(i, value);
                EditTextBindings.bindEditText(inputs[i], value != null ? value.get() : null);
            }
            // The flag and the text share one block, so a change to either re-reads and
            // re-registers both.
            if ((dirtyFlags & (0x18000L | flagBit | textBit)) != 0) {
                ObservableBoolean hasError = errorFlag(viewModel, i);
                ObservableField<String> error = errorText(viewModel, i);
                updateRegistration(FIELD_COUNT + i, hasError);
                updateRegistration(2 * FIELD_COUNT + i, error);
                // bindIsSuccess is given the hasError value as read, which is false when the flag
                // or the model is missing.
                EditTextBindings.bindIsSuccess(inputs[i], hasError != null && hasError.get());
                EditTextBindings.bindMessage(inputs[i], error != null ? error.get() : null);
            }
        }
        // Text listeners and click callbacks are attached only on a full rebind, since those
        // objects are fixed at construction.
        if ((dirtyFlags & 0x10000L) != 0) {
            for (int i = 0; i < FIELD_COUNT; i++) {
                EditTextBindings.bindTextChangedListener(inputs[i], inputListeners[i]);
            }
            this.submitButton.setClickListener(mCallback1);
            mBindingComponent.getViewBindings().bindClickListener(this.footerText, mCallback2);
        }
    }
}
