/*
 * Ties a MyPetsViewModel to the pets screen: list visibility follows the observable hasPets, the
 * list adapter and refresh listener come from the model, and the add-pet button calls openAddPet.
 * setMyPetsViewModel marks 0x2, and a hasPets change marks 0x1 through onFieldChange.
 * executeBindings then runs the blocks whose masks meet these bits. The button listener is
 * installed only on a full rebind, because it looks up the model at click time.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.view.my_pets.MyPetsViewModel;
import com.valnelio.pawsket.util.BindingAdapters;

/**
 * Binds a MyPetsViewModel to my_pets_layout: the pet list under pull-to-refresh (shown while
 * hasPets) and the add-pet button. Slot 0 hasPets (0x1); 0x2 model replaced, 0x4 full rebind.
 */
public class MyPetsLayoutBinding extends MyPetsBinding implements ClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Final and built once, with this binding as its callback and 1 as its id.
     */
    private final View.OnClickListener addPetListener;
    private long mDirtyFlags = -1L;

    public MyPetsLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged views: 0 is the root, 1 the refresh layout, 2 the pet list and 3 the add-pet
        // button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MyPetsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, for hasPets.
        super(bindingComponent, root, 1, (LoadingButton) bindings[3], (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout.setTag(null);
        this.petList.setTag(null);
        this.loadingButton.setTag(null);
        setRootTag(root);
        // Must be set in the constructor because the field is final; the first pass, started by
        // invalidateAll, installs it on the button.
        addPetListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View view) {
        final MyPetsViewModel model = this.mMyPetsViewModel;
        if (model != null) {
            model.openAddPet();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in all three masks, 0x7, 0x6 and 0x4, so every block runs.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setMyPetsViewModel((MyPetsViewModel) variable);
            return true;
        }
        return false;
    }

    public void setMyPetsViewModel(@Nullable MyPetsViewModel myPetsViewModel) {
        this.mMyPetsViewModel = myPetsViewModel;
        synchronized (this) {
            // 0x2 reruns the visibility and adapter blocks but not the button block.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with a whole-object notice counts; returning false means no rebind follows.
        if (localFieldId != 0 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final MyPetsViewModel model = this.mMyPetsViewModel;
        // 0x7 covers a hasPets change, a new model or a full rebind.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableBoolean hasPets = model != null ? model.hasPets : null;
            updateRegistration(0, hasPets);
            // No model, or no field, counts as no pets.
            BindingAdapters.bindVisibleIf(this.petList, hasPets != null && hasPets.get());
        }
        // 0x6 leaves out 0x1, so a hasPets change alone doesn't reset the adapter or the refresh
        // listener.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.bindAdapter(this.petList, model != null ? model.petAdapter : null);
            BindingAdapters.bindRefresh(this.refreshLayout, model != null ? model.refreshListener : null, false);
        }
        // Only on a full rebind, since the listener object never changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.loadingButton.setClickListener(addPetListener);
        }
    }
}
