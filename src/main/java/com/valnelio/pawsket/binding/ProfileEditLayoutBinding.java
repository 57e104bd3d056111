/*
 * Connects an EditProfileViewModel to the edit-profile form in both directions. executeBindings
 * copies the model's observable fields into the inputs, date text and gender group, and registers
 * each observable so a later change calls onFieldChange, which sets that slot's dirty bit; the
 * next pass then refreshes just that view. The inverse listeners and the gender listener push user
 * edits back into the same observables, and the three ClickListener callbacks route through
 * onItemClick to the model. Until setViewModel attaches a model every bound value is null and
 * clicks are ignored.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.app.binding.AppBindingComponent;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.ui.view.profile.edit_profile.EditProfileViewModel;
import com.valnelio.pawsket.util.BindingAdapters;

/**
 * Binds profile_edit_layout: name, email (editable only for a fake email) and phone inputs with
 * their errors, the date of birth text and picker button, the gender group and the save button.
 * Observable slots: 0 name, 1 email, 2 phoneNumber, 3 dateOfBirth, 4 genderCheckedId,
 * 5 hasFakeEmail, 6 nameError, 7 emailError, 8 phoneError; 0x200 is the variable, 0x400 a full
 * rebind.
 */
public class ProfileEditLayoutBinding extends EditProfileBinding implements ClickListener.Callback {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives id-only views slots 8 to 16 of the bindings array; slots 0 to 7 are the views found
     * through their binding tags, such as the root, the three inputs, the date text and the two
     * image buttons.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_container, 8);
        sViewsWithIds.put(R.id.profile_avatar_image, 9);
        sViewsWithIds.put(R.id.profile_name_icon, 10);
        sViewsWithIds.put(R.id.profile_email_icon, 11);
        sViewsWithIds.put(R.id.profile_phone_icon, 12);
        sViewsWithIds.put(R.id.male_radio_button, 13);
        sViewsWithIds.put(R.id.female_radio_button, 14);
        sViewsWithIds.put(R.id.none_radio_button, 15);
        sViewsWithIds.put(R.id.profile_gender_label, 16);
    }

    /**
     * The root scroll view; it is kept only so its tag can be cleared.
     */
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final ImageView dateButtonView;
    /**
     * Image view that starts saveProfile through callback 3.
     */
    @NonNull
    private final ImageView saveButtonView;
    @NonNull
    private final TextView dateText;
    /**
     * Callback 1 belongs to the date text, 2 to the date button and 3 to the save button; each
     * forwards to onItemClick with its own id.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;

    /**
     * Copies the typed name into viewModel.name. It reads mViewModel when fired, so it follows
     * whichever model setViewModel last stored, and it drops the edit when no model or field is
     * set.
     */
    private final InverseBindingListener nameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(nameInput);
            EditProfileViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.name != null) {
                viewModel.name.set(callbackArg_0);
            }
        }
    };
    /**
     * Same route as the name listener, for the email input, which only takes typing while
     * hasFakeEmail keeps it enabled.
     */
    private final InverseBindingListener emailInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(emailInput);
            EditProfileViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.email != null) {
                viewModel.email.set(callbackArg_0);
            }
        }
    };
    private final InverseBindingListener phoneInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneInput);
            EditProfileViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.phoneNumber != null) {
                viewModel.phoneNumber.set(callbackArg_0);
            }
        }
    };
    /**
     * Stores the checked button id in genderCheckedId. With nothing checked, RadioGroup reports
     * -1, which is stored as is.
     */
    private final InverseBindingListener genderGroupandroidCheckedButtonAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            int callbackArg_0 = genderGroup.getCheckedRadioButtonId();
            EditProfileViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.genderCheckedId != null) {
                viewModel.genderCheckedId.set(callbackArg_0);
            }
        }
    };
    /**
     * RadioGroupBindingAdapter.setListeners merges this with the inverse listener and calls this
     * one first, so onGenderChanged runs before genderCheckedId holds the new id.
     */
    private final RadioGroup.OnCheckedChangeListener genderChangedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            EditProfileViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onGenderChanged(group, checkedId);
            }
        }
    };

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x400 before any
     * binding runs.
     */
    private long mDirtyFlags = -1L;

    public ProfileEditLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the view count, filling slots 0 to 16 of the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ProfileEditLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 observable slots, one for each field watched in executeBindings. The casts pick array
        // slots, so their order must match the base constructor's parameters.
        super(bindingComponent, root, 9
                , (ConstraintLayout) bindings[8]
                , (EditText) bindings[1]
                , (EditText) bindings[2]
                , (EditText) bindings[3]
                , (ImageView) bindings[5]
                , (ImageView) bindings[11]
                , (ImageView) bindings[9]
                , (ImageView) bindings[7]
                , (ImageView) bindings[10]
                , (ImageView) bindings[12]
                , (RadioButton) bindings[13]
                , (RadioButton) bindings[14]
                , (RadioButton) bindings[15]
                , (RadioGroup) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[16]
        );
        // Fails early when no AppBindingComponent is given, because executeBindings calls
        // mBindingComponent.getViewBindings() to attach the click listeners.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Clears the binding tag mapBindings used to find the view, which leaves the tag free for
        // other code.
        this.mboundView0.setTag(null);
        this.nameInput.setTag(null);
        this.emailInput.setTag(null);
        this.phoneInput.setTag(null);
        // bindings[4], [5] and [7] also go to the base class; this class keeps its own typed
        // references to bind them.
        this.dateText = (TextView) bindings[4];
        this.dateText.setTag(null);
        this.dateButtonView = (ImageView) bindings[5];
        this.dateButtonView.setTag(null);
        this.genderGroup.setTag(null);
        this.saveButtonView = (ImageView) bindings[7];
        this.saveButtonView.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        // Schedules the first full pass, which also attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any pending bits, which is harmless because every
            // block in executeBindings accepts 0x400.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags are checked; it keeps no child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 31 is the id of the viewModel variable. Any other id returns false so the caller can
        // tell it was not handled.
        if (31 == variableId) {
            setViewModel((EditProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable EditProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x200 is in every observable mask, so a new model re-reads all nine fields and
            // moves each registration from the old model's observables to the new ones. Listeners
            // are not reinstalled, because they read mViewModel when fired.
            mDirtyFlags |= 0x200L;
        }
        // Tells observers of this binding's own properties that the variable changed, before the
        // rebind is requested.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Nullable
    public EditProfileViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 8 are the view model's observables; fieldId 0 means the whole value changed.
        if (localFieldId >= 0 && localFieldId <= 8 && fieldId == 0) {
            synchronized (this) {
                // Example: a change to email fires slot 1, giving bit 0x2, so the next pass runs
                // only the 0x602 block and rewrites the email input.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Taken once into a local so the whole call uses one model; a null model makes every click
        // do nothing.
        EditProfileViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            // The date text and the date picker button share the same action.
            case 1:
            case 2:
                viewModel.onDateFieldClick();
                break;
            case 3:
                viewModel.saveProfile();
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copied and cleared under the same lock the setters use, so a change that arrives while
        // views are being set adds a new bit and a new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditProfileViewModel viewModel = mViewModel;
        ObservableField<String> name = null;
        ObservableField<String> email = null;
        ObservableField<String> phoneNumber = null;
        ObservableField<String> dateOfBirth = null;
        ObservableInt genderCheckedId = null;
        ObservableBoolean hasFakeEmail = null;
        ObservableField<String> nameError = null;
        ObservableField<String> emailError = null;
        ObservableField<String> phoneError = null;
        // With no model all nine stay null, so the blocks below write null text, leave the gender
        // check unchanged, disable email and pass null errors.
        if (viewModel != null) {
            name = viewModel.name;
            email = viewModel.email;
            phoneNumber = viewModel.phoneNumber;
            dateOfBirth = viewModel.dateOfBirth;
            genderCheckedId = viewModel.genderCheckedId;
            hasFakeEmail = viewModel.hasFakeEmail;
            nameError = viewModel.nameError;
            emailError = viewModel.emailError;
            phoneError = viewModel.phoneError;
        }
        // Each mask is the field's own bit plus 0x200 for a new model and 0x400 for a full rebind;
        // here bit 0x1 is name.
        if ((dirtyFlags & 0x601L) != 0) {
            // Watches the given observable in slot 0 and stops watching the one held there before,
            // or watches nothing when it is null.
            updateRegistration(0, name);
            TextViewBindingAdapter.setText(this.nameInput, name != null ? name.get() : null);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            updateRegistration(1, email);
            TextViewBindingAdapter.setText(this.emailInput, email != null ? email.get() : null);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            updateRegistration(2, phoneNumber);
            TextViewBindingAdapter.setText(this.phoneInput, phoneNumber != null ? phoneNumber.get() : null);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            updateRegistration(3, dateOfBirth);
            TextViewBindingAdapter.setText(this.dateText, dateOfBirth != null ? dateOfBirth.get() : null);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            updateRegistration(4, genderCheckedId);
            int checkedId = genderCheckedId != null ? genderCheckedId.get() : 0;
            // An id of 0, which is also used when the field is null, leaves the group's current
            // check as it is.
            if (checkedId != 0) {
                RadioGroupBindingAdapter.setCheckedButton(this.genderGroup, checkedId);
            }
        }
        if ((dirtyFlags & 0x620L) != 0) {
            updateRegistration(5, hasFakeEmail);
            // The input is enabled only when hasFakeEmail is non-null and true; a null field
            // disables it.
            this.emailInput.setEnabled(hasFakeEmail != null && hasFakeEmail.get());
        }
        if ((dirtyFlags & 0x640L) != 0) {
            updateRegistration(6, nameError);
            // Errors go through the app's BindingAdapters helper with the field's current string,
            // which is null when the field is null.
            BindingAdapters.bindEditTextError(this.nameInput, nameError != null ? nameError.get() : null);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            updateRegistration(7, emailError);
            BindingAdapters.bindEditTextError(this.emailInput, emailError != null ? emailError.get() : null);
        }
        // 0x700 is bit 0x100 for slot 8 together with the two shared bits.
        if ((dirtyFlags & 0x700L) != 0) {
            updateRegistration(8, phoneError);
            BindingAdapters.bindEditTextError(this.phoneInput, phoneError != null ? phoneError.get() : null);
        }
        // Only a full rebind attaches listeners, so they are set once per invalidateAll and not on
        // every field change.
        if ((dirtyFlags & 0x400L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, nameInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, phoneInputandroidTextAttrChanged);
            RadioGroupBindingAdapter.setListeners(this.genderGroup, genderChangedListener, genderGroupandroidCheckedButtonAttrChanged);
            mBindingComponent.getViewBindings().bindClickListener(this.dateText, mCallback1);
            mBindingComponent.getViewBindings().bindClickListener(this.dateButtonView, mCallback2);
            mBindingComponent.getViewBindings().bindClickListener(this.saveButtonView, mCallback3);
        }
    }
}
