/*
 * Describes one icon row whose drawable id and label are observable, defaulting to ic_add and
 * empty text, with the layout chosen from isCompact.
 */
package com.valnelio.pawsket.ui.options.icon;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.ui.base.adapter.LayoutItem;

public class IconItem implements LayoutItem {

    private boolean isCompact = false;
    public ObservableInt iconRes = new ObservableInt(R.drawable.ic_add);
    public ObservableField<String> label  = new ObservableField<>("");

    public IconItem(int iconRes) {
        isCompact = true;
        this.iconRes.set(iconRes);
    }

    @Override
    public int getLayoutId() {
        // A true isCompact picks slider_item_layout; false picks autoship_slider_item_layout.
        return isCompact ?  R.layout.slider_item_layout : R.layout.autoship_slider_item_layout;
    }
}
