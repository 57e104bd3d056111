/*
 * Single shared listener that sends an item click with two indexes to the static
 * ProductDetailsViewModel.onStaticReorder. View clicks go through ItemClickDispatcher.
 */
package com.valnelio.pawsket.ui.view.product_details;

import android.view.View;

import com.valnelio.pawsket.common.callback.ItemClickDispatcher;
import com.valnelio.pawsket.common.listener.OnItemClickListener;

public final class StaticReorderListener implements OnItemClickListener {
    /**
     * The constructor is private and the listener holds no state, so every caller uses this
     * instance.
     */
    public static final StaticReorderListener INSTANCE = new StaticReorderListener();

    private StaticReorderListener() {
    }

    @Override // com.valnelio.pawsket.common.listener.OnItemClickListener
    public final void onItemClick(int i, int i2) {
        ProductDetailsViewModel.onStaticReorder(i, i2);
    }

    @Override // com.valnelio.pawsket.common.listener.OnItemClickListener
    public void onItemClick(View view, int i) {
        ItemClickDispatcher.dispatchClick(this, view, i);
    }
}
