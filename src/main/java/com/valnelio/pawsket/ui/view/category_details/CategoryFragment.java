/*
 * Hosts the same category screen as a fragment, using the same layout and view model as the
 * activity; once the view model is created it receives this fragment as its binding owner. Back
 * navigation and swiping are both allowed, and hasContent reports false.
 */
package com.valnelio.pawsket.ui.view.category_details;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.CategoryDetailsBinding;
import com.valnelio.pawsket.ui.base.BaseFragment;

public class CategoryFragment extends BaseFragment<CategoryDetailsBinding, CategoryViewModel> {


    @Override
    protected void onViewModelCreated(CategoryViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    protected Class<CategoryViewModel> getViewModelClass() {
        return CategoryViewModel.class;
    }

    // data binding variable id of the view model
    @Override
    public int getViewModelId() {
        return 31;
    }

    @Override
    public int getLayoutId() {
        return R.layout.category_layout;
    }

    @Override
    public boolean isBackAllowed() {
        return true;
    }

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public boolean hasContent() {
        return false;
    }
}
