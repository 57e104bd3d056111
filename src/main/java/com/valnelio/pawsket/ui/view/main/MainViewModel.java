/*
 * Holds the main screen's signed-in flag, read once at construction, and its actions: opening
 * login or signup, and signing out after confirmation.
 */
package com.valnelio.pawsket.ui.view.main;

import androidx.databinding.ObservableBoolean;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.base.dialog.message.MessageListener;
import com.valnelio.pawsket.ui.view.login.LoginActivity;
import com.valnelio.pawsket.ui.view.signup.SignupActivity;

public class MainViewModel extends BaseViewModel<Object> {

    public ObservableBoolean loggedIn = new ObservableBoolean(true);

    public MainViewModel(Class<?> viewClass) {
        super(viewClass);

        new ObservableBoolean(false);
        loggedIn.set(isUserLoggedIn());
    }

    public void openLogin() {
        startActivity(LoginActivity.class, null);
    }

    public void openSignup() {
        startActivity(SignupActivity.class, null);
    }

    @Override
    public void clearState() {
        // Asks for confirmation first. Only onConfirm clears the session and closes the screen,
        // while onCancel just dismisses the dialog.
        addFragmentWithListener(getString(R.string.log_out_alert), new MessageListener() {
            @Override
            public void onConfirm() {
                dismissDialog();
                getUserManager().clearSession();
                MainViewModel.super.closeScreen();
            }

            @Override
            public void onCancel() {
                dismissDialog();
            }
        });
    }

}
