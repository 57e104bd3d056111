/*
 * Shows one OptionItem as a row with a title and a subtitle, whose background and title colour
 * follow its checked state. setViewModel stores the item in the base class field and marks bit
 * 0x8. executeBindings reads checked, title and subtitle, registers each so that a later change
 * comes through onFieldChange as its own bit, and updates only the views that bit covers.
 * invalidateAll sets 0x10, which every block accepts, so each view is set at least once.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.ui.options.item.OptionItem;

/**
 * Binds an option row with a description (selectable_item_with_desc_layout): title, subtitle
 * (hidden when empty) and the selected background while checked. Observable slots: 0 checked, 1
 * title, 2 subtitle; 0x8 is the variable, 0x10 a full rebind.
 */
public class SelectableItemWithDescLayoutBinding extends BaseLabelBinding {

    /**
     * No includes and no id-only views; the three views are found through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;

    /**
     * Every bit is set at first, until invalidateAll in the constructor replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public SelectableItemWithDescLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 views: the root, the title and the subtitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SelectableItemWithDescLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots, one each for checked, title and subtitle.
        super(bindingComponent, root, 3);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone runs every block, because each mask below includes it.
            mDirtyFlags = 0x10L;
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
        // Only variable id 31 is taken; any other id returns false.
        if (31 == variableId) {
            setViewModel((OptionItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable OptionItem ViewModel) {
        // viewModel is the BaseLabelBinding field that getViewModel and executeBindings read.
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x8 is in all three masks, so a new item re-reads every field and moves the
            // registrations to its observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Nullable
    public OptionItem getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 to 2, and only whole-value changes with fieldId 0, mark a bit; anything
        // else returns false and causes no rebind.
        if (localFieldId >= 0 && localFieldId < 3 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copied and cleared under the lock, so changes arriving mid-pass are kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OptionItem viewModel = this.viewModel;
        ObservableBoolean checked = null;
        ObservableField<String> title = null;
        ObservableField<String> subtitle = null;
        if (viewModel != null) {
            checked = viewModel.checked;
            title = viewModel.title;
            subtitle = viewModel.subtitle;
        }
        // 0x19 is 0x10 | 0x8 | 0x1: a full rebind, a new item or a change to checked.
        if ((dirtyFlags & 0x19L) != 0) {
            updateRegistration(0, checked);
            // A null item or field counts as unchecked, which gives the plain background and
            // colorTextDark.
            boolean checkedGet = checked != null && checked.get();
            ViewBindingAdapter.setBackground(this.mboundView0, AppCompatResources.getDrawable(this.mboundView0.getContext(),
                    checkedGet ? R.drawable.rounded_corners_item_selected : R.drawable.rounded_corners_item));
            this.titleView.setTextColor(getColorFromResource(this.titleView,
                    checkedGet ? R.color.colorPrimary : R.color.colorTextDark));
        }
        // 0x1a is 0x10 | 0x8 | 0x2, so only title changes among the observables reach this block.
        if ((dirtyFlags & 0x1aL) != 0) {
            updateRegistration(1, title);
            TextViewBindingAdapter.setText(this.titleView, title != null ? title.get() : null);
        }
        // 0x1c is 0x10 | 0x8 | 0x4. Example: a subtitle changing from "Next day" to "" fires slot
        // 2, bit 0x4, so only this block runs and hides the subtitle.
        if ((dirtyFlags & 0x1cL) != 0) {
            updateRegistration(2, subtitle);
            String subtitleGet = subtitle != null ? subtitle.get() : null;
            TextViewBindingAdapter.setText(this.subtitleView, subtitleGet);
            // Only null or an empty string hides it; a string of spaces is not empty and stays
            // visible. GONE also frees the subtitle's space in the layout.
            this.subtitleView.setVisibility(subtitleGet == null || subtitleGet.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
