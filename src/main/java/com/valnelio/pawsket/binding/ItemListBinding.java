/*
 * Binds a CategoryListViewModel to a two-tab category screen: a grid RecyclerView of CategoryItem,
 * two tab labels, and a text view wired to the model's own click listener. The model's
 * dogsSelected flag, registered as local field 0, decides which tab label gets the highlight
 * drawable, and tapping a label calls selectTab with 0 or 1. Dirty bit 1 comes from dogsSelected
 * changes, bit 2 from setViewModel and bit 4 from invalidateAll. executeBindings rereads only what
 * the set bits require.
 */
package com.valnelio.pawsket.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.app.binding.AppBindingComponent;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.screens.autoship.category.CategoryItem;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.listing.CategoryListViewModel;
import com.valnelio.pawsket.util.BindingAdapters;

public class ItemListBinding extends RecyclerTextBinding implements ClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 5 and 6 collect the spacer and the banner, which have no binding expressions.
        sViewsWithIds.put(R.id.view_space, 5);
        sViewsWithIds.put(R.id.banner, 6);
    }

    @Nullable
    private final View.OnClickListener clickListener1;
    @Nullable
    private final View.OnClickListener clickListener2;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ItemListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemListBinding(DataBindingComponent dataBindingComponent, View root, Object[] objs) {
        // Slot 0 is the root; the other slots are cast by index in the order the superclass
        // constructor takes them.
        super(dataBindingComponent, root, 1
                , (LinearLayout) objs[6], (RecyclerView) objs[4], (TextView) objs[3], (TextView) objs[5], (TextView) objs[1], (TextView) objs[2]);
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);

        this.rootLayout = (ConstraintLayout) objs[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyText.setTag(null);
        this.countText.setTag(null);
        this.headerText.setTag(null);
        this.setRootTag(root);

        // clickListener1 (id 1) selects tab 0 and goes on headerText; clickListener2 (id 2)
        // selects tab 1 and goes on emptyText.
        this.clickListener1 = new ClickListener(this, 1);
        this.clickListener2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View view) {
        CategoryListViewModel viewModel;
        switch (position) {
            case 1: {
                viewModel = this.listModel;
                if ((viewModel != null)) {
                    viewModel.selectTab(0);
                }
                break;
            }
            case 2: {
                viewModel = this.listModel;
                if ((viewModel != null)) {
                    viewModel.selectTab(1);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean tabSelected = false;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CategoryListViewModel viewModel = this.listModel;
        ItemListAdapter<CategoryItem> adapter = null;
        ObservableBoolean dogsSelected = null;

        // This local holds the model's own listener, bound to countText; it shadows the field of
        // the same name, which is attached to headerText further down.
        View.OnClickListener clickListener1 = null;
        Drawable bgDog = null, bgEmpty = null;
        if ((dirtyFlags & 7L) != 0L) {
            // The model's listener and adapter change only with a new model or a full
            // invalidation, so a tab flip (bit 1, 1 & 6 = 0) keeps them.
            if ((dirtyFlags & 6L) != 0L) {
                if (viewModel != null) {
                    clickListener1 = viewModel.clickListener;
                    adapter = viewModel.adapter;
                }
            }
            if (viewModel != null) {
                dogsSelected = viewModel.dogsSelected;
            }
            // Re-registering on each pass keeps the listener on the current model's dogsSelected;
            // with no model the flag reads false.
            this.updateRegistration(0, dogsSelected);
            tabSelected = dogsSelected != null ? dogsSelected.get() : false;
            if ((dirtyFlags & 7L) != 0L) {
                if (tabSelected)
                    dirtyFlags |= 16L;
                else dirtyFlags |= 8L;
            }
            // Example: dogsSelected true leaves emptyText without a background and gives
            // headerText the drawable; false does the reverse, so only one label has it at a time.
            bgDog = tabSelected ? null : AppCompatResources.getDrawable(this.emptyText.getContext(), 2131231209);

            boolean tabNotSelected = !tabSelected;
            if ((dirtyFlags & 7L) != 0L) {
                if (tabNotSelected)
                    dirtyFlags |= 64L;
                else dirtyFlags |= 32L;
            }
            if (!tabNotSelected) {
                // Loaded from headerText's own context, and only when the flag is true; otherwise
                // bgEmpty stays null.
                bgEmpty = AppCompatResources.getDrawable(this.headerText.getContext(), 2131231209);
            }
        }
        if ((dirtyFlags & 6L) != 0L) {
            BindingAdapters.bindGridAdapter(this.recyclerView, adapter, 2);
            this.mBindingComponent.getViewBindings().bindClickListener(this.countText, clickListener1);
        }
        if ((dirtyFlags & 7L) != 0L) {
            // Passing null clears a background set on an earlier pass.
            ViewBindingAdapter.setBackground(this.emptyText, bgDog);
            ViewBindingAdapter.setBackground(this.headerText, bgEmpty);
        }
        if ((dirtyFlags & 4L) != 0L) {
            // Bound only on a full invalidation; each listener reads listModel at tap time, so
            // replacing the model needs no rebinding.
            this.mBindingComponent.getViewBindings().bindClickListener(this.emptyText, this.clickListener2);
            this.mBindingComponent.getViewBindings().bindClickListener(this.headerText, this.clickListener1);
        }
    }

    /**
     * Bit 2 lies in masks 6 and 7, so a new model refreshes the adapter, the model's listener, the
     * flag registration and both backgrounds.
     */
    public void setViewModel(@Nullable CategoryListViewModel viewModel) {
        this.listModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int __unusedFieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onSelectedChanged((ObservableBoolean) object, __unusedFieldId);
            }
        }
        return false;
    }

    private boolean onSelectedChanged(ObservableBoolean object, int __unusedFieldId) {
        // Only field id 0 from dogsSelected sets bit 1 and returns true; bit 1 alone reapplies
        // just the backgrounds.
        if (__unusedFieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 31 is accepted and cast to CategoryListViewModel; other ids return false.
        boolean variableSet = true;
        if (31 == variableId) {
            this.setViewModel((CategoryListViewModel) variable);
        } else
            variableSet = false;
        return variableSet;
    }
}
