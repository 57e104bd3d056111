package com.valnelio.pawsket.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.util.BindingAdapters;

/**
 * Form field whose input text, enabled state, error text, icon visibility and background follow
 * six nullable variables.
 */
public class InputFieldBinding extends FormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * This listener handles edits in the view. Each edit is read back from input and stored
     * through setText, which sets email and bit 0x10.
     */
    private InverseBindingListener textChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String textString = TextViewBindingAdapter.getTextString(input);
            // localize variables for thread safety
            InputFieldBinding binding = InputFieldBinding.this;
            java.lang.String email = binding.email;
            if (binding != null) {
                binding.setText(textString);
            }
        }
    };

    /**
     * Variable bits: 0x1 loading (setInvalid), 0x2 emailValid (setHasError), 0x4 enabled
     * (setEnabledFlag), 0x8 password (setHelperText), 0x10 email (setText), 0x20 passwordValid
     * (setSelectedFlag), 0x40 full invalidation. Starts at -1 so the first pass treats everything
     * as dirty.
     */
    private long mDirtyFlags = -1;

    static {
        // bindingGuideline is tied to slot 5 only by id. No expression binds to it, and its tag is
        // not cleared.
        sViewsWithIds.put(R.id.bindingGuideline, 5);
    }

    public InputFieldBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views: bindings[0] to [4] are tagged views and [5] is the guideline.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean loading = this.loading;
        java.lang.Boolean emailValid = this.emailValid;
        java.lang.Boolean enabled = this.enabled;
        java.lang.String password = this.password;
        java.lang.String email = this.email;
        java.lang.Boolean passwordValid = this.passwordValid;
        // bits above 0x40 record which branch of each conditional expression applies
        boolean showValidState = false;
        // 0x41 = loading | all. A null loading unboxes to false.
        long loadingBits = dirtyFlags & 0x41L;
        boolean loadingValue;
        int errorTextColor;
        if (loadingBits != 0L) {
            loadingValue = ViewDataBinding.safeUnbox(loading);
            if (loadingBits != 0L) {
                if (loadingValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // The errorText color is picked from one of two resources by loadingValue, using
            // errorText's context.
            errorTextColor = ViewDataBinding.getColorFromResource(errorText, loadingValue ? 2131099827 : 2131099825);
        }
        else {
            loadingValue = false;
            errorTextColor = 0;
        }
        // 0x4d = loading | enabled | password | all.
        long enabledBits = dirtyFlags & 0x4dL;
        boolean enabledValue;
        boolean notEnabled;
        if (enabledBits != 0L) {
            enabledValue = ViewDataBinding.safeUnbox(enabled);
            if (enabledBits != 0L) {
                dirtyFlags |= enabledValue ? 0x40000L : 0x20000L;
            }
            if ((dirtyFlags & 0x44L) != 0L) {
                // notEnabled negates the unboxed flag, so a null enabled gives notEnabled true.
                notEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(!enabledValue));
            }
            else {
                notEnabled = false;
            }
        }
        else {
            enabledValue = false;
            notEnabled = false;
        }
        boolean passwordEmpty;
        // A null password counts as not empty.
        if ((dirtyFlags & 0x48L) != 0L && password != null) {
            passwordEmpty = password.isEmpty();
        }
        else {
            passwordEmpty = false;
        }
        // 0x6b = loading | emailValid | password | passwordValid | all.
        long passwordValidBits = dirtyFlags & 0x6bL;
        boolean passwordValidValue;
        if (passwordValidBits != 0L) {
            passwordValidValue = ViewDataBinding.safeUnbox(passwordValid);
            if (passwordValidBits != 0L) {
                if (passwordValidValue) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        else {
            passwordValidValue = false;
        }
        boolean notLoading;
        if ((dirtyFlags & 0x20400L) != 0L) {
            loadingValue = ViewDataBinding.safeUnbox(loading);
            if ((dirtyFlags & 0x41L) != 0L) {
                if (loadingValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x400L) != 0L) {
                notLoading = !loadingValue;
                if ((dirtyFlags & 0x4400L) != 0L) {
                    if (notLoading) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            }
            else {
                notLoading = false;
            }
        }
        else {
            notLoading = false;
        }
        long emailValidBits = dirtyFlags & 0x200L;
        boolean emailValidValue;
        if (emailValidBits != 0L) {
            emailValidValue = ViewDataBinding.safeUnbox(emailValid);
            if (emailValidBits != 0L) {
                if (emailValidValue) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        else {
            emailValidValue = false;
        }
        boolean iconVisibleDefault = true;
        long iconBits = dirtyFlags & 0x4dL;
        if (iconBits != 0L) {
            if (enabledValue) {
                loadingValue = true;
            }
            if (iconBits != 0L) {
                if (loadingValue) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        else {
            loadingValue = false;
        }
        if ((dirtyFlags & 0x4000L) != 0L) {
            boolean loadingCheck = ViewDataBinding.safeUnbox(loading);
            if ((dirtyFlags & 0x41L) != 0L) {
                if (loadingCheck) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            notLoading = !loadingCheck;
            if ((dirtyFlags & 0x4400L) != 0L) {
                if (notLoading) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
        }
        if ((dirtyFlags & 0x800L) != 0L && password != null) {
            passwordEmpty = password.isEmpty();
        }
        boolean iconVisible = (dirtyFlags & 0x4dL) != 0L ? !loadingValue ? passwordEmpty : iconVisibleDefault : false;
        boolean passwordNotEmpty;
        if ((dirtyFlags & 0x100000L) != 0L) {
            if (password != null) {
                passwordEmpty = password.isEmpty();
            }
            passwordNotEmpty = !passwordEmpty;
        }
        else {
            passwordNotEmpty = false;
        }
        Drawable emailStateBackground;
        Drawable layoutBackground;
        if ((dirtyFlags & 0x4400L) != 0L) {
            if (notLoading) {
                showValidState = passwordNotEmpty;
            }
            if ((dirtyFlags & 0x4000L) != 0L) {
                dirtyFlags |= showValidState ? 0x10000L : 0x8000L;
            }
            if ((dirtyFlags & 0x400L) != 0L) {
                dirtyFlags |= showValidState ? 0x400000L : 0x200000L;
            }
            // Both drawables are picked by showValidState and loaded with inputLayout's context.
            emailStateBackground = (dirtyFlags & 0x4000L) != 0L ? AppCompatResources.getDrawable(inputLayout.getContext(), showValidState ? 2131230908 : 2131230907)
                    : null;
            layoutBackground = (dirtyFlags & 0x400L) != 0L ? AppCompatResources.getDrawable(inputLayout.getContext(), showValidState ? 2131230904 : 2131230903)
                    : null;
        }
        else {
            emailStateBackground = null;
            layoutBackground = null;
        }
        // The email-state drawable survives only when the emailValid branch ran and emailValid was
        // true.
        if ((dirtyFlags & 0x200L) == 0L || !emailValidValue) {
            emailStateBackground = null;
        }
        // The background is rewritten whenever any variable in 0x6b changes. When none changed, it
        // is left untouched.
        long backgroundBits = dirtyFlags & 0x6bL;
        if (backgroundBits != 0L) {
            if (!passwordValidValue) {
                layoutBackground = emailStateBackground;
            }
        }
        else {
            layoutBackground = null;
        }
        if ((dirtyFlags & 0x44L) != 0L) {
            this.input.setEnabled(notEnabled);
            this.inputLayout.setEnabled(notEnabled);
        }
        if ((dirtyFlags & 0x50L) != 0L) {
            // 0x50 = email | all. TextViewBindingAdapter.setText does nothing when the text is
            // unchanged, so storing an edit back through setText does not echo into the view
            // again.
            TextViewBindingAdapter.setText(this.input, email);
        }
        if ((dirtyFlags & 0x40L) != 0L) {
            // The watcher is attached only on full invalidation. Routine text changes never re-add
            // it.
            TextViewBindingAdapter.setTextWatcher(this.input, null, null, null, textChangeListener);
        }
        if (backgroundBits != 0L) {
            ViewBindingAdapter.setBackground(this.inputLayout, layoutBackground);
        }
        if ((dirtyFlags & 0x4dL) != 0L) {
            BindingAdapters.bindVisibleIf(this.icon, iconVisible);
        }
        if ((dirtyFlags & 0x48L) != 0L) {
            // Visibility and text of errorText both follow password (0x48 = password | all).
            BindingAdapters.bindInvisibleIf(this.errorText, passwordEmpty);
            TextViewBindingAdapter.setText(this.errorText, password);
        }
        if ((dirtyFlags & 0x41L) != 0L) {
            this.errorText.setTextColor(errorTextColor);
        }
    }

    public void setEnabledFlag(@Nullable Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // 9 is the variable id for enabled. The other setters likewise announce their own ids,
        // which must match setVariable.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Indicates if {@link #invalidateAll()} has been called but a change
     * has not yet been processed by the binding.
     *
     * @return {@code true} if changes are pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setText(@Nullable String Email) {
        this.email = Email;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x40 alone is enough, because every mask in executeBindings includes
                // 0x40.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    public void setSelectedFlag(@Nullable Boolean PasswordValid) {
        this.passwordValid = PasswordValid;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public void setHasError(@Nullable Boolean EmailValid) {
        this.emailValid = EmailValid;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setInvalid(@Nullable Boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setHelperText(@Nullable String Password) {
        this.password = Password;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id maps to exactly one setter. Unknown ids return false.
        if (20 == variableId) {
            setInvalid((java.lang.Boolean) variable);
        }
        else if (17 == variableId) {
            setHasError((java.lang.Boolean) variable);
        }
        else if (9 == variableId) {
            setEnabledFlag((java.lang.Boolean) variable);
        }
        else if (21 == variableId) {
            setHelperText((java.lang.String) variable);
        }
        else if (10 == variableId) {
            setText((java.lang.String) variable);
        }
        else if (14 == variableId) {
            setSelectedFlag((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private InputFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed field slots, which is why onFieldChange never marks anything dirty.
        super(bindingComponent, root, 0
            , (TextInputEditText)bindings[4]
            , (TextInputLayout)bindings[3]
            , (ImageView)bindings[1]
            , (ConstraintLayout)bindings[0]
            , (TextView)bindings[2]
            , (TextView)bindings[5]
        );
        this.input.setTag(null);
        this.inputLayout.setTag(null);
        this.icon.setTag(null);
        this.container.setTag(null);
        this.errorText.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    /**
     * @param localFieldId   The local id of the observable field.
     * @param object         The observable field.
     * @param fieldId         The field ID
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can request a rebind.
        return false;
    }
}
