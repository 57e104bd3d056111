package com.valnelio.pawsket.common.dialog;

import android.os.Bundle;

/**
 * Receives the result a dialog's view model hands back when the dialog closes with it.
 */
public interface DialogButtons {
    void onResult(Bundle result);
}
