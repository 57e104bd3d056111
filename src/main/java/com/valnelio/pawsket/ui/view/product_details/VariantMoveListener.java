package com.valnelio.pawsket.ui.view.product_details;

import android.view.View;

import com.valnelio.pawsket.common.api.ItemClickDispatcher;
import com.valnelio.pawsket.common.api.OnItemClickListener;

/**
 * Sits between a variant adapter and an outer listener. Moves go to the selector, which decides
 * whether to pass them on to listener.
 */
public final class VariantMoveListener implements OnItemClickListener {
    public final VariantSelector selector;
    public final OnItemClickListener listener;

    public VariantMoveListener(VariantSelector variantSelector, OnItemClickListener onItemClickListener) {
        this.selector = variantSelector;
        this.listener = onItemClickListener;
    }

    @Override // com.valnelio.pawsket.common.api.OnItemClickListener
    public final void onMove(int i, int i2) {
        this.selector.onVariantMove(this.listener, i, i2);
    }

    @Override // com.valnelio.pawsket.common.api.OnItemClickListener
    public void onClick(View view, int i) {
        ItemClickDispatcher.dispatchClick(this, view, i);
    }
}
