/*
 * Adapts OnItemClickListener for the fur choice: a click with position and data goes unchanged to
 * the fragment's onFurSelected.
 */
package com.valnelio.pawsket.ui.core;

import android.view.View;

import com.valnelio.pawsket.common.callback.ItemClickDispatcher;
import com.valnelio.pawsket.common.listener.OnItemClickListener;

// Forwards option selections to the fragment.
public final class FurSelectedListener implements OnItemClickListener {
    public final AddPetBaseFragment delegate;

    public FurSelectedListener(AddPetBaseFragment baseFragment) {
        delegate = baseFragment;
    }

    @Override
    public final void onItemClick(int position, int data) {
        delegate.onFurSelected(position, data);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Clicks that carry a View are handed to ItemClickDispatcher with this listener rather
        // than going straight to the fragment.
        ItemClickDispatcher.dispatchClick(this, view, position);
    }
}
