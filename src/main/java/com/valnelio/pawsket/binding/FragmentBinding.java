/*
 * Holds the frame that fragment screens share: a content container plus three ViewStubProxy slots
 * for progress, error and empty views, which stay uninflated until a caller inflates them.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

/**
 * Base of base_layout_fragment, the frame BaseFragment puts its screen in: header stub, content
 * container, message stub and loading stub.
 */
public abstract class FragmentBinding extends ViewDataBinding {
    /**
     * ViewStubProxy exposes the stub before inflation, and the inflated view and its binding
     * afterwards.
     */
    @NonNull
    public final ViewStubProxy progressStub;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ViewStubProxy errorStub;
    @NonNull
    public final ViewStubProxy emptyStub;

    protected FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewStubProxy progressStub
        , FrameLayout container
        , ViewStubProxy errorStub
        , ViewStubProxy emptyStub
        ) {
        // No bindable variable is declared, so this base only stores the four views.
        super(_bindingComponent, _root, _localFieldCount);
        this.progressStub = progressStub;
        this.container = container;
        this.errorStub = errorStub;
        this.emptyStub = emptyStub;
    }
}
