/*
 * Backs a single-choice list of plain strings, turning each one into a SelectionItem row in the
 * list that the adapter wraps. populate marks the starting row and sets hasItems. Clicks move the
 * selected flag, and confirm reports the current index to the SelectionListener.
 */
package com.valnelio.pawsket.ui.base.dialog.selection;

import android.view.View;

import androidx.databinding.ObservableBoolean;

import com.valnelio.pawsket.common.callback.ItemClickDispatcher;
import com.valnelio.pawsket.common.listener.OnItemClickListener;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectionViewModel extends BaseViewModel<SelectionListener> implements OnItemClickListener {

    private int selectedIndex = 0;
    private ArrayList<SelectionItem> items = new ArrayList<>();
    public ItemListAdapter<SelectionItem> adapter;
    public ObservableBoolean hasItems = new ObservableBoolean(true);

    public SelectionViewModel(List<String> items, int selectedIndex, SelectionListener listener, Class presenterClass) {
        super(presenterClass);

        adapter = new ItemListAdapter<>(this.items, this);
        setBinding(listener);
        // The index is stored without a range check, and populate marks that entry directly. So
        // for a non-empty list the caller has to pass a value from 0 to size minus one.
        this.selectedIndex = selectedIndex;
        populate(items);
    }

    private void populate(List<String> items) {
        for (String item : items) {
            this.items.add(new SelectionItem(item));
        }

        hasItems.set(!CommonUtils.isListEmpty(this.items));
        // An empty list leaves no row marked, while confirm still reports the stored index.
        if (hasItems.get()) {
            this.items.get(this.selectedIndex).selected.set(true);
        }

        adapter.notifyDataSetChanged();
    }

    public void cancel() {
        getBinding().onCancel();
    }

    public void confirm() {
        getBinding().onConfirm(selectedIndex);
    }

    @Override
    public void onItemClick(int selectedPosition, int itemPosition) {
        int currentIndex = this.selectedIndex;

        // Reselecting the current row does nothing; otherwise the flag moves, so exactly one row
        // stays marked.
        if (currentIndex != selectedPosition) {
            this.items.get(currentIndex).selected.set(false);
            this.items.get(selectedPosition).selected.set(true);
            this.selectedIndex = selectedPosition;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Clicks that come with a view are handed to ItemClickDispatcher, with this view model as
        // the listener.
        ItemClickDispatcher.dispatchClick(this, view, position);
    }
}
