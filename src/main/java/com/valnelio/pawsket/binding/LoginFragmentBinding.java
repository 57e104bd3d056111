/*
 * Base binding for the login screen that exposes the email and password inputs, the login and
 * signup loading buttons, and the forgot-password and error text views, plus a bindable
 * LoginViewModel. The view references are fixed at construction; a concrete subclass supplies the
 * views and sets the view model.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.base.edittext.EditText;
import com.valnelio.pawsket.ui.view.login.LoginViewModel;

public abstract class LoginFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LoadingButton loginButton;

  @NonNull
  public final LoadingButton signupButton;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final TextView errorText;

  @Bindable
  protected LoginViewModel viewModel;

  /**
   * Ten views are passed in, but logoLayout, logoImage, logoTitle and message are not kept in
   * fields, so code using this type cannot reach them through it.
   */
  protected LoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingButton loginButton, LoadingButton signupButton, ConstraintLayout logoLayout,
      EditText emailInput, EditText passwordInput, ImageView logoImage,
      TextView forgotPasswordText, TextView logoTitle, TextView errorText, TextView message) {
    // Must come first; ViewDataBinding keeps the root and the local field count for later rebinds.
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.signupButton = signupButton;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.forgotPasswordText = forgotPasswordText;
    this.errorText = errorText;
  }
}
