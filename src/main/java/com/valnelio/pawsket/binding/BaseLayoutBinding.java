/*
 * Binds the activity shell: a DrawerLayout root, three lazily inflated stubs, a content
 * FrameLayout, and a drawer container that includes drawer_layout. It owns no variables. Its only
 * work is to keep the included drawer binding and any inflated stub bindings in step with its own
 * lifecycle: invalidation, pending checks, lifecycle owner and execution. Stubs that have not
 * inflated yet have no binding and are skipped each time.
 */
package com.valnelio.pawsket.binding;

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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import com.valnelio.pawsket.R;

/**
 * The activity frame. It has no variables: the stubs are bound by BaseBindingActivity once they
 * inflate, and the included drawer_layout (slot 6) is bound by setupDrawerContent. Dirty bit 0x1
 * is the full rebind.
 */
public class BaseLayoutBinding extends ActivityBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that carry only an id get fixed slots: slot 1 for the drawer stub, 3 for the
        // primary stub and 4 for the secondary stub.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drawer_stub, 1);
        sViewsWithIds.put(R.id.primary_stub, 3);
        sViewsWithIds.put(R.id.secondary_stub, 4);
        // IncludedLayouts is sized for all seven slots. The include inside the view at slot 5
        // places its binding in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(5, new String[] {"drawer_layout"}, new int[] {6}, new int[] {R.layout.drawer_layout});
    }

    @Nullable
    private final ViewDataBinding drawerMenu;
    private long mDirtyFlags = -1L;

    public BaseLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root, the three stubs, the FrameLayout, the drawer LinearLayout
        // and the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BaseLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: the LinearLayout comes from slot 5 and the
        // FrameLayout from slot 2, so the indexes must stay matched with the static tables above.
        super(bindingComponent, root, 0
            , (DrawerLayout) bindings[0]
            , new ViewStubProxy((ViewStub) bindings[1])
            , (LinearLayout) bindings[5]
            , (FrameLayout) bindings[2]
            , new ViewStubProxy((ViewStub) bindings[3])
            , new ViewStubProxy((ViewStub) bindings[4])
            );
        this.drawerLayout.setTag(null);
        // Linking each stub proxy to this binding lets a layout inflated from the stub be bound
        // with this binding's component.
        this.drawerStub.setContainingBinding(this);
        this.contentContainer.setTag(null);
        this.primaryStub.setContainingBinding(this);
        this.secondaryStub.setContainingBinding(this);
        this.drawerContent.setTag(null);
        // This may be null, which is why every use below checks it first.
        this.drawerMenu = (ViewDataBinding) bindings[6];
        // Makes this binding the parent of the included one, so the drawer binding's rebind
        // requests are routed through this binding.
        setContainedBinding(this.drawerMenu);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Cascades to the included binding so a full refresh also redraws the drawer menu.
        if (drawerMenu != null) {
            drawerMenu.invalidateAll();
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
        // Pending work is reported while either this binding or the drawer binding still has
        // bindings to apply.
        return drawerMenu != null && drawerMenu.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is reported as unknown.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Only the included binding receives the owner here; stub bindings are not reached by this
        // override.
        super.setLifecycleOwner(lifecycleOwner);
        if (drawerMenu != null) {
            drawerMenu.setLifecycleOwner(lifecycleOwner);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Its own mask is simply cleared, because this binding pushes no values of its own.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        if (drawerMenu != null) {
            // Child bindings run in a fixed order: first the drawer menu, then the drawer, primary
            // and secondary stubs.
            executeBindingsOn(drawerMenu);
        }
        if (drawerStub.getBinding() != null) {
            executeBindingsOn(drawerStub.getBinding());
        }
        if (primaryStub.getBinding() != null) {
            executeBindingsOn(primaryStub.getBinding());
        }
        if (secondaryStub.getBinding() != null) {
            executeBindingsOn(secondaryStub.getBinding());
        }
    }
}
