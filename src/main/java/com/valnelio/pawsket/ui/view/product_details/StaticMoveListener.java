/*
 * Single shared listener that sends an item click with two indexes to the static
 * ProductDetailsViewModel.onStaticMove. View clicks go through ItemClickDispatcher.
 */
package com.valnelio.pawsket.ui.view.product_details;

import android.view.View;

import com.valnelio.pawsket.common.callback.ItemClickDispatcher;
import com.valnelio.pawsket.common.listener.OnItemClickListener;

public final class StaticMoveListener implements OnItemClickListener {
    /**
     * The constructor is private and the listener holds no state, so this one instance is the only
     * one.
     */
    public static final StaticMoveListener INSTANCE = new StaticMoveListener();

    private StaticMoveListener() {
    }

    @Override // com.valnelio.pawsket.common.listener.OnItemClickListener
    public final void onItemClick(int i, int i2) {
        ProductDetailsViewModel.onStaticMove(i, i2);
    }

    @Override // com.valnelio.pawsket.common.listener.OnItemClickListener
    public void onItemClick(View view, int i) {
        ItemClickDispatcher.dispatchClick(this, view, i);
    }
}
