package com.valnelio.pawsket.livedata;

import com.valnelio.pawsket.ui.base.DialogData;

/**
 * Pairs a dialog item with its checked flag; the flag is public and mutable, the item fixed after
 * construction.
 */
public class CheckedItem {
    private DialogData item;
    public boolean checked;

    public CheckedItem(boolean checked, DialogData item) {
        this.checked = checked;
        this.item = item;
    }

    public DialogData getItem() {
        return item;
    }

    public boolean isChecked() {
        return checked;
    }
}
