/*
 * Backs a single-choice list of autoships, turning each AutoshipBase into an AutoshipItem2 row
 * that shows its name and a reformatted delivery date. The adapter wraps the same list the view
 * model fills, so populate changes what the list shows. hasItems tells the layout whether there is
 * anything to show. Row clicks move the selected flag from one row to another, and confirm hands
 * the current index to the listener.
 */
package com.valnelio.pawsket.ui.base.dialog.autoship;

import static app.labels.StringTable.lookup;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;

import com.valnelio.pawsket.common.callback.ItemClickDispatcher;
import com.valnelio.pawsket.common.listener.OnItemClickListener;
import com.valnelio.pawsket.data.model.AutoshipBase;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class AutoshipViewModel extends BaseViewModel<AutoshipListener> implements OnItemClickListener {

    private int selectedIndex = 0;
    private ArrayList<AutoshipItem2> items = new ArrayList<>();
    public ItemListAdapter<AutoshipItem2> adapter;
    public ObservableBoolean hasItems = new ObservableBoolean(true);

    public AutoshipViewModel(List<? extends AutoshipBase> items, int selectedIndex, AutoshipListener listener, Class presenterClass) {
        super(presenterClass);

        // The adapter is created on this.items before populate runs, so the notifyDataSetChanged
        // at the end of populate refreshes it.
        adapter = new ItemListAdapter<>(this.items, this);
        setBinding(listener);
        // The check uses the incoming list, which shadows the field. An index outside that list
        // falls back to the first entry, so 5 with three autoships becomes 0.
        if (selectedIndex < 0 || selectedIndex >= items.size()) {
            selectedIndex = 0;
        }
        this.selectedIndex = selectedIndex;
        populate(items);
    }

    private void populate(List<? extends AutoshipBase> items) {
        for (AutoshipBase item : items) {
            // A non-empty custom ship date wins over the next delivery date. The chosen value goes
            // through CommonUtils.reformatDate with a format taken from the string table.
            String reformatNextDeliveryDate = CommonUtils.reformatDate(TextUtils.isEmpty(item.getCustomShipDate()) ? item.getNextDeliverDate() : item.getCustomShipDate(), lookup(-19733908628483L));
            AutoshipItem2 autoshipItem = new AutoshipItem2(item.getName(), reformatNextDeliveryDate);
            this.items.add(autoshipItem);
        }

        hasItems.set(!CommonUtils.isListEmpty(this.items));
        // With an empty list no row is marked, but selectedIndex stays 0 and confirm still reports
        // 0.
        if (hasItems.get()) {
            this.items.get(this.selectedIndex).selected.set(true);
        }

        adapter.notifyDataSetChanged();
    }

    public void confirm() {
        getBinding().onConfirm(selectedIndex);
    }

    public void cancel() {
        getBinding().onCancel();
    }

    @Override
    public void onItemClick(int selectedPosition, int itemPosition) {
        int currentIndex = this.selectedIndex;

        // Clicking the selected row again changes nothing. Otherwise exactly one row keeps the
        // flag: moving from 0 to 2 clears row 0 and sets row 2.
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
