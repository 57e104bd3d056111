package com.valnelio.pawsket.common.dialog;

/**
 * Action run when a dialog button or retry is pressed.
 */
public interface DialogText {
    void onAction();
}
