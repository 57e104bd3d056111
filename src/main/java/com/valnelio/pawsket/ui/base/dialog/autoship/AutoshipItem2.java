/*
 * Row model for one autoship in the selection list, with observable title, date and selected state
 * that the row layout binds to.
 */
package com.valnelio.pawsket.ui.base.dialog.autoship;

import static app.labels.StringTable.lookup;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.valnelio.pawsket.ui.base.adapter.LayoutItem;

public class AutoshipItem2 implements LayoutItem {
    public ObservableBoolean selected = new ObservableBoolean(false);
    public ObservableField<String> title = new ObservableField<>(lookup(-19708138824707L));
    public ObservableField<String> date = new ObservableField<>(lookup(-19738203595779L));

    /**
     * Package-private, so rows can only be created from inside this package.
     */
    AutoshipItem2(String title, String date) {
        this.title.set(title);
        this.date.set(date);
    }

    @Override
    public int getLayoutId() {
        return 2131558440;
    }
}
