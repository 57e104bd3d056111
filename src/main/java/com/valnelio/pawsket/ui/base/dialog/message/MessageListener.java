/*
 * Callbacks that MessageViewModel forwards when its dialog is confirmed or cancelled.
 */
package com.valnelio.pawsket.ui.base.dialog.message;

public interface MessageListener {

    void onConfirm();

    void onCancel();
}
