/*
 * Hosts the login screen and wires Facebook sign-in into it. onCreate registers a Facebook
 * callback on a new CallbackManager, and onActivityResult forwards each result to that manager so
 * the SDK can deliver success or error to the callback. On success the access token goes to
 * LoginViewModel, which performs the server login. The activity also acts as the LoginView that
 * the view model calls back into.
 */
package com.valnelio.pawsket.ui.view.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.LoginFragmentBinding;
import com.valnelio.pawsket.ui.forgotpassword.ForgotPasswordViewModel;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;

public class LoginActivity extends BaseBindingActivity<LoginFragmentBinding, LoginViewModel>
        implements LoginView {
    private CallbackManager callbackManager;

    private void initFacebookLogin() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onError(FacebookException error) {
                // Facebook errors are shown as a message that carries the canceled result code.
                showMessageWithCode(error.getMessage(), Activity.RESULT_CANCELED);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onSuccess(LoginResult result) {
                getViewModel().loginWithFacebook(result.getAccessToken());
                // The Facebook session is logged out as soon as the token has been handed over, so
                // the SDK keeps no session once the app holds the token.
                LoginManager.getInstance().logOut();
            }
        });
    }

    private void showLoginScreen() {
        showCustomBottomSheet(R.layout.login_layout);
    }

    @Override
    protected void attachViewModel(LoginViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    protected Class<LoginViewModel> getViewModelClass() {
        return LoginViewModel.class;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook results reach the registered callback only through this forwarding call;
        // callbackManager is set in onCreate, before any result can arrive.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFacebookLogin();
    }

    @Override
    public void showRetryPrompt() {
        // Opens the forgot-password sheet with its own new view model and passes showLoginScreen
        // as the callback that puts the login layout back in a bottom sheet.
        showLayoutScreen(R.layout.bottom_sheet_forgot_password, newViewModel(ForgotPasswordViewModel.class), () -> showLoginScreen(), null);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.login_layout;
    }

    @Override
    protected boolean shouldUseDataBindingStub() {
        return false;
    }

    @Override
    public Activity getHostActivity() {
        // Gives the view model the Activity that the Facebook login call requires.
        return this;
    }
}
