/*
 * Receives the chosen autoship index on confirm, or a cancel callback.
 */
package com.valnelio.pawsket.ui.base.dialog.autoship;

public interface AutoshipListener {

    void onConfirm(int index);

    void onCancel();
}
