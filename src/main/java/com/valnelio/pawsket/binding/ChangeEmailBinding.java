/*
 * Keeps a change-email form, made of two text fields and a submit button that can show loading, in
 * step with a ChangeEmailViewModel in both directions. The view model's seven observables are
 * registered in numbered slots. A change in one of them sets its bit in mDirtyFlags and requests a
 * rebind, and executeBindings then re-reads and pushes only the values whose bits are set. Typing
 * in either field runs an inverse listener that writes the text back into email or confirmEmail.
 * The submit button gets a ClickListener that holds this binding as its callback, and onItemClick
 * calls submit. Edits and clicks do nothing until setViewModel has supplied a model.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChangeEmailBinding extends EditEmailBinding implements com.valnelio.pawsket.listener.ClickListener.Callback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    @Nullable
    private final android.view.View.OnClickListener mClickListener;
    /**
     * Inverse binding for emailField: it reads the field's current text and stores it in
     * viewModel.email. The text is dropped when there is no view model or when its email field is
     * null, so typing before setViewModel leaves nothing behind.
     */
    private androidx.databinding.InverseBindingListener newEmailListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean viewModelJavaLangObjectNull = false;
            java.lang.String viewModelEmailGet = com.valnelio.pawsket.ui.base.edittext.EditTextBindings.getEditTextValue(emailField);
            // viewModel
            com.valnelio.pawsket.ui.view.profile.change_email.ChangeEmailViewModel viewModel = mViewModel;
            // viewModel.email != null
            boolean viewModelEmailJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel.email
            androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
            if (viewModelJavaLangObjectNull) {

                viewModelEmail = viewModel.email;

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
            }


            if (viewModelEmailJavaLangObjectNull) {


                viewModelEmail.set(((java.lang.String) (viewModelEmailGet)));
            }
        }
    };
    /**
     * The same write-back as newEmailListener, but from confirmEmailField into
     * viewModel.confirmEmail, with the same handling of a null model or field.
     */
    private androidx.databinding.InverseBindingListener confirmEmailListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean viewModelJavaLangObjectNull = false;
            java.lang.String viewModelConfirmEmailGet = com.valnelio.pawsket.ui.base.edittext.EditTextBindings.getEditTextValue(confirmEmailField);
            // viewModel.confirmEmail
            androidx.databinding.ObservableField<java.lang.String> viewModelConfirmEmail = null;
            // viewModel
            com.valnelio.pawsket.ui.view.profile.change_email.ChangeEmailViewModel viewModel = mViewModel;
            // viewModel.confirmEmail != null
            boolean viewModelConfirmEmailJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelConfirmEmail = viewModel.confirmEmail;

                viewModelConfirmEmailJavaLangObjectNull = (viewModelConfirmEmail) != (null);
            }
            if (viewModelConfirmEmailJavaLangObjectNull) {




                viewModelConfirmEmail.set(((java.lang.String) (viewModelConfirmEmailGet)));
            }
        }
    };
    /**
     * Bit set of values still to push to the views: 0x1 confirmEmailInvalid, 0x2 email, 0x4
     * emailInvalid, 0x8 confirmEmail, 0x10 emailError, 0x20 confirmEmailError, 0x40 loading, 0x80
     * the view model itself, and 0x100 a full rebind. It is read and written under
     * synchronized(this). It starts with every bit set, and the constructor's invalidateAll
     * narrows it to 0x100.
     */
    private long mDirtyFlags = -1L;

    public ChangeEmailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's four views into an array indexed 0 root, 1 emailField,
        // 2 confirmEmailField and 3 submitButton, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ChangeEmailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, matching the localFieldId cases 0 to 6 in
        // onFieldChange.
        super(bindingComponent, root, 7
                , (com.valnelio.pawsket.ui.base.buttons.LoadingButton) bindings[3]
                , (com.valnelio.pawsket.ui.base.edittext.EditText) bindings[1]
                , (com.valnelio.pawsket.ui.base.edittext.EditText) bindings[2]
        );
        this.submitButton.setTag(null);
        this.emailField.setTag(null);
        this.confirmEmailField.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new com.valnelio.pawsket.listener.ClickListener(this, 1);
        // Starts with a full rebind, so the first executeBindings attaches the listeners and reads
        // every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x100, so a full invalidation re-reads all
            // seven values. It is also the only bit that attaches the click and text listeners.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial all-ones value, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 31 is accepted, and its value is cast to ChangeEmailViewModel, so a
        // value of another type throws ClassCastException. Any other id returns false so the
        // caller knows the variable was not handled.
        if (31 == variableId) {
            setViewModel((com.valnelio.pawsket.ui.view.profile.change_email.ChangeEmailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.valnelio.pawsket.ui.view.profile.change_email.ChangeEmailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x80 is part of every per-value mask, so swapping the view model re-reads all of its
            // fields and moves each registration to the new observables.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings, so
        // these cases must stay in step with those calls: 0 confirmEmailInvalid, 1 email, 2
        // emailInvalid, 3 confirmEmail, 4 emailError, 5 confirmEmailError, 6 loading.
        switch (localFieldId) {
            case 0:
                return onChangeConfirmEmailInvalid((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeEmailField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeEmailInvalid((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeConfirmField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeErrorField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onChangeConfirmEmailError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6:
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind follows.
        return false;
    }

    private boolean onChangeLoading(androidx.databinding.ObservableBoolean BooleanField, int fieldId) {
        // Only a whole-value notification (field id 0) marks the bit. Notifications for other
        // property ids are ignored and return false, and the handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeConfirmEmailError(androidx.databinding.ObservableField<java.lang.String> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorField(androidx.databinding.ObservableField<java.lang.String> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeConfirmField(androidx.databinding.ObservableField<java.lang.String> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmailInvalid(androidx.databinding.ObservableBoolean BooleanField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmailField(androidx.databinding.ObservableField<java.lang.String> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeConfirmEmailInvalid(androidx.databinding.ObservableBoolean BooleanField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pending bits are taken and cleared under the lock. A change that arrives while the
        // views are being updated therefore sets fresh bits and schedules another pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valnelio.pawsket.ui.view.profile.change_email.ChangeEmailViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelConfirmEmailInvalid = null;
        boolean viewModelConfirmEmailInvalidGet = false;
        java.lang.String viewModelEmailGet = null;
        java.lang.String viewModelConfirmEmailGet = null;
        java.lang.String viewModelEmailErrorGet = null;
        java.lang.String viewModelConfirmEmailErrorGet = null;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        boolean viewModelLoadingGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelConfirmEmail = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmailError = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelConfirmEmailError = null;
        androidx.databinding.ObservableBoolean viewModelEmailInvalid = null;
        boolean viewModelEmailInvalidGet = false;

        // 0x1ff is the union of all nine bits. Each block below reads its value when its own bit,
        // the view-model bit 0x80 or the full-rebind bit 0x100 is set. Example: if only loading
        // changed, dirtyFlags is 0x40, and only the 0x1c0 block runs.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                    // read viewModel.confirmEmailInvalid
                    viewModelConfirmEmailInvalid = viewModel.confirmEmailInvalid;
                }
                // Registers slot 0 on the current observable and replaces any earlier one. With
                // null, when there is no view model or no field, the slot is just cleared and the
                // value stays false.
                updateRegistration(0, viewModelConfirmEmailInvalid);


                if (viewModelConfirmEmailInvalid != null) {
                    // read viewModel.confirmEmailInvalid.get()
                    viewModelConfirmEmailInvalidGet = viewModelConfirmEmailInvalid.get();
                }
            }



            if ((dirtyFlags & 0x182L) != 0) {

                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.email;
                }
                // A null view model or field leaves viewModelEmailGet null, and that null is
                // passed to bindEditText unchanged.
                updateRegistration(1, viewModelEmail);


                if (viewModelEmail != null) {
                    // read viewModel.email.get()
                    viewModelEmailGet = viewModelEmail.get();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emailInvalid
                    viewModelEmailInvalid = viewModel.emailInvalid;
                }
                updateRegistration(2, viewModelEmailInvalid);


                if (viewModelEmailInvalid != null) {
                    // read viewModel.emailInvalid.get()
                    viewModelEmailInvalidGet = viewModelEmailInvalid.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                if (viewModel != null) {
                    // read viewModel.confirmEmail
                    viewModelConfirmEmail = viewModel.confirmEmail;
                }
                updateRegistration(3, viewModelConfirmEmail);


                if (viewModelConfirmEmail != null) {
                    // read viewModel.confirmEmail.get()
                    viewModelConfirmEmailGet = viewModelConfirmEmail.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emailError
                    viewModelEmailError = viewModel.emailError;
                }
                updateRegistration(4, viewModelEmailError);


                if (viewModelEmailError != null) {
                    // read viewModel.emailError.get()
                    viewModelEmailErrorGet = viewModelEmailError.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.confirmEmailError
                    viewModelConfirmEmailError = viewModel.confirmEmailError;
                }
                updateRegistration(5, viewModelConfirmEmailError);


                if (viewModelConfirmEmailError != null) {
                    // read viewModel.confirmEmailError.get()
                    viewModelConfirmEmailErrorGet = viewModelConfirmEmailError.get();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                updateRegistration(6, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {

            // Listeners are attached only on a full rebind. They read mViewModel when they fire,
            // so a later setViewModel does not need to attach them again.
            this.submitButton.setClickListener(mClickListener);
            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindTextChangedListener(this.emailField, newEmailListener);
            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindTextChangedListener(this.confirmEmailField, confirmEmailListener);
        }
        // Each view update below uses the same mask as the read that produced its value, so a view
        // is touched only when that value was re-read.
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.submitButton.setIsLoading(viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindEditText(this.emailField, viewModelEmailGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // The emailInvalid value feeds bindIsSuccess for emailField and emailError feeds its
            // message; the confirm field is handled the same way further down.
            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindIsSuccess(this.emailField, viewModelEmailInvalidGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindMessage(this.emailField, viewModelEmailErrorGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindEditText(this.confirmEmailField, viewModelConfirmEmailGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindIsSuccess(this.confirmEmailField, viewModelConfirmEmailInvalidGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindMessage(this.confirmEmailField, viewModelConfirmEmailErrorGet);
        }
    }

    /**
     * Callback for the submit button's ClickListener. It ignores sourceId and the clicked view,
     * and it does nothing while no view model is set.
     */
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.valnelio.pawsket.ui.view.profile.change_email.ChangeEmailViewModel viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.submit();
        }
    }

}
