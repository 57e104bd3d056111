/*
 * Gives a view model the activity's OptionListViewModel for building bottom sheets.
 */
package com.valnelio.pawsket.ui.view.autoship_create;

import com.valnelio.pawsket.di.OptionListViewModel;

public interface DialogManagerOwner {

    OptionListViewModel getDialogManager();
}
