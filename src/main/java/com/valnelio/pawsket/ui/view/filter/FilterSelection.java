/*
 * Serializable record of one filter choice that pairs an option item with its starting checked
 * state; lists of these travel in a Bundle to FilterViewModel, which turns each one into a row.
 */
package com.valnelio.pawsket.ui.view.filter;

import com.valnelio.pawsket.data.model.Brand;
import com.valnelio.pawsket.data.model.FilterOptionItem;

import java.io.Serializable;

public class FilterSelection implements Serializable {
    private FilterOptionItem option;
    private Brand brand;
    private boolean checked;

    public FilterSelection(boolean checked, FilterOptionItem option) {
        this.option = option;
        this.checked = checked;
    }

    public Brand getBrand() {
        return brand;
    }

    public FilterOptionItem getOption() {
        return option;
    }

    public boolean isChecked() {
        return checked;
    }
}
