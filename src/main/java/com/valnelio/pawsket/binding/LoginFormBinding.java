/*
 * Binds the login form to a LoginViewModel. Two EditText inputs stay in sync both ways with the
 * model's email and password fields; each input also shows a validity state and a message, two
 * LoadingButtons show loading state, and five click targets route to view-model methods. Eight
 * observables sit in registration slots 0–7, and a change in slot k sets dirty bit 1<<k. Bit 0x100
 * marks a new view model and 0x200 a full invalidation. executeBindings re-reads each observable
 * whose own bit or a high bit is set, then pushes just those values into views. Typing flows back
 * through two inverse listeners, which write into the model and so re-enter the same dirty-bit
 * path.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.valnelio.pawsket.ui.view.login.LoginViewModel;

public class LoginFormBinding extends LoginFragmentBinding implements ClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Holds views that have no binding expressions. mapBindings places the view for each id at the
     * index given in the static block, so indices 8 to 11 still reach the superclass fields.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    @NonNull
    private final ScrollView rootScroll;

    @Nullable
    private final View.OnClickListener onCloseCallback;
    @Nullable
    private final View.OnClickListener onRegisterCallback;
    @Nullable
    private final View.OnClickListener onBackCallback;
    @Nullable
    private final View.OnClickListener onForgotPasswordCallback;
    @Nullable
    private final View.OnClickListener onSubmitCallback;
    @NonNull
    private final LinearLayout buttonContainer;

    static {
        viewIds.put(R.id.guideline, 8);
        viewIds.put(R.id.email_input, 9);
        viewIds.put(R.id.cancel_button, 10);
        viewIds.put(R.id.title_text, 11);
    }

    /**
     * Installed on the email input during the first pass. It reads the input's current text and
     * stores it in viewModel.email, doing nothing while no model or email field exists. That set
     * notifies slot 3, which marks bit 8 and schedules a rebind.
     */
    private InverseBindingListener emailInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = EditTextBindings.getEditTextValue(emailInput);
            boolean hasViewModel = viewModel != null;
            if (hasViewModel) {
                ObservableField<String> data = viewModel.email;
                boolean hasViewModelData = data != null;
                if (hasViewModelData) {
                    data.set(value);
                }
            }
        }
    };
    /**
     * Mirrors the email listener for the password input. Storing into viewModel.password notifies
     * slot 0, which marks bit 1.
     */
    private InverseBindingListener passwordInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = EditTextBindings.getEditTextValue(passwordInput);
            boolean hasViewModel = viewModel != null;
            if (hasViewModel) {
                ObservableField<String> data = viewModel.password;
                boolean hasViewModelData = data != null;
                if (hasViewModelData) {
                    data.set(value);
                }
            }
        }
    };
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces the mask with 512
     * before any pass reads it.
     */
    private long dirtyFlags = -1L;

    public LoginFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewIds));
    }

    private LoginFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots; the 12-entry mapped array supplies the superclass
        // views.
        super(bindingComponent, root, 8
                , (LoadingButton) bindings[4]
                , (LoadingButton) bindings[5]
                , (ConstraintLayout) bindings[8]
                , (EditText) bindings[1]
                , (EditText) bindings[2]
                , (ImageView) bindings[10]
                , (TextView) bindings[3]
                , (TextView) bindings[11]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
        );
        // getViewBindings is called on mBindingComponent in executeBindings, so the component type
        // is checked here first.
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);

        this.loginButton.setTag(null);
        this.signupButton.setTag(null);
        this.emailInput.setTag(null);
        this.passwordInput.setTag(null);
        this.rootScroll = (ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.buttonContainer = (LinearLayout) bindings[6];
        this.buttonContainer.setTag(null);
        this.forgotPasswordText.setTag(null);
        this.errorText.setTag(null);
        this.setRootTag(root);

        // The number passed, not the field name, selects the action in onItemClick. For example,
        // onRegisterCallback carries 2 and is set on loginButton, so a tap there reaches
        // onFacebookClick.
        this.onCloseCallback = new ClickListener(this, 4);
        this.onRegisterCallback = new ClickListener(this, 2);
        this.onBackCallback = new ClickListener(this, 5);
        this.onForgotPasswordCallback = new ClickListener(this, 3);
        this.onSubmitCallback = new ClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Each handler below is reached from onFieldChange for one slot. For field id 0 it ORs in that
     * slot's bit (slot 2 gives 4 here) and returns true to request a rebind; other field ids
     * return false and change nothing.
     */
    private boolean onChangeViewModelLoadingFlag(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubmitLoading(ObservableBoolean viewModelsubmitLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEmail(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEmailHint(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEmailEnabled(ObservableBoolean viewModelemailEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePasswordText(ObservableField<String> viewModelpassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPasswordHint(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds passwordInvalid, so bit 2 re-reads it and updates the password input's success
     * state.
     */
    private boolean onChangeViewModelPasswordVisible(ObservableBoolean viewModelpasswordVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dispatches on the id given to each ClickListener: 1 calls onRetry, 2 calls onFacebookClick,
     * 3 calls onLoginClick, and both 4 and 5 call onSignupClick. Unknown ids, or a click while no
     * view model is set, do nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        LoginViewModel databindingViewmodel3;
        LoginViewModel databindingViewmodel5;
        LoginViewModel databindingViewmodel2;
        LoginViewModel databindingViewmodel4;
        LoginViewModel databindingViewmodel6;
        boolean nullCheck;
        switch (sourceId) {
            case 1:
                databindingViewmodel2 = this.viewModel;
                nullCheck = databindingViewmodel2 != null;
                if (nullCheck) {
                    databindingViewmodel2.onRetry();
                }
                break;
            case 2:

                databindingViewmodel3 = this.viewModel;
                nullCheck = databindingViewmodel3 != null;
                if (nullCheck) {
                    databindingViewmodel3.onFacebookClick();
                }
                break;
            case 3:

                databindingViewmodel4 = this.viewModel;
                nullCheck = databindingViewmodel4 != null;
                if (nullCheck) {
                    databindingViewmodel4.onLoginClick();
                }
                break;
            case 4:

                databindingViewmodel5 = this.viewModel;
                nullCheck = databindingViewmodel5 != null;
                if (nullCheck) {
                    databindingViewmodel5.onSignupClick();
                }
                break;
            case 5:

                databindingViewmodel6 = this.viewModel;
                nullCheck = databindingViewmodel6 != null;
                if (nullCheck) {
                    databindingViewmodel6.onSignupClick();
                }
                break;
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        LoginViewModel viewModel;

        boolean viewModelsubmitLoading = false;
        boolean viewModelloading4 = false;

        String viewModelpassword = null;
        boolean viewModelpasswordInvalid = false;
        boolean viewModelemailHasError = false;

        String viewModelemailError = null;
        String viewModelemail = null;
        String viewModelpasswordError = null;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        viewModel = this.viewModel;

        ObservableBoolean viewModelemailEnabledViewModel;
        ObservableField<String> viewModelpasswordViewModel;

        // 0x3ff covers every bit in use, so an empty mask skips all reads.
        boolean canBind = (dirtyFlags & 0x3ffL) != 0L;
        if (canBind) {
            // Each block's mask is its own bit plus 0x300. A new model or a full invalidation
            // therefore re-reads all eight, while one observable change re-reads one. For example,
            // a passwordError change in slot 4 gives flags 0x10, and only the 0x310 blocks run.
            if ((dirtyFlags & 0x301L) != 0L) {
                if (viewModel != null) {
                    viewModelpasswordViewModel = viewModel.password;
                } else {
                    viewModelpasswordViewModel = null;
                }
                // Re-registers slot 0 on the current model's password field, or on null when there
                // is no model, so the listener follows model swaps.
                updateRegistration(0, viewModelpasswordViewModel);
                if (viewModelpasswordViewModel != null) {
                    viewModelpassword = viewModelpasswordViewModel.get();
                }
            }


            if ((dirtyFlags & 0x302L) != 0L) {
                if (viewModel != null) {
                    viewModelemailEnabledViewModel = viewModel.passwordInvalid;
                } else {
                    viewModelemailEnabledViewModel = null;
                }
                updateRegistration(1, viewModelemailEnabledViewModel);
                if (viewModelemailEnabledViewModel != null) {
                    viewModelpasswordInvalid = viewModelemailEnabledViewModel.get();
                }
            }

            if ((dirtyFlags & 0x304L) != 0L) {
                if (viewModel != null) {
                    // loading4 (slot 2) drives signupButton, while loading (slot 7) below drives
                    // loginButton.
                    viewModelemailEnabledViewModel = viewModel.loading4;
                } else {
                    viewModelemailEnabledViewModel = null;
                }
                this.updateRegistration(2, viewModelemailEnabledViewModel);
                if (viewModelemailEnabledViewModel != null) {
                    viewModelloading4 = viewModelemailEnabledViewModel.get();
                }
            }
            if ((dirtyFlags & 0x308L) != 0L) {
                if (viewModel != null) {
                    viewModelpasswordViewModel = viewModel.email;
                } else {
                    viewModelpasswordViewModel = null;
                }
                this.updateRegistration(3, viewModelpasswordViewModel);
                if (viewModelpasswordViewModel != null) {
                    viewModelemail = viewModelpasswordViewModel.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0L) {
                if (viewModel != null) {
                    viewModelpasswordViewModel = viewModel.passwordError;
                } else {
                    viewModelpasswordViewModel = null;
                }
                this.updateRegistration(4, viewModelpasswordViewModel);
                if (viewModelpasswordViewModel != null) {
                    viewModelpasswordError = viewModelpasswordViewModel.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0L) {
                if (viewModel != null) {
                    viewModelpasswordViewModel = viewModel.emailError;
                } else {
                    viewModelpasswordViewModel = null;
                }
                this.updateRegistration(5, viewModelpasswordViewModel);
                if (viewModelpasswordViewModel != null) {
                    viewModelemailError = viewModelpasswordViewModel.get();
                }
            }
            if ((dirtyFlags & 0x340L) != 0L) {

                if (viewModel != null) {
                    // emailInvalid (slot 6) feeds bindIsSuccess on the email input.
                    viewModelemailEnabledViewModel = viewModel.emailInvalid;
                } else {
                    viewModelemailEnabledViewModel = null;
                }
                this.updateRegistration(6, viewModelemailEnabledViewModel);
                if (viewModelemailEnabledViewModel != null) {
                    viewModelemailHasError = viewModelemailEnabledViewModel.get();
                }
            }
            if ((dirtyFlags & 0x380L) != 0L) {

                if (viewModel != null) {
                    viewModelemailEnabledViewModel = viewModel.loading;
                } else {
                    viewModelemailEnabledViewModel = null;
                }
                updateRegistration(7, viewModelemailEnabledViewModel);
                if (viewModelemailEnabledViewModel != null) {
                    viewModelsubmitLoading = viewModelemailEnabledViewModel.get();
                }
            }
        }

        // One-time listener setup, only after invalidateAll()
        if ((dirtyFlags & 0x200L) != 0L) {

            // Sets the wiring for each view: loginButton gets id 2, signupButton id 3,
            // buttonContainer id 4, forgotPasswordText id 1 and errorText id 5. Both text-changed
            // listeners are installed here as well. All of these are fixed objects that read
            // viewModel at event time, so a model swap does not reinstall them.
            this.loginButton.setClickListener(this.onRegisterCallback);
            this.signupButton.setClickListener(this.onForgotPasswordCallback);
            EditTextBindings.bindTextChangedListener(this.emailInput, this.emailInverseListener);
            EditTextBindings.bindTextChangedListener(this.passwordInput, this.passwordInverseListener);
            mBindingComponent.getViewBindings().bindClickListener(this.buttonContainer, this.onCloseCallback);
            mBindingComponent.getViewBindings().bindClickListener(this.forgotPasswordText, this.onSubmitCallback);
            mBindingComponent.getViewBindings().bindClickListener(this.errorText, this.onBackCallback);
        }
        // Every write below is guarded by the same mask as its read, so a local left at its
        // default (null or false) is never pushed into a view.
        if ((dirtyFlags & 0x380L) != 0L) {
            this.loginButton.setIsLoading(viewModelsubmitLoading);
        }
        if ((dirtyFlags & 0x304L) != 0L) {
            this.signupButton.setIsLoading(viewModelloading4);
        }
        if ((dirtyFlags & 0x308L) != 0L) {
            EditTextBindings.bindEditText(this.emailInput, viewModelemail);
        }
        if ((dirtyFlags & 0x340L) != 0L) {

            EditTextBindings.bindIsSuccess(this.emailInput, viewModelemailHasError);
        }
        if ((dirtyFlags & 0x320L) != 0L) {
            EditTextBindings.bindMessage(this.emailInput, viewModelemailError);
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            EditTextBindings.bindEditText(this.passwordInput, viewModelpassword);

        }
        if ((dirtyFlags & 0x302L) != 0L) {
            EditTextBindings.bindIsSuccess(this.passwordInput, viewModelpasswordInvalid);
        }
        if ((dirtyFlags & 0x310L) != 0L) {
            EditTextBindings.bindMessage(this.passwordInput, viewModelpasswordError);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 is 0x200 alone. It falls inside each read mask through 0x300, so everything is
            // re-read, and it is the only bit that installs listeners.
            this.dirtyFlags = 512L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object targetObject, int fieldId) {
        // Slot k always reaches the handler that sets bit 1<<k, matching the slot numbers used
        // with updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0:
                return this.onChangePasswordText((ObservableField<String>) targetObject, fieldId);
            case 1:
                return this.onChangeViewModelPasswordVisible((ObservableBoolean) targetObject, fieldId);
            case 2:
                return this.onChangeViewModelLoadingFlag((ObservableBoolean) targetObject, fieldId);
            case 3:
                return this.onChangeViewModelEmail((ObservableField<String>) targetObject, fieldId);
            case 4:
                return this.onChangeViewModelPasswordHint((ObservableField<String>) targetObject, fieldId);
            case 5:
                return this.onChangeViewModelEmailHint((ObservableField<String>) targetObject, fieldId);
            case 6:
                return this.onChangeViewModelEmailEnabled((ObservableBoolean) targetObject, fieldId);
            case 7:
                return this.onChangeViewModelSubmitLoading((ObservableBoolean) targetObject, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean success = true;
        // Only variable id 31 is accepted; any other id returns false.
        if (31 == variableId) {
            this.setLoginViewModel((LoginViewModel) value);
        } else {
            success = false;
        }
        return success;
    }

    public void setLoginViewModel(@Nullable LoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
        synchronized (this) {
            // 0x100 is part of every read mask, so a new model refreshes all eight observables and
            // registrations on the next pass.
            this.dirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }
}
