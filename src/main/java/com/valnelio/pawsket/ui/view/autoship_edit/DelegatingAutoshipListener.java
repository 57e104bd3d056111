/*
 * Forwards each item click to the held AutoshipEditViewModel as a repetition selection, passing
 * the clicked position and the second click argument through unchanged.
 */
package com.valnelio.pawsket.ui.view.autoship_edit;

import com.valnelio.pawsket.common.listener.OnItemClickListener;

/**
 * Listener that delegates events to the view model
 */
public final class DelegatingAutoshipListener implements OnItemClickListener {
    public final AutoshipEditViewModel viewModel;

    public DelegatingAutoshipListener(AutoshipEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onItemClick(int position, int quantity) {
        this.viewModel.onRepetitionSelected(position, quantity);
    }
}
