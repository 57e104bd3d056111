/*
 * Binds a PetItemViewModel to a row made of a ConstraintLayout root and a TextView button. The
 * root's width comes from the model, and the button's background, text color and text come from it
 * too. setAddPetState (or setVariable) stores the model and sets dirty bit 0x8. executeBindings
 * registers the model's selected, itemWidth and label observables in slots 0 to 2, and their
 * change callbacks set bits 0x1, 0x2 and 0x4. requestRebind schedules executeBindings, which takes
 * and clears mDirtyFlags under the object lock and then recomputes and writes only the values
 * whose masks overlap the bits it took.
 */
package com.valnelio.pawsket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnelio.pawsket.ui.view.pet.add_pet.PetItemViewModel;

public class PetFormItemBinding extends PetFormItemBindingBase  {

    /**
     * Both tables are passed to mapBindings as null, so no included layouts and no id-only views
     * are mapped in.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PetFormItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two views into the array: index 0 is the root layout and index 1 is
        // the button TextView, as the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PetFormItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching ids 0 to 2 used by updateRegistration
        // and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones initial value of mDirtyFlags with 0x10. That bit
        // lies inside 0x19, 0x1a, 0x1c and 0x1f, so the first executeBindings runs every read and
        // every view write.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit is assigned rather than OR-ed in, because a full pass covers
                // any partial bits already pending.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including 0x10, means executeBindings has not yet consumed a
            // change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 31 is handled; any other id leaves the binding unchanged and returns
        // false. The value must be a PetItemViewModel or null, or the cast throws.
        if (31 == variableId) {
            setAddPetState((PetItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAddPetState(@Nullable PetItemViewModel AddPetState) {
        // A null model is accepted. executeBindings then reads nothing from it and uses false, 0
        // and null for selection, width and text.
        this.viewModel = AddPetState;
        synchronized(this) {
            // Bit 0x8 lies in all three masks, so swapping the model re-reads every observable
            // from the new one.
            mDirtyFlags |= 0x8L;
        }
        // Listeners hear about the swap first; the view update is only scheduled here, not applied
        // at once.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 selected, 1 itemWidth, 2 label.
        // Returning true asks for a rebind, and false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onBooleanChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onIntegerFieldChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onStringFieldChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onBooleanChanged(androidx.databinding.ObservableBoolean AddPetState, int fieldId) {
        switch (fieldId) {
            // fieldId 0 signals that the whole observable changed; any other property id returns
            // false and sets no bit.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onIntegerFieldChanged(androidx.databinding.ObservableField<java.lang.Integer> AddPetState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStringFieldChanged(androidx.databinding.ObservableField<java.lang.String> AddPetState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside one lock. A change that arrives during this pass
        // then sets bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable AddPetStateIsSelectedViewButtonBackgroundTintViewButtonColorCompat = null;
        java.lang.String textPetTitle = null;
        boolean AddPetStateIsSelected = false;
        int AddPetStateWidthTextPetWidth = 0;
        com.valnelio.pawsket.ui.view.pet.add_pet.PetItemViewModel AddPetState = viewModel;
        int AddPetStateIsSelectedViewButtonViewButtonColor0ViewButtonTextColor = 0;

        // Mask 0x1f covers bits 0 to 4. Bits 0x20 to 0x100 are only set on the local copy below,
        // so they never decide entry here.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 means selection, model swap or full rebind. For example, a change to label
            // alone (0x4) skips this block and leaves the button colors as they are.
            if ((dirtyFlags & 0x19L) != 0) {
                    androidx.databinding.ObservableBoolean AddPetStateIsSelectedObservable = null;

                    if (AddPetState != null) {
                        // read AddPetState.isSelected
                        AddPetStateIsSelectedObservable = AddPetState.selected;
                    }
                    // Registering slot 0 on every pass moves the listener from the old model's
                    // observable to the new one, or drops it when the model is null.
                    updateRegistration(0, AddPetStateIsSelectedObservable);

                    if (AddPetStateIsSelectedObservable != null) {
                        AddPetStateIsSelected = AddPetStateIsSelectedObservable.get();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(AddPetStateIsSelected) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                    // background and text color depend on the selection state
                AddPetStateIsSelectedViewButtonBackgroundTintViewButtonColorCompat = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.button.getContext(), AddPetStateIsSelected ? 2131231009 : 2131231024);
                // getColorFromResource resolves the chosen color id against the button's
                // resources; it uses the same selection value as the drawable on the line above.
                AddPetStateIsSelectedViewButtonViewButtonColor0ViewButtonTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.button, AddPetStateIsSelected ? 2131099648 : 2131099685);
            }
            // Mask 0x1a means width, model swap or full rebind.
            if ((dirtyFlags & 0x1aL) != 0) {
                    androidx.databinding.ObservableField<java.lang.Integer> AddPetStateWidth = null;

                    if (AddPetState != null) {
                        // read AddPetState.width
                        AddPetStateWidth = AddPetState.itemWidth;
                    }
                    // Below, safeUnbox turns a null Integer into 0. A null model, a null field or
                    // an empty field all hand bindCustomWidth a width of 0.
                    updateRegistration(1, AddPetStateWidth);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(AddPetState.width)
                AddPetStateWidthTextPetWidth = androidx.databinding.ViewDataBinding.safeUnbox(AddPetStateWidth != null ? AddPetStateWidth.get() : null);
            }
            // Mask 0x1c means label, model swap or full rebind.
            if ((dirtyFlags & 0x1cL) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> AddPetStatePetItemLabel = null;

                    if (AddPetState != null) {
                        // read AddPetState.petItemLabel
                        AddPetStatePetItemLabel = AddPetState.label;
                    }
                    updateRegistration(2, AddPetStatePetItemLabel);

                    // A missing model or field leaves textPetTitle null, and setText then shows
                    // empty text.
                    if (AddPetStatePetItemLabel != null) {
                        textPetTitle = AddPetStatePetItemLabel.get();
                    }
            }
        }
        // View writes come after all reads and reuse the read masks, so each view is touched only
        // when a value it depends on was recomputed in this pass.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.valnelio.pawsket.util.BindingAdapters.bindCustomWidth(this.rootLayout, AddPetStateWidthTextPetWidth);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // setBackground replaces the whole background, so the chosen drawable takes the place
            // of any earlier one.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.button, AddPetStateIsSelectedViewButtonBackgroundTintViewButtonColorCompat);
            this.button.setTextColor(AddPetStateIsSelectedViewButtonViewButtonColor0ViewButtonTextColor);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, textPetTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): AddPetState.isSelected
        flag 1 (0x2L): AddPetState.width
        flag 2 (0x4L): AddPetState.petItemLabel
        flag 3 (0x8L): AddPetState
        flag 4 (0x10L): null
        flag 5 (0x20L): AddPetState.isSelected false (background)
        flag 6 (0x40L): AddPetState.isSelected true (background)
        flag 7 (0x80L): AddPetState.isSelected false (text color)
        flag 8 (0x100L): AddPetState.isSelected true (text color)
    flag mapping end*/
}
