/*
 * Backs the home collections section: setCollections replaces the list shared with the adapter
 * with one model per collection. Each model gets the fragment delegate and lifecycle owner passed
 * in that call, and the adapter is created without a click listener.
 */
package com.valnelio.pawsket.ui.listing;

import androidx.lifecycle.LifecycleOwner;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.data.model.Collection;
import com.valnelio.pawsket.ui.base.FragmentDelegate;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.view.main.home.CollectionViewModel;

import java.util.ArrayList;
import java.util.List;

public class CollectionListViewModel extends HomeSectionItem<Collection> {

    private ArrayList<CollectionViewModel> items;
    public ItemListAdapter<CollectionViewModel> adapter;
    private FragmentDelegate listener;

    public CollectionListViewModel(FragmentDelegate fragmentDelegate) {
        items = new ArrayList<>();
        adapter = new ItemListAdapter<>(items, null);
        this.listener = fragmentDelegate;
    }

    /**
     * Expects a non-null list. The items get the delegate passed here, not the one the constructor
     * stored, and an empty list leaves the section with no items.
     */
    public void setCollections(List<Collection> collections, FragmentDelegate fragmentDelegate, LifecycleOwner lifecycleOwner){
        items.clear();
        for (Collection collection : collections){
            items.add(new CollectionViewModel(collection, fragmentDelegate, lifecycleOwner));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_collection_layout;
    }
}
