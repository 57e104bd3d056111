/*
 * Binds a toggleable option row to an OptionItem. The row's background and text colour switch on
 * the checked observable, and its text follows the title observable. Each observable change sets
 * its bit in mDirtyFlags and requests a rebind. executeBindings then rereads only the group of
 * values whose mask matches and writes only those views.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.BR;

public class ToggleStatusBindingImpl extends ContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No ids are mapped, so the root and the text view are found through their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ToggleStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ToggleStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved: 0 for checked and 1 for title.
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks, 0xd and 0xe, so the first bind sets the background, the
                // colour and the text.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 31 returns false and leaves the model unchanged.
        if (31 == variableId) {
            setViewModel((com.valnelio.pawsket.ui.options.item.OptionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.valnelio.pawsket.ui.options.item.OptionItem ViewModel) {
        // Bit 0x4 lies in both masks, so a new item refreshes every view and re-registers both
        // observables.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls: 0 for checked and 1 for title. The handlers
        // below react only to BR._all.
        switch (localFieldId) {
            case 0 :
                return onChangeEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnabled(androidx.databinding.ObservableBoolean Enabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeText(androidx.databinding.ObservableField<java.lang.String> Text, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change during this pass schedules
        // another bind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        androidx.databinding.ObservableBoolean viewModelChecked = null;
        android.graphics.drawable.Drawable viewModelCheckedBackground = null;
        com.valnelio.pawsket.ui.options.item.OptionItem viewModel = this.viewModel;
        int viewModelCheckedTextColor = 0;
        boolean viewModelCheckedGet = false;

        // 0xf covers all four flags, and the inner masks split the work into the checked group and
        // the title group.
        if ((dirtyFlags & 0xfL) != 0) {

            // The mask 0xd combines checked 0x1, item 0x4 and invalidate 0x8. Example: a title
            // change alone gives 0x2, which fails this test, so the background is left alone.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.checked
                    viewModelChecked = viewModel.checked;
                }
                // A null checked observable unregisters slot 0 and leaves viewModelCheckedGet
                // false, which selects the second drawable id and the second colour id of each
                // pair.
                updateRegistration(0, viewModelChecked);

                if (viewModelChecked != null) {
                    // read viewModel.checked.get()
                    viewModelCheckedGet = viewModelChecked.get();
                }
                // These bits are set only on the local copy, after mDirtyFlags was cleared, so
                // they do not schedule another bind.
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelCheckedGet) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }

                // background and text color follow viewModel.checked.get()
                viewModelCheckedBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView0.getContext(), viewModelCheckedGet ? 2131231199 : 2131231198);
                // getColorFromResource resolves the colour id through mboundView1's context.
                viewModelCheckedTextColor = getColorFromResource(mboundView1, viewModelCheckedGet ? 2131099726 : 2131099735);
            }
            // The mask 0xe combines title 0x2, item 0x4 and invalidate 0x8.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(1, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
        }
        // The writes reuse the values computed under 0xd, so the two tests must stay identical.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, viewModelCheckedBackground);
            this.mboundView1.setTextColor(viewModelCheckedTextColor);
        }
        // When the item or its title is null, the text is set to null.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitleGet);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.checked
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
        flags 4-7 (0x10L-0x80L): branches of viewModel.checked.get()
    */
}
