/*
 * Drives a password-reset form that accepts either an email or a phone number. The useEmail flag,
 * set at construction, decides which input submit checks. A valid value is passed to the
 * ResetCallback binding. An invalid one sets the matching error field for the layout to show.
 */
package com.valnelio.pawsket.ui.base.resetpassword;

import androidx.databinding.ObservableField;

import app.labels.StringTable;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.util.CommonUtils;

public class ResetPasswordViewModel extends BaseViewModel<ResetCallback> {

    /**
     * Each field starts from a StringTable lookup; the email pair is read only when useEmail is
     * true, the phone pair only when it is false.
     */
    public ObservableField<String> emailInput = new ObservableField<>(StringTable.lookup(-19549225034755L));
    public ObservableField<String> emailError = new ObservableField<>(StringTable.lookup(-19544930067459L));
    public ObservableField<String> phoneInput = new ObservableField<>(StringTable.lookup(-19540635100163L));
    public ObservableField<String> phoneError = new ObservableField<>(StringTable.lookup(-19536340132867L));
    public boolean useEmail;

    /**
     * Uses the email mode.
     */
    public ResetPasswordViewModel(ResetCallback binding, Class activityClass) {
        this(binding, true, activityClass);
    }

    public ResetPasswordViewModel(ResetCallback binding, boolean useEmail, Class activityClass) {
        super(activityClass);
        this.useEmail = useEmail;
        setBinding(binding);
    }

    public void onCancelClick() {
        getBinding().onCancel();
    }

    public void onSubmitClick() {
        if (useEmail) {
            if (CommonUtils.isValidEmail(emailInput.get())) {
                getBinding().onSubmit(emailInput.get());
            } else {
                emailError.set(CommonUtils.getResourceString(R.string.error_invalid_email));
            }
        } else {
            if (CommonUtils.isValidPhone(phoneInput.get())) {
                getBinding().onSubmit(phoneInput.get());
            } else {
                phoneError.set(CommonUtils.getResourceString(R.string.error_invalid_phone));
            }
        }
    }
}
