/*
 * Backs the profile edit form, with observable fields for name, e-mail, phone, birthday, gender
 * and photo. loadUser fills these fields through the user manager, and saveProfile validates them
 * and sends them back. The host, reached through ProfileView, supplies the OptionListViewModel for
 * the gender bottom sheet. One Calendar is shared by the date picker listener, parseBirthday and
 * updateBirthdayText, so the picker opens on the current birthday and the chosen date is written
 * back as text.
 */
package com.valnelio.pawsket.ui.view.profile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.DatePicker;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.data.model.UpdateProfile;
import com.valnelio.pawsket.data.model.User;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.di.OptionListViewModel;
import com.valnelio.pawsket.util.CommonUtils;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.view.profile.change_email.ChangeMailActivity;
import com.valnelio.pawsket.ui.view.profile.change_password.ChangePasswordActivity;

import app.labels.StringTable;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class ProfileViewModel extends BaseViewModel<ProfileView> {

    /**
     * Shared date state: seeded from the birthday text before the picker opens and written by the
     * picker callback. Until then it holds the current time.
     */
    private final Calendar calendar = Calendar.getInstance();
    /**
     * The last user returned by loadUser. It stays null until the first successful load, and both
     * onScreenPaused and the load error handler check for that.
     */
    private User user;
    private BottomSheetDialog bottomSheet;

    public ObservableField<String> birthday = new ObservableField<>(StringTable.lookup(-15778243748867L));
    private List<String> genderOptions = new ArrayList<>();
    /**
     * Index into genderOptions of the chosen gender, or -1 when the loaded gender matched neither
     * known value. A value of -1 makes saveProfile send a null gender.
     */
    public int genderIndex = 0;
    public ObservableField<String> genderText = new ObservableField<>(getString2(R.string.hint_gender));
    public ObservableField<String> photoUrl = new ObservableField<>(StringTable.lookup(-15773948781571L));
    public ObservableField<String> name = new ObservableField<>(StringTable.lookup(-15804013552643L));
    public ObservableField<String> email = new ObservableField<>(StringTable.lookup(-15799718585347L));
    public ObservableField<String> phone = new ObservableField<>(StringTable.lookup(-15795423618051L));
    public ObservableField<Bitmap> photo = new ObservableField<>(); // newly picked photo, empty by default
    public ObservableBoolean hasFakeEmail = new ObservableBoolean(false); // if we display the e-mail field or not
    // Error fields for the form
    public ObservableField<String> nameError = new ObservableField<>(StringTable.lookup(-15791128650755L));
    public ObservableField<String> emailError = new ObservableField<>(StringTable.lookup(-15546315514883L));
    public ObservableField<String> phoneError = new ObservableField<>(StringTable.lookup(-15542020547587L));
    // Flags to check if we need to display any error
    public ObservableBoolean showNameError = new ObservableBoolean(false);
    public ObservableBoolean showEmailError = new ObservableBoolean(false);
    public ObservableBoolean showPhoneError = new ObservableBoolean(false);

    // Create an anonymous implementation of OnDateSetListener
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            updateBirthdayText();
        }
    };

    /**
     * Exactly two options are added here, so setGender accepts only option 0 or 1.
     */
    public ProfileViewModel(Class activityClass) {
        super(activityClass);
        // Add static gender options
        genderOptions.add(StringTable.lookup(-15537725580291L));
        genderOptions.add(StringTable.lookup(-15550610482179L));
    }

    public void pickPhoto() {
        // request code of the picked photo
        setToolbarColor(10);
    }

    public void openChangeEmail() {
        startActivity2(ChangeMailActivity.class, null);
    }

    public void openChangePassword() {
        startActivity2(ChangePasswordActivity.class, null);
    }

    public void openDatePicker() {
        // With an empty birthday the calendar keeps its last value, which is today's date until a
        // date has been picked or parsed.
        if (!TextUtils.isEmpty(birthday.get())) {
            parseBirthday(birthday.get());
        }
        showDatePicker(dateSetListener, calendar);
    }

    public void openGenderPicker() {
        OptionListViewModel component = getBinding().getComponent();
        // The option list is refreshed on every open, so the checked row follows the current
        // genderIndex even though the bottom sheet itself is reused.
        component.showCheckableOptions(getString2(R.string.hint_gender_not_null), genderOptions, genderIndex);
        if (bottomSheet == null) {
            bottomSheet = createBottomSheet(R.layout.bottom_sheet_selectable, component, null, null, new PickerListener(this));
        }
        bottomSheet.show();
    }

    public void onGenderSelected(int option, int index) {
        setGender(option, index);
    }

    public void saveProfile() {
        if (validateForm()) {
            setLoading(true);
            // A gender is sent only when one is known. For example, a loaded gender that matched
            // neither option leaves genderIndex at -1, so null is sent.
            String gender = genderIndex == -1 ? null : genderText.get();
            UpdateProfile data = new UpdateProfile(
                    this.name.get(),
                    this.phone.get(),
                    this.birthday.get(),
                    gender);
            // The e-mail is sent only when hasFakeEmail is set, which is also the only case in
            // which validateForm checks it.
            if (hasFakeEmail.get()) {
                data.setEmail(email.get());
            }
            // Only a newly picked photo is encoded to Base64; without one, the image stays null.
            data.setImage(photo.get() != null ? CommonUtils.encodeBitmapToBase64(photo.get()) : null);
            getUserManager().updateProfile(data, getLifecycleOwner(), new ApiCallback<User>() {

                @Override
                public void onError(ApiError error) {
                    handleBackPress();
                    showErrorAlert(error.getDisplayMessage());
                }

                @Override
                public void onSuccess(User user) {
                    handleBackPress();
                    showShortToast(getString2(R.string.msg_success_profile_update));
                    updateIntercomUser(user);
                    // Check and see if we need to finish this screen with result
                    boolean forResult = getDefaultBundle().getBoolean(StringTable.lookup(-35109891548163L));
                    if (forResult) {
                        finishWithResult();
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        // 10 matches the request code that pickPhoto passes. Other codes, cancelled results and
        // results without data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 10) {
            onPhotoPicked(data);
        }
    }

    @Override
    public void onScreenPaused() {
        super.onScreenPaused();
        // On pause the user is reloaded only if no user has been loaded yet, since loadUser
        // overwrites every form field, including edits that were not saved.
        if (user == null) {
            loadUser();
        }
    }

    @Override
    public void onFirstResume() {
        super.onFirstResume();
        // The first resume always loads the user; after that, onScreenPaused loads again only
        // while no user is stored.
        loadUser();
    }

    private void loadUser() {
        getUserManager().refreshUser(getLifecycleOwner(), new ApiCallback<User>() {
            @Override
            public void onError(ApiError error) {
                // Display error only if there is no data
                if (user == null) {
                    showErrorAlert(error.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(User data) {
                user = data;
                name.set(data.getName());
                photoUrl.set(user.getPhoto());
                // Update flag for e-mail visibility
                hasFakeEmail.set(data.hasFakeEmail());
                // When the account e-mail is a placeholder, the field gets a fixed table value
                // instead of the stored address, and saveProfile then sends whatever the user
                // types there.
                email.set(data.hasFakeEmail() ? StringTable.lookup(-15937157538819L) : data.getEmail());
                phone.set(data.getPhoneNumber());
                // Birthday
                birthday.set(CommonUtils.isEmptyDate(data.getDateOfBirth()) ? StringTable.lookup(-15932862571523L) : data.getDateOfBirth());
                // Gender always at the end
                String toCheck = data.getGender();
                // Maps the server's gender string to a picker row: the first known value gives 0,
                // the second gives 1, and anything else gives -1.
                genderIndex = Objects.equals(toCheck, StringTable.lookup(-15928567604227L)) ? 0 : 
                        (Objects.equals(toCheck, StringTable.lookup(-15700934337539L)) ? 1 : -1);
                // A missing gender shows the hint; any other string is shown as received, even
                // when genderIndex is -1.
                genderText.set(TextUtils.isEmpty(toCheck) ? getString2(R.string.hint_gender) : toCheck);
            }
        });
    }

    /**
     * Runs all three checks without stopping at the first failure, so every invalid field gets its
     * error text in one pass. It returns true only when no check failed. The show flags are reset
     * first and set again only inside the branches below.
     */
    private boolean validateForm() {
        showNameError.set(false);
        showEmailError.set(false);
        showPhoneError.set(false);

        final String CHECK_FUNC = getString2(R.string.alert_check_following);
        boolean isOk = true;
        // Check e-mail if we have it
        if (hasFakeEmail.get()) {
            // Not empty, nor valid e-mail address
            if (TextUtils.isEmpty(email.get()) || !CommonUtils.isValidEmail(email.get())) {
                // An empty address gets the required-field message and a non-empty invalid one
                // gets the invalid-format message, both formatted with the e-mail hint as the
                // field name.
                emailError.set(CommonUtils.getFormattedTextString(
                        TextUtils.isEmpty(email.get()) ? R.string.error_field_required_format : R.string.error_invalid_email_format,
                        getString2(R.string.hint_email)));
                isOk = false;
            } else {
                // valid e-mail address
                if (!TextUtils.isEmpty(emailError.get())) {
                    showEmailError.set(true);
                    emailError.set(Objects.equals(emailError.get(), CHECK_FUNC) ?
                            StringTable.lookup(-15589265187843L) :
                            CHECK_FUNC);
                }
            }
        }
        // A name made only of spaces counts as empty; for example, "  " trims to "" and sets the
        // short-name error.
        String nameErr = name.get().trim().isEmpty() ? getString2(R.string.error_name_short) : null;
        if (nameErr != null) {
            isOk = false;
            nameError.set(nameErr);
        } else {
            if (!TextUtils.isEmpty(nameError.get())) {
                showNameError.set(true);
                nameError.set(Objects.equals(nameError.get(), CHECK_FUNC) ?
                        StringTable.lookup(-15584970220547L) : CHECK_FUNC);
            }
        }

        // A null phone is replaced by a fixed table value before validation, so isValidPhone never
        // receives null.
        String phoneNumber = phone.get() != null ? phone.get().trim() : StringTable.lookup(-15615034991619L);
        if (!CommonUtils.isValidPhone(phoneNumber)) {
            isOk = false;
            phoneError.set(getString2(R.string.error_invalid_phone));
        } else {
            // Since we have a valid phone number, we check if we had an error
            if (!TextUtils.isEmpty(phoneError.get())) {
                showPhoneError.set(true);
                phoneError.set(Objects.equals(phoneError.get(), CHECK_FUNC) ?
                        StringTable.lookup(-15610740024323L) : CHECK_FUNC);
            }
        }
        return isOk;
    }

    private void setGender(int option, int index) {
        // option serves both as the stored index and as the key for the displayed label; any value
        // other than 0 or 1 throws IndexOutOfBoundsException.
        this.genderIndex = option;
        this.genderText.set(genderOptions.get(option));
    }

    private void onPhotoPicked(Intent data) {
        Uri selectedImage = data.getData();
        Bitmap bitmap = CommonUtils.getBitmapFromUri(selectedImage);
        this.photo.set(bitmap);
    }

    private void finishWithResult() {
        openActivity(Activity.RESULT_OK, null);
    }

    private void parseBirthday(String dateString) {
        // Splits the stored date into year, month and day at indexes 0, 1 and 2. For example,
        // parts 1990, 05 and 17 give year 1990, month 5 and day 17. A string with fewer than three
        // parts throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
        // NumberFormatException.
        int day = Integer.parseInt(dateString.split(StringTable.lookup(-15606445057027L))[2]);
        int month = Integer.parseInt(dateString.split(StringTable.lookup(-15632214860803L))[1]) ;
        int year = Integer.parseInt(dateString.split(StringTable.lookup(-15623624926211L))[0]);
        calendar.set(Calendar.YEAR, year);
        // Calendar months are zero-based, so month 5 is stored as 4.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
    }

    private void updateIntercomUser(User data) {
        // Pushes the saved name, e-mail, phone and user id to Intercom, so its user record matches
        // the profile returned by updateProfile.
        UserAttributes userAttributes = new UserAttributes.Builder()
                .withName(data.getName())
                .withEmail(data.getEmail())
                .withPhone(data.getPhoneNumber())
                .withUserId(data.getId())
                .build();
        Intercom.client().updateUser(userAttributes);
    }

    private void updateBirthdayText() {
        String DATE_FORMAT = StringTable.lookup(-15649394729987L);
        // Locale.US keeps digits and symbols the same whatever the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        birthday.set(sdf.format(calendar.getTime()));
    }
}
