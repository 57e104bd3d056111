/*
 * Hosts the my-pets screen as an activity. It gives BaseBindingActivity the layout and the
 * MyPetsViewModel class, then passes itself to the view model as that model's MyPetsView. The view
 * model later calls back into it to end the pull-to-refresh animation.
 */
package com.valnelio.pawsket.ui.view.my_pets;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.MyPetsBinding;
import com.valnelio.pawsket.ui.base.BaseBindingActivity;

public class MyPetsActivity extends BaseBindingActivity<MyPetsBinding, MyPetsViewModel> implements MyPetsView {

    @Override
    protected void attachViewModel(MyPetsViewModel viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    protected Class<MyPetsViewModel> getViewModelClass() {
        return MyPetsViewModel.class;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.my_pets_title);
    }

    /**
     * Turns off the swipe-refresh spinner. The view model calls this after every pet load, on
     * success or failure, and when a refresh is pulled while logged out.
     */
    @Override
    public void stopRefreshing() {
        ((MyPetsBinding) getBinding()).refreshLayout.setRefreshing(false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.my_pets_layout;
    }
}
