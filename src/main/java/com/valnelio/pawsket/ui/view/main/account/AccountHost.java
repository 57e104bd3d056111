/*
 * Gives AccountViewModel the fragment's ViewModelStore, from which it builds sheet view models,
 * and the fragment's shared ServingAreaViewModel.
 */
package com.valnelio.pawsket.ui.view.main.account;

import androidx.lifecycle.ViewModelStore;

import com.valnelio.pawsket.ui.view.serving_area.ServingAreaViewModel;

public interface AccountHost {

    ViewModelStore getViewModelStore();

    ServingAreaViewModel getServingAreaViewModel();

}
