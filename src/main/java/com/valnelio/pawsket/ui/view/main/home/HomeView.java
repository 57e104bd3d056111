/*
 * Implemented by HomeFragment, whose hideKeyboard2 hides the soft keyboard for the activity.
 */
package com.valnelio.pawsket.ui.view.main.home;

public interface HomeView {

    void hideKeyboard2();
}
