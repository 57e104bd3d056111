/*
 * Turns an item click with two indexes into a call to onAutoshipSelected on the
 * ProductDetailsViewModel it was given. Clicks that arrive with a View and a position are passed
 * to ItemClickDispatcher.dispatchClick.
 */
package com.valnelio.pawsket.ui.view.product_details;

import android.view.View;

import com.valnelio.pawsket.common.callback.ItemClickDispatcher;
import com.valnelio.pawsket.common.listener.OnItemClickListener;

public final class ActivityMoveListener implements OnItemClickListener {
    public final ProductDetailsViewModel activity;

    public ActivityMoveListener(ProductDetailsViewModel productDetailsViewModel) {
        this.activity = productDetailsViewModel;
    }

    @Override // com.valnelio.pawsket.common.listener.OnItemClickListener
    public final void onItemClick(int i, int i2) {
        // Passes both indexes on unchanged and in the same order.
        this.activity.onAutoshipSelected(i, i2);
    }

    @Override // com.valnelio.pawsket.common.listener.OnItemClickListener
    public void onItemClick(View view, int i) {
        ItemClickDispatcher.dispatchClick(this, view, i);
    }
}
