/*
 * Callbacks that AlertViewModel forwards from its confirm and cancel actions.
 */
package com.valnelio.pawsket.ui.base.dialog.alert;

public interface AlertListener {

    void onConfirm();

    void onCancel();
}
