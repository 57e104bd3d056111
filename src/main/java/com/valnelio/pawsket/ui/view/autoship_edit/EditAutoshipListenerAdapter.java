/*
 * Turns item clicks into address selections on the held AutoshipEditViewModel; the clicked
 * position and the second click argument, here named itemId, are passed on unchanged.
 */
package com.valnelio.pawsket.ui.view.autoship_edit;

import com.valnelio.pawsket.common.listener.OnItemClickListener;

/**
 * Adapter for handling autoship edit item clicks
 */
public final class EditAutoshipListenerAdapter implements OnItemClickListener {
    public final AutoshipEditViewModel viewModel;

    public EditAutoshipListenerAdapter(AutoshipEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onItemClick(int position, int itemId) {
        this.viewModel.onAddressSelected(position, itemId);
    }
}
