/*
 * Binds a PetListViewModel to a home section. Only item.showViewAll is observed, in slot 0, and
 * its value alone decides visibility. The click listeners and the list adapter are plain fields,
 * read only when the item is set or on a full rebind. Click listeners go through the binding
 * component's getViewBindings, so this binding needs a component of type AppBindingComponent.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.ui.listing.PetListViewModel;

/**
 * Binds one home section: an add-pet prompt, a horizontal pet list and its "all" link, switched by
 * item.showViewAll.
 */
public class HomeSectionBinding extends ResultsListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These views are found by id rather than by binding tag, and they take array indices 4 to
        // 6.
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.arrow, 5);
        sViewsWithIds.put(R.id.itemsList, 6);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    /**
     * Pending bits: 0x1 showViewAll, 0x2 item, 0x4 full rebind.
     */
    private long mDirtyFlags = -1L;

    public HomeSectionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven mapped views: indices 0 to 3 come from binding tags, and 4 to 6 come from the id
        // table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private HomeSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observable slot, for showViewAll.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
        );
        // Fails at once when no binding component was given, since executeBindings calls
        // mBindingComponent.getViewBindings().
        ensureBindingComponentIsNotNull(com.valnelio.pawsket.app.binding.AppBindingComponent.class);
        this.root.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.itemsList.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setItem((PetListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stored as mViewModel. Bit 0x2 makes executeBindings re-read the listeners, the adapter and
     * showViewAll.
     */
    public void setItem(@Nullable PetListViewModel Item) {
        this.mViewModel = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is item.showViewAll, the only registration made; only field id 0 marks its bit.
        switch (localFieldId) {
            case 0:
                return onChangeBooleanField((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBooleanField(androidx.databinding.ObservableBoolean BooleanField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.valnelio.pawsket.ui.listing.PetListViewModel item = mViewModel;
        boolean itemShowViewAllGet = false;
        androidx.databinding.ObservableBoolean itemShowViewAll = null;
        android.view.View.OnClickListener itemAddPetClickListener = null;
        // Masking with 0x7 keeps every defined bit, so this is nonzero whenever anything is
        // pending.
        long showViewAllDirtyFlags = dirtyFlags & 0x7L;
        android.view.View.OnClickListener itemClickListener;
        com.valnelio.pawsket.ui.base.adapter.ItemListAdapter<com.valnelio.pawsket.ui.view.main.home.PetItemViewModel> itemAdapter;
        boolean showViewAll;

        if (showViewAllDirtyFlags != 0) {
            // Listeners and adapter are read only when the item changed or on a full rebind. On a
            // change to showViewAll alone they are nulled here, but the 0x6 block below is
            // skipped, so the views keep their earlier listeners and adapter.
            if ((dirtyFlags & 0x6L) != 0 && item != null) {
                // read item.clickListener
                itemClickListener = item.clickListener;
                // read item.adapter
                itemAdapter = item.adapter;
                // read item.addPetClickListener
                itemAddPetClickListener = item.addPetClickListener;
            } else {
                itemClickListener = null;
                itemAdapter = null;
                itemAddPetClickListener = null;
            }

            if (item != null) {
                // read item.showViewAll
                itemShowViewAll = item.showViewAll;
            }
            // Moves slot 0 to the current showViewAll observable; with no item the slot is cleared
            // and the flag reads false.
            updateRegistration(0, itemShowViewAll);


            if (itemShowViewAll != null) {
                // read item.showViewAll.get()
                itemShowViewAllGet = itemShowViewAll.get();
            }
            // showViewAll keeps the value, and itemShowViewAllGet is reused for its negation.
            // Example: with showViewAll true the list and link are visible and the prompt is
            // hidden. With no item the flag is false, so only the prompt shows.
            showViewAll = itemShowViewAllGet;

            // read !item.showViewAll.get()
            itemShowViewAllGet = !itemShowViewAllGet;
        } else {
            itemClickListener = null;
            itemAdapter = null;
            showViewAll = false;
        }
        // batch finished
        if (showViewAllDirtyFlags != 0) {
            // the add-pet prompt is shown only while "view all" is not, the list and its "all" link the other way round
            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.root, itemShowViewAllGet);
            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.itemsList, showViewAll);
            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.emptyText, showViewAll);
        }
        // Listeners and adapter are applied only when the item was set or on a full rebind; a null
        // item passes null for all three.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mBindingComponent.getViewBindings().bindClickListener(this.root, itemAddPetClickListener);
            com.valnelio.pawsket.util.BindingAdapters.bindHorizontalAdapter(this.itemsList, itemAdapter);
            this.mBindingComponent.getViewBindings().bindClickListener(this.emptyText, itemClickListener);
        }
    }
}
