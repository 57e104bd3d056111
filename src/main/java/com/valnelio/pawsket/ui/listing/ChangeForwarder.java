/*
 * Adapts the item-click interface so that calls from the brand list adapter reach
 * BrandListViewModel.onItemRangeChanged with the same start position and count.
 */
package com.valnelio.pawsket.ui.listing;

import com.valnelio.pawsket.common.listener.OnItemClickListener;

public final class ChangeForwarder implements OnItemClickListener {

    public final BrandListViewModel brandViewModel;

    public ChangeForwarder(BrandListViewModel brandViewModel) {
        this.brandViewModel = brandViewModel;
    }


    @Override
    public final void onItemClick(int startPos, int itemCount) {
        brandViewModel.onItemRangeChanged(startPos, itemCount);
    }
}
