/*
 * Lets the search view model ask its screen to hide the keyboard.
 */
package com.valnelio.pawsket.ui.view.search;

public interface SearchNavigator {

    void hideKeyboard();

}
