/*
 * Binds one pet list row to a PetItemViewModel by filling an avatar image and two text views from
 * three ObservableField<String> values on the view model. Each observable, the view model itself
 * and a full invalidation own one bit in dirtyFlags. Change callbacks and setters set bits and
 * request a rebind. executeBindings later takes a snapshot of the bits, re-registers and reads
 * only the fields whose bits are set, and pushes the values into the views.
 */
package com.valnelio.pawsket.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class HomeItemBinding extends HomeHeaderBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Places one id-only view in slot 4 of the bindings array; the constructor casts that slot
        // to the ImageView it passes to the superclass.
        sViewsWithIds.put(2131362548, 4);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 image URL field, 0x2 name field, 0x4 subtitle field, 0x8 view model replaced, 0x10
     * full invalidation; every access is under synchronized(this) because the callbacks, the
     * setters and executeBindings all touch it.
     */
    private long dirtyFlags = -1L;

    public HomeItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 5 view references from the inflated tree into one array, using sViewsWithIds
        // for id-only views; the private constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private HomeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 matches the local field ids 0 to 2 that executeBindings registers and onFieldChange
        // switches on.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[4]
                , (com.mikhaellopez.circularimageview.CircularImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.avatarImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit and requests a rebind, so the first executeBindings pass
        // reads every field.
        invalidateAll();
    }

    /**
     * Only fieldId 0 marks the image bit; any other id returns false, meaning no rebind is needed.
     */
    private boolean onChangeImageUrl(androidx.databinding.ObservableField<java.lang.String> ImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeName(androidx.databinding.ObservableField<java.lang.String> Name, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBreed(androidx.databinding.ObservableField<java.lang.String> Breed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the one given to updateRegistration in executeBindings; an unknown id
        // returns false.
        switch (localFieldId) {
            case 0:
                return onChangeImageUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeBreed((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that lands while views are updating
        // sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.valnelio.pawsket.ui.view.main.home.PetItemViewModel viewModel = this.viewModel;
        java.lang.String imageUrlValue = null;
        java.lang.String nameValue = null;
        java.lang.String breedValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is the image bit plus 0x8 and 0x10; after setViewModel only 0x8 is set, 0x8 &
            // 0x19 is non-zero, so all three blocks run.
            if ((dirtyFlags & 0x19L) != 0) {
                    ObservableField<java.lang.String> imageUrl = null;
                    if (viewModel != null) {
                        // read PetItemViewModel.imageUrl
                        imageUrl = viewModel.imageUrl;
                    }
                    // Moves the id-0 listener onto the current field, or drops it when the field
                    // is null, so a later set on it reaches onChangeImageUrl.
                    updateRegistration(0, imageUrl);


                    if (imageUrl != null) {
                        // read PetItemViewModel.imageUrl.get()
                        imageUrlValue = imageUrl.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    ObservableField<java.lang.String> name = null;
                    if (viewModel != null) {
                        // read PetItemViewModel.name
                        name = viewModel.nameText;
                    }
                    updateRegistration(1, name);


                    if (name != null) {
                        // read PetItemViewModel.name.get()
                        nameValue = name.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    ObservableField<java.lang.String> breed = null;
                    if (viewModel != null) {
                        // read PetItemViewModel.breed
                        breed = viewModel.ageText;
                    }
                    updateRegistration(2, breed);


                    if (breed != null) {
                        // read PetItemViewModel.breed.get()
                        breedValue = breed.get();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            com.valnelio.pawsket.util.BindingAdapters.bindCircularImageUrl(this.avatarImage, imageUrlValue, null, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.nameText, nameValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, breedValue);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing; 0x10 alone suffices because every mask tested in
                // executeBindings contains it.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 31 leaves the binding unchanged and returns false.
        if (31 == variableId) {
            setViewModel((com.valnelio.pawsket.ui.view.main.home.PetItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.valnelio.pawsket.ui.view.main.home.PetItemViewModel viewModel) {
            this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

}
