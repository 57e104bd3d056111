/*
 * Exposes an OptionListViewModel to callers through a single getComponent accessor.
 */
package com.valnelio.pawsket.ui.core;

import com.valnelio.pawsket.di.OptionListViewModel;

public interface OptionListProvider {
    OptionListViewModel getComponent();
}
