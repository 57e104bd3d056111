/*
 * Holds the sign-up form state and sends either a form registration or a Facebook token login to
 * the user manager. Each form field has a value, a has-error flag and an error text, all
 * observable for data binding. validateForm rewrites the flags and texts before submitSignup
 * builds a User from the values. Both paths end in onSignupSuccess, which registers the user with
 * Intercom, stores it and opens MainActivity. On each resume, observeExistingAccounts fills
 * hasExistingAccount, and logSignupEvent later puts it into the tracked event.
 */
package com.valnelio.pawsket.ui.view.signup;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.valnelio.pawsket.data.model.User;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.view.login.LoginActivity;
import com.valnelio.pawsket.ui.view.main.MainActivity;
import com.valnelio.pawsket.util.CommonUtils;

import app.labels.StringTable;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class SignupViewModel extends BaseViewModel<Object> {

    /**
     * Values and error texts start from string-table entries; validation reads values through
     * TextUtils.isEmpty, which treats null and empty alike.
     */
    public ObservableField<String> firstName = new ObservableField<>(StringTable.lookup(-9700865025027L));
    public ObservableField<String> lastName = new ObservableField<>(StringTable.lookup(-9696570057731L));
    public ObservableField<String> email = new ObservableField<>(StringTable.lookup(-9692275090435L));
    public ObservableField<String> phoneNumber = new ObservableField<>(StringTable.lookup(-9722339861507L));
    public ObservableField<String> password = new ObservableField<>(StringTable.lookup(-9718044894211L));

    /**
     * validateForm clears every flag at its start; lastNameHasError uses the default constructor,
     * which also starts false.
     */
    public ObservableBoolean firstNameHasError = new ObservableBoolean(false);
    public ObservableBoolean lastNameHasError = new ObservableBoolean();
    public ObservableBoolean emailHasError = new ObservableBoolean(false);
    public ObservableBoolean phoneHasError = new ObservableBoolean(false);
    public ObservableBoolean passwordHasError = new ObservableBoolean(false);

    public ObservableField<String> firstNameError = new ObservableField<>(StringTable.lookup(-9713749926915L));
    public ObservableField<String> lastNameError = new ObservableField<>(StringTable.lookup(-9709454959619L));
    public ObservableField<String> emailError = new ObservableField<>(StringTable.lookup(-9739519730691L));
    public ObservableField<String> phoneError = new ObservableField<>(StringTable.lookup(-9735224763395L));
    public ObservableField<String> passwordError = new ObservableField<>(StringTable.lookup(-9730929796099L));
    private User currentUser = null;
    /**
     * Null until observeExistingAccounts gets a reply; true when the returned count is above zero,
     * false for zero or an error.
     */
    private Boolean hasExistingAccount;

    public SignupViewModel(Class c) {
        super(c);
    }

    /**
     * Called from onScreenResumed, so each resume sends a new request, and the reply that arrives
     * last decides the flag.
     */
    private void observeExistingAccounts() {
        getUserManager().fetchCartCount(hasContent(), new ApiCallback<Integer>() {
            @Override
            public void onError(ApiError error) {
                hasExistingAccount = false;
            }

            @Override
            public void onSuccess(Integer rowsWithEmail) {
                hasExistingAccount = rowsWithEmail > 0;
            }
        });
    }

    /**
     * Checks all five fields without stopping early, so every invalid field gets its error text in
     * one pass, and returns false if any check failed. An invalid field gets a text built from a
     * case-dependent message resource and a field-name resource. A valid field that still has a
     * non-empty error text gets its flag set, and the text alternates as described below.
     */
    private boolean validateForm() {
        firstNameHasError.set(false);
        lastNameHasError.set(false);
        emailHasError.set(false);
        phoneHasError.set(false);
        passwordHasError.set(false);

        boolean isValid = true;
        String requiredFieldError = getString(2131952093);

        if (TextUtils.isEmpty(firstName.get()) || !CommonUtils.isValidName(Objects.requireNonNull(firstName.get()))) {
            // TextUtils.isEmpty ran first and is true for null, so requireNonNull cannot throw
            // here. An empty value picks 2131951839. A value rejected by isValidName and shorter
            // than 3 characters, such as a two-letter name, picks 2131952364. Anything else picks
            // 2131952325.
            firstNameError.set(CommonUtils.getFormattedTextString(TextUtils.isEmpty(firstName.get())
                    ? 2131951839 : Objects.requireNonNull(firstName.get()).length() < 3
                    ? 2131952364 : 2131952325, getString(2131951843)));
            isValid = false;
        } else if (!TextUtils.isEmpty(firstNameError.get())) {
            firstNameHasError.set(true);
            // When the current text equals the required-field message, it becomes the string-table
            // entry; otherwise it becomes the required-field message.
            firstNameError.set(Objects.equals(firstNameError.get(), requiredFieldError)
                    ? StringTable.lookup(-9185468949507L) : requiredFieldError);
        }

        if (TextUtils.isEmpty(lastName.get()) || !CommonUtils.isValidName(Objects.requireNonNull(lastName.get()))) {
            lastNameError.set(CommonUtils.getFormattedTextString(TextUtils.isEmpty(lastName.get())
                    ? 2131951839 : Objects.requireNonNull(lastName.get()).length() < 3
                    ? 2131952364 : 2131952325, getString(2131952082)));
            isValid = false;
        } else if (!TextUtils.isEmpty(lastNameError.get())) {
            lastNameHasError.set(true);
            lastNameError.set(Objects.equals(lastNameError.get(), requiredFieldError)
                    ? StringTable.lookup(-9181173982211L) : requiredFieldError);
        }

        if (TextUtils.isEmpty(email.get()) || !CommonUtils.isValidEmail(Objects.requireNonNull(email.get()))) {
            emailError.set(CommonUtils.getFormattedTextString(TextUtils.isEmpty(email.get())
                    ? 2131951839 : 2131951822,
                    getString(2131951806)));
            isValid = false;
        } else if (!TextUtils.isEmpty(emailError.get())) {
            emailHasError.set(true);
            emailError.set(Objects.equals(emailError.get(), requiredFieldError)
                    ? StringTable.lookup(-9176879014915L) : requiredFieldError);
        }

        if (TextUtils.isEmpty(phoneNumber.get()) || !CommonUtils.isValidPhone(Objects.requireNonNull(phoneNumber.get()))) {
            phoneError.set(CommonUtils.getFormattedTextString(TextUtils.isEmpty(phoneNumber.get())
                    ? 2131951839 : 2131951823,
                    getString(2131952236)));
            isValid = false;
        } else if (!TextUtils.isEmpty(phoneError.get())) {
            phoneHasError.set(true);
            phoneError.set(Objects.equals(phoneError.get(), requiredFieldError)
                    ? StringTable.lookup(-9206943785987L) : requiredFieldError);
        }

        if (TextUtils.isEmpty(password.get()) || !CommonUtils.isValidPassword(Objects.requireNonNull(password.get()))) {
            // The test is written the other way round from the other fields, but the mapping is
            // the same: empty picks the shared 2131951839, and non-empty picks 2131952213.
            passwordError.set(CommonUtils.getFormattedTextString(!TextUtils.isEmpty(password.get())
                            ? 2131952213 : 2131951839,
                    getString(2131952211)));
            isValid = false;
        } else if (!TextUtils.isEmpty(passwordError.get())) {
            passwordHasError.set(true);
            passwordError.set(Objects.equals(passwordError.get(), requiredFieldError)
                    ? StringTable.lookup(-9202648818691L) : requiredFieldError);
        }

        return isValid;
    }

    /**
     * Shared end of the form and Facebook paths. currentUser is assigned before logSignupEvent
     * runs, because that method returns early while it is null. The loading flag is cleared before
     * the screen changes.
     */
    private void onSignupSuccess(User signUpResponse) {
        UserAttributes userAttributes = new UserAttributes.Builder()
                .withName(signUpResponse.getName())
                .withEmail(signUpResponse.getEmail())
                .withPhone(signUpResponse.getPhoneNumber())
                .withUserId(signUpResponse.getId()).build();

        Registration registration = Registration.create()
                .withUserId(signUpResponse.getId())
                .withEmail(signUpResponse.getEmail())
                .withUserAttributes(userAttributes);

        Intercom.client().registerIdentifiedUser(registration);
        loading.set(false);
        currentUser = signUpResponse;
        logSignupEvent(true);
        openScreen(MainActivity.class, null);
    }

    /**
     * Builds one map with the user's name, email, phone, the existing-account flag, the current
     * time and an outcome value. It then tracks it as one event and updates the user profile. Only
     * runs after onSignupSuccess has stored a user.
     */
    private void logSignupEvent(boolean succeded) {
        if (currentUser == null) {
            return;
        }
        Date now = Calendar.getInstance().getTime();
        // A new formatter is made on each call, and Locale.US keeps the timestamp digits
        // independent of the device locale.
        SimpleDateFormat dateFormatter = new SimpleDateFormat(StringTable.lookup(-9752404632579L), Locale.US);
        String timestamp = dateFormatter.format(now);

        Map<String, Object> params = new HashMap<>();
        params.put(StringTable.lookup(-9533361300483L), currentUser.getName());
        params.put(StringTable.lookup(-9559131104259L), currentUser.getEmail());
        params.put(StringTable.lookup(-9614965679107L), currentUser.getPhoneNumber());
        params.put(StringTable.lookup(-9395922347011L), hasExistingAccount);
        params.put(StringTable.lookup(-9224123655171L), timestamp);
        params.put(StringTable.lookup(-9284253197315L),
                succeded ? StringTable.lookup(-9322907902979L) : StringTable.lookup(-9082389734403L));
        trackEvent(StringTable.lookup(-9116749472771L), params);
        trackUserProfile(currentUser);
    }

    /**
     * Called from SignupActivity's Facebook callback with the token string only. A failure goes
     * back through handleBackPress and shows a short toast, while a success joins the form path.
     */
    public void loginWithFacebookToken(com.facebook.AccessToken facebookToken){
        this.setLoading(true);
        getUserManager().loginWithToken(facebookToken.getToken(), getLifecycleOwner(), new ApiCallback<User>() {
            @Override
            public void onError(ApiError error) {
                handleBackPress();
                showShortToast(error.getDisplayMessage());
            }

            @Override
            public void onSuccess(User user) {
                onSignupSuccess(user);
            }
        });
    }

    public void navigateToLogin() {
        startNewTask(LoginActivity.class, null);
    }

    /**
     * The loading flag blocks a second submit while a request is in flight; it is cleared in
     * onError and in onSignupSuccess.
     */
    public void submitSignup() {
        if (loading.get() || !validateForm()) {
            return;
        }
        User user = new User();
        // First and last name are joined by a string-table separator into the single value passed
        // to setName.
        user.setName(firstName.get() + StringTable.lookup(-9726634828803L) + lastName.get());
        user.setEmail(email.get());
        user.setPassword(password.get());
        user.setPhoneNumber(phoneNumber.get());

        loading.set(true);
        getUserManager().registerUser(user, getLifecycleOwner(), new ApiCallback<User>() {
            @Override
            public void onError(ApiError error) {
                loading.set(false);
                logSignupEvent(false);
                showErrorAlert(error.getDisplayMessage());
            }

            @Override
            public void onSuccess(User user) {
                onSignupSuccess(user);
            }
        });
    }

    @Override
    public void onScreenResumed() {
        super.onScreenResumed();
        observeExistingAccounts();
    }
}
