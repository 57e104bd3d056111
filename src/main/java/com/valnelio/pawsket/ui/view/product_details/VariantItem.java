/*
 * An OptionItem drawn with the product_qty_item_layout layout; its title and checked state come
 * from OptionItem.
 */
package com.valnelio.pawsket.ui.view.product_details;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.ui.options.item.OptionItem;

public class VariantItem extends OptionItem {

    public VariantItem(String title, boolean checked) {
        super(title, checked);
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_qty_item_layout;
    }
}
