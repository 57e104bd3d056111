/*
 * Binds a scrolling list layout to an OptionListViewModel: its itemAdapter goes to the
 * RecyclerView, and three ObservableField strings (title, subtitle, footer) go to text views and
 * the loading button. Each observable is registered under a local field id, so a change to one
 * calls onFieldChange, sets only its own bit in mDirtyFlags and asks for a rebind. executeBindings
 * then re-reads and pushes only the parts whose bits are set. A button click reaches onItemClick,
 * which calls dismiss on the current view model.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.di.OptionListViewModel;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;

public class AutoshipSummaryItemBinding extends ScrollableListBinding implements ClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 5 and 6 of the seven-slot bindings array are located by view id; the other views
        // are found by their binding tags.
        sViewsWithIds.put(R.id.divider1, 5);
        sViewsWithIds.put(R.id.headerLayout, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public AutoshipSummaryItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AutoshipSummaryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 matches the three observable slots 0 to 2 handled in onFieldChange.
        super(bindingComponent, root, 3
            , (com.valnelio.pawsket.ui.base.buttons.LoadingButton) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mRecyclerView.setTag(null);
        this.mHeaderView.setTag(null);
        this.mFooterView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-refresh bit 0x10 falls inside every mask tested in executeBindings, so the
                // first pass after construction binds everything.
                mDirtyFlags = 0x10L;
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
        // Only variable id 31 is accepted; any other id returns false without changing anything.
        if (31 == variableId) {
            setViewModel((OptionListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable OptionListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of masks 0x18, 0x19, 0x1a and 0x1c, so a new view model re-reads the
            // adapter and all three strings and re-registers each observable.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id chosen in updateRegistration decides the handler: 0 is
        // viewModel.title, 1 is viewModel.footer, 2 is viewModel.subtitle.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onPriceChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onStockChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> Item, int fieldId) {
        // Reacts only to a whole-object change notice; returning true makes the base class request
        // a rebind, and the 0x1 bit limits the next pass to the title branch.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPriceChanged(androidx.databinding.ObservableField<java.lang.String> Item, int fieldId) {
        // Local field 1 is registered to viewModel.footer, so this sets the footer bit 0x2 despite
        // the handler's name.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onStockChanged(androidx.databinding.ObservableField<java.lang.String> Item, int fieldId) {
        // Local field 2 is registered to viewModel.subtitle, so this sets the subtitle bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock so bits set by listeners during this pass are kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemListAdapter viewModelItemAdapter = null;
        OptionListViewModel viewModel = mViewModel;
        boolean viewModelSubtitleEmptyBoolean = false;
        java.lang.String viewModelTitleGet = null;
        boolean viewModelFooterEmptyBoolean = false;
        java.lang.String viewModelSubtitleGet = null;
        java.lang.String viewModelFooterGet = null;

        // 0x1f is the union of all five bits; any set bit enters this read phase.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemAdapter
                    viewModelItemAdapter = viewModel.itemAdapter;
                }
            }
            // Mask 0x19 is title, view model or full refresh. Example: only the title field fires,
            // dirtyFlags is 0x1, so only this branch and the final mFooterView update run, and the
            // adapter is left alone.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<String> viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.title;
                }
                // Re-points local field 0 at the current title observable, dropping the
                // subscription to any earlier one; passing null just unsubscribes.
                updateRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // Mask 0x1c is subtitle, view model or full refresh.
            if ((dirtyFlags & 0x1cL) != 0) {

                    ObservableField<String> viewModelSubtitle = null;
                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.subtitle;
                    }
                    updateRegistration(2, viewModelSubtitle);
                    if (viewModelSubtitle != null) {
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }


                        // read !viewModel.subtitle.empty
                        viewModelSubtitleEmptyBoolean = !(viewModelSubtitleGet != null ? viewModelSubtitleGet.isEmpty() : false);
            }
            // Mask 0x1a is footer, view model or full refresh; the same null and empty rule as the
            // subtitle sets viewModelFooterEmptyBoolean.
            if ((dirtyFlags & 0x1aL) != 0) {

                    ObservableField<String> viewModelFooter = null;
                    if (viewModel != null) {
                        // read viewModel.footer
                        viewModelFooter = viewModel.footer;
                    }
                    updateRegistration(1, viewModelFooter);
                    if (viewModelFooter != null) {
                        viewModelFooterGet = viewModelFooter.get();
                    }


                        // read !viewModel.footer.empty
                        viewModelFooterEmptyBoolean = !(viewModelFooterGet != null ? viewModelFooterGet.isEmpty() : false);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {
            // The subtitle both drives the flag passed to bindVisibleIf for the button and becomes
            // the button's text.
            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.mButton, viewModelSubtitleEmptyBoolean);
            this.mButton.setBtnText(viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.mButton.setClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            com.valnelio.pawsket.util.BindingAdapters.bindAdapter(this.mRecyclerView, viewModelItemAdapter);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The footer string and its flag are applied to mHeaderView.
            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.mHeaderView, viewModelFooterEmptyBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mHeaderView, viewModelFooterGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The title string is written to mFooterView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mFooterView, viewModelTitleGet);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // viewModel
        OptionListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Clicks with no view model set are ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.dismiss();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.footer
        flag 2 (0x4L): viewModel.subtitle
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
