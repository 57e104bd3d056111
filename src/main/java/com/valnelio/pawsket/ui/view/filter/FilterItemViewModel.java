/*
 * Wraps one filter-list row for data binding: an observable label and an observable checked flag
 * that the row layout reads and the owning view model toggles. A row is built either from a plain
 * name, for an options list, or from a FilterSelection, for a selection list. That choice also
 * decides which row layout the adapter inflates.
 */
package com.valnelio.pawsket.ui.view.filter;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.data.model.Brand;
import com.valnelio.pawsket.data.model.FilterOptionItem;
import com.valnelio.pawsket.ui.base.adapter.LayoutItem;
import com.valnelio.pawsket.util.CommonUtils;

public class FilterItemViewModel implements LayoutItem {

    public ObservableField<String> name;
    public ObservableBoolean checked;

    private boolean single;
    private FilterSelection selection;

    /**
     * Plain-name rows start checked and keep no FilterSelection.
     */
    public FilterItemViewModel(String name) {
        this.name = new ObservableField<>("");
        this.checked = new ObservableBoolean(true);
        this.name.set(name);
        this.single = true;
    }

    public FilterItemViewModel(FilterSelection selection) {
        this.name = new ObservableField<>("");
        this.checked = new ObservableBoolean(true);
        this.single = false;
        this.selection = selection;
        // A selection with no option is labelled with the localized "all" string instead of an
        // option name.
        this.name.set(selection.getOption() != null ? selection.getOption().getName() :
                CommonUtils.getResourceString(R.string.all));
        // Overrides the default true set above, so the row starts in the selection's own checked
        // state.
        this.checked.set(selection.isChecked());
    }

    public Brand getBrand() {
        return selection.getBrand();
    }

    public FilterOptionItem getOption() {
        return selection.getOption();
    }

    public boolean isChecked() {
        return checked.get();
    }

    @Override
    public int getLayoutId() {
        return single ? R.layout.filter_option_item_layout : R.layout.filter_item_layout;
    }
}
