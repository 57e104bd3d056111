/*
 * Binds the favourites screen to a FavouritesPresenter: a pull-to-refresh grid of items, an
 * empty-state text and a loading container. Two observables are watched: loading5 under local id 0
 * (bit 1) and loggedIn under local id 1 (bit 2). setFavourites sets bit 4 and invalidateAll sets
 * bit 8. executeBindings reads the changed inputs and updates visibility, text, adapter and
 * refresh listener, each under a mask of its own bit plus 12 (new presenter or full rebind).
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.view.main.favourites.FavouritesPresenter;
import com.valnelio.pawsket.util.BindingAdapters;

public class FavouritesBinding2 extends FavouritesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Only heroImageView is found by id, into slot 4; the other views carry binding tags.
        viewsWithIds.put(R.id.heroImageView, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    public FavouritesBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final FavouritesPresenter presenter = this.mViewModel;

        java.lang.String loginWishlistEmptyText = null;
        com.valnelio.pawsket.ui.base.adapter.ItemListAdapter pullToRefreshAdapter = null;
        SwipeRefreshLayout.OnRefreshListener pullToRefreshListener = null;

        // With no presenter both flags stay false, so the list and the loading container are
        // hidden and the signed-out text is shown.
        boolean loading = false;
        boolean authorised = false;

        // 15 covers all four bits. Below, 12 gates the plain fields, 13 the loading flag and 14
        // the loggedIn flag.
        if ((15 & dirtyFlags) != 0) {
            if ((12 & dirtyFlags) != 0) {
                // adapter and refreshListener are plain fields, so they are reread only on a new
                // presenter or a full rebind.
                pullToRefreshAdapter = presenter != null ? presenter.adapter : null;
                pullToRefreshListener = presenter != null ? presenter.refreshListener : null;
            }
            if ((13 & dirtyFlags) != 0) {
                final ObservableBoolean viewGoneUnlessLayoutLoading5 = presenter != null ? presenter.loading5 : null;
                // Registering under local id 0 routes changes of loading5 to onRefreshingChanged,
                // which sets bit 1.
                updateRegistration(0, viewGoneUnlessLayoutLoading5);

                if (viewGoneUnlessLayoutLoading5 != null) {
                    loading = viewGoneUnlessLayoutLoading5.get();
                }
            }
            if ((14 & dirtyFlags) != 0) {
                final ObservableBoolean empty = presenter != null ? presenter.loggedIn : null;
                updateRegistration(1, empty);

                if (empty != null) {
                    authorised = empty.get();
                }
                // marks which of the two texts was picked
                if ((14 & dirtyFlags) != 0) { dirtyFlags |= authorised ? 32L : 16L; }

                // Picks one of two string resources by the loggedIn value and resolves it through
                // the empty-text view's resources.
                loginWishlistEmptyText = authorised ? this.emptyText.getResources().getString(2131952175) : this.emptyText.getResources().getString(2131952090);
            }
        }

        if ((13 & dirtyFlags) != 0) {
            // rootLayout is the inner ConstraintLayout in slot 2, not slot 0, which is a
            // SwipeRefreshLayout. It is visible only while loading5 is true.
            BindingAdapters.bindVisibleIf(this.rootLayout, loading);
        }
        if ((8 & dirtyFlags) != 0) {
            // Runs only on a full rebind (bit 8), because it links the list to the refresh layout
            // and uses no presenter data.
            BindingAdapters.bindRecyclerSwipe(this.list, this.refreshLayout);
        }
        if ((14 & dirtyFlags) != 0) {
            // The list is visible only while loggedIn is true. The empty text is updated in the
            // same step, so both follow one value.
            BindingAdapters.bindVisibleIf(this.list, authorised);
            TextViewBindingAdapter.setText(this.emptyText, loginWishlistEmptyText);
        }
        if ((12 & dirtyFlags) != 0) {
            // The constant 2 and false are passed as given. Adapter and listener are applied
            // together, since both come from the same presenter read.
            BindingAdapters.bindGridAdapter(this.list, pullToRefreshAdapter, 2);
            BindingAdapters.bindRefresh(this.refreshLayout, pullToRefreshListener, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onRefreshingChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onEmptyChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Only whole-object notifications of the loading observable set bit 1; other property ids are
     * reported as unhandled.
     */
    private boolean onRefreshingChanged(ObservableBoolean authenticated, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Same rule for loggedIn, which sets bit 2 and drives both the list visibility and the empty
     * text.
     */
    private boolean onEmptyChanged(ObservableBoolean loggedIn, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (31 == variableId) {
            setFavourites((FavouritesPresenter) variable);
            return true;
        } else {
            return false;
        }
    }

    public void setFavourites(@Nullable FavouritesPresenter favourites) {
        this.mViewModel = favourites;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    private FavouritesBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares two observable local fields. Slots 4, 1, 0 and 3 go to the superclass, and slot
        // 2 is kept as rootLayout.
        super(bindingComponent, root, 2, (ImageView) bindings[4], (RecyclerView) bindings[1], (SwipeRefreshLayout) bindings[0], (TextView) bindings[3]);
        // Every bit set until invalidateAll below narrows the flags to the full-rebind bit 8.
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[2];
        this.rootLayout.setTag(null);
        this.list.setTag(null);
        this.refreshLayout.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
