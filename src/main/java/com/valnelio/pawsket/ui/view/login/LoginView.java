/*
 * Callbacks that LoginViewModel makes into its screen: showing the retry prompt and supplying the
 * host Activity that Facebook login needs.
 */
package com.valnelio.pawsket.ui.view.login;

import android.app.Activity;

public interface LoginView {
    void showRetryPrompt();

    Activity getHostActivity();
}
