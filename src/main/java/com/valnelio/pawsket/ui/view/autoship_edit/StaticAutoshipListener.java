/*
 * Stateless singleton click listener that passes each click's position and quantity straight to
 * the static AutoshipEditViewModel.handleStaticQuantityChange, so no view model instance is
 * needed.
 */
package com.valnelio.pawsket.ui.view.autoship_edit;

import com.valnelio.pawsket.common.listener.OnItemClickListener;

/**
 * Static listener for autoship item interactions
 */
public final class StaticAutoshipListener implements OnItemClickListener {
    public static final StaticAutoshipListener INSTANCE = new StaticAutoshipListener();

    private StaticAutoshipListener() {
    }

    @Override
    public final void onItemClick(int position, int quantity) {
        AutoshipEditViewModel.handleStaticQuantityChange(position, quantity);
    }
}
