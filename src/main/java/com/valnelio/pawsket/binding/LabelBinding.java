/*
 * Keeps an option label row in step with an OptionItem: the item's checked flag picks the root
 * layout's background, and its title fills the single TextView. A change to either observable, or
 * a new view model, sets bits in mDirtyFlags and requests a rebind. executeBindings takes those
 * bits, re-registers the listeners and rewrites only the views whose mask matches.
 */
package com.valnelio.pawsket.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.valnelio.pawsket.ui.options.item.OptionItem;

public class LabelBinding extends BaseLabelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 is checked (slot 0), 0x2 is title (slot 1), 0x4 is a new view model and 0x8 is a
     * full refresh. It is accessed only under this object's lock.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final TextView labelView;

    public LabelBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // Two views are mapped: index 0 is the root ConstraintLayout and index 1 is the label
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LabelBinding(final androidx.databinding.DataBindingComponent bindingComponent,
                         final View root, final java.lang.Object[] bindings) {
        // 2 is the number of observable slots used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView = (TextView) bindings[1];
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of both masks in executeBindings, so it alone rewrites the background
            // and the text.
            mDirtyFlags = 0x8L;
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
        // Only variable id 31 is accepted; the value must be an OptionItem or null, or the cast
        // throws.
        if (31 == variableId) {
            setViewModel((OptionItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable OptionItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4 is also in both masks, so a new item has both views rewritten and both listeners
            // moved to its observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSelectedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onLabelChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onSelectedChanged(androidx.databinding.ObservableBoolean ViewModelChecked, int fieldId) {
        // Slot 0 is viewModel.checked. Only fieldId 0, which set() reports, marks bit 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onLabelChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Slot 1 is viewModel.title, marked as bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change during this pass sets new bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OptionItem ViewModel = this.viewModel;
        // These locals stay null when their block is skipped. That is harmless, because each write
        // below tests the same mask as the block that fills it.
        java.lang.String ViewModelTitleGet = null;
        Drawable viewModelCheckedBooleanRootLayoutOptionBackground1RootLayoutOptionBackground = null;

        if ((dirtyFlags & (0xfL))
                != 0) {

            // 0xd is checked, new view model and full refresh. A null item or field counts as
            // unchecked. The two drawables are the same resource pair that CheckoutRowBinding uses
            // for its content background, resolved here through the root layout's context.
            if ((dirtyFlags & (0xdL)) != 0) {
                // read viewModel.checked
                ObservableBoolean ViewModelChecked = null;
                if (ViewModel != null) {
                    ViewModelChecked = ViewModel.checked;
                }
                boolean viewModelCheckedGet = false;
                updateRegistration(0, ViewModelChecked);
                if (ViewModelChecked != null) {
                    // read viewModel.checked.get()
                    viewModelCheckedGet = ViewModelChecked.get();
                }
                dirtyFlags |= viewModelCheckedGet ? 0x20L : 0x10L;
                viewModelCheckedBooleanRootLayoutOptionBackground1RootLayoutOptionBackground = AppCompatResources.getDrawable(rootLayout.getContext(),
                        viewModelCheckedGet ? 2131231199 : 2131231198);
            }
            if ((dirtyFlags & (0xeL))
                    != 0) {
                // read viewModel.title
                ObservableField<java.lang.String> ViewModelTitle = null;
                if (ViewModel != null) {
                    ViewModelTitle = ViewModel.title;
                }
                // 0xe is title, new view model and full refresh. The slot 1 listener follows the
                // current title field, and a null item or field leaves the text null.
                updateRegistration(1, ViewModelTitle);
                if (ViewModelTitle != null) {
                    // read viewModel.title.get()
                    ViewModelTitleGet = ViewModelTitle.get();
                }
            }
        }

        if ((dirtyFlags & (0xdL))
                != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, viewModelCheckedBooleanRootLayoutOptionBackground1RootLayoutOptionBackground);
        }
        if ((dirtyFlags & (0xeL))
                != 0) {
            TextViewBindingAdapter.setText(this.labelView, ViewModelTitleGet);
        }
    }

}
