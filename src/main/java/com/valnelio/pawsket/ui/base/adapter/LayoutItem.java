package com.valnelio.pawsket.ui.base.adapter;

import androidx.annotation.LayoutRes;

/**
 * Interface to be implemented by classes added to a {@link ItemListAdapter}.
 * This should return the corresponding layout xml file
 *
 */
public interface LayoutItem {

    /**
     * Returns the layout resource id of the item.
     *
     * @return The identifier of the layout item.
     */
    @LayoutRes
    int getLayoutId();

}
