/*
 * Holds final references to a drawer row's icon and title views and a bindable IconItem;
 * DrawerMenuItemLayoutBinding implements setItem and fills both views from that item.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.valnelio.pawsket.screens.home.item.IconItem;

/**
 * Drawer menu row: icon and title of an IconItem.
 */
public abstract class DrawerMenuItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    /**
     * Written by setItem in the subclass and returned by getItem; null before the first call.
     */
    @Bindable
    protected IconItem mItem;

    protected DrawerMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon,
            TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    @Nullable
    public IconItem getItem() {
        return mItem;
    }

    public abstract void setItem(@Nullable IconItem item);
}
