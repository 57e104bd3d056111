/*
 * Hosts the sort-option screen and binds it to a SortViewModel, which calls back into it through
 * ScreenView. Its ScreenView overrides, including showViewById, which the view model calls, all
 * have empty bodies.
 */
package com.valnelio.pawsket.ui.view.sort;

import android.os.Bundle;

import com.valnelio.pawsket.binding.AbstractSortFilterBinding;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;
import com.valnelio.pawsket.ui.base.presenter.ScreenView;

public class SortActivity extends BaseBindingActivity<AbstractSortFilterBinding, SortViewModel> implements ScreenView {

    @Override
    protected boolean shouldUseDataBindingStub() {
        return false;
    }

    @Override
    protected void attachViewModel(SortViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    protected Class<SortViewModel> getViewModelClass() {
        return SortViewModel.class;
    }

    @Override
    public int getLayoutResId() {
        return 2131558790;
    }

    @Override
    public void onViewStarted() {}

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
    }

    @Override
    public void showViewById(int id, int requestLocationCode) {}

    @Override
    public void onRefresh() {
    }

    @Override
    public void onBack() {}
}
