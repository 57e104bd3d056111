/*
 * A row holding a title and a drawable resource. Both fields are public and start unset, and every
 * instance reports the same layout constant.
 */
package com.valnelio.pawsket.screens.home.item;

import androidx.annotation.DrawableRes;
import androidx.databinding.ObservableField;

import com.valnelio.pawsket.ui.base.adapter.LayoutItem;

public class IconItem implements LayoutItem {

    public ObservableField<String> title;
    @DrawableRes
    public int iconRes;

    @Override
    public int getLayoutId() {
        return 2131558509;
    }

}
