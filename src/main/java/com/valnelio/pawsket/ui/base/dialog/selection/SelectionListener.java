/*
 * Receives the chosen option index on confirm, or a cancel callback.
 */
package com.valnelio.pawsket.ui.base.dialog.selection;

public interface SelectionListener {

    void onConfirm(int index);

    void onCancel();
}
