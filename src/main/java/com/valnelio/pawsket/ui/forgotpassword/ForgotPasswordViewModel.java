/*
 * Drives a password reset request: requestPasswordReset first checks the email field, then toggles
 * the inherited loading flag around an asynchronous forgotPassword call on the user manager. A bad
 * email stops before the call and sets errorMessage instead. The callback turns loading off and
 * either shows the API error or records an event and refreshes the view.
 */
package com.valnelio.pawsket.ui.forgotpassword;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.base.presenter.ScreenView;
import com.valnelio.pawsket.util.CommonUtils;

import java.util.Objects;

public class ForgotPasswordViewModel  extends BaseViewModel<ScreenView> {

    public ObservableField<String> email = new ObservableField<>("");

    public ObservableField<String> errorMessage = new ObservableField<>("");
    public ObservableBoolean hasError = new ObservableBoolean(false);

    public ForgotPasswordViewModel(Class screenClass) {
        super(screenClass);
    }

    private boolean validate() {
        // An empty field and a malformed address both fail here and get the same invalid_login_txt
        // message.
        if (TextUtils.isEmpty(email.get()) || !CommonUtils.isValidEmail(email.get())) {
            hasError.set(false);
            errorMessage.set(CommonUtils.getResourceString(R.string.invalid_login_txt));
            return false;
        }

        // Clears the message if an error was shown
        if (!TextUtils.isEmpty(errorMessage.get())) {
            errorMessage.set("");
            hasError.set(true);
        }

        return true;
    }

    public void requestPasswordReset() {

        if (!validate()) {
            return;
        }

        // Set only after validation passes, and cleared in both callback branches so either
        // outcome turns it off.
        loading.set(true);

        getUserManager().forgotPassword(email.get(),
                getLifecycleOwner(), new ApiCallback<Void>() {
                    @Override
                    public void onError(ApiError error) {
                        loading.set(false);
                        showErrorAlert(error.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Void aVoid) {
                        loading.set(false);
                        // The event is recorded only on success, before the view refresh.
                        trackSimpleEvent("Forget Password click");
                        getBinding().onRefresh();
                    }
                });
    }
}
