/*
 * Binds one account menu row by pushing an AccountMenuItem's icon resource and observable title
 * into the icon and title views. Changes are kept as bits in mDirtyFlags: bit 1 when the observed
 * title field changes, bit 2 when setAccount replaces the item, and bit 4 on invalidateAll.
 * setAccount and the field callbacks only set bits and request a rebind. executeBindings later
 * takes and clears the bits and updates only the views whose inputs changed.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.ui.view.main.account.AccountMenuItem;
import com.valnelio.pawsket.util.BindingAdapters;

public class AccountItemBinding2 extends AccountItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.itemIcon, 3);
        viewsWithIds.put(R.id.space, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Guarded by this object's lock. The constructor starts it at -1 (every bit set), and
     * invalidateAll then narrows it to 4.
     */
    private long mDirtyFlags;

    public AccountItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits and is handled on the next pass rather than lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final AccountMenuItem account = mViewModel;

        int itemIconRes = 0;
        String itemTitleName = null;

        // Mask 6 covers a new item (2) or a full invalidation (4), and mask 7 also covers a title
        // change (1). For example, after only the title field changes the flags are 1: 6&1 is 0,
        // so the icon is left alone, while 7&1 is 1, so the title is reread.
        final long authenticatedFlag = 6 & dirtyFlags;
        final long isLoggedInFlag = 7 & dirtyFlags;
        if (isLoggedInFlag != 0) {
            if (authenticatedFlag != 0) {
                // With no item set, the icon resource stays 0 and is still applied when mask 6
                // matches.
                if (account != null) {
                    itemIconRes = account.getIconRes();
                }
            }
        }
        if ((7 & dirtyFlags) != 0) {
            ObservableField<String> name = account != null ? account.title : null;
            // Registering the field under local id 0 routes its change callbacks to case 0 of
            // onFieldChange. A null item registers null in that slot.
            updateRegistration(0, name);

            if (name != null) {
                itemTitleName = name.get();
            }
        }

        if (authenticatedFlag != 0) {
            BindingAdapters.bindImageResourceAttr(this.icon, itemIconRes);
        }
        if (isLoggedInFlag != 0) {
            TextViewBindingAdapter.setText(this.title, itemTitleName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onNameChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onNameChanged(ObservableField<String> observableName, int fieldId) {
        // Only whole-object notifications mark the title dirty. Any other property id is reported
        // as unhandled.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 31 is accepted. Any other id returns false, so the caller knows nothing
        // was applied.
        if (31 == variableId) {
            setAccount((AccountMenuItem) variable);
            return true;
        } else {
            return false;
        }
    }

    public void setAccount(@Nullable AccountMenuItem account) {
        this.mViewModel = account;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    private AccountItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observable local field, the title, and passes slots 1 to 4 to the
        // superclass; slot 0 is the root ConstraintLayout kept here.
        super(bindingComponent, root, 1, (ImageView) bindings[3], (ImageView) bindings[1], (View) bindings[4], (TextView) bindings[2]);
        this.mDirtyFlags = -1;

        // Clears the binding tags that mapBindings used to locate these views.
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
