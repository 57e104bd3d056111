/*
 * Holds a selectable title row drawn with home_category_item_layout; both observable fields stay
 * null until a caller assigns them.
 */
package com.valnelio.pawsket.ui.view.category_details;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.ui.base.adapter.LayoutItem;

public class CategoryItem implements LayoutItem {

    public ObservableBoolean selected;
    public ObservableField<String> title;

    @Override
    public int getLayoutId() {
        return R.layout.home_category_item_layout;
    }
}
