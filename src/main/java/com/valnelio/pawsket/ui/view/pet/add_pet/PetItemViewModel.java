/*
 * Selectable label item for a grid of options. One constructor also fixes the item width so the
 * given number of columns fit the screen.
 */
package com.valnelio.pawsket.ui.view.pet.add_pet;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.ui.base.BaseApplication;
import com.valnelio.pawsket.ui.base.adapter.LayoutItem;
import com.valnelio.pawsket.util.DisplayUtils;

public class PetItemViewModel implements LayoutItem {

    public ObservableField<String> label = new ObservableField<>("");

    public ObservableBoolean selected = new ObservableBoolean(false);

    public ObservableField<Integer> itemWidth = new ObservableField<>(0);

    public PetItemViewModel(String label, int columns) {

        this.label.set(label);

        // Split 95% of the screen width evenly between the columns
        int itemWidth = DisplayUtils.getScreenWidth(BaseApplication.getAppContext()) * 95 / 100;
        // columns must be non-zero, since 0 throws ArithmeticException. Integer division
        // truncates: a screen width of 1080 becomes 1026 at 95%, and 3 columns give 342.
        itemWidth = itemWidth / columns;
        this.itemWidth.set(itemWidth);
    }

    /**
     * This constructor leaves itemWidth at its initial 0.
     */
    public PetItemViewModel(String label) {
        this.label.set(label);

    }

    @Override
    public int getLayoutId() {
        return R.layout.selector_item_layout;
    }

}
