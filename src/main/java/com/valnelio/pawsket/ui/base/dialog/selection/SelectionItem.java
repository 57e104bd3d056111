/*
 * Row model for one text option in a selection list, with observable title and selected state that
 * its row layout binds to.
 */
package com.valnelio.pawsket.ui.base.dialog.selection;

import static app.labels.StringTable.lookup;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.valnelio.pawsket.ui.base.adapter.LayoutItem;

public class SelectionItem implements LayoutItem {
    public ObservableBoolean selected = new ObservableBoolean(false);
    public ObservableField<String> title = new ObservableField<>(lookup(-19712433792003L));

    /**
     * Package-private, so SelectionViewModel in this package is where rows are created.
     */
    SelectionItem(String title) {
        this.title.set(title);
    }

    @Override
    public int getLayoutId() {
        return 2131558432;
    }
}
