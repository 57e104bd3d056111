/*
 * Links a VariantSelector's adapter to an outer listener. Each click with two indexes goes to the
 * selector's onVariantMove, together with the outer listener, so the selector can decide whether
 * to pass the click on. View clicks go through ItemClickDispatcher.
 */
package com.valnelio.pawsket.ui.view.product_details;

import android.view.View;

import com.valnelio.pawsket.common.callback.ItemClickDispatcher;
import com.valnelio.pawsket.common.listener.OnItemClickListener;

public final class VariantMoveListener implements OnItemClickListener {
    public final VariantSelector selector;
    /**
     * Outer listener that VariantSelector calls only when the selection changes.
     */
    public final OnItemClickListener listener;

    public VariantMoveListener(VariantSelector variantSelector, OnItemClickListener onItemClickListener) {
        this.selector = variantSelector;
        this.listener = onItemClickListener;
    }

    @Override // com.valnelio.pawsket.common.listener.OnItemClickListener
    public final void onItemClick(int i, int i2) {
        // Hands both indexes and the outer listener to the selector, without calling the listener
        // itself.
        this.selector.onVariantMove(this.listener, i, i2);
    }

    @Override // com.valnelio.pawsket.common.listener.OnItemClickListener
    public void onItemClick(View view, int i) {
        ItemClickDispatcher.dispatchClick(this, view, i);
    }
}
