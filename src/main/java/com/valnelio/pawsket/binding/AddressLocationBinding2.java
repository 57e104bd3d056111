/*
 * Binds an AddressLocationViewModel to a location screen: a map, a card that retries the location,
 * a loading button that returns the result, and an image and a progress bar driven by a loading
 * flag. Two ObservableBooleans on the model are registered as local fields 0 and 1, and their
 * change callbacks set dirty bits 1 and 2. setViewModel sets bit 4 and invalidateAll sets bit 8.
 * executeBindings clears the bits under the lock and uses masks 13 (1|4|8) and 14 (2|4|8), so a
 * change to one observable refreshes only the views that depend on it.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.app.binding.AppBindingComponent;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.view.profile.address_details.address_location.AddressLocationViewModel;
import com.valnelio.pawsket.util.BindingAdapters;

public class AddressLocationBinding2 extends AddressLocationBinding implements ClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 5 collects the map view, which has no binding expression.
        sViewsWithIds.put(R.id.map_view, 5);
    }

    @NonNull
    private final CardView cardView;
    @Nullable
    private final View.OnClickListener clickListener1;
    @Nullable
    private final View.OnClickListener clickListener2;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ProgressBar progressBar;
    /**
     * Overwritten with 8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public AddressLocationBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AddressLocationBinding2(DataBindingComponent dataBindingComponent, View root, Object[] objs) {
        // The 2 is the number of observable local fields that executeBindings registers.
        super(dataBindingComponent, root, 2
                , (LoadingButton) objs[4], (MapView) objs[5]);
        this.ensureBindingComponentIsNotNull(AppBindingComponent.class);

        this.loadingButton.setTag(null);
        this.rootLayout = (ConstraintLayout) objs[0];
        this.rootLayout.setTag(null);
        this.cardView = (CardView) objs[1];
        this.cardView.setTag(null);
        this.imageView = (ImageView) objs[2];
        this.imageView.setTag(null);
        this.progressBar = (ProgressBar) objs[3];
        this.progressBar.setTag(null);
        this.setRootTag(root);

        // The ids run opposite to the field names: clickListener1 (id 2) returns the result and
        // clickListener2 (id 1) retries the location.
        this.clickListener1 = new ClickListener(this, 2);
        this.clickListener2 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View view) {
        AddressLocationViewModel viewModel;
        switch (position) {
            case 1: {
                viewModel = this.addressLocation;
                if ((viewModel != null)) {
                    viewModel.retryLocation();
                }
                break;
            }
            case 2: {
                viewModel = this.addressLocation;
                if ((viewModel != null)) {
                    viewModel.returnResult();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean isLoaded = false, loading = false;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AddressLocationViewModel viewModel = this.addressLocation;
        boolean isLoading = false;
        // Mask 15 matches any bit; the inner masks decide which observable is reread.
        if ((dirtyFlags & 15L) != 0L) {
            ObservableBoolean loadingObs = null;

            if ((dirtyFlags & 13L) != 0L) {
                if (viewModel != null) {
                    loadingObs = viewModel.loading7;
                }
                // Registering on every pass moves the listener from a previous model's observable
                // to the current one; with a null model, null is passed and isLoading stays false.
                this.updateRegistration(0, loadingObs);
                isLoading = (loadingObs != null) && loadingObs.get();
                // Example: setting loading7 to true marks bit 1; 1 & 13 = 1, so this block runs
                // with isLoading true and loading false, while 1 & 14 = 0 skips the button block.
                loading = !isLoading;
            }
            if ((dirtyFlags & 14L) != 0L) {
                ObservableBoolean stateObs = null;
                if (viewModel != null) {
                    stateObs = viewModel.loading;
                }
                this.updateRegistration(1, stateObs);
                isLoaded = (stateObs != null) && stateObs.get();
            }
        }
        // Bit 8 comes only from invalidateAll; the listeners and the progress colour do not depend
        // on the model, so they are set once.
        if ((dirtyFlags & 8L) != 0) {
            this.loadingButton.setClickListener(this.clickListener1);
            this.mBindingComponent.getViewBindings().bindClickListener(this.cardView, this.clickListener2);
            // The colour is resolved through the progress bar's own context.
            int colorPrimaryDull = this.getColorFromResource(this.progressBar, 2131099728);
            BindingAdapters.bindProgressBarColor(this.progressBar, colorPrimaryDull);
        }
        if ((dirtyFlags & 14L) != 0L) {
            // Driven by the model's loading field (local field 1), separately from the image and
            // the progress bar.
            this.loadingButton.setIsLoading(isLoaded);
        }
        if ((dirtyFlags & 13L) != 0L) {
            // The image receives the negation of the value passed for the progress bar, so the two
            // always get opposite flags.
            BindingAdapters.bindVisibleIf(this.imageView, loading);
            BindingAdapters.bindVisibleIf(this.progressBar, isLoading);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    /**
     * Bit 4 lies in both masks, so a new model rereads and re-registers both observables.
     */
    public void setViewModel(@Nullable AddressLocationViewModel viewModel) {
        this.addressLocation = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int __unusedFieldId) {
        // Field 0 is loading7 and field 1 is loading, matching the updateRegistration ids in
        // executeBindings.
        switch (localFieldId) {
            case 0: {
                return this.onStateChanged((ObservableBoolean) object, __unusedFieldId);
            }
            case 1: {
                return this.onLoadingChanged((ObservableBoolean) object, __unusedFieldId);
            }
        }
        return false;
    }

    /**
     * Handles local field 1 (loading): it sets bit 2, so only the loading-button block reruns;
     * other field ids return false and schedule nothing.
     */
    private boolean onLoadingChanged(ObservableBoolean object, int __unusedFieldId) {
        if (__unusedFieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 0 (loading7): it sets bit 1, which rebinds the image and the progress
     * bar.
     */
    private boolean onStateChanged(ObservableBoolean object, int __unusedFieldId) {
        if (__unusedFieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 31 is taken as the model; other ids return false.
        if (31 == variableId) {
            this.setViewModel((AddressLocationViewModel) variable);
        } else
            variableSet = false;
        return variableSet;
    }
}
