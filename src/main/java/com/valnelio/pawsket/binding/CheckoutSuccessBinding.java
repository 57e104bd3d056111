/*
 * Binds a CheckoutSuccessPresenter to a checkout-success layout. The constructor maps the layout's
 * views into an array, creates two ClickListener instances and calls invalidateAll, so the first
 * executeBindings pass attaches both click handlers and the presenter's swipe listener.
 * setViewModel sets the view-model bit and requests a rebind. executeBindings then takes the dirty
 * bits under a lock and updates only the parts whose bits are set. Clicks come back through
 * onItemClick with the source id given at construction and reach the presenter only if one is set.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.listener.ClickListener;

public class CheckoutSuccessBinding extends CheckoutSuccessBindingBase implements ClickListener.Callback {

    // Included layouts

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views with IDs

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {

        // Views located by id fill slots 4, 5 and 6 of the seven-slot array that mapBindings
        // builds; slots 0 to 3 hold the root and the views the constructor casts by index.
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.swipe_layout, 5);
        sViewsWithIds.put(R.id.close_button, 6);
    }



    private final androidx.constraintlayout.widget.ConstraintLayout mRootView;

    private final com.gw.swipeback.SwipeBackLayout mSwipeBackLayout;

    private final android.view.View.OnClickListener mCallback1;

    private final android.view.View.OnClickListener mCallback2;

    /**
     * Starting at -1 sets every bit, so the binding counts as pending even before invalidateAll
     * narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1;

    public CheckoutSuccessBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CheckoutSuccessBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered; each cast index must
        // match the slot that mapBindings filled for that view.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[6], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3]);
        // Fails at construction unless the component is an AppBindingComponent, because
        // executeBindings reaches bindClickListener through mBindingComponent.
        this.ensureBindingComponentIsNotNull(com.valnelio.pawsket.app.binding.AppBindingComponent.class);
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mSwipeBackLayout = (com.gw.swipeback.SwipeBackLayout) bindings[1];
        this.mSwipeBackLayout.setTag(null);
        this.imageView.setTag(null);
        this.titleText.setTag(null);

        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending bits. 0x2 still falls inside the 0x3 mask, so
                // this pass rebinds the swipe listener as well as the click listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a change has not yet been consumed by executeBindings.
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
            setViewModel((com.valnelio.pawsket.ui.view.checkout_success.CheckoutSuccessPresenter) variable);
        }
        else {
            // Any id other than 31 is reported back as unhandled.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.valnelio.pawsket.ui.view.checkout_success.CheckoutSuccessPresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORing bit 0x1 keeps a pending 0x2 from invalidateAll, so the click listeners are
            // still attached if the view model arrives before the first pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.valnelio.pawsket.ui.view.checkout_success.CheckoutSuccessPresenter viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click that arrives with no presenter set is ignored rather than failing.
                if (viewModelJavaLangObjectNull) {



                    viewModel.goToMain();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.valnelio.pawsket.ui.view.checkout_success.CheckoutSuccessPresenter viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Same null guard as case 1, so a title click without a presenter does nothing.
                if (viewModelJavaLangObjectNull) {



                    viewModel.goToMainTab();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under one lock, so a change that lands during binding
            // sets fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.swipeListener
        com.gw.swipeback.SwipeBackLayout.OnSwipeBackListener viewModelSwipeListener = null;
        // viewModel
        com.valnelio.pawsket.ui.view.checkout_success.CheckoutSuccessPresenter viewModel = mViewModel;

        // Mask 0x3 covers both bits. After setViewModel alone, the flags are 0x1, which passes
        // here and rebinds the swipe listener but does not reattach the click listeners.
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.swipeListener
                    viewModelSwipeListener = viewModel.swipeListener;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // viewModelSwipeListener stays null when no presenter is set, and it is passed on as
            // null.
            com.valnelio.pawsket.util.BindingAdapters.bindSwipeBackListener(this.mSwipeBackLayout, viewModelSwipeListener);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only when bit 0x2 is set, which is the pass after invalidateAll. It attaches
            // mCallback1 to the image view and mCallback2 to the title text.
            this.mBindingComponent.getViewBindings().bindClickListener(this.imageView, this.mCallback1);
            this.mBindingComponent.getViewBindings().bindClickListener(this.titleText, this.mCallback2);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever needs a rebind.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
