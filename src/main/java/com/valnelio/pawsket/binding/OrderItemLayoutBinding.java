/*
 * Fills an order card from an OrderItemViewModel: four observable text fields each own a slot, and
 * the status background is read straight from the model. A notice from one field marks only its
 * slot bit, so executeBindings rewrites that single text. A new model (0x10) or a full rebind
 * (0x20) rewrites all four texts and the background, and it moves every slot's registration to the
 * current fields.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.ui.view.orders.OrderItemViewModel;

/**
 * Binds an OrderItemViewModel to order_item_layout. Slots: 0 orderNumber, 1 orderDate, 2 status, 3
 * totalCost (bits 0x1 to 0x8); the status background (statusIcon) is a plain field read on 0x10
 * (model replaced) or 0x20 (full rebind).
 */
public class OrderItemLayoutBinding extends OrderItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final CardView rootCard;
    private long mDirtyFlags = -1L;

    public OrderItemLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five tagged views: the card at 0 and the four texts at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OrderItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one per observable text.
        super(bindingComponent, root, 4, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.orderNumberText.setTag(null);
        this.orderDateText.setTag(null);
        this.statusText.setTag(null);
        this.totalText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone is enough because bindText and the background block both test it.
            mDirtyFlags = 0x20L;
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
            setViewModel((OrderItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable OrderItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x10 reruns all four texts and the background. statusIcon is not observed, so this
            // and a full rebind are the only times it is read.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: totalCost notifying on slot 3 sets 1L << 3 = 0x8. Other slots, or a specific
        // property id, return false, and no rebind follows.
        if (localFieldId < 0 || localFieldId > 3 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    /**
     * Rebinds one text when its own bit, the model bit or the full bit is set; for example, slot 2
     * tests 0x30 | 0x4 = 0x34. Registering first keeps the watched field matched to the current
     * model, and a null field empties the slot and passes null text.
     */
    private void bindText(long dirtyFlags, int slot, @Nullable ObservableField<String> field, TextView view) {
        if ((dirtyFlags & (0x30L | (1L << slot))) != 0) {
            updateRegistration(slot, field);
            TextViewBindingAdapter.setText(view, field != null ? field.get() : null);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so all five updates use the same model.
        final OrderItemViewModel model = this.mViewModel;
        bindText(dirtyFlags, 0, model != null ? model.orderNumber : null, this.orderNumberText);
        bindText(dirtyFlags, 1, model != null ? model.orderDate : null, this.orderDateText);
        bindText(dirtyFlags, 2, model != null ? model.status : null, this.statusText);
        bindText(dirtyFlags, 3, model != null ? model.totalCost : null, this.totalText);
        // A status text change alone leaves the background as it was.
        if ((dirtyFlags & 0x30L) != 0) {
            ViewBindingAdapter.setBackground(this.statusText, model != null ? model.statusIcon : null);
        }
    }
}
