/*
 * Shows a CartViewModel as either the cart content or an empty state, depending on totalItems, and
 * fills the row list, promo text, payable total and checkout button. Four observables occupy slots
 * 0 to 3. The adapter and emptyState are plain fields, read only when the view model is set or
 * everything is invalidated. The included empty view is a child binding: invalidation, pending
 * checks and the lifecycle owner are forwarded to it, and executeBindings hands it emptyState and
 * then runs its bindings in the same pass.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.ui.base.DialogData;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.view.cart.CartViewModel;
import com.valnelio.pawsket.util.BindingAdapters;
import com.valnelio.pawsket.util.CommonUtils;

/**
 * Binds the cart to a CartViewModel: rows, promotion status, payable total and checkout; the
 * included base_empty_view shows emptyState once the cart is known to be empty (totalItems 0,
 * not the initial -1). Dirty bits: 0x1 totalItems, 0x2 promoStatusText, 0x4 payable, 0x8
 * loading3, 0x10 view model, 0x20 full rebind.
 */
public class CartLayoutBinding extends CartBinding implements ClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include sits inside the view at index 6 (emptyLayout), and its binding lands at
        // index 7 of the 8-slot bindings array.
        sIncludes.setIncludes(6, new String[] {"base_empty_view"}, new int[] {7}, new int[] {R.layout.base_empty_view});
    }

    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public CartLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CartLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots: totalItems, promoStatusText, payable and loading3.
        super(bindingComponent, root, 4
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (LoadingButton) bindings[5]
            , (LinearLayout) bindings[6]
            , (BaseEmptyViewBinding) bindings[7]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.contentLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.promoText.setTag(null);
        this.totalText.setTag(null);
        this.checkoutButton.setTag(null);
        this.emptyLayout.setTag(null);
        // Registers the included binding as a child so it takes part in this binding's rebinds.
        setContainedBinding(this.emptyView);
        setRootTag(root);
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        // The child is invalidated too, so a full rebind also redraws the empty view.
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for the cart even when no cart bit is set.
        return emptyView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((CartViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CartViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout's lifecycle-aware bindings follow the same owner.
        emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 map to bits 0x1 to 0x8; e.g. a payable change on slot 2 sets 0x4.
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CartViewModel viewModel = this.mViewModel;
        // -1 stands for unknown: with no model or observable, the content and empty layouts both
        // stay hidden.
        int totalItems = -1;
        String promoStatus = null;
        String payableText = null;
        boolean loading = false;
        ItemListAdapter adapter = null;
        DialogData emptyState = null;

        if ((dirtyFlags & 0x31L) != 0) {
            ObservableInt field = viewModel != null ? viewModel.totalItems : null;
            updateRegistration(0, field);
            if (field != null) {
                totalItems = field.get();
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ObservableField<String> field = viewModel != null ? viewModel.promoStatusText : null;
            updateRegistration(1, field);
            promoStatus = field != null ? field.get() : null;
        }
        if ((dirtyFlags & 0x34L) != 0) {
            ObservableFloat field = viewModel != null ? viewModel.payable : null;
            updateRegistration(2, field);
            // Without a payable observable, the total shows formatAmount of 0f rather than staying
            // blank.
            payableText = CommonUtils.formatAmount(field != null ? field.get() : 0f);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            ObservableBoolean field = viewModel != null ? viewModel.loading3 : null;
            updateRegistration(3, field);
            loading = field != null && field.get();
        }
        // 0x30 holds only the model and full-rebind bits. The adapter and empty state are not
        // observed, so a new instance on the model shows up only after setViewModel or
        // invalidateAll.
        if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
            adapter = viewModel.adapter;
            emptyState = viewModel.emptyState;
        }

        if ((dirtyFlags & 0x31L) != 0) {
            // totalItems 3 shows the content and hides the empty layout, 0 does the reverse, and
            // -1 hides both.
            BindingAdapters.bindVisibleIf(this.contentLayout, totalItems > 0);
            BindingAdapters.bindVisibleIf(this.emptyLayout, totalItems == 0);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.promoText, promoStatus);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.totalText, payableText);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.checkoutButton.setIsLoading(loading);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            BindingAdapters.bindAdapter(this.recyclerView, adapter);
            // Set before executeBindingsOn below, so the child draws the new empty state in this
            // same pass.
            this.emptyView.setDialogData(emptyState);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The click listener is attached once, on the full rebind, and reads mViewModel when
            // clicked.
            this.checkoutButton.setClickListener(mCallback1);
        }
        // Runs even when no cart bit was set, so pending changes inside the empty view are flushed
        // with each cart pass.
        executeBindingsOn(emptyView);
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        CartViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.checkout();
        }
    }
}
