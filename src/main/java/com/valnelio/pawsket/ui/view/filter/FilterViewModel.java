/*
 * Drives a checkable list of filter selections and reports the checked ones back to the screen. On
 * each resume it reads a list of FilterSelection objects from the default bundle and passes it to
 * setData, which copies the list, rebuilds one row per selection and updates hasItems. Row taps
 * flip a row's checked flag. onApply collects the options of the checked rows and returns them
 * with the title through onRestoreState, or calls finishWithoutSelection when no row is checked.
 */
package com.valnelio.pawsket.ui.view.filter;

import android.os.Bundle;

import androidx.databinding.ObservableBoolean;

import app.labels.StringTable;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.data.model.Brand;
import com.valnelio.pawsket.data.model.FilterOptionItem;
import com.valnelio.pawsket.common.listener.OnItemClickListener;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.base.presenter.ScreenView;
import com.valnelio.pawsket.util.CommonUtils;

import java.util.ArrayList;

public class FilterViewModel extends BaseViewModel<ScreenView> implements OnItemClickListener {
    public ArrayList<FilterItemViewModel> items;
    public ObservableBoolean hasItems = new ObservableBoolean(false);
    public ItemListAdapter<FilterItemViewModel> adapter;

    private ArrayList<FilterSelection> selections;
    private String title;

    public FilterViewModel(Class<? extends ScreenView> viewClazz) {
        super(viewClazz);
        this.items = new ArrayList<>();
        this.selections = new ArrayList<>();
        this.adapter = new ItemListAdapter<>(items, this);
    }

    public void setData(String title, ArrayList<FilterSelection> selections) {
        this.title = title;
        this.selections.clear();
        // A null or empty list leaves selections empty, so hasItems becomes false and no rows are
        // shown; the caller's list is copied, not kept.
        if (!CommonUtils.isListEmpty(selections)) this.selections.addAll(selections);
        hasItems.set(!this.selections.isEmpty());
        items.clear();
        for (FilterSelection selection : this.selections) {
            items.add(new FilterItemViewModel(selection));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Scans the rows in display order, so the result keeps that order; with rows A checked, B
     * unchecked and C checked, the list holds A and C.
     */
    public void onApply() {
        ArrayList<FilterOptionItem> selectedOptions = new ArrayList<>();
        for (int i = 0; i < items.size(); ++i) {
            if (items.get(i).isChecked()) {
                selectedOptions.add(items.get(i).getOption());
            }
        }

        if (selectedOptions.isEmpty()) {
            finishWithoutSelection();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(StringTable.lookup(-30003175433219L), title);
            bundle.putSerializable(StringTable.lookup(-30059010008067L), selectedOptions);
            getBinding().onRestoreState(bundle);
        }
    }

    /**
     * Works like onApply but gathers brands. When nothing is checked it shows a long toast instead
     * of reporting back, and otherwise it passes the brands to openActivity rather than to
     * onRestoreState.
     */
    public void onApplyBrands() {
        ArrayList<Brand> selectedBrands = new ArrayList<>();
        for (int i = 0; i < items.size(); ++i) {
            if (items.get(i).isChecked()) {
                selectedBrands.add(items.get(i).getBrand());
            }
        }

        if (selectedBrands.isEmpty()) {
            showLongToast(getString(R.string.some_categories));
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable(StringTable.lookup(-30209333863427L), selectedBrands);
            openActivity(0, bundle);
        }
    }

    /**
     * Uses the same title key as onApply, so the screen always gets the title back, here paired
     * with a true flag under another key in place of an option list.
     */
    public void finishWithoutSelection() {
        Bundle bundle = new Bundle();
        bundle.putString(StringTable.lookup(-30003175433219L), title);
        bundle.putBoolean(StringTable.lookup(-29908686152707L), true);
        getBinding().onRestoreState(bundle);
    }

    @Override
    public void onItemClick(int position, int itemId) {
        // Toggles the tapped row; because checked is observable, the bound row view updates
        // without notifying the adapter.
        if (items.get(position).isChecked()) {
            items.get(position).checked.set(false);
        } else {
            items.get(position).checked.set(true);
        }
    }

    @Override
    public void onScreenResumed() {
        super.onScreenResumed();
        Bundle bundle = getDefaultBundle();
        // Runs on every resume, and setData clears and rebuilds the rows, so any toggles made
        // before the screen was left are replaced by the bundle's state.
        setData(StringTable.lookup(-30144909353987L),
                (ArrayList<FilterSelection>) bundle.getSerializable(StringTable.lookup(-30153499288579L)));
    }
}
