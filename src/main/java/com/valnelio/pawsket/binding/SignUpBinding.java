/*
 * Holds the sign-up form's views: five EditText inputs, a submit LoadingButton and several text
 * views, bound to a SignupViewModel. A subclass passes in every view and this class keeps the
 * exposed ones in public final fields.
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
import com.valnelio.pawsket.ui.view.signup.SignupViewModel;

/**
 * Abstract, so a subclass builds it and writes the view model's values into these views.
 */
public abstract class SignUpBinding extends ViewDataBinding {

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView nameIcon;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final LoadingButton submitButton;

  @Bindable
  protected SignupViewModel viewModel;

  /**
   * The inputs arrive in the order email, password, name, phone, code. All five share one type, so
   * passing them out of order compiles but swaps fields.
   */
  protected SignUpBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      LoadingButton submitButton,
      ConstraintLayout addFragment,
      EditText emailInput,
      EditText passwordInput,
      EditText nameInput,
      EditText phoneInput,
      EditText codeInput,
      ImageView logoImage,
      TextView codeIcon,
      TextView footerText,
      TextView hintText,
      TextView nameIcon,
      TextView phoneText,
      TextView phoneIcon
  ) {
    // The base class is initialized first; each field is assigned exactly once here and is final
    // from then on.
    super(_bindingComponent, _root, _localFieldCount);
    this.codeInput = codeInput;
    this.emailInput = emailInput;
    this.footerText = footerText;
    this.hintText = hintText;
    this.nameIcon = nameIcon;
    this.nameInput = nameInput;
    this.passwordInput = passwordInput;
    this.phoneInput = phoneInput;
    this.submitButton = submitButton;
  }
}
