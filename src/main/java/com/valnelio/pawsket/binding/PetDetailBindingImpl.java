/*
 * Keeps the pet detail views in step with an AddPetBaseFragment given through setVm, and sends
 * clicks and name edits back to it. Each observable field on the fragment marks one bit in
 * mDirtyFlags through onFieldChange. A rebind then runs executeBindings, which takes and clears
 * the flags under the lock, re-reads only the values whose masks match, and pushes them into the
 * views. A new vm (0x8000) or invalidateAll (0x10000) sets bits that every value mask includes, so
 * all values are read again and each observer registration moves to the current fragment's fields.
 * Clicks reach onItemClick through ClickListener relays numbered 1 to 5, and name edits go back
 * through bs1androidTextAttrChanged.
 */
package com.valnelio.pawsket.binding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.valnelio.pawsket.BR;
import com.valnelio.pawsket.app.binding.AppBindingComponent;
import com.valnelio.pawsket.data.model.Pet;
import com.valnelio.pawsket.listener.ClickListener;
import com.valnelio.pawsket.ui.core.AddPetBaseFragment;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.base.buttons.LoadingButton;
import com.valnelio.pawsket.ui.base.edittext.EditText;
import com.valnelio.pawsket.ui.base.edittext.EditTextBindings;
import com.valnelio.pawsket.ui.view.pet.add_pet.PetItemViewModel;
import com.valnelio.pawsket.util.BindingAdapters;

/**
 * Binds the pet detail layout to an AddPetBaseFragment held in viewModel. Each observed field of vm owns
 * one bit of mDirtyFlags: local field n uses bit 1 << n, so fields 0 to 14 use 0x1 through 0x4000.
 * 0x8000 marks a new vm and 0x10000 marks a full invalidation.
 */
public class PetDetailBindingImpl extends EditProfileBinding2 implements ClickListener.Callback {

    /**
     * Set to null in the static block, so mapBindings receives no included-layout table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 20 to 24 of the bindings array, for views that have an id but no
     * bound expression. The constructor casts these slots to the two Guidelines and three title
     * TextViews.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Relay with index 1, attached to avatarCircle. onItemClick turns it into vm.pickPhoto.
     */
    @Nullable
    private final View.OnClickListener mBindingItemsClick;
    /**
     * Relay with index 2, attached to avatarImage. It also leads to vm.pickPhoto.
     */
    @Nullable
    private final View.OnClickListener mCallBack17;
    /**
     * Relay with index 3, attached to titleText. onItemClick turns it into vm.openDatePicker.
     */
    @Nullable
    private final View.OnClickListener mCallBack18;
    /**
     * Relay with index 5, given straight to saveButton. It leads to vm.onSave.
     */
    @Nullable
    private final View.OnClickListener mCallBack19;
    /**
     * Relay with index 4, attached to labelB. It leads to vm.showBreedPicker.
     */
    @Nullable
    private final View.OnClickListener mCallBack21;
    /**
     * Two-way path for the name box: copies the EditText text back into the Pet held by vm.pet.
     * If vm, pet or the Pet is null, the edit is dropped without notice. Only the Pet object is
     * changed; pet.set is never called, so pet's own observers are not notified by this write.
     */
    private InverseBindingListener bs1androidTextAttrChanged = new InverseBindingListener() {
        // Called after EditTextBindings reports a text change on nameInput. The text is read
        // before any null check, so it is fetched even when the write is dropped.
        @Override
        public void onChange() {
            // Inverse of pet.name
            //         is pet.setName((java.lang.String) callbackArg_0)
            String callbackArg_0 = EditTextBindings.getEditTextValue(nameInput);
            // localize variables for thread safety
            // vm
            AddPetBaseFragment vm = viewModel;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.pet
            ObservableField<Pet> vmFPet = null;
            // vm.pet != null
            boolean vmFPetJavaLangObjectNull = false;
            // vm.pet.get()
            Pet vmFPetGet = null;
            // vm.pet.get() != null
            boolean vmPetGetJavaLangObjectNull = false;



            // Each check guards the next dereference. A failure at any level ends the method with
            // no write and no error.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmFPet = vm.pet;

                vmFPetJavaLangObjectNull = (vmFPet) != (null);
                if (vmFPetJavaLangObjectNull) {


                    // pet.get() is null until a Pet has been placed in the field. A typed name is
                    // then discarded; no Pet is created for it.
                    vmFPetGet = vmFPet.get();

                    vmPetGetJavaLangObjectNull = (vmFPetGet) != (null);
                    if (vmPetGetJavaLangObjectNull) {




                        vmFPetGet.setName(callbackArg_0);
                    }
                }
            }
        }
    };
    // views
    @NonNull
    private final ScrollView mboundView0;

    static {
        sIncludes = null;
        // The second argument of each put is the slot that mapBindings fills with that view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.valnelio.pawsket.R.id.start, 20);
        sViewsWithIds.put(com.valnelio.pawsket.R.id.end, 21);
        sViewsWithIds.put(com.valnelio.pawsket.R.id.pet_weight_title, 22);
        sViewsWithIds.put(com.valnelio.pawsket.R.id.pet_medical_conditions_title, 23);
        sViewsWithIds.put(com.valnelio.pawsket.R.id.pet_activity_level_title, 24);
    }

    /**
     * mapBindings walks root and fills a 25-slot array whose positions match the casts in the
     * private constructor. Slot 0 is the root ScrollView.
     */
    public PetDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private PetDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the number of observable local fields. It matches cases 0 to 14 of onFieldChange
        // and the updateRegistration slots used in executeBindings.
        super(bindingComponent, root, 15
            , (LoadingButton) bindings[19]
            , (Guideline) bindings[21]
            , (TextView) bindings[5]
            , (EditText) bindings[3]
            , (ImageView) bindings[2]
            , (CircularImageView) bindings[1]
            , (RecyclerView) bindings[16]
            , (RecyclerView) bindings[14]
            , (RecyclerView) bindings[10]
            , (RecyclerView) bindings[12]
            , (RecyclerView) bindings[18]
            , (RecyclerView) bindings[4]
            , (RecyclerView) bindings[9]
            , (Guideline) bindings[20]
            , (TextView) bindings[15]
            , (TextView) bindings[23]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[13]
            , (TextView) bindings[24]
            , (TextView) bindings[11]
            , (TextView) bindings[17]
            , (TextView) bindings[22]
            , (TextView) bindings[8]
            );
        // Throws IllegalStateException when no DataBindingComponent was supplied. The click
        // bindings in executeBindings call mBindingComponent.getViewBindings(), so they need a
        // component.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        // Each bound view's layout tag is cleared once mapBindings has used it to find that view.
        this.saveButton.setTag(null);
        this.titleText.setTag(null);
        this.nameInput.setTag(null);
        this.avatarImage.setTag(null);
        this.avatarCircle.setTag(null);
        // Slot 0 is not passed to the superclass; only this class keeps the root ScrollView.
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.listA.setTag(null);
        this.listB.setTag(null);
        this.listC.setTag(null);
        this.listD.setTag(null);
        this.listE.setTag(null);
        this.listF.setTag(null);
        this.listG.setTag(null);
        this.labelA.setTag(null);
        this.labelB.setTag(null);
        this.labelC.setTag(null);
        this.labelD.setTag(null);
        this.labelE.setTag(null);
        this.labelF.setTag(null);
        this.labelG.setTag(null);
        // Links this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallBack21 = new ClickListener(this, 4);
        // Each relay carries a fixed index that onItemClick switches on. The five indices 1 to 5
        // are each used exactly once.
        mBindingItemsClick = new ClickListener(this, 1);
        mCallBack19 = new ClickListener(this, 5);
        mCallBack17 = new ClickListener(this, 2);
        mCallBack18 = new ClickListener(this, 3);
        // Schedules the first full pass, which reads every value and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending field bits. Nothing is lost, because 0x10000
                // is part of every mask in executeBindings.
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x8000 left by setVm, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 31 is the only variable id this binding accepts. Any other id returns false, telling the
        // caller the variable was not set here.
        if (31 == variableId) {
            // A non-null value of another type makes this cast throw ClassCastException.
            setVm((AddPetBaseFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable AddPetBaseFragment Vm) {
        // The field is written outside the lock. The dirty bit set below is what makes the next
        // executeBindings pick up the new value.
        this.viewModel = Vm;
        synchronized(this) {
            // 0x8000 is in every value mask, so the next pass re-reads all values and moves every
            // registration to the new vm's fields. The listener block keys on 0x10000 alone, so
            // listeners are not attached again.
            mDirtyFlags |= 0x8000L;
        }
        // Notifies this binding's own observers under the same id 31 that setVariable accepts.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. For example,
        // slot 12 holds vm.hint, so setting the hint arrives here as case 12 and marks 0x1000.
        switch (localFieldId) {
            case 0 :
                return onChangeVmLabelB((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeVmRightText4Items((ObservableArrayList<PetItemViewModel>) object, fieldId);
            case 2 :
                return onChangeVmRightText6Items((ObservableArrayList<PetItemViewModel>) object, fieldId);
            case 3 :
                return onChangeVmPrefAttributeItems((ObservableArrayList<PetItemViewModel>) object, fieldId);
            case 4 :
                return onChangeVmImage((ObservableField<Bitmap>) object, fieldId);
            case 5 :
                return onChangeVmRightText5Items((ObservableArrayList<PetItemViewModel>) object, fieldId);
            case 6 :
                return onChangeVmLoading((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeVmPet((ObservableField<Pet>) object, fieldId);
            case 8 :
                return onChangeVmToggleA((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeVmToggleB((ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeVmToggleC((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeVmTitle((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeVmSubtitle((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeVmAltButtonText((ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeVmHighlight((ObservableBoolean) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is requested.
        return false;
    }
    /**
     * Slot 0 holds vm.breedText and drives labelB's text. Only fieldId BR._all, which
     * ObservableField.set reports, marks 0x1. A true result makes the base class request a rebind.
     */
    private boolean onChangeVmLabelB(ObservableField<String> VmLabelB, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds vm.furItems. List changes mark 0x2, which controls whether labelD is visible.
     */
    private boolean onChangeVmRightText4Items(ObservableArrayList<PetItemViewModel> VmRightText4Items, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds vm.medicalItems. It marks 0x4, which controls whether labelF is visible.
     */
    private boolean onChangeVmRightText6Items(ObservableArrayList<PetItemViewModel> VmRightText6Items, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds vm.activityItems. It marks 0x8, which controls whether labelA is visible.
     */
    private boolean onChangeVmPrefAttributeItems(ObservableArrayList<PetItemViewModel> VmPrefAttributeItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds vm.photo. It marks 0x10, which rebinds avatarCircle together with the pet's
     * image URL.
     */
    private boolean onChangeVmImage(ObservableField<Bitmap> VmImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds vm.lifeStageItems. It marks 0x20, which controls whether labelE is visible.
     */
    private boolean onChangeVmRightText5Items(ObservableArrayList<PetItemViewModel> VmRightText5Items, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 holds vm.loading. It marks 0x40, which feeds saveButton.setIsLoading.
     */
    private boolean onChangeVmLoading(ObservableBoolean VmLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 holds vm.pet. Only replacing the Pet in the field fires this; changes made inside the
     * Pet object do not. It marks 0x80, which rebinds the name text and the avatar.
     */
    private boolean onChangeVmPet(ObservableField<Pet> VmPet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 holds vm.isSaving. It marks 0x100, which feeds bindIsSuccess on nameInput.
     */
    private boolean onChangeVmToggleA(ObservableBoolean VmToggleA, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 holds vm.hasBreeds. It marks 0x200, which shows or hides labelB and labelC.
     */
    private boolean onChangeVmToggleB(ObservableBoolean VmToggleB, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 holds vm.hasWeights. It marks 0x400, which shows or hides listG and labelG.
     */
    private boolean onChangeVmToggleC(ObservableBoolean VmToggleC, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 holds vm.dateText. It marks 0x800, which sets titleText's text.
     */
    private boolean onChangeVmTitle(ObservableField<String> VmTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 holds vm.hint. It marks 0x1000, which sets nameInput's hint.
     */
    private boolean onChangeVmSubtitle(ObservableField<String> VmSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 holds vm.hasPhoto. It marks 0x2000, which picks the save button's label.
     */
    private boolean onChangeVmAltButtonText(ObservableBoolean VmAltButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 holds vm.isDateSet. It marks 0x4000, which picks titleText's color.
     */
    private boolean onChangeVmHighlight(ObservableBoolean VmHighlight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A change that arrives during this
        // pass sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm
        AddPetBaseFragment vm = viewModel;
        // vm.labelB.get()
        String vmLabelBGet = null;
        // vm.rightText4Items.size() > 0
        boolean vmRightText4ItemsSizeInt0 = false;
        // vm.activityLevelAdapter
        ItemListAdapter vmActivityLevelAdapter = null;
        // vm.furPatternAdapter
        ItemListAdapter vmFurPatternAdapter = null;
        // vm.genderAdapter
        ItemListAdapter vmGenderAdapter = null;
        // vm.lifeStageAdapter
        ItemListAdapter vmLifeStageAdapter = null;
        // vm.medicalConditionsAdapter
        ItemListAdapter vmMedicalConditionsAdapter = null;
        // vm.typeAdapter
        ItemListAdapter vmTypeAdapter = null;
        // vm.weightAdapter
        ItemListAdapter vmWeightAdapter = null;
        // vm.rightText6Items.size() > 0
        boolean vmRightText6ItemsSizeInt0 = false;
        // vm.prefAttributeItems.size() > 0
        boolean vmPrefAttributeItemsSizeInt0 = false;
        // vm.image.get()
        Bitmap vmImageGet = null;
        // vm.pet.get().getName()
        String vmPetGetName = null;
        // vm.pet.get().getImageUrl()
        String vmPetGetImageUrl = null;
        // vm.rightText5Items.size() > 0
        boolean vmRightText5ItemsSizeInt0 = false;
        // vm.isLoading.get()
        boolean vmIsLoadingGet = false;
        // vm.isSaving.get()
        boolean vmToggleAGet = false;
        // vm.toggleB.get()
        boolean vmToggleBGet = false;
        // vm.toggleC.get()
        boolean vmToggleCGet = false;
        // vm.title.get()
        String vmTitleGet = null;
        // vm.hint.get()
        String vmSubtitleGet = null;
        // vm.hasPhoto.get() ? save : add_pet
        String vmAltButtonTextString = null;
        // vm.highlight.get() ? first color : second color
        int vmHighlightColor = 0;

        // 0x1ffff covers the fifteen field bits plus the new-vm and full-pass bits. Every apply
        // mask below lies inside it, so with no bit set, nothing is read or written.
        if ((dirtyFlags & 0x1ffffL) != 0) {


            // Example: setting vm.breedText leaves dirtyFlags at 0x1. Since 0x18001 & 0x1 is
            // nonzero, only this block and the labelB text step run.
            if ((dirtyFlags & 0x18001L) != 0) {
                // vm.labelB
                ObservableField<String> vmLabelB = null;

                if (vm != null) {
                    // read vm.labelB
                    vmLabelB = vm.breedText;
                }
                // updateRegistration points slot 0 at the current field, or clears the slot when
                // it is null. A replaced vm therefore stops triggering rebinds.
                updateRegistration(0, vmLabelB);


                if (vmLabelB != null) {
                    // read vm.labelB.get()
                    vmLabelBGet = vmLabelB.get();
                }
            }
            // Only whether the fur list has items is kept. For example, 3 items gives true, while
            // an empty list, a null list or a null vm all give false.
            if ((dirtyFlags & 0x18002L) != 0) {
                // vm.rightText4Items
                ObservableArrayList<PetItemViewModel> vmRightText4Items = null;
                // vm.rightText4Items.size()
                int vmRightText4ItemsSize = 0;

                if (vm != null) {
                    // read vm.rightText4Items
                    vmRightText4Items = vm.furItems;
                }
                updateRegistration(1, vmRightText4Items);


                if (vmRightText4Items != null) {
                    // read vm.rightText4Items.size()
                    vmRightText4ItemsSize = vmRightText4Items.size();
                }


                // read vm.rightText4Items.size() > 0
                vmRightText4ItemsSizeInt0 = (vmRightText4ItemsSize) > (0);
            }
            // The seven adapters are plain fields with no registration. They are re-read only on a
            // new vm or a full pass, so swapping an adapter on the same vm is not shown until
            // then.
            if ((dirtyFlags & 0x18000L) != 0) {

                if (vm != null) {
                    // read vm.furPatternAdapter
                    vmFurPatternAdapter = vm.furAdapter;
                    // read vm.lifeStageAdapter
                    vmLifeStageAdapter = vm.lifeStageAdapter;
                    // read vm.typeAdapter
                    vmTypeAdapter = vm.typeAdapter;
                    // read vm.medicalConditionsAdapter
                    vmMedicalConditionsAdapter = vm.medicalAdapter;
                    // read vm.weightAdapter
                    vmWeightAdapter = vm.weightAdapter;
                    // read vm.activityLevelAdapter
                    vmActivityLevelAdapter = vm.activityAdapter;
                    // read vm.genderAdapter
                    vmGenderAdapter = vm.genderAdapter;
                }
            }
            // Same pattern for vm.medicalItems: an empty or missing list yields false and hides
            // labelF.
            if ((dirtyFlags & 0x18004L) != 0) {
                // vm.rightText6Items
                ObservableArrayList<PetItemViewModel> vmRightText6Items = null;
                // vm.rightText6Items.size()
                int vmRightText6ItemsSize = 0;

                if (vm != null) {
                    // read vm.rightText6Items
                    vmRightText6Items = vm.medicalItems;
                }
                updateRegistration(2, vmRightText6Items);


                if (vmRightText6Items != null) {
                    // read vm.rightText6Items.size()
                    vmRightText6ItemsSize = vmRightText6Items.size();
                }


                // read vm.rightText6Items.size() > 0
                vmRightText6ItemsSizeInt0 = (vmRightText6ItemsSize) > (0);
            }
            // Same pattern for vm.activityItems, which feeds labelA's visibility.
            if ((dirtyFlags & 0x18008L) != 0) {
                // vm.prefAttributeItems
                ObservableArrayList<PetItemViewModel> vmPrefAttributeItems = null;
                // vm.prefAttributeItems.size()
                int vmPrefAttributeItemsSize = 0;

                if (vm != null) {
                    // read vm.prefAttributeItems
                    vmPrefAttributeItems = vm.activityItems;
                }
                updateRegistration(3, vmPrefAttributeItems);


                if (vmPrefAttributeItems != null) {
                    // read vm.prefAttributeItems.size()
                    vmPrefAttributeItemsSize = vmPrefAttributeItems.size();
                }


                // read vm.prefAttributeItems.size() > 0
                vmPrefAttributeItemsSizeInt0 = (vmPrefAttributeItemsSize) > (0);
            }
            // 0x18090 joins image (0x10) and pet (0x80), because the avatar binding below needs
            // both the bitmap and the pet's image URL.
            if ((dirtyFlags & 0x18090L) != 0) {
                // vm.image
                ObservableField<Bitmap> vmImage = null;
                // vm.pet
                ObservableField<Pet> vmFPet = null;
                // vm.pet.get()
                Pet vmFPetGet = null;

                if (vm != null) {
                    // read vm.image
                    vmImage = vm.photo;
                    // read vm.pet
                    vmFPet = vm.pet;
                }
                updateRegistration(4, vmImage);
                // Slots 4 and 7 are both re-registered whenever either bit is dirty, so neither
                // registration goes stale.
                updateRegistration(7, vmFPet);


                if (vmImage != null) {
                    // read vm.image.get()
                    vmImageGet = vmImage.get();
                }
                if (vmFPet != null) {
                    // read vm.pet.get()
                    vmFPetGet = vmFPet.get();
                }


                // The name is re-read only when pet, vm or a full pass is dirty. A change to
                // image alone leaves vmPetGetName null, which is safe because the name binding
                // below uses the same 0x18080 mask.
                if ((dirtyFlags & 0x18080L) != 0 && vmFPetGet != null) {
                    // read vm.pet.get().getName()
                    vmPetGetName = vmFPetGet.getName();
                }
                // The image URL is re-read whenever the block runs, since the avatar is rebound on
                // either an image or an pet change.
                if (vmFPetGet != null) {
                    // read vm.pet.get().getImageUrl()
                    vmPetGetImageUrl = vmFPetGet.getImageUrl();
                }
            }
            // Same pattern for vm.lifeStageItems, which feeds labelE's visibility.
            if ((dirtyFlags & 0x18020L) != 0) {
                // vm.rightText5Items
                ObservableArrayList<PetItemViewModel> vmRightText5Items = null;
                // vm.rightText5Items.size()
                int vmRightText5ItemsSize = 0;

                if (vm != null) {
                    // read vm.rightText5Items
                    vmRightText5Items = vm.lifeStageItems;
                }
                updateRegistration(5, vmRightText5Items);


                if (vmRightText5Items != null) {
                    // read vm.rightText5Items.size()
                    vmRightText5ItemsSize = vmRightText5Items.size();
                }


                // read vm.rightText5Items.size() > 0
                vmRightText5ItemsSizeInt0 = (vmRightText5ItemsSize) > (0);
            }
            if ((dirtyFlags & 0x18040L) != 0) {
                // vm.isLoading
                ObservableBoolean vmIsLoading = null;

                if (vm != null) {
                    // read vm.isLoading
                    vmIsLoading = vm.loading;
                }
                updateRegistration(6, vmIsLoading);


                // A null vm or field leaves vmIsLoadingGet false, so the button shows as not
                // loading.
                if (vmIsLoading != null) {
                    // read vm.isLoading.get()
                    vmIsLoadingGet = vmIsLoading.get();
                }
            }
            // vm.isSaving is read here but applied to nameInput through bindIsSuccess, not to
            // saveButton.
            if ((dirtyFlags & 0x18100L) != 0) {
                // vm.isSaving
                ObservableBoolean vmToggleA = null;

                if (vm != null) {
                    // read vm.isSaving
                    vmToggleA = vm.isSaving;
                }
                updateRegistration(8, vmToggleA);


                if (vmToggleA != null) {
                    // read vm.isSaving.get()
                    vmToggleAGet = vmToggleA.get();
                }
            }
            if ((dirtyFlags & 0x18200L) != 0) {
                // vm.toggleB
                ObservableBoolean vmToggleB = null;

                if (vm != null) {
                    // read vm.toggleB
                    vmToggleB = vm.hasBreeds;
                }
                updateRegistration(9, vmToggleB);


                // A null vm or field gives false, which hides labelB and labelC.
                if (vmToggleB != null) {
                    // read vm.toggleB.get()
                    vmToggleBGet = vmToggleB.get();
                }
            }
            if ((dirtyFlags & 0x18400L) != 0) {
                // vm.toggleC
                ObservableBoolean vmToggleC = null;

                if (vm != null) {
                    // read vm.toggleC
                    vmToggleC = vm.hasWeights;
                }
                updateRegistration(10, vmToggleC);


                // A null vm or field gives false, which hides listG and labelG.
                if (vmToggleC != null) {
                    // read vm.toggleC.get()
                    vmToggleCGet = vmToggleC.get();
                }
            }
            if ((dirtyFlags & 0x18800L) != 0) {
                // vm.title
                ObservableField<String> vmTitle = null;

                if (vm != null) {
                    // read vm.title
                    vmTitle = vm.dateText;
                }
                updateRegistration(11, vmTitle);


                // A null field passes null to titleText.
                if (vmTitle != null) {
                    // read vm.title.get()
                    vmTitleGet = vmTitle.get();
                }
            }
            // 0x19000 = 0x18000 | 0x1000, the hint bit.
            if ((dirtyFlags & 0x19000L) != 0) {
                // vm.hint
                ObservableField<String> vmSubtitle = null;

                if (vm != null) {
                    // read vm.hint
                    vmSubtitle = vm.hint;
                }
                updateRegistration(12, vmSubtitle);


                // A null field passes a null hint to nameInput.
                if (vmSubtitle != null) {
                    // read vm.hint.get()
                    vmSubtitleGet = vmSubtitle.get();
                }
            }
            // 0x1a000 = 0x18000 | 0x2000, the hasPhoto bit (set for an existing pet).
            if ((dirtyFlags & 0x1a000L) != 0) {
                // vm.hasPhoto
                ObservableBoolean vmAltButtonText = null;
                // vm.hasPhoto.get()
                boolean vmAltButtonTextGet = false;

                if (vm != null) {
                    // read vm.hasPhoto
                    vmAltButtonText = vm.hasPhoto;
                }
                updateRegistration(13, vmAltButtonText);


                // With no vm or a null field, hasPhoto reads as false, and the label comes from
                // the false branch of the resource choice below.
                if (vmAltButtonText != null) {
                    // read vm.hasPhoto.get()
                    vmAltButtonTextGet = vmAltButtonText.get();
                }
                if ((dirtyFlags & 0x1a000L) != 0) {
                    if (vmAltButtonTextGet) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                // read vm.hasPhoto.get() ? save : add_pet
                vmAltButtonTextString = ((vmAltButtonTextGet) ? (saveButton.getResources().getString(2131952272)) : (saveButton.getResources().getString(2131951649)));
            }
            if ((dirtyFlags & 0x1c000L) != 0) {
                // vm.highlight
                ObservableBoolean vmHighlight = null;
                // vm.highlight.get()
                boolean vmHighlightGet = false;

                if (vm != null) {
                    // read vm.highlight
                    vmHighlight = vm.isDateSet;
                }
                updateRegistration(14, vmHighlight);


                // With no vm or a null field, vmHighlightGet stays false and the second color
                // resource is used. Either color is resolved through titleText.
                if (vmHighlight != null) {
                    // read vm.highlight.get()
                    vmHighlightGet = vmHighlight.get();
                }
                if ((dirtyFlags & 0x1c000L) != 0) {
                    if (vmHighlightGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                // read vm.highlight.get() ? first color : second color
                vmHighlightColor = ((vmHighlightGet) ? (getColorFromResource(titleText, 2131099735)) : (getColorFromResource(titleText, 2131099844)));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1a000L) != 0) {

            // setBtnText runs only when hasPhoto, vm or a full pass is dirty, so other changes
            // leave the label as it was.
            this.saveButton.setBtnText(vmAltButtonTextString);
        }
        // Bit 0x10000 is set only by invalidateAll. Listeners are therefore attached once per full
        // pass, not on every vm change. The ClickListener objects read viewModel when clicked, so they
        // follow a later setVm without being reattached.
        if ((dirtyFlags & 0x10000L) != 0) {

            // saveButton takes its relay directly. The other four views are wired through the
            // component's view bindings.
            this.saveButton.setClickListener(mCallBack19);
            this.mBindingComponent.getViewBindings().bindClickListener(this.titleText, mCallBack18);
            // Installs the inverse listener that writes edits back into vm.pet's Pet.
            EditTextBindings.bindTextChangedListener(this.nameInput, bs1androidTextAttrChanged);
            this.mBindingComponent.getViewBindings().bindClickListener(this.avatarImage, mCallBack17);
            this.mBindingComponent.getViewBindings().bindClickListener(this.avatarCircle, mBindingItemsClick);
            this.mBindingComponent.getViewBindings().bindClickListener(this.labelB, mCallBack21);
        }
        if ((dirtyFlags & 0x18040L) != 0) {

            // Runs on a loading, vm or full-pass change; a missing field passes false.
            this.saveButton.setIsLoading(vmIsLoadingGet);
        }
        if ((dirtyFlags & 0x18800L) != 0) {

            // Runs on a dateText, vm or full-pass change.
            TextViewBindingAdapter.setText(this.titleText, vmTitleGet);
        }
        if ((dirtyFlags & 0x1c000L) != 0) {

            // The color value was computed under the same 0x1c000 mask, so it is never applied
            // unset.
            this.titleText.setTextColor(vmHighlightColor);
        }
        if ((dirtyFlags & 0x18080L) != 0) {

            // Passes the Pet's name, or null when there is no Pet. This step only runs on a pet,
            // vm or full-pass change. Typing updates the Pet without calling pet.set, so it does
            // not come back here.
            EditTextBindings.bindEditText(this.nameInput, vmPetGetName);
        }
        if ((dirtyFlags & 0x18100L) != 0) {

            // Runs on an isSaving, vm or full-pass change.
            EditTextBindings.bindIsSuccess(this.nameInput, vmToggleAGet);
        }
        if ((dirtyFlags & 0x19000L) != 0) {

            // Runs on a hint, vm or full-pass change.
            this.nameInput.setHint(vmSubtitleGet);
        }
        // The placeholder drawable is resolved from avatarCircle's context on each run.
        if ((dirtyFlags & 0x18090L) != 0) {

            // Receives both the Pet's image URL and the photo Bitmap, and either may be null. An
            // image-only change still passes the URL, because the block above reads it whenever it
            // runs.
            BindingAdapters.bindCircularImageUrl(this.avatarCircle, vmPetGetImageUrl, vmImageGet, AppCompatResources.getDrawable(avatarCircle.getContext(), 2131230992));
        }
        // listA to listG receive, in order, the activity, fur, gender, life stage, medical, type
        // and weight adapters. A null vm passes null for all seven.
        if ((dirtyFlags & 0x18000L) != 0) {

            BindingAdapters.bindHorizontalAdapter(this.listA, vmActivityLevelAdapter);
            BindingAdapters.bindHorizontalAdapter(this.listB, vmFurPatternAdapter);
            BindingAdapters.bindHorizontalAdapter(this.listC, vmGenderAdapter);
            BindingAdapters.bindHorizontalAdapter(this.listD, vmLifeStageAdapter);
            BindingAdapters.bindHorizontalAdapter(this.listE, vmMedicalConditionsAdapter);
            BindingAdapters.bindHorizontalAdapter(this.listF, vmTypeAdapter);
            BindingAdapters.bindHorizontalAdapter(this.listG, vmWeightAdapter);
        }
        // toggleC (hasWeights) shows or hides the weight list and labelG together.
        if ((dirtyFlags & 0x18400L) != 0) {

            // One value drives both views, so they are always shown or hidden together.
            BindingAdapters.bindVisibleIf(this.listG, vmToggleCGet);
            BindingAdapters.bindVisibleIf(this.labelG, vmToggleCGet);
        }
        if ((dirtyFlags & 0x18008L) != 0) {

            // labelA shows only when vm.activityItems holds at least one item.
            BindingAdapters.bindVisibleIf(this.labelA, vmPrefAttributeItemsSizeInt0);
        }
        // toggleB (hasBreeds) shows or hides labelB and labelC together.
        if ((dirtyFlags & 0x18200L) != 0) {

            BindingAdapters.bindVisibleIf(this.labelB, vmToggleBGet);
            BindingAdapters.bindVisibleIf(this.labelC, vmToggleBGet);
        }
        if ((dirtyFlags & 0x18001L) != 0) {

            // Null text results from a missing vm or a null breedText field.
            TextViewBindingAdapter.setText(this.labelB, vmLabelBGet);
        }
        if ((dirtyFlags & 0x18002L) != 0) {

            // labelD follows whether vm.furItems is non-empty.
            BindingAdapters.bindVisibleIf(this.labelD, vmRightText4ItemsSizeInt0);
        }
        if ((dirtyFlags & 0x18020L) != 0) {

            // labelE follows whether vm.lifeStageItems is non-empty.
            BindingAdapters.bindVisibleIf(this.labelE, vmRightText5ItemsSizeInt0);
        }
        if ((dirtyFlags & 0x18004L) != 0) {

            // labelF follows whether vm.medicalItems is non-empty.
            BindingAdapters.bindVisibleIf(this.labelF, vmRightText6ItemsSizeInt0);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int index, View view) {
                        // viewModel is read once, so one click uses a single vm even if setVm runs
                        // concurrently. With no vm, every click is ignored.
                        AddPetBaseFragment vm = viewModel;
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // The index is the one given to the ClickListener in the constructor. An index with no
        // case does nothing.
        switch(index) {
            // Index 4 comes from labelB.
            case 4: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.showBreedPicker();
                }
                break;
            }
            // Index 1 comes from avatarCircle, and index 2 from avatarImage. Both open the image
            // picker action.
            case 1: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.pickPhoto();
                }
                break;
            }
            // Index 5 comes from saveButton and asks the vm to save.
            case 5: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onSave();
                }
                break;
            }
            case 2: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.pickPhoto();
                }
                break;
            }
            // Index 3 comes from titleText and opens the date picker.
            case 3: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.openDatePicker();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
