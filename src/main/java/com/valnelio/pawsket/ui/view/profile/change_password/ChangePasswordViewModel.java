/*
 * Holds the three password fields of the change-password form, along with an invalid flag and an
 * error text for each field, all observed by the layout through data binding. changePassword runs
 * validateInputs first and only then sends the old, new and confirmation values to the user
 * manager. Each response calls handleBackPress, then shows an error alert or a success toast.
 */
package com.valnelio.pawsket.ui.view.profile.change_password;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.ui.base.BaseViewModel;

import java.util.Objects;

public class ChangePasswordViewModel extends BaseViewModel<Object> {

    public ObservableField<String> oldPassword = new ObservableField<>(h.b.a.a.a(-16323704595459L));
    public ObservableField<String> newPassword = new ObservableField<>(h.b.a.a.a(-16353769366531L));
    public ObservableField<String> confirmPassword = new ObservableField<>(h.b.a.a.a(-16349474399235L));

    /**
     * These flags are reset to false at the start of each validation, while the error texts below
     * are not cleared there and carry over between attempts.
     */
    public ObservableBoolean oldPasswordInvalid = new ObservableBoolean(false);
    public ObservableBoolean newPasswordInvalid = new ObservableBoolean(false);
    public ObservableBoolean confirmPasswordInvalid = new ObservableBoolean(false);

    public ObservableField<String> oldPasswordError = new ObservableField<>(h.b.a.a.a(-16345179431939L));
    public ObservableField<String> newPasswordError = new ObservableField<>(h.b.a.a.a(-16340884464643L));
    public ObservableField<String> confirmPasswordError = new ObservableField<>(h.b.a.a.a(-16096071328771L));


    public ChangePasswordViewModel(Class typeAParameterClass) {
        super(typeAParameterClass);
    }


    /**
     * Checks the old, new and confirmation fields in that order and returns true only when all
     * three pass. For example, old "abc" with new and confirm both "secret1" returns true when no
     * error text is showing. New "abc12" returns false at the length check, before the
     * confirmation field gets any message.
     */
    private boolean validateInputs() {
        oldPasswordInvalid.set(false);
        newPasswordInvalid.set(false);
        confirmPasswordInvalid.set(false);
        boolean validateTrue = true;
        String requiredPassMessage = getString(2131952093);


        // old password
        if (!TextUtils.isEmpty(oldPassword.get())) {
            // When the field has text and an error is already showing, the invalid flag is raised
            // and the message swaps between requiredPassMessage and another constant. This alone
            // does not make the result false.
            if (!TextUtils.isEmpty(oldPasswordError.get())) {
                oldPasswordInvalid.set(true);
                oldPasswordError.set(Objects.equals(oldPasswordError.get(), requiredPassMessage)
                        ? h.b.a.a.a(-16091776361475L) : requiredPassMessage);
            }
        } else {
            oldPasswordError.set(getString(2131952365));
            validateTrue = false;
        }

        //new password
        if (!TextUtils.isEmpty(newPassword.get())) {
            // Six characters is the shortest accepted length, and returning here skips every
            // confirmation check below.
            if (newPassword.get().length() < 6) {
                newPasswordError.set(getString(2131952213));
                return false;
            }
            // This branch is reached only with a non-empty new password, so a match needs
            // identical confirmation text.
            if (TextUtils.equals(newPassword.get(), confirmPassword.get())) {
                if (!TextUtils.isEmpty(newPasswordError.get())) {
                    newPasswordInvalid.set(true);
                    newPasswordError.set(Objects.equals(newPasswordError.get(), requiredPassMessage)
                            ? h.b.a.a.a(-16087481394179L) : requiredPassMessage);
                }
            } else {
                newPasswordError.set(getString(2131952214));
                validateTrue = false;
            }
        } else {
            newPasswordError.set(getString(2131952365));
            validateTrue = false;
        }

        //confirm new password
        if (!TextUtils.isEmpty(confirmPassword.get())) {

            if (confirmPassword.get().length() < 6) {
                confirmPasswordError.set(getString(2131952213));
            } else {

                if (!TextUtils.isEmpty(confirmPasswordError.get())) {
                    confirmPasswordInvalid.set(true);
                    confirmPasswordError.set(Objects.equals(confirmPasswordError.get(), requiredPassMessage)
                            ? h.b.a.a.a(-16083186426883L) : requiredPassMessage);
                }
                // This is the only path that returns true, and it carries any failure already
                // recorded for the old or new password.
                return validateTrue;
            }
        } else {
            confirmPasswordError.set(getString(2131952365));
        }
        return false;
    }


    public void changePassword() {
        if (validateInputs()) {
            // Loading starts only after validation passes, so a rejected form never shows it.
            setLoading(true);
            getUserManager().changePassword(getLifecycleOwner(), oldPassword.get(), newPassword.get(), confirmPassword.get(), new ApiCallback<Void>() {
                @Override
                public void onError(ApiError apiError) {
                    // On failure the API's display message goes into an alert, and the typed
                    // passwords stay in place because clearState is not called.
                    handleBackPress();
                    showErrorAlert(apiError.getDisplayMessage());
                }

                @Override
                public void onSuccess(Void response) {
                    handleBackPress();
                    // On success the toast comes first and clearState then resets the form.
                    showShortToast(getString(2131952362));
                    clearState();
                }
            });
        }
    }

}
