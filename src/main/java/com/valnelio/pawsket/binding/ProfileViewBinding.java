/*
 * Connects a ProfileViewModel to a profile form through AndroidX data binding, in both directions.
 * When setViewModel runs, or one of the fifteen observables registered in executeBindings changes,
 * a bit is set in mDirtyFlags and a rebind is requested. executeBindings then takes and clears
 * those bits under the object lock and re-reads only the flagged view model fields. It re-points
 * the change observers at them and pushes their values into the matching views. Typed text goes
 * back through three InverseBindingListener fields into view model observables. Clicks on six
 * views return through onItemClick, whose source id picks a view model action.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements ClickListener.Callback so that each ClickListener built with this and a numeric id
 * reports its clicks to onItemClick with that id.
 */
public class ProfileViewBinding extends com.valnelio.pawsket.binding.ProfileEditBinding implements com.valnelio.pawsket.listener.ClickListener.Callback {

    /**
     * No included layouts, so mapBindings only fills slots for views in this layout itself.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Puts views that have ids but no binding expressions into slots 12 to 16 of the bindings
     * array; slots 0 to 11 are filled from the views' binding tags, which the constructor clears
     * with setTag(null).
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.valnelio.pawsket.R.id.profile_all_info, 12);
        sViewsWithIds.put(com.valnelio.pawsket.R.id.profile_info_header, 13);
        sViewsWithIds.put(com.valnelio.pawsket.R.id.profile_save_legal_hint, 14);
        sViewsWithIds.put(com.valnelio.pawsket.R.id.profile_email_text, 15);
        sViewsWithIds.put(com.valnelio.pawsket.R.id.profile_avatar_hint, 16);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView footerView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener footerViewClickListener;
    @Nullable
    private final android.view.View.OnClickListener saveButtonClickListener;
    @Nullable
    private final android.view.View.OnClickListener titleViewClickListener;
    @Nullable
    private final android.view.View.OnClickListener formLayoutClickListener;
    @Nullable
    private final android.view.View.OnClickListener emailTextClickListener;
    @Nullable
    private final android.view.View.OnClickListener contentLayoutClickListener;
    /**
     * Runs when the text of firstNameField changes, once executeBindings has attached it on a full
     * rebind, and copies that text into viewModel.email; with no view model or a null email field
     * the edit is dropped. Setting email fires local field id 3, which sets bit 0x8 and so leads
     * to bindEditText on firstNameField again.
     */
    private androidx.databinding.InverseBindingListener nameListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email.get()
            //         is viewModel.email.set((java.lang.String) newValue)
            java.lang.String email = com.valnelio.pawsket.ui.base.edittext.EditTextBindings.getEditTextValue(firstNameField);
            // viewModel
            com.valnelio.pawsket.ui.view.profile.ProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.email
                androidx.databinding.ObservableField<java.lang.String> viewModelEmail = viewModel.email;
                if ((viewModelEmail) != (null)) {
                    viewModelEmail.set(((java.lang.String) (email)));
                }
            }
        }
    };
    /**
     * Copies lastNameField's text into viewModel.name; that observable is registered under local
     * id 12, so the write sets bit 0x1000 and rebinds lastNameField.
     */
    private androidx.databinding.InverseBindingListener phoneListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name.get()
            //         is viewModel.name.set((java.lang.String) newValue)
            java.lang.String name = com.valnelio.pawsket.ui.base.edittext.EditTextBindings.getEditTextValue(lastNameField);
            // viewModel
            com.valnelio.pawsket.ui.view.profile.ProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.name
                androidx.databinding.ObservableField<java.lang.String> viewModelName = viewModel.name;
                if ((viewModelName) != (null)) {
                    viewModelName.set(((java.lang.String) (name)));
                }
            }
        }
    };
    /**
     * Copies emailField's text into viewModel.phone; phone is registered under local id 4, so the
     * write sets bit 0x10 and leads to bindEditText on emailField.
     */
    private androidx.databinding.InverseBindingListener emailListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.get()
            //         is viewModel.phone.set((java.lang.String) newValue)
            java.lang.String phone = com.valnelio.pawsket.ui.base.edittext.EditTextBindings.getEditTextValue(emailField);
            // viewModel
            com.valnelio.pawsket.ui.view.profile.ProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.phone
                androidx.databinding.ObservableField<java.lang.String> viewModelPhone = viewModel.phone;
                if ((viewModelPhone) != (null)) {
                    viewModelPhone.set(((java.lang.String) (phone)));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated root and fills a 17-entry array, indexes 0 to 16, which the
     * private constructor casts into typed view fields.
     */
    public ProfileViewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ProfileViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the count of local observable ids (0 to 14) that onFieldChange and
        // updateRegistration use. The casts must follow the superclass constructor's parameter
        // order, because a wrong slot fails with ClassCastException here.
        super(bindingComponent, root, 15
            , (android.widget.LinearLayout) bindings[6]
            , (com.valnelio.pawsket.ui.base.buttons.LoadingButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.valnelio.pawsket.ui.base.edittext.EditText) bindings[8]
            , (com.valnelio.pawsket.ui.base.edittext.EditText) bindings[3]
            , (com.valnelio.pawsket.ui.base.edittext.EditText) bindings[16]
            , (com.valnelio.pawsket.ui.base.edittext.EditText) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            );
        // The click bindings call mBindingComponent.getViewBindings(), so construction must fail
        // early when no AppBindingComponent was supplied.
        ensureBindingComponentIsNotNull(com.valnelio.pawsket.app.binding.AppBindingComponent.class);
        this.contentLayout.setTag(null);
        this.saveButton.setTag(null);
        this.formLayout.setTag(null);
        this.firstNameField.setTag(null);
        this.lastNameField.setTag(null);
        this.emailField.setTag(null);
        this.avatarImage.setTag(null);
        // These three views are not held by the superclass, so this class keeps its own references
        // to bind clicks to them.
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[10];
        this.titleView.setTag(null);
        this.footerView = (android.widget.TextView) bindings[9];
        this.footerView.setTag(null);
        this.nameText.setTag(null);
        this.emailText.setTag(null);
        // Tags the root so that the binding can later be found again from the root view.
        setRootTag(root);
        // listeners
        footerViewClickListener = new com.valnelio.pawsket.listener.ClickListener(this, 4);
        saveButtonClickListener = new com.valnelio.pawsket.listener.ClickListener(this, 6);
        titleViewClickListener = new com.valnelio.pawsket.listener.ClickListener(this, 5);
        formLayoutClickListener = new com.valnelio.pawsket.listener.ClickListener(this, 1);
        emailTextClickListener = new com.valnelio.pawsket.listener.ClickListener(this, 2);
        contentLayoutClickListener = new com.valnelio.pawsket.listener.ClickListener(this, 3);
        // Replaces the initial all-ones flag value with bit 0x10000, so the first executeBindings
        // both reads every field and wires all listeners.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x10000, which is enough because every mask tested in
     * executeBindings includes 0x10000. For example, 0x18001 is 0x10000, 0x8000 and 0x1, so a full
     * invalidation re-reads all fields and also reattaches the click and text listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    /**
     * True whenever any dirty bit is set, for example between a field change and the
     * executeBindings call that clears the bits.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setViewModel((com.valnelio.pawsket.ui.view.profile.ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x8000, which every field mask in executeBindings contains, so a new view model
     * causes all fifteen fields to be re-read and re-registered. The 0x10000-only listener block
     * is not rerun, since listeners read mViewModel when they fire and already follow the new
     * model.
     */
    public void setViewModel(@Nullable com.valnelio.pawsket.ui.view.profile.ProfileViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFirstNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onLastNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onDisplayNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onSecondaryToggleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onActiveChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onAvatarUrlChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onPhoneChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onEmailChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onEditingLockChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onAvatarChanged((androidx.databinding.ObservableField<android.graphics.Bitmap>) object, fieldId);
            case 14 :
                return onDescriptionChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // Unknown local ids mark nothing, so no rebind follows.
        return false;
    }
    /**
     * Local id 0 is viewModel.emailError, per updateRegistration(0, ...); each handler sets bit 1
     * << id, here 0x1. Only fieldId 0, meaning the whole observable changed, counts; other
     * property ids return false and cause no rebind.
     */
    private boolean onFirstNameChanged(androidx.databinding.ObservableField<java.lang.String> viewModelEmailError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 1 holds viewModel.nameError and sets bit 0x2, which feeds bindMessage on lastNameField.
     */
    private boolean onLastNameChanged(androidx.databinding.ObservableField<java.lang.String> viewModelNameError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 2 holds viewModel.showPhoneError and sets bit 0x4, which feeds bindIsSuccess on
     * emailField.
     */
    private boolean onLoadingChanged(androidx.databinding.ObservableBoolean viewModelShowPhoneError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onDisplayNameChanged(androidx.databinding.ObservableField<java.lang.String> viewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onNameChanged(androidx.databinding.ObservableField<java.lang.String> viewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondaryToggleChanged(androidx.databinding.ObservableBoolean viewModelShowNameError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 6 holds viewModel.loading; bit 0x40 drives saveButton.setIsLoading.
     */
    private boolean onActiveChanged(androidx.databinding.ObservableBoolean viewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onAvatarUrlChanged(androidx.databinding.ObservableField<java.lang.String> viewModelPhotoUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onPhoneChanged(androidx.databinding.ObservableField<java.lang.String> viewModelGenderText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmailChanged(androidx.databinding.ObservableField<java.lang.String> viewModelPhoneError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onEditingLockChanged(androidx.databinding.ObservableBoolean viewModelShowEmailError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 11 holds viewModel.hasFakeEmail; bit 0x800 drives both firstNameField editing and
     * titleView visibility.
     */
    private boolean onVisibleChanged(androidx.databinding.ObservableBoolean viewModelHasFakeEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(androidx.databinding.ObservableField<java.lang.String> viewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 13 holds viewModel.photo. Its bit 0x2000 shares mask 0x1a080 with photoUrl's 0x80, so a
     * change to either reloads the avatar from both.
     */
    private boolean onAvatarChanged(androidx.databinding.ObservableField<android.graphics.Bitmap> viewModelPhoto, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onDescriptionChanged(androidx.databinding.ObservableField<java.lang.String> viewModelBirthday, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Source ids map as follows: 1 pickPhoto, 2 openDatePicker, 3 openGenderPicker, 4
        // openChangePassword, 5 openChangeEmail, 6 saveProfile. A click while mViewModel is null
        // does nothing.
        switch(sourceId) {
            case 4: {
                // viewModel
                com.valnelio.pawsket.ui.view.profile.ProfileViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                   viewModel.openChangePassword();
                }
                break;
            }
            case 6: {
                // viewModel
                com.valnelio.pawsket.ui.view.profile.ProfileViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                   viewModel.saveProfile();
                }
                break;
            }
            case 5: {
                // viewModel
                com.valnelio.pawsket.ui.view.profile.ProfileViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                   viewModel.openChangeEmail();
                }
                break;
            }
            case 1: {
                // viewModel
                com.valnelio.pawsket.ui.view.profile.ProfileViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                   viewModel.pickPhoto();
                }
                break;
            }
            case 2: {
                // viewModel
                com.valnelio.pawsket.ui.view.profile.ProfileViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                   viewModel.openDatePicker();
                }
                break;
            }
            case 3: {
                // viewModel
                com.valnelio.pawsket.ui.view.profile.ProfileViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                   viewModel.openGenderPicker();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelShowEmailError = false;
        java.lang.String viewModelNameError = null;
        java.lang.String viewModelEmailError = null;
        java.lang.String viewModelName = null;
        java.lang.String viewModelGenderText = null;
        com.valnelio.pawsket.ui.view.profile.ProfileViewModel viewModel = mViewModel;
        java.lang.String viewModelEmail = null;
        boolean viewModelShowNameError = false;
        java.lang.String viewModelPhone = null;
        boolean viewModelHasFakeEmail = false;
        boolean viewModelShowPhoneError = false;
        java.lang.String viewModelPhoneError = null;
        java.lang.String viewModelPhotoUrl = null;
        boolean viewModelLoading = false;
        android.graphics.Bitmap viewModelPhoto = null;
        java.lang.String viewModelBirthday = null;

        // 0x1ffff covers bits 0 to 16, meaning every field bit, the view model bit 0x8000 and the
        // full-rebind bit 0x10000.
        if ((dirtyFlags & 0x1ffffL) != 0) {


            if ((dirtyFlags & 0x18001L) != 0) {
                    // Registering the field taken from the current model moves id 0's observer to
                    // it, so after setViewModel the old model's emailError no longer drives this
                    // binding.
                    androidx.databinding.ObservableField<java.lang.String> viewModelEmailErrorField = viewModel != null ? viewModel.emailError : null;
                    updateRegistration(0, viewModelEmailErrorField);
                    // read viewModel.emailError
                    viewModelEmailError = viewModelEmailErrorField != null ? viewModelEmailErrorField.get() : null;
            }
            if ((dirtyFlags & 0x18002L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelNameErrorField = viewModel != null ? viewModel.nameError : null;
                    updateRegistration(1, viewModelNameErrorField);
                    // read viewModel.nameError
                    viewModelNameError = viewModelNameErrorField != null ? viewModelNameErrorField.get() : null;
            }
            if ((dirtyFlags & 0x18004L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelShowPhoneErrorField = viewModel != null ? viewModel.showPhoneError : null;
                    updateRegistration(2, viewModelShowPhoneErrorField);
                    // read viewModel.showPhoneError
                    viewModelShowPhoneError = viewModelShowPhoneErrorField != null ? viewModelShowPhoneErrorField.get() : false;
            }
            if ((dirtyFlags & 0x18008L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelEmailField = viewModel != null ? viewModel.email : null;
                    updateRegistration(3, viewModelEmailField);
                    // read viewModel.email
                    viewModelEmail = viewModelEmailField != null ? viewModelEmailField.get() : null;
            }
            if ((dirtyFlags & 0x18010L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelPhoneField = viewModel != null ? viewModel.phone : null;
                    updateRegistration(4, viewModelPhoneField);
                    // read viewModel.phone
                    viewModelPhone = viewModelPhoneField != null ? viewModelPhoneField.get() : null;
            }
            if ((dirtyFlags & 0x18020L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelShowNameErrorField = viewModel != null ? viewModel.showNameError : null;
                    updateRegistration(5, viewModelShowNameErrorField);
                    // read viewModel.showNameError
                    viewModelShowNameError = viewModelShowNameErrorField != null ? viewModelShowNameErrorField.get() : false;
            }
            if ((dirtyFlags & 0x18040L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelLoadingField = viewModel != null ? viewModel.loading : null;
                    updateRegistration(6, viewModelLoadingField);
                    // read viewModel.loading
                    viewModelLoading = viewModelLoadingField != null ? viewModelLoadingField.get() : false;
            }
            // photoUrl and photo are read together because the single bindCircularImageUrl call at
            // the end needs both values.
            if ((dirtyFlags & 0x1a080L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelPhotoUrlField = viewModel != null ? viewModel.photoUrl : null;
                    androidx.databinding.ObservableField<android.graphics.Bitmap> viewModelPhotoField = viewModel != null ? viewModel.photo : null;
                    updateRegistration(7, viewModelPhotoUrlField);
                    updateRegistration(13, viewModelPhotoField);
                    // read viewModel.photoUrl
                    viewModelPhotoUrl = viewModelPhotoUrlField != null ? viewModelPhotoUrlField.get() : null;
                    // read viewModel.photo
                    viewModelPhoto = viewModelPhotoField != null ? viewModelPhotoField.get() : null;
            }
            if ((dirtyFlags & 0x18100L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelGenderTextField = viewModel != null ? viewModel.genderText : null;
                    updateRegistration(8, viewModelGenderTextField);
                    // read viewModel.genderText
                    viewModelGenderText = viewModelGenderTextField != null ? viewModelGenderTextField.get() : null;
            }
            if ((dirtyFlags & 0x18200L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelPhoneErrorField = viewModel != null ? viewModel.phoneError : null;
                    updateRegistration(9, viewModelPhoneErrorField);
                    // read viewModel.phoneError
                    viewModelPhoneError = viewModelPhoneErrorField != null ? viewModelPhoneErrorField.get() : null;
            }
            if ((dirtyFlags & 0x18400L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelShowEmailErrorField = viewModel != null ? viewModel.showEmailError : null;
                    updateRegistration(10, viewModelShowEmailErrorField);
                    // read viewModel.showEmailError
                    viewModelShowEmailError = viewModelShowEmailErrorField != null ? viewModelShowEmailErrorField.get() : false;
            }
            // viewModelHasFakeEmail ends up holding the negation. Example: hasFakeEmail true gives
            // false, so editing stays enabled and bindVisibleIf gets false; a null view model
            // reads false and passes true.
            if ((dirtyFlags & 0x18800L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelHasFakeEmailField = viewModel != null ? viewModel.hasFakeEmail : null;
                    updateRegistration(11, viewModelHasFakeEmailField);
                    // read viewModel.hasFakeEmail
                    viewModelHasFakeEmail = viewModelHasFakeEmailField != null ? viewModelHasFakeEmailField.get() : false;


                    // read !viewModel.hasFakeEmail
                    viewModelHasFakeEmail = !viewModelHasFakeEmail;
            }
            if ((dirtyFlags & 0x19000L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelNameField = viewModel != null ? viewModel.name : null;
                    updateRegistration(12, viewModelNameField);
                    // read viewModel.name
                    viewModelName = viewModelNameField != null ? viewModelNameField.get() : null;
            }
            if ((dirtyFlags & 0x1c000L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelBirthdayField = viewModel != null ? viewModel.birthday : null;
                    updateRegistration(14, viewModelBirthdayField);
                    // read viewModel.birthday
                    viewModelBirthday = viewModelBirthdayField != null ? viewModelBirthdayField.get() : null;
            }
        }
        // Runs only on a full invalidation, including the first bind. The listeners are attached
        // here and are not reattached by setViewModel.
        if ((dirtyFlags & 0x10000L) != 0) {

            this.mBindingComponent.getViewBindings().bindClickListener(this.contentLayout, contentLayoutClickListener);

            this.saveButton.setClickListener(saveButtonClickListener);

            this.mBindingComponent.getViewBindings().bindClickListener(this.formLayout, formLayoutClickListener);
            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindTextChangedListener(this.firstNameField, nameListener);
            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindTextChangedListener(this.lastNameField, phoneListener);
            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindTextChangedListener(this.emailField, emailListener);

            this.mBindingComponent.getViewBindings().bindClickListener(this.titleView, titleViewClickListener);

            this.mBindingComponent.getViewBindings().bindClickListener(this.footerView, footerViewClickListener);

            this.mBindingComponent.getViewBindings().bindClickListener(this.emailText, emailTextClickListener);
        }
        // Each view update uses the same mask as the read that produced its value, so views whose
        // fields did not change are not touched.
        if ((dirtyFlags & 0x18040L) != 0) {

            this.saveButton.setIsLoading(viewModelLoading);
        }
        if ((dirtyFlags & 0x18800L) != 0) {

            this.firstNameField.setDisableEditing(viewModelHasFakeEmail);
            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.titleView, viewModelHasFakeEmail);
        }
        if ((dirtyFlags & 0x18008L) != 0) {

            // firstNameField shows viewModel.email, matching the field that nameListener writes
            // back to.
            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindEditText(this.firstNameField, viewModelEmail);
        }
        if ((dirtyFlags & 0x18001L) != 0) {

            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindMessage(this.firstNameField, viewModelEmailError);
        }
        if ((dirtyFlags & 0x18400L) != 0) {

            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindIsSuccess(this.firstNameField, viewModelShowEmailError);
        }
        if ((dirtyFlags & 0x19000L) != 0) {

            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindEditText(this.lastNameField, viewModelName);
        }
        if ((dirtyFlags & 0x18020L) != 0) {

            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindIsSuccess(this.lastNameField, viewModelShowNameError);
        }
        if ((dirtyFlags & 0x18002L) != 0) {

            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindMessage(this.lastNameField, viewModelNameError);
        }
        if ((dirtyFlags & 0x18010L) != 0) {

            // emailField shows viewModel.phone, matching emailListener's write-back target.
            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindEditText(this.emailField, viewModelPhone);
        }
        if ((dirtyFlags & 0x18004L) != 0) {

            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindIsSuccess(this.emailField, viewModelShowPhoneError);
        }
        if ((dirtyFlags & 0x18200L) != 0) {

            com.valnelio.pawsket.ui.base.edittext.EditTextBindings.bindMessage(this.emailField, viewModelPhoneError);
        }
        if ((dirtyFlags & 0x1a080L) != 0) {

            // Receives the URL, the bitmap and a drawable resolved from the avatar's context each
            // time mask 0x1a080 matches.
            com.valnelio.pawsket.util.BindingAdapters.bindCircularImageUrl(this.avatarImage, viewModelPhotoUrl, viewModelPhoto, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarImage.getContext(), 2131231000));
        }
        if ((dirtyFlags & 0x1c000L) != 0) {

            // emailText shows viewModel.birthday and nameText shows genderText; both are one-way
            // text bindings.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, viewModelBirthday);
        }
        if ((dirtyFlags & 0x18100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelGenderText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
