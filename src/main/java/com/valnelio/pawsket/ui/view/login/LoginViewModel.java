/*
 * Holds the login form state and runs both login paths, email and password or a Facebook token,
 * against the user manager. Both paths end in onLoginSuccess, which loads the cart, opens the main
 * screen once the cart arrives and registers the user with Intercom. Each path records one login
 * event with its outcome. Two busy flags block repeat taps, loading for the form and loading4 for
 * Facebook, and both are cleared when the cart load finishes or fails.
 */
package com.valnelio.pawsket.ui.view.login;

import static app.labels.StringTable.lookup;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.data.model.User;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.view.main.MainActivity;
import com.valnelio.pawsket.ui.view.signup.SignupActivity;
import com.valnelio.pawsket.util.CommonUtils;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class LoginViewModel extends BaseViewModel<LoginView> {
    /**
     * onLoginClick checks only loading and onFacebookClick checks only loading4, so each login
     * path blocks repeat taps on its own.
     */
    public ObservableBoolean loading4 = new ObservableBoolean(false);
    public ObservableField<String> email = new ObservableField<>(lookup(-29758362297347L));
    public ObservableField<String> password = new ObservableField<>(lookup(-29788427068419L));
    public ObservableField<String> emailError = new ObservableField<>(lookup(-29784132101123L));
    public ObservableField<String> passwordError = new ObservableField<>(lookup(-29779837133827L));
    public ObservableBoolean emailInvalid = new ObservableBoolean(false);
    public ObservableBoolean passwordInvalid = new ObservableBoolean(false);

    public LoginViewModel(Class<? extends LoginView> viewClazz) {
        super(viewClazz);
    }

    /**
     * Returns true only when both fields are non-empty and pass the CommonUtils checks. Both
     * fields are always checked, even when the first one fails, so both error messages can be set
     * in a single pass.
     */
    private boolean validateInputs() {
        emailInvalid.set(false);
        passwordInvalid.set(false);

        String requiredMessage = getString(R.string.field_required);

        boolean checkEmail = !TextUtils.isEmpty(email.get())
                && CommonUtils.isValidEmail(email.get());
        if (checkEmail) {
            if (!TextUtils.isEmpty(emailError.get())) {
                emailInvalid.set(true);
                emailError.set(Objects.equals(emailError.get(), requiredMessage) ?
                        lookup(-29775542166531L) : requiredMessage);
            }
        } else {
            emailInvalid.set(false);
            // An empty email gets the empty-field message, and a non-empty but invalid one gets
            // the not-valid message, each formatted with the localized field name; the password
            // branch below follows the same pattern.
            emailError.set(CommonUtils.getFormattedTextString(
                    TextUtils.isEmpty(email.get()) ? R.string.error_field_empty :
                            R.string.error_email_not_valid, getString(R.string.email)));
        }

        boolean checkPassword = !TextUtils.isEmpty(password.get())
                && CommonUtils.isValidPassword(password.get());

        if (checkPassword) {
            if (!TextUtils.isEmpty(passwordError.get())) {
                passwordInvalid.set(true);
                passwordError.set(Objects.equals(passwordError.get(), requiredMessage) ?
                        lookup(-29805606937603L) : requiredMessage);
            }
        } else {
            passwordInvalid.set(false);
            passwordError.set(CommonUtils.getFormattedTextString(
                    TextUtils.isEmpty(password.get()) ? R.string.error_field_empty :
                            R.string.password_not_valid, getString(R.string.password)));
        }

        // Combined only after both checks have run, so a bad email never skips the password
        // feedback.
        return checkEmail && checkPassword;
    }

    private void onLoginSuccess(User user) {
        trackUserProfile(user);
        // The cart load runs asynchronously, so the busy flags stay set and navigation waits until
        // one of these callbacks runs.
        getUserManager().loadCart(getLifecycleOwner(), new ApiCallback<List<BaseProduct>>() {
            @Override
            public void onError(ApiError error) {
                // Clears both flags because onLoginSuccess is shared by the form path and the
                // Facebook path.
                loading.set(false);
                loading4.set(false);
                showErrorAlert(error.getDisplayMessage());
            }

            @Override
            public void onSuccess(List<BaseProduct> data) {
                loading.set(false);
                loading4.set(false);
                openScreen(MainActivity.class, null);
            }
        });

        UserAttributes userAttributes = new UserAttributes.Builder()
                .withName(user.getName())
                .withEmail(user.getEmail())
                .withPhone(user.getPhoneNumber())
                .withUserId(user.getId())
                .build();

        // Intercom registration runs right after the cart request is sent, without waiting for its
        // outcome, so it happens even when the cart load fails.
        Registration registration = Registration.create()
                .withUserId(user.getId())
                .withEmail(user.getEmail())
                .withUserAttributes(userAttributes);

        Intercom.client().registerIdentifiedUser(registration);
    }

    /**
     * Records one event with two parameters: the login type, and a success or failure value chosen
     * by the flag.
     */
    private void trackLoginEvent(String loginType, boolean success) {
        Map<String, Object> params = new HashMap<>();
        params.put(lookup(-5418782630915L), loginType);
        params.put(lookup(-5470322238467L), lookup(success ? -5234099037187L : -5268458775555L));
        trackEvent(lookup(-5302818513923L), params);
    }

    public void loginWithFacebook(AccessToken token) {
        loading4.set(true);
        // loading4 is cleared here only on error; on success it stays set until the cart load in
        // onLoginSuccess ends.
        getUserManager().loginWithToken(token.getToken(), getLifecycleOwner(), new ApiCallback<User>() {
            @Override
            public void onError(ApiError error) {
                loading4.set(false);
                showShortToast(error.getDisplayMessage());
                trackLoginEvent(lookup(-29728297526275L), false);
            }

            @Override
            public void onSuccess(User data) {
                onLoginSuccess(data);
                // Logged after onLoginSuccess returns, which comes before the cart load completes.
                trackLoginEvent(lookup(-29698232755203L), true);
            }
        });
    }

    public void onFacebookClick() {
        // Ignores taps while a Facebook login is running; the result returns through
        // LoginActivity's callback to loginWithFacebook.
        if (loading4.get()) return;
        LoginManager.getInstance().logInWithReadPermissions(
                getBinding().getHostActivity(),
                Arrays.asList(
                        lookup(-29801311970307L),
                        lookup(-29809901904899L))
        );
    }

    public void onRetry() {
        getBinding().showRetryPrompt();
    }

    public void onLoginClick() {
        // Ignores taps while a form login is running; when validation fails no request is sent and
        // only the error fields change.
        if(loading.get()) return;
        if (validateInputs()) {
            loading.set(true);
            getUserManager().login(new User(email.get(), password.get()), getLifecycleOwner(),
                    new ApiCallback<User>() {
                        @Override
                        public void onError(ApiError error) {
                            loading.set(false);
                            showErrorAlert(error.getDisplayMessage());
                            // The form path reports failure in an alert, while the Facebook path
                            // above uses a short toast.
                            trackLoginEvent(lookup(-29930160989187L), false);
                        }

                        @Override
                        public void onSuccess(User data) {
                            onLoginSuccess(data);
                            trackLoginEvent(lookup(-29921571054595L), true);
                        }
                    });
        }
    }

    public void onSignupClick() {
        startNewTask(SignupActivity.class, null);
    }

    @Override
    public void onScreenResumed() {
        super.onScreenResumed();
        // Sets the title on every resume, not only when the screen is created.
        setTitle(getString(R.string.login));
    }
}
