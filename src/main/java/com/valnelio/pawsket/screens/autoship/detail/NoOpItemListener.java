/*
 * A stateless singleton listener that ignores position clicks and hands view clicks, with itself,
 * to ItemClickDispatcher.
 */
package com.valnelio.pawsket.screens.autoship.detail;

import android.view.View;

import com.valnelio.pawsket.common.callback.ItemClickDispatcher;
import com.valnelio.pawsket.common.listener.OnItemClickListener;

public final class NoOpItemListener implements OnItemClickListener {
    @Override
    public final void onItemClick(int position, int subViewId) {

    }

    public static final NoOpItemListener INSTANCE = new NoOpItemListener();

    private NoOpItemListener() {
    }

    @Override
    public void onItemClick(View view, int position) {
        ItemClickDispatcher.dispatchClick(this, view, position);
    }

}
