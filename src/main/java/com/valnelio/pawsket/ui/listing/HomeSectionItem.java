/*
 * Common base for home sections: it stores an optional view click listener and an item listener
 * that subclasses use for item clicks or, in the brand list, for range changes. The no-argument
 * constructor leaves both null.
 */
package com.valnelio.pawsket.ui.listing;

import android.view.View;

import androidx.annotation.Nullable;

import com.valnelio.pawsket.common.listener.OnItemClickListener;
import com.valnelio.pawsket.ui.base.adapter.LayoutItem;

public abstract class HomeSectionItem<T> implements LayoutItem {

    public View.OnClickListener clickListener;
    public OnItemClickListener changeListener;

    public HomeSectionItem() {
    }

    public HomeSectionItem(OnItemClickListener itemClickListener, @Nullable View.OnClickListener clickListener) {
        this.changeListener = itemClickListener;
        this.clickListener = clickListener;
    }
}
