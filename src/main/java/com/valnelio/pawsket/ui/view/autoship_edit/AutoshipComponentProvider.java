package com.valnelio.pawsket.ui.view.autoship_edit;

import com.valnelio.pawsket.di.OptionListViewModel;

/**
 * Interface to provide autoship component access
 */
interface AutoshipComponentProvider {
    /**
     * EditAutoShipActivity creates the component before its base onCreate runs.
     */
    OptionListViewModel getAutoshipComponent();
}
