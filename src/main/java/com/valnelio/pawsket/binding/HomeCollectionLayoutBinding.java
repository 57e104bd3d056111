/*
 * Binds collection data to home_collection_layout in one of two modes, chosen by the type passed
 * for BR.viewModel. A PetCollectionViewModel follows the usual path: setViewModel flags 0x4,
 * observed title and pet-name changes flag 0x1 and 0x2, and executeBindings updates text, image
 * and the product row. A CollectionListViewModel is applied at once inside setVariable. That mode
 * hides the image's parent and installs the section's adapter, and it is remembered in
 * sectionModel so later passes leave that adapter alone. The see-all text's click always routes to
 * PetCollectionViewModel.openCollection.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.app.binding.AppBindingComponent;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.ui.view.pet.pet_details.PetCollectionViewModel;
import com.valnelio.pawsket.ui.listing.CollectionListViewModel;
import com.valnelio.pawsket.util.BindingAdapters;

/**
 * Binds a PetCollectionViewModel to home_collection_layout: collection image, title, pet name, the
 * product row and a see-all link. The home screen's collections section (CollectionListViewModel)
 * uses the same layout for its row of collections. Slots: 0 title (0x1), 1 collectionPetName (0x2); 0x4 model
 * replaced, 0x8 full rebind.
 */
public class HomeCollectionLayoutBinding extends PetDetailsBinding3 implements ClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ImageView image;
    /**
     * Created once in the constructor with id 1 and attached on a full rebind.
     */
    private final View.OnClickListener openListener;
    /**
     * Set only by setVariable; while non-null it keeps executeBindings from swapping the section's
     * adapter for productItems.
     */
    @Nullable
    private CollectionListViewModel sectionModel;
    /**
     * Starts at -1 so every bit is set until invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public HomeCollectionLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the six tagged views, at indexes 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private HomeCollectionLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for title and 1 for collectionPetName. bindings[0], the root,
        // doubles as the base class's container.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (RecyclerView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.container.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.recycler.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        openListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Reads the field once; without a PetCollectionViewModel, for example in section mode, the
        // tap does nothing.
        final PetCollectionViewModel model = this.viewModel;
        if (model != null) {
            model.openCollection();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 reaches every block in executeBindings, since each mask includes it.
            mDirtyFlags = 0x8L;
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
        // The type test must come first: the same id carries both model types, and without it the
        // cast in setViewModel would throw ClassCastException for a section model.
        if (BR.viewModel == variableId && variable instanceof CollectionListViewModel) {
            // The home feed's collections section: a vertical list of collection rows, without
            // the single collection's header.
            sectionModel = (CollectionListViewModel) variable;
            ((View) this.image.getParent()).setVisibility(View.GONE);
            // Bound directly here, without dirty flags or a rebind request, so it takes effect
            // immediately.
            BindingAdapters.bindAdapter(this.recycler, sectionModel.adapter);
            return true;
        }
        if (BR.viewModel == variableId) {
            // A null variable fails the instanceof test and lands here, clearing the collection
            // model.
            setViewModel((PetCollectionViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable PetCollectionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 maps to 0x1 and slot 1 to 0x2; any other slot, or a change that is not BR._all,
        // is ignored.
        if (localFieldId < 0 || localFieldId > 1 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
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
        final PetCollectionViewModel model = this.viewModel;
        // 0xd = 0x8 | 0x4 | 0x1: the title goes into nameText on a title change, a new model or a
        // full rebind.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<String> title = model != null ? model.title : null;
            updateRegistration(0, title);
            TextViewBindingAdapter.setText(this.nameText, title != null ? title.get() : null);
        }
        // 0xe = 0x8 | 0x4 | 0x2: the pet name goes into descriptionText; a title change (0x1)
        // alone skips this block.
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableField<String> petName = model != null ? model.collectionPetName : null;
            updateRegistration(1, petName);
            TextViewBindingAdapter.setText(this.descriptionText, petName != null ? petName.get() : null);
        }
        // 0xc covers only a new model or a full rebind, because the image and product list are not
        // observed.
        if ((dirtyFlags & 0xcL) != 0) {
            // Both the model and its collection may be null; either case yields a null URL.
            String imageUrl = model != null && model.collection != null ? model.collection.getImageUrl() : null;
            // Passes the ic_pet drawable along with the URL, which may be null.
            BindingAdapters.bindImageUrl(this.image, imageUrl, R.drawable.ic_pet);
            if (sectionModel == null) BindingAdapters.bindHorizontalAdapter(this.recycler, model != null ? model.productItems : null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The click listener goes on priceText, so tapping it calls openCollection on the
            // current model.
            this.mBindingComponent.getViewBindings().bindClickListener(this.priceText, openListener);
        }
    }
}
