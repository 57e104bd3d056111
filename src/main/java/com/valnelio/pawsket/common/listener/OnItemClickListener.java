package com.valnelio.pawsket.common.listener;

import android.view.View;

import com.valnelio.pawsket.common.callback.ItemClickDispatcher;

/**
 * Receives the clicks of the rows of an ItemListAdapter or PagedItemAdapter. A click on a row
 * view reaches onItemClick(View, int), which by default hands on the position and the id of the
 * clicked view.
 */
public interface OnItemClickListener {

    /**
     * @param position The adapter position of the row.
     * @param viewId   The id of the clicked view inside the row.
     */
    void onItemClick(int position, int viewId);

    default void onItemClick(View view, int position) {
        ItemClickDispatcher.dispatchClick(this, view, position);
    }
}
