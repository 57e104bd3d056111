/*
 * A list click listener that passes position-and-id clicks to HomeViewModel.onBrandClick. View
 * clicks are handed to ItemClickDispatcher together with this forwarder.
 */
package com.valnelio.pawsket.ui.view.main.home;

import android.view.View;

import com.valnelio.pawsket.common.callback.ItemClickDispatcher;
import com.valnelio.pawsket.common.listener.OnItemClickListener;

public final class SectionClickForwarder implements OnItemClickListener {

    public final HomeViewModel viewModel;

    public SectionClickForwarder(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onItemClick(int position, int viewId) {
        this.viewModel.onBrandClick(position, viewId);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The dispatcher receives this forwarder itself, not the view model.
        ItemClickDispatcher.dispatchClick(this, view, position);
    }
}
