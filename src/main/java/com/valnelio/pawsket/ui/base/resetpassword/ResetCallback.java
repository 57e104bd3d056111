/*
 * Lets the reset form hand back the validated email or phone, or report that it was cancelled.
 */
package com.valnelio.pawsket.ui.base.resetpassword;

public interface ResetCallback {

    void onSubmit(String str);

    void onCancel();
}
