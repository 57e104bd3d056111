/*
 * Hosts the autoship products screen: the base activity inflates its layout and creates an
 * AutoshipProductsViewModel, which attachViewModel binds to this activity. Back navigation and
 * swipe are both turned off, and the toolbar title comes from a string resource.
 */
package com.valnelio.pawsket.ui.view.autoship_products;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.AutoshipProductsBinding;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;
import com.valnelio.pawsket.ui.base.presenter.ScreenPresenter;

public class AutoshipProductsActivity extends BaseBindingActivity<AutoshipProductsBinding, AutoshipProductsViewModel> {
    @Override
    public int getLayoutResId() {
        return R.layout.autoship_products_layout;
    }

    @Override
    protected Class<AutoshipProductsViewModel> getViewModelClass() {
        return AutoshipProductsViewModel.class;
    }

    @Override
    protected void attachViewModel(AutoshipProductsViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Requested ahead of super.onCreate; the local reference is not kept after this method
        // returns.
        ScreenPresenter presenter = newViewModel(ScreenPresenter.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isBackAllowed() {
        return false;
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.autoship_products_title);
    }
}
