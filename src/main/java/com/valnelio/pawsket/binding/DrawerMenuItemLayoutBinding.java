/*
 * Fills a drawer row from an IconItem: the title from an observed field and the icon from a
 * resource id. A title change marks only the title bit, while replacing the item or a full rebind
 * rereads both and re-registers the title field. The constructor ends with invalidateAll, so the
 * first pass writes both views.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.screens.home.item.IconItem;
import com.valnelio.pawsket.util.BindingAdapters;

/**
 * Binds a drawer IconItem to drawer_menu_item_layout. Slot 0 observes the title (0x1); the icon is
 * a plain int read when the item is replaced (0x2) or on a full rebind (0x4).
 */
public class DrawerMenuItemLayoutBinding extends DrawerMenuItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public DrawerMenuItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views: root row, icon and title, at indices 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DrawerMenuItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the title field.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment: the full bit 0x4 is in both masks, so no other bit is needed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setItem((IconItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable IconItem item) {
        this.mItem = item;
        synchronized (this) {
            // Bit 0x2 is in both masks, so the title is re-registered against the new item and the
            // icon is reread.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Accepts only whole-field changes from slot 0, the title.
        if (localFieldId != 0 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final IconItem item = this.mItem;
        // 0x7 covers the title, item and full bits, so any dirty state rewrites the title.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> titleField = item != null ? item.title : null;
            updateRegistration(0, titleField);
            TextViewBindingAdapter.setText(this.title, titleField != null ? titleField.get() : null);
        }
        // 0x6 leaves out the title bit: a title change alone, dirtyFlags = 0x1, skips the icon. A
        // null item passes resource id 0 to bindImageResource.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.bindImageResource(this.icon, item != null ? item.iconRes : 0);
        }
    }
}
