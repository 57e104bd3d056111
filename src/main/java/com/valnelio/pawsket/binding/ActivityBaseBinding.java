/*
 * Declares the base frame's views for a concrete subclass: a drawer and its content, the content
 * container, and three stubs. Each ViewStubProxy wraps a ViewStub whose layout is not inflated
 * until the stub itself is inflated. Code must therefore not expect a stub's view or binding
 * before that point.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Base of base_layout, the frame BaseBindingActivity puts every screen in: drawer, header stub,
 * content container, loading and message stubs.
 */
public abstract class ActivityBaseBinding extends ViewDataBinding {
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final ViewStubProxy drawerStub;
    @NonNull
    public final LinearLayout drawerContent;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final ViewStubProxy primaryStub;
    @NonNull
    public final ViewStubProxy secondaryStub;

    /**
     * Stores the six views in the order given, while _localFieldCount and _bindingComponent go
     * straight to ViewDataBinding.
     */
    protected ActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DrawerLayout drawerLayout
        , ViewStubProxy drawerStub
        , LinearLayout drawerContent
        , FrameLayout contentContainer
        , ViewStubProxy primaryStub
        , ViewStubProxy secondaryStub
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.drawerStub = drawerStub;
        this.drawerContent = drawerContent;
        this.contentContainer = contentContainer;
        this.primaryStub = primaryStub;
        this.secondaryStub = secondaryStub;
    }
}
