/*
 * Backs a list of filter options. setOptions rebuilds the rows from the given options and stores a
 * listener, and row clicks from the adapter are passed straight on to that listener. The done and
 * reset actions each hand the bound screen a bundle holding a single true flag through
 * onRestoreState; the two actions differ only in that flag's key.
 */
package com.valnelio.pawsket.ui.view.filter;

import android.os.Bundle;

import app.labels.StringTable;

import com.valnelio.pawsket.data.model.FilterOption;
import com.valnelio.pawsket.common.listener.OnItemClickListener;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.base.presenter.ScreenView;

import java.util.ArrayList;
import java.util.List;

public class FilterOptionsViewModel extends BaseViewModel<ScreenView> implements OnItemClickListener {
    public ArrayList<FilterItemViewModel> items;
    public ItemListAdapter<FilterItemViewModel> adapter;
    private OnItemClickListener listener;

    public FilterOptionsViewModel(Class<? extends ScreenView> viewClazz) {
        super(viewClazz);
        this.items = new ArrayList<>();
        // The adapter holds this same items list, so clearing and refilling it in place and then
        // calling notifyDataSetChanged is enough to refresh the rows.
        this.adapter = new ItemListAdapter<>(items, this);
    }

    public void setOptions(List<FilterOption> options, OnItemClickListener listener) {
        this.listener = listener;
        // Replaces any rows from an earlier call, so calling setOptions again never duplicates
        // rows.
        items.clear();
        for (FilterOption filterOption : options) {
            items.add(new FilterItemViewModel(filterOption.getName()));
        }
        adapter.notifyDataSetChanged();
    }

    public void onDone() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringTable.lookup(-30406902359043L), true);
        getBinding().onRestoreState(bundle);
    }

    public void onReset() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringTable.lookup(-30634535625731L), true);
        getBinding().onRestoreState(bundle);
    }

    @Override
    public void onItemClick(int position, int itemId) {
        // Clicks that arrive before setOptions has stored a listener are dropped.
        if (listener != null) listener.onItemClick(position, itemId);
    }
}
