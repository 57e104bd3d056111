/*
 * Gives ProfileViewModel the OptionListViewModel that drives its option bottom sheets.
 */
package com.valnelio.pawsket.ui.view.profile;

import com.valnelio.pawsket.di.OptionListViewModel;

public interface ProfileView {

    OptionListViewModel getComponent();
}
