/*
 * One shared click listener for autoship rows. Index-based clicks go to the static
 * AutoshipListViewModel.onItemClick, and view clicks go through ItemClickDispatcher.
 */
package com.valnelio.pawsket.ui.view.main.autoship;

import android.view.View;

import com.valnelio.pawsket.common.callback.ItemClickDispatcher;
import com.valnelio.pawsket.common.listener.OnItemClickListener;

public final class AutoShipItemListener implements OnItemClickListener {

    public static final AutoShipItemListener INSTANCE = new AutoShipItemListener();

    /**
     * The private constructor leaves INSTANCE as the only object of this class.
     */
    private AutoShipItemListener() {
    }

    @Override
    public final void onItemClick(int itemViewType, int position) {
        AutoshipListViewModel.onItemClick(itemViewType, position);
    }

    @Override
    public void onItemClick(View view, int resId) {
        ItemClickDispatcher.dispatchClick(this, view, resId);
    }
}
