/*
 * Exposes an adapter over a list of icon items that starts empty. The view model is its own click
 * listener: it ignores position clicks and forwards view clicks to ItemClickDispatcher.
 */
package com.valnelio.pawsket.screens.home.item;

import android.view.View;

import com.valnelio.pawsket.common.callback.ItemClickDispatcher;
import com.valnelio.pawsket.common.listener.OnItemClickListener;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;

import java.util.ArrayList;

public class IconListViewModel extends BaseViewModel<Object> implements OnItemClickListener {

    private ArrayList<IconItem> items;
    public ItemListAdapter<IconItem> adapter;

    public IconListViewModel(Class baseViewModelClass) {
        super(baseViewModelClass);
        // initItems must run before the adapter is built, because the adapter is handed the items
        // list.
        initItems();
        adapter = new ItemListAdapter<>(items, this);
    }

    private void initItems() {
        items = new ArrayList<>();
    }

    @Override
    public void onItemClick(int position, int subViewId) {

    }

    @Override
    public void onItemClick(View view, int position) {
        ItemClickDispatcher.dispatchClick(this, view, position);
    }

}
