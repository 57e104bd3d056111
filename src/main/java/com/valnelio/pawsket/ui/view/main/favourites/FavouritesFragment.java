/*
 * Hosts the favourites screen by supplying its layout, its presenter class and the image and
 * strings for its empty state, and it lets the presenter drive the pull-to-refresh indicator
 * through startRefreshing and stopRefreshing. When the presenter is created it receives this
 * fragment through setBinding. Without that link, the presenter's reload callbacks could not reach
 * the refresh layout.
 */
package com.valnelio.pawsket.ui.view.main.favourites;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.binding.FavouritesBinding;
import com.valnelio.pawsket.ui.base.BaseFragment;
import com.valnelio.pawsket.ui.base.DialogData;

public class FavouritesFragment extends BaseFragment<FavouritesBinding, FavouritesPresenter> implements FavouritesView {

    @Override
    public int getViewModelId() {
        return 31;
    }

    @Override
    public int getLayoutId() {
        return R.layout.favourites_layout;
    }

    @Override
    public boolean isBackAllowed() {
        return true;
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    protected Class<FavouritesPresenter> getViewModelClass() {
        return FavouritesPresenter.class;
    }

    @Override
    protected DialogData createStubConfig() {
        // Built from the empty-favourites drawable plus a title string and an info string. The
        // base fragment calls this method to get the content.
        return new DialogData(R.drawable.empty_favourites, R.string.fav_empty_title, R.string.fav_empty_info);
    }

    @Override
    protected void onViewModelCreated(FavouritesPresenter viewModel) {
        viewModel.setBinding(this);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.favourites_title);
    }

    @Override
    public void stopRefreshing() {
        getBinding().refreshLayout.setRefreshing(false);
    }

    @Override
    public void startRefreshing() {
        getBinding().refreshLayout.setRefreshing(true);
    }
}
