/*
 * Forwards item clicks from the filter options sheet to its ProductListViewModel. Position-and-id
 * clicks go straight to onFilterChanged, while view clicks go through ItemClickDispatcher with
 * this listener as the target.
 */
package com.valnelio.pawsket.product.listing;

import android.view.View;

import com.valnelio.pawsket.common.callback.ItemClickDispatcher;
import com.valnelio.pawsket.common.listener.OnItemClickListener;

public final class FilterListener implements OnItemClickListener {
    public final ProductListViewModel owner;
    public FilterListener(ProductListViewModel owner) {
        this.owner = owner;
    }
    @Override
    public final void onItemClick(int pos, int id) {
        owner.onFilterChanged(pos, id);
    }
    @Override
    public void onItemClick(View view, int pos) {
        ItemClickDispatcher.dispatchClick(this, view, pos);
    }
}
