package com.valnelio.pawsket.ui.view.product_details;

import android.view.View;

import com.valnelio.pawsket.common.api.ItemClickDispatcher;
import com.valnelio.pawsket.common.api.OnItemClickListener;

/**
 * Stateless singleton that forwards moves to the static ProductDetailsViewModel.onStaticSwap. One
 * instance serves every adapter.
 */
public final class StaticSwapListener implements OnItemClickListener {
    public static final StaticSwapListener INSTANCE = new StaticSwapListener();

    private StaticSwapListener() {
    }

    @Override // com.valnelio.pawsket.common.api.OnItemClickListener
    public final void onMove(int i, int i2) {
        ProductDetailsViewModel.onStaticSwap(i, i2);
    }

    @Override // com.valnelio.pawsket.common.api.OnItemClickListener
    public void onClick(View view, int i) {
        ItemClickDispatcher.dispatchClick(this, view, i);
    }
}
