/*
 * Adapts clicks on the category list to the shop view model. A view-based click goes through
 * ItemClickDispatcher, and the two-index callback passes both positions to onCategoryItemClick.
 */
package com.valnelio.pawsket.ui.view.shop;

import android.view.View;

import com.valnelio.pawsket.common.callback.ItemClickDispatcher;
import com.valnelio.pawsket.common.listener.OnItemClickListener;

public final class ShopCategoryListener implements OnItemClickListener {

    public final ShopViewModel viewModel;

    public ShopCategoryListener(ShopViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onItemClick(int i, int i2) {
        viewModel.onCategoryItemClick(i, i2);
    }

    @Override
    public void onItemClick(View view, int i) {
        ItemClickDispatcher.dispatchClick(this, view, i);
    }
}
