/*
 * Binds a SelectionViewModel to a list layout. The recycler view receives the view model's
 * adapter, and the title and subtitle texts act as buttons whose clicks come back through
 * onItemClick to cancel and confirm. Bit 0x1 tracks the view model and bit 0x2 tracks the first
 * pass, which attaches the click listeners. setViewModel rebinds the adapter only, because the
 * listeners read mViewModel at click time.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.listener.ClickListener;

public class RecyclerListBinding extends RecyclerListBindingBase implements ClickListener.Callback {

    // Included layouts

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views with IDs

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {

        // The two views found by id fill slots 4 and 5 of the six-slot array; slots 0 to 3 hold
        // the root and the views read by cast.
        sViewsWithIds.put(R.id.title_container, 4);
        sViewsWithIds.put(R.id.swipe, 5);
    }



    private final android.widget.LinearLayout mRootView;

    /**
     * mClickListener1 carries source id 2, which leads to confirm, and mClickListener2 carries id
     * 1, which leads to cancel; the field suffix is not the source id.
     */
    private final android.view.View.OnClickListener mClickListener1;

    private final android.view.View.OnClickListener mClickListener2;

    private long mDirtyFlags = -1;

    public RecyclerListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RecyclerListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the mapped slot: 1 is the recycler view, 5 is the swipe view,
        // 2 to 4 are the text views.
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[1], (android.view.View) bindings[5], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4]);
        // A non-null AppBindingComponent is required for the bindClickListener calls in executeBindings.
        this.ensureBindingComponentIsNotNull(com.valnelio.pawsket.app.binding.AppBindingComponent.class);
        this.mRootView = (android.widget.LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);

        setRootTag(root);
        // listeners
        mClickListener1 = new ClickListener(this, 2);
        mClickListener2 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces pending bits, but 0x2 also matches the 0x3 mask, so the
                // adapter is rebound on that pass too.
                mDirtyFlags = 0x2L;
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
        // 31 is the binding variable id of the view model
        if (31 == variableId) {
            setViewModel((com.valnelio.pawsket.ui.base.dialog.selection.SelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.valnelio.pawsket.ui.base.dialog.selection.SelectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is ORed so that a pending first-pass bit 0x2 is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Case 1 comes from the title text and calls cancel; case 2 comes from the subtitle text
        // and calls confirm. With no view model set, either click is ignored.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.valnelio.pawsket.ui.base.dialog.selection.SelectionViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.cancel();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.valnelio.pawsket.ui.base.dialog.selection.SelectionViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.confirm();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are cleared under the lock so that a later setViewModel marks a new pass.
            mDirtyFlags = 0;
        }
        com.valnelio.pawsket.ui.base.adapter.ItemListAdapter<com.valnelio.pawsket.ui.base.dialog.selection.SelectionItem> viewModelAdapter = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.valnelio.pawsket.ui.base.dialog.selection.SelectionViewModel viewModel = mViewModel;

        // Either bit rereads the adapter. After setViewModel the flags are 0x1, so the adapter is
        // rebound and the click listeners are left as they are.
        if ((dirtyFlags & 0x3L) != 0) {


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModelAdapter = viewModel.adapter;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // bindAdapter receives null when no view model is set.
            com.valnelio.pawsket.util.BindingAdapters.bindAdapter(this.recyclerView, viewModelAdapter);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only on the first-pass bit, attaching cancel to the title text and confirm to
            // the subtitle text.
            this.mBindingComponent.getViewBindings().bindClickListener(this.titleText, this.mClickListener2);
            this.mBindingComponent.getViewBindings().bindClickListener(this.subtitleText, this.mClickListener1);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is nothing to react to.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
