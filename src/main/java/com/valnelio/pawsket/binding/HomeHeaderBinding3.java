/*
 * Binds a home header: a title TextView from the view model's observable title, a horizontal
 * RecyclerView fed from productItems via BindingAdapters.bindHorizontalAdapter, and a subtitle
 * click that calls openCollection. Dirty bit 1 means the title changed, 2 means the view model was
 * replaced, and 4 means invalidateAll ran. executeBindings snapshots and clears these bits and
 * re-applies only what each set bit affects. The binding component must be an AppBindingComponent,
 * because the click listener is installed through its view bindings.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.app.binding.AppBindingComponent;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.view.main.home.CollectionViewModel;
import com.valnelio.pawsket.util.BindingAdapters;

public class HomeHeaderBinding3 extends HomeFragmentBinding implements ClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickCallback;
    private long dirtyFlags = -1L;

    public HomeHeaderBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }

    private HomeHeaderBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot (slot 0, the title). Mapped views 3, 1 and 2 feed the superclass
        // fields, and view 0 is the root layout.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        // Checks the component type up front, since executeBindings later calls getViewBindings on
        // mBindingComponent.
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.productList.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.setRootTag(root);

        // Source id 1 comes back to onItemClick. With only one click source here, the id is never
        // checked there.
        this.clickCallback = new ClickListener(this, 1);
        this.invalidateAll();
    }

    private boolean onChangeViewModelText(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        CollectionViewModel databindingViewmodel = this.viewModel;
        boolean dataBindingvmNotNull = databindingViewmodel != null;
        if (dataBindingvmNotNull) {
            databindingViewmodel.openCollection();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ItemListAdapter items = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CollectionViewModel vm = this.viewModel;

        // Mask 7 decides whether the title is re-read. The list needs bit 2 or 4 (mask 6): a
        // title-only change (flags 1) leaves the adapter alone, while a new model (flags 2)
        // re-reads both.
        boolean canAccessVm = (dirtyFlags & 7L) != 0L;
        boolean noViewModel = (dirtyFlags & 6L) == 0L || vm == null;
        String text = null;

        ObservableField<String> text2 = null;
        if (canAccessVm) {
            if (!noViewModel) {
                items = vm.productItems;
            }
            if (vm != null) {
                text2 = vm.title;
            }
            // Registers slot 0 on the current title field, or null when there is no model, so
            // later title changes mark bit 1.
            this.updateRegistration(0, text2);
            if (text2 != null) {
                text = text2.get();
            }
        }
        if ((dirtyFlags & 6L) != 0L) {
            BindingAdapters.bindHorizontalAdapter(this.productList, items);
        }
        if (canAccessVm) {
            TextViewBindingAdapter.setText(this.titleText, text);
        }
        // Bit 4 comes only from invalidateAll, so the click listener is installed on the first
        // pass and after full invalidations, not on title or model changes. The callback object is
        // fixed in the constructor.
        if ((dirtyFlags & 4L) != 0L) {
            mBindingComponent.getViewBindings().bindClickListener(this.subtitleText, this.clickCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 4, which matches every mask checked in
            // executeBindings.
            dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int sourceId, Object changedObject, int fieldId) {
        if (sourceId == 0) {
            return onChangeViewModelText((ObservableField<String>) changedObject, fieldId);
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean result = true;
        if (31 == variableId) {
            setHomeViewModel((CollectionViewModel) value);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Bit 2 falls inside both mask 6 and mask 7, so a new model rebinds both the product list and
     * the title.
     */
    public void setHomeViewModel(@Nullable CollectionViewModel collectionViewModel) {
        this.viewModel = collectionViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }
}
