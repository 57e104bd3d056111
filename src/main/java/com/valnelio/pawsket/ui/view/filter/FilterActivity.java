/*
 * Hosts the filter screen: it inflates the filter layout and has the shared base activity create a
 * FilterViewModel, which builds the rows and reports the checked ones back.
 */
package com.valnelio.pawsket.ui.view.filter;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.FilterListBinding;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;

public class FilterActivity extends BaseBindingActivity<FilterListBinding, FilterViewModel> {

    @Override
    protected Class<FilterViewModel> getViewModelClass() {
        return FilterViewModel.class;
    }

    @Override
    protected void attachViewModel(FilterViewModel viewModel) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.filter_layout;
    }
}
