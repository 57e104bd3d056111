/*
 * Binds the fragment shell: a LinearLayout root holding a FrameLayout container and three lazily
 * inflated stubs for progress, error and empty states. It owns no variables, so its only job is to
 * run, in order, the bindings of whichever stubs have already inflated. A stub that has not
 * inflated has no binding and is skipped on every pass.
 */
package com.valnelio.pawsket.binding;

import com.valnelio.pawsket.R;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

/**
 * The fragment frame. It has no variables: BaseFragment binds each stub when it inflates. Dirty
 * bit 0x1 is the full rebind.
 */
public class BaseLayoutFragmentBinding extends FragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that carry only an id get fixed slots: 1 for progress, 3 for error and 4 for
        // empty. Slot 2, the container, and slot 0, the root, come from layout tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_stub, 1);
        sViewsWithIds.put(R.id.error_stub, 3);
        sViewsWithIds.put(R.id.emptyStub, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public BaseLayoutFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, three stubs and the container. There are no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BaseLayoutFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The stub proxies must wrap the ViewStubs at slots 1, 3 and 4; the container is the
        // FrameLayout at slot 2.
        super(bindingComponent, root, 0
            , new ViewStubProxy((ViewStub) bindings[1])
            , (FrameLayout) bindings[2]
            , new ViewStubProxy((ViewStub) bindings[3])
            , new ViewStubProxy((ViewStub) bindings[4])
            );
        // The root is kept privately, because the base class exposes no field for it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Linking the proxies lets a layout inflated from a stub be bound with this binding's
        // component.
        this.progressStub.setContainingBinding(this);
        this.container.setTag(null);
        this.errorStub.setContainingBinding(this);
        this.emptyStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is reported as unknown.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the full-rebind bit exists, so the mask is cleared without being read.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs each inflated stub's pending bindings in order: progress, error, empty.
        if (progressStub.getBinding() != null) {
            executeBindingsOn(progressStub.getBinding());
        }
        if (errorStub.getBinding() != null) {
            executeBindingsOn(errorStub.getBinding());
        }
        if (emptyStub.getBinding() != null) {
            executeBindingsOn(emptyStub.getBinding());
        }
    }
}
