/*
 * Forwards an item click with two indexes to onQuantitySelected on its ProductDetailsViewModel,
 * together with the list it was built with. Clicks with a View and a position go through
 * ItemClickDispatcher.dispatchClick.
 */
package com.valnelio.pawsket.ui.view.product_details;

import android.view.View;

import com.valnelio.pawsket.common.callback.ItemClickDispatcher;
import com.valnelio.pawsket.common.listener.OnItemClickListener;

import java.util.ArrayList;

public final class ReorderListener implements OnItemClickListener {
    public final ProductDetailsViewModel viewModel;
    /**
     * Raw list given at construction and passed on with every click.
     */
    public final ArrayList items;

    public ReorderListener(ProductDetailsViewModel productDetailsViewModel, ArrayList arrayList) {
        this.viewModel = productDetailsViewModel;
        this.items = arrayList;
    }

    @Override // com.valnelio.pawsket.common.listener.OnItemClickListener
    public final void onItemClick(int i, int i2) {
        // Sends the stored list first, then both indexes unchanged.
        this.viewModel.onQuantitySelected(this.items, i, i2);
    }

    @Override // com.valnelio.pawsket.common.listener.OnItemClickListener
    public void onItemClick(View view, int i) {
        ItemClickDispatcher.dispatchClick(this, view, i);
    }
}
