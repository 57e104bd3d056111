/*
 * Holds the new email and its confirmation as bindable fields with per-field error text and
 * invalid flags. submit runs validateInputs and only then sends both values through the user
 * manager. Success or error each returns via handleBackPress and then shows a toast or an alert.
 */
package com.valnelio.pawsket.ui.view.profile.change_email;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.util.CommonUtils;

import java.util.Objects;

public class ChangeEmailViewModel extends BaseViewModel<Object>
{
    public ObservableField<String> email = new ObservableField<>(h.b.a.a.a(-16315114660867L));
    public ObservableField<String> confirmEmail = new ObservableField<>(h.b.a.a.a(-16310819693571L));
    public ObservableBoolean emailInvalid = new ObservableBoolean(false);
    public ObservableBoolean confirmEmailInvalid = new ObservableBoolean(false);
    public ObservableField<String> emailError = new ObservableField<>(h.b.a.a.a(-16306524726275L));
    public ObservableField<String> confirmEmailError = new ObservableField<>(h.b.a.a.a(-16336589497347L));

    public ChangeEmailViewModel(Class baseView)
    {
        super(baseView);
    }

    private boolean validateInputs()
    {
        // Invalid flags are reset on each call and set again only in the else-if branches below.
        emailInvalid.set(false);
        confirmEmailInvalid.set(false);

        boolean isValid = true;
        String errMsg = getString(2131952093);

        // The empty check runs first, so requireNonNull only sees a non-null value; an empty field
        // gets one message, a malformed one another, and validation fails.
        if (TextUtils.isEmpty(email.get()) || !CommonUtils.isValidEmail(Objects.requireNonNull(email.get())))
        {
            emailError.set(TextUtils.isEmpty(email.get()) ? getString(2131952365) : getString(2131951822));
            isValid = false;
        }
        else if(!TextUtils.isEmpty(emailError.get()))
        {
            emailInvalid.set(true);
            // If error text is already present, the field is marked invalid and its text
            // alternates between errMsg and another value, but isValid stays true here.
            emailError.set(Objects.equals(emailError.get(), errMsg) ? (h.b.a.a.a(-16332294530051L)) : errMsg);
        }

        // The confirmation field follows the same rules as the email field above.
        if (TextUtils.isEmpty(confirmEmail.get()) || !CommonUtils.isValidEmail(Objects.requireNonNull(confirmEmail.get())))
        {
            confirmEmailError.set(TextUtils.isEmpty(confirmEmail.get()) ? getString(2131952365) : getString(2131951822));
            isValid = false;
        }
        else if(!TextUtils.isEmpty(confirmEmailError.get()))
        {
            confirmEmailInvalid.set(true);
            confirmEmailError.set(Objects.equals(confirmEmailError.get(), errMsg) ? (h.b.a.a.a(-16327999562755L)) : errMsg);
        }

        return isValid;
    }

    public void submit()
    {
        if (validateInputs())
        {
            setLoading(true);

            // Both addresses go to the server as entered; this method never checks that they
            // match.
            getUserManager().updateEmailAddress(getLifecycleOwner(), email.get(), confirmEmail.get(), new ApiCallback<Void>()
            {
                @Override
                public void onSuccess(Void result)
                {
                    // Both outcomes leave the screen first; on success a toast follows and
                    // clearState runs.
                    handleBackPress();
                    showShortToast(getString(2131952362));
                    clearState();
                }

                @Override
                public void onError(ApiError apiError)
                {
                    handleBackPress();
                    showErrorAlert(apiError.getDisplayMessage());
                }
            });
        }
    }

}
