/*
 * Maps a LinearLayout root holding an image view and a text view into the base binding's fields.
 * Binding a view model changes nothing on screen, because setViewModel keeps nothing and
 * executeBindings only clears the dirty flags. hasPendingBindings reports true from construction
 * until the first executeBindings pass.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnelio.pawsket.R;

public class HomeItemBinding2 extends HomeItemBindingBase  {

    // Included layouts

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views with IDs

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {

        // The ids are placed at slots 1 and 2 of the three-slot array; slot 0 is the root.
        sViewsWithIds.put(R.id.pet_image_view, 1);
        sViewsWithIds.put(R.id.pet_name_text, 2);
    }



    private final android.widget.LinearLayout mRootView;

    private long mDirtyFlags = -1;

    public HomeItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HomeItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are watched; slots 1 and 2 become the
        // base's image and text views.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2]);
        this.mRootView = (android.widget.LinearLayout) bindings[0];
        this.mRootView.setTag(null);

        setRootTag(root);
        // Sets the flags to 0x2 and requests a rebind; the flags stay nonzero until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Id 31 is reported as handled whatever setViewModel does with the value.
            setViewModel((com.valnelio.pawsket.ui.view.main.home.PetItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.valnelio.pawsket.ui.view.main.home.PetItemViewModel ViewModel) {
        // nothing in this layout is bound to the view model
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, so afterwards hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
