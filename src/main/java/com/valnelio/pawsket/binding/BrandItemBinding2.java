/*
 * Binds a brand list item: a card whose logo ImageView is loaded from the view model's observable
 * image URL through BindingAdapters.bindImageUrl. A dirty mask records why a rebind is needed: bit
 * 1 means the observed URL changed, bit 2 means a new view model was set, and bit 4 means
 * everything was invalidated. Setters and observable callbacks set bits under the object lock and
 * request a rebind. executeBindings later snapshots, clears and acts on the mask.
 */
package com.valnelio.pawsket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.valnelio.pawsket.ui.view.brands.BrandItemViewModel;
import com.valnelio.pawsket.util.BindingAdapters;

public class BrandItemBinding2 extends BrandItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIds = null;

    @NonNull
    private final CardView rootCard;

    private long dirtyFlags = -1L;

    public BrandItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIds));
    }

    private BrandItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up is the number of observable registration slots; slot 0 holds the view
        // model's image-URL field. Mapped view 1 is the logo and view 0 the root card.
        super(bindingComponent, root, 1, (ImageView) bindings[1]);

        this.logoImage.setTag(null);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.setRootTag(root);

        this.invalidateAll();
    }

    /**
     * Reached for slot 0 only. Field id 0 (a whole-value change) marks bit 1 and returns true so a
     * rebind is scheduled; any other field id is ignored.
     */
    private boolean onChangeBrandText(ObservableField<String> viewmodiBrandIdText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen in one locked step, so a change arriving while views are being
        // updated sets a bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BrandItemViewModel databindingViewmodelimageUrl = this.viewModel;
        String checked = null;
        // Mask 7 covers all three reasons, so any change re-reads the URL and rebinds the image;
        // for example flags 2 after setBrandViewModel gives 2 & 7 = 2.
        boolean nullCheck = (dirtyFlags & 7L) != 0L;
        boolean noviewModel = databindingViewmodelimageUrl == null;

        ObservableField<String> checkedModel = null;
        if (nullCheck) {
            if (!noviewModel) {
                checkedModel = databindingViewmodelimageUrl.brandImageUrl;
            }
            // Re-registering slot 0 on each pass moves the listener to the new model's URL field.
            // With no view model, null is registered and the image is bound with a null URL.
            this.updateRegistration(0, checkedModel);
            if (checkedModel != null) {
                checked = checkedModel.get();
            }
        }
        if (nullCheck) {
            BindingAdapters.bindImageUrl(this.logoImage, checked, 0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The mask is assigned, not OR-ed. Pending bits are replaced by 4, which still falls
            // inside mask 7 and forces a full rebind.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object targetObject, int fieldId) {
        if (localFieldId == 0) {
            return this.onChangeBrandText((ObservableField<String>) targetObject, fieldId);
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean success = true;
        // 31 is the only variable id this layout accepts; any other id returns false so the caller
        // knows the value was not applied.
        if (31 == variableId) {
            this.setBrandViewModel((BrandItemViewModel) value);
        } else {
            success = false;
        }
        return success;
    }

    /**
     * Marks bit 2 and notifies property 31; the views change on the next binding pass, not inside
     * this call.
     */
    public void setBrandViewModel(@Nullable BrandItemViewModel brandItemViewModel) {
        this.viewModel = brandItemViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }
}
