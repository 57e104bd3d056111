/*
 * Drives a shimmer placeholder list and a loading indicator from four inputs. Setters OR bits into
 * mDirtyFlags (0x1 loading, 0x2 itemSpacing, 0x4 spanCount, 0x8 visible, 0x10 full invalidation)
 * and request a rebind. The loading LiveData is also observed, so changes to its value set 0x1.
 * executeBindings unboxes only the inputs whose bits are set, reading null as 0 or false, then
 * calls only the adapters whose masks match.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ShimmerBindingImpl extends ShimmerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * The views are held privately here because ShimmerBinding declares none.
     */
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final com.mikelau.views.shimmer.ShimmerRecyclerViewX list;
    @NonNull
    private final com.wang.avi.AVLoadingIndicatorView loader;
    /**
     * Stays all ones until the constructor's invalidateAll sets 0x10, which every mask below
     * includes, so the first pass writes every view.
     */
    private long mDirtyFlags = -1L;

    public ShimmerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views: slot 0 is the LinearLayout root, 1 the shimmer list and 2 the loading
        // indicator.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ShimmerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local observable, id 0: the loading LiveData.
        super(bindingComponent, root, 1
        );

        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.list = (com.mikelau.views.shimmer.ShimmerRecyclerViewX) bindings[1];
        this.list.setTag(null);
        this.loader = (com.wang.avi.AVLoadingIndicatorView) bindings[2];
        this.loader.setTag(null);
        super.setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Ids 26, 27, 18 and 16 select the four setters; any other id returns false.
        if (26 == variableId) {
            setItemSpacing((java.lang.Integer) variable);
        }
        else if (27 == variableId) {
            setSpanCount((java.lang.Integer) variable);
        }
        else if (18 == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else if (16 == variableId) {
            setLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemSpacing(@Nullable java.lang.Integer ItemSpacing) {
        this.itemSpacing = ItemSpacing;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setSpanCount(@Nullable java.lang.Integer SpanCount) {
        this.spanCount = SpanCount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setVisible(@Nullable java.lang.Boolean Visible) {
        this.visible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setLoading(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> Loading) {
        // Moves the observer from the previous LiveData to this one, or drops it for null, so
        // later value changes set bit 0x1; LiveData updates reach the binding only while it has a
        // lifecycle owner.
        updateLiveDataRegistration(0, Loading);

        this.loading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear under the lock, so anything set during the pass waits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemSpacingJavaLangObjectNullSafeUnboxInt = 0;
        java.lang.Integer itemSpacing = this.itemSpacing;
        int spanCountJavaLangObjectNullSafeUnboxInt = 0;
        java.lang.Integer spanCount = this.spanCount;
        boolean visibleBoolean_false = false;
        java.lang.Boolean visible = this.visible;
        boolean visibleBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> loading = this.loading;
        boolean loadingBooleanTrue = false;
        java.lang.Boolean loadingBooleanFalse = null;
        boolean postLoading = false;

        // 0x16 covers spacing, span and full invalidation, and both ints are recomputed together
        // because bindShimmerViewLayout takes both; a null Integer unboxes to 0.
        if ((dirtyFlags & 0x16L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Integer)
            itemSpacingJavaLangObjectNullSafeUnboxInt = androidx.databinding.ViewDataBinding.safeUnbox(itemSpacing);
            // read androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Integer)
            spanCountJavaLangObjectNullSafeUnboxInt = androidx.databinding.ViewDataBinding.safeUnbox(spanCount);
        }
        // Example: visible null unboxes to false, so visibleBoolean_false is true, which hides the
        // list and shows the loader.
        if ((dirtyFlags & 0x18L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean)
                    visibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(visible);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean)
                visibleBoolean_false = androidx.databinding.ViewDataBinding.safeUnbox(!visibleBoolean);
        }

        // 0x19 includes visible as well as loading because the shimmer state depends on both; a
        // null LiveData or a null value reads as not loading.
        if ((dirtyFlags & 0x19L) != 0) {

                    if (loading != null) {
                        // read loading.value
                        loadingBooleanFalse = loading.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(loadingBooleanFalse)
                    loadingBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(loadingBooleanFalse);
                if((dirtyFlags & 0x19L) != 0) {
                    if(loadingBooleanTrue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        }
        // When only loading changed, the visible block above did not run and visibleBoolean would
        // still hold its false default; re-reading visible whenever loading is true keeps
        // postLoading from using that default.
        if ((dirtyFlags & 0x40L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean)
                    visibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(visible);
        }
        // shimmer only runs while loading and the list is visible
        if ((dirtyFlags & 0x19L) != 0 && loadingBooleanTrue) {
                postLoading = visibleBoolean;
        }
        // Example: loading true with visible false leaves postLoading false, so
        // bindShimmerViewLoad is told not to shimmer.
        if ((dirtyFlags & 0x19L) != 0) {
            com.valnelio.pawsket.util.BindingAdapters.bindShimmerViewLoad(this.list, postLoading);
        }
        // The loader always receives the negation of the list's visibility flag.
        if ((dirtyFlags & 0x18L) != 0) {
            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.list, visibleBoolean);
            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.loader, visibleBoolean_false);
        }
        // Span and spacing are applied together even when only one of them changed.
        if ((dirtyFlags & 0x16L) != 0) {
            com.valnelio.pawsket.util.BindingAdapters.bindShimmerViewLayout(this.list, spanCountJavaLangObjectNullSafeUnboxInt, itemSpacingJavaLangObjectNullSafeUnboxInt);
        }
    }
}
