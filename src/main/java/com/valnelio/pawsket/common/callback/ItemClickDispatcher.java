package com.valnelio.pawsket.common.callback;

import android.view.View;

import com.valnelio.pawsket.common.listener.OnItemClickListener;

/**
 * The shared click path of OnItemClickListener: a clicked row view becomes the row position and
 * the id of that view.
 */
public final class ItemClickDispatcher {

    private ItemClickDispatcher() {
    }

    public static void dispatchClick(OnItemClickListener listener, View view, int position) {
        listener.onItemClick(position, view.getId());
    }
}
