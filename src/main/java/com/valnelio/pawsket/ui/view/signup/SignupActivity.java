/*
 * Hosts the sign-up screen, binds it to a SignupViewModel and wires Facebook login into it.
 * onCreate creates a callback manager and registers a callback with the Facebook LoginManager.
 * onActivityResult forwards results to that manager, which then calls the registered callback. On
 * success the access token goes to the view model and the Facebook session is logged out; on error
 * the message is shown with code 0, and a cancel does nothing.
 */
package com.valnelio.pawsket.ui.view.signup;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.valnelio.pawsket.binding.SignUpBinding;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;

public class SignupActivity extends BaseBindingActivity<SignUpBinding, SignupViewModel> {


    private CallbackManager callbackManager;

    @Override
    protected boolean shouldUseDataBindingStub() {
        return false;
    }

    @Override
    protected void attachViewModel(SignupViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    protected Class<SignupViewModel> getViewModelClass() {
        return SignupViewModel.class;
    }

    @Override
    public int getLayoutResId() {
        return 2131558786;
    }

    private void loginWithFacebook(){
        // Each call makes a new manager, and onActivityResult uses the one stored last, so this
        // has to run in onCreate, before any result arrives.
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                getViewModel().loginWithFacebookToken(loginResult.getAccessToken());
                LoginManager.getInstance().logOut();
            }

            @Override
            public void onCancel() {}

            @Override
            public void onError(FacebookException error) {
                showMessageWithCode(error.getMessage(), 0);
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginWithFacebook();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
