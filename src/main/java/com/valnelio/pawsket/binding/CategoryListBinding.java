/*
 * Binds an AutoshipViewModel to a list screen: a RecyclerView fed by the model's adapter, a title
 * shown by the model's hasItems flag, and two text views whose taps call confirm and cancel.
 * hasItems is registered as local field 0 and sets dirty bit 1 when it changes; setViewModel sets
 * bit 2 and invalidateAll sets bit 4. executeBindings uses mask 6 for the adapter, mask 7 for the
 * title's visibility and bit 4 alone for the listeners, so a change to the flag does not rebind
 * the adapter.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.base.dialog.autoship.AutoshipViewModel;
import com.valnelio.pawsket.app.binding.AppBindingComponent;
import com.valnelio.pawsket.util.BindingAdapters;

public class CategoryListBinding extends RecyclerListBinding2 implements ClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Puts two views that have no binding expressions in slots 4 and 5; the superclass
        // receives them as a TextView and a View.
        sViewsWithIds.put(2131363245, 4);
        sViewsWithIds.put(R.id.view_divider, 5);
    }

    @Nullable
    private final View.OnClickListener clickListener1;
    @Nullable
    private final View.OnClickListener clickListener2;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public CategoryListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CategoryListBinding(DataBindingComponent dataBindingComponent, View root, Object[] objs) {
        super(dataBindingComponent, root, 1
                , (RecyclerView) objs[1], (View) objs[5], (TextView) objs[2], (TextView) objs[3], (TextView) objs[4]);
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);

        this.rootLayout = (LinearLayout) objs[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.setRootTag(root);

        // clickListener1 (id 2, cancel) goes on subtitleText; clickListener2 (id 1, confirm) goes
        // on titleText.
        this.clickListener1 = new ClickListener(this, 2);
        this.clickListener2 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View view) {
        AutoshipViewModel viewModel;
        switch (position) {
            case 1: {
                viewModel = this.listItem;
                if ((viewModel != null)) {
                    viewModel.confirm();
                }
                break;
            }
            case 2: {
                viewModel = this.listItem;
                if ((viewModel != null)) {
                    viewModel.cancel();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ItemListAdapter adapter = null;
        boolean selected = false, itemsExist = false;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AutoshipViewModel viewModel = this.listItem;
        ObservableBoolean dogsSelected = null;
        if ((dirtyFlags & 7L) != 0L) {
            // The adapter is reread only for a new model or a full invalidation; a hasItems change
            // alone (bit 1, 1 & 6 = 0) keeps the current adapter.
            if ((dirtyFlags & 6L) != 0L) {
                if (viewModel != null) {
                    adapter = viewModel.adapter;
                }
            }
            if (viewModel != null) {
                dogsSelected = viewModel.hasItems;
            }
            // Re-registering on each pass moves the listener onto the current model's hasItems;
            // with no model, null is passed and the flag reads false.
            this.updateRegistration(0, dogsSelected);
            selected = dogsSelected != null ? dogsSelected.get() : false;
        }
        if ((dirtyFlags & 6L) != 0L) {
            // Example: setViewModel sets bit 2; 2 & 6 = 2 binds the new adapter, 2 & 7 = 2
            // reapplies the title flag, and 2 & 4 = 0 leaves the listeners as they were.
            BindingAdapters.bindAdapter(this.recyclerView, adapter);
        }
        if ((dirtyFlags & 7L) != 0L) {
            BindingAdapters.bindVisibleIf(this.titleText, selected);
        }
        // The listeners do not depend on the model, so they are attached only on a full
        // invalidation.
        if ((dirtyFlags & 4L) != 0L) {
            this.mBindingComponent.getViewBindings().bindClickListener(this.titleText, this.clickListener2);
            this.mBindingComponent.getViewBindings().bindClickListener(this.subtitleText, this.clickListener1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void setViewModel(@Nullable AutoshipViewModel viewModel) {
        this.listItem = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, but bit 4 lies in masks 6 and 7, so the next pass
            // still reads the model.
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

    /**
     * Only field id 0 from hasItems sets bit 1 and returns true; other ids return false.
     */
    private boolean onSelectedChanged(ObservableBoolean object, int __unusedFieldId) {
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
        boolean variableSet = true;
        if (31 == variableId) {
            this.setViewModel((AutoshipViewModel) variable);
        } else
            variableSet = false;
        return variableSet;
    }
}
