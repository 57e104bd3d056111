/*
 * Binds the pet details screen to a PetDetailsViewModel: a header with the pet's image, a tab
 * strip switching between a details panel and a collection list, six optional detail rows, a
 * date-of-birth line and a loading action button. Six observables each own a low bit of
 * dirtyFlags, with 0x40 for a new view model and 0x80 for full invalidation. executeBindings
 * snapshots those bits and reads what changed; for the pet it adds higher bits to its local copy
 * recording which entries are present and whether gender is zero. Tab changes and button clicks
 * flow back to the view model through the two callback methods, using whichever view model is set
 * when the event fires.
 */
package com.valnelio.pawsket.binding;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.browser.R;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnelio.pawsket.data.model.Pet;
import com.valnelio.pawsket.data.model.PetInfo;
import com.valnelio.pawsket.data.model.PetTypeTree;

/**
 * Implements both callback interfaces so the two listener objects built in the constructor can
 * hand tab changes and clicks to this binding, which relays them to the view model.
 */
public class PetDetailsBinding2 extends PetDetailsBinding implements com.valnelio.pawsket.listener.ValueChangeListener.Callback, com.valnelio.pawsket.listener.ClickListener.Callback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Maps each id-only view to its slot, 23 to 40, in the bindings array; the constructor
        // casts those slots with the lower ones into the superclass fields.
        sViewsWithIds.put(R.id.start, 23);
        sViewsWithIds.put(R.id.end, 24);
        sViewsWithIds.put(2131363209, 25);
        sViewsWithIds.put(2131363002, 26);
        sViewsWithIds.put(2131363003, 27);
        sViewsWithIds.put(2131362642, 28);
        sViewsWithIds.put(2131363279, 29);
        sViewsWithIds.put(2131362635, 30);
        sViewsWithIds.put(2131363110, 31);
        sViewsWithIds.put(2131362071, 32);
        sViewsWithIds.put(2131363114, 33);
        sViewsWithIds.put(2131363256, 34);
        sViewsWithIds.put(2131362638, 35);
        sViewsWithIds.put(2131363160, 36);
        sViewsWithIds.put(2131363203, 37);
        sViewsWithIds.put(2131363198, 38);
        sViewsWithIds.put(2131363191, 39);
        sViewsWithIds.put(2131363205, 40);
    }

    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollRoot;
    // listeners
    @Nullable
    private final com.valnelio.pawsket.common.view.ValueListener petCallback;
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    /**
     * Low bits: 0x1 local id 0, 0x2 pet image, 0x4 pet, 0x8 local id 3, 0x10 loading, 0x20 local
     * id 5, 0x40 new view model, 0x80 full invalidation. Bits from 0x100 up are set on the local
     * copy inside executeBindings, in pairs recording whether a pet entry is null or present.
     */
    private long dirtyFlags = -1L;

    public PetDetailsBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 41 is the bindings array size, one slot per view index 0 to 40 read by the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }

    private PetDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local observable ids, 0 to 5, used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 6
                , (com.valnelio.pawsket.ui.base.buttons.LoadingButton) bindings[20]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (LinearLayout) bindings[32]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.constraintlayout.widget.Guideline) bindings[24]
                , (com.mikhaellopez.circularimageview.CircularImageView) bindings[1]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[30]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[35]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[28]
                , (androidx.recyclerview.widget.RecyclerView) bindings[22]
                , (androidx.constraintlayout.widget.Guideline) bindings[23]
                , (com.google.android.material.tabs.TabItem) bindings[26]
                , (com.google.android.material.tabs.TabItem) bindings[27]
                , (com.google.android.material.tabs.TabLayout) bindings[3]
                , (TextView) bindings[31]
                , (TextView) bindings[33]
                , (TextView) bindings[36]
                , (TextView) bindings[17]
                , (TextView) bindings[39]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[15]
                , (TextView) bindings[38]
                , (TextView) bindings[11]
                , (TextView) bindings[13]
                , (TextView) bindings[37]
                , (TextView) bindings[40]
                , (TextView) bindings[19]
                , (TextView) bindings[2]
                , (TextView) bindings[25]
                , (TextView) bindings[10]
                , (TextView) bindings[5]
                , (TextView) bindings[34]
                , (TextView) bindings[29]
        );
        this.actionButton.setTag(null);
        this.topLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.petImage.setTag(null);
        this.detailsLayout1.setTag(null);
        this.detailsLayout2.setTag(null);
        this.detailsLayout3.setTag(null);
        this.detailsLayout4.setTag(null);
        this.detailsLayout5.setTag(null);
        this.detailsLayout6.setTag(null);
        this.scrollRoot = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.recyclerView.setTag(null);
        this.tabLayout.setTag(null);
        this.detailText1.setTag(null);
        this.detailText2.setTag(null);
        this.detailText3.setTag(null);
        this.detailText4.setTag(null);
        this.detailText5.setTag(null);
        this.detailText6.setTag(null);
        this.detailText7.setTag(null);
        this.detailText8.setTag(null);
        this.detailText9.setTag(null);
        this.detailText10.setTag(null);
        setRootTag(root);
        // listeners
        this.petCallback = new com.valnelio.pawsket.listener.ValueChangeListener(this, 1);
        this.clickListener = new com.valnelio.pawsket.listener.ClickListener(this, 2);
        // Sets only 0x80 and requests a rebind; the 0x80 block of executeBindings is where these
        // listeners get attached to the button and tab layout.
        invalidateAll();
    }

    /**
     * Each handler sets the bit executeBindings tests for its observable, only for fieldId 0; true
     * tells the caller a rebind is needed.
     */
    private boolean onChangeSelectedState(androidx.databinding.ObservableBoolean SelectedState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingState(androidx.databinding.ObservableBoolean LoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeExpandedState(androidx.databinding.ObservableField<java.lang.Boolean> ExpandedState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePet(androidx.databinding.ObservableField<com.valnelio.pawsket.data.model.Pet> Pet, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePetImage(androidx.databinding.ObservableField<android.graphics.Bitmap> PetImage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePetName(androidx.databinding.ObservableField<java.lang.String> PetName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local ids match the updateRegistration calls in executeBindings: 0 hasCollections, 1
     * petImage, 2 pet, 3 isDetailsTab, 4 loading, 5 dateOfBirthText, so a change sets the bit
     * tested before that value is re-read.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSelectedState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangePetImage((androidx.databinding.ObservableField<android.graphics.Bitmap>) object, fieldId);
            case 2:
                return onChangePet((androidx.databinding.ObservableField<com.valnelio.pawsket.data.model.Pet>) object, fieldId);
            case 3:
                return onChangeExpandedState((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4:
                return onChangeLoadingState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5:
                return onChangePetName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Reads the view model at call time, so a tab change with no view model set is dropped; value
     * reaches setTab unchanged.
     */
    @Override
    public final void onValueChanged(int sourceId, int value) {
        // Listener - PetDetailsViewModel setTab
        com.valnelio.pawsket.ui.view.pet.pet_details.PetDetailsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.setTab(value);
        }
    }

    /**
     * Same null guard as onValueChanged: a click with no view model does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Listener - PetDetailsViewModel openEditPet
        com.valnelio.pawsket.ui.view.pet.pet_details.PetDetailsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.openEditPet();
        }
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing under the lock lets the local copy gain extra bits below without
        // touching the shared field.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.valnelio.pawsket.ui.view.pet.pet_details.PetDetailsViewModel viewModel = this.viewModel;
        boolean currentPetWeightNotNull = false;
        boolean currentPetBreedNotNull = false;
        boolean currentPetMedicalConditionNotNull = false;
        boolean currentPetFurNotNull = false;
        boolean currentPetActivityNotNull = false;
        boolean currentPetLifeStageNotNull = false;
        boolean isDetailsTab = false;
        boolean isNotDetailsTab = false;
        boolean showTopLayout = false;
        boolean isLoading = false;
        java.lang.String currentPetSpeciesTypeName = null;
        java.lang.String currentPetName = null;
        java.lang.String currentPetImageUrl = null;
        Bitmap currentPetImage = null;
        java.lang.String currentPetActivityValue = null;
        java.lang.String dateOfBirthText = null;
        java.lang.String currentPetGenderText = null;
        com.valnelio.pawsket.ui.base.adapter.ItemListAdapter<com.valnelio.pawsket.ui.view.pet.pet_details.PetCollectionViewModel> collectionAdapter = null;
        java.lang.String currentPetWeightValue = null;
        java.lang.String currentPetMedicalConditionValue = null;
        java.lang.String currentPetLifeStageValue = null;
        java.lang.String currentPetFurValue = null;
        java.lang.String currentPetBreedValue = null;

        // 0xff covers every observable, view-model and invalidation bit; when none is set nothing
        // is read from the view model and all values keep their defaults.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc6 covers pet, pet image, view-model and invalidation bits; both fields are read
            // together because the header image uses the pet's URL and the petImage bitmap.
            if ((dirtyFlags & 0xc6L) != 0) {
                ObservableField<Bitmap> petImageField = null;
                ObservableField<Pet> petField = null;
                Pet currentPet = null;
                if (viewModel != null) {
                    // read PetDetailsViewModel.petImage
                    petImageField = viewModel.petImage;
                    // read PetDetailsViewModel.pet
                    petField = viewModel.pet;
                }
                // Registering a null field removes the earlier listener for that id, so a detached
                // view model stops triggering rebinds.
                updateRegistration(1, petImageField);
                updateRegistration(2, petField);
                if (petImageField != null) {
                    // read PetDetailsViewModel.petImage.get()
                    currentPetImage = petImageField.get();
                }
                if (petField != null) {
                    // read PetDetailsViewModel.pet.get()
                    currentPet = petField.get();
                }

                // 0xc4 leaves out the pet-image bit: a new bitmap alone refreshes only the header
                // image, not the text rows.
                if ((dirtyFlags & 0xc4L) != 0) {
                    PetInfo currentPetWeight = null;
                    PetInfo currentPetBreed = null;
                    PetInfo currentPetMedicalCondition = null;
                    int currentPetGender = 0;
                    PetInfo currentPetFur = null;
                    PetInfo currentPetActivity = null;
                    PetTypeTree currentPetSpecies = null;
                    PetInfo currentPetLifeStage = null;
                    // With no pet every entry stays null and gender stays 0, so all rows are
                    // hidden and the gender text takes the zero branch.
                    if (currentPet != null) {
                        // read PetDetailsViewModel.pet.get().weight
                        currentPetWeight = currentPet.getWeight();
                        // read PetDetailsViewModel.pet.get().breed
                        currentPetBreed = currentPet.getBreed();
                        // read PetDetailsViewModel.pet.get().medicalCondition
                        currentPetMedicalCondition = currentPet.getMedicalCondition();
                        // read PetDetailsViewModel.pet.get().gender
                        currentPetGender = currentPet.getGender();
                        // read PetDetailsViewModel.pet.get().fur
                        currentPetFur = currentPet.getFur();
                        // read PetDetailsViewModel.pet.get().activity
                        currentPetActivity = currentPet.getActivity();
                        // read PetDetailsViewModel.pet.get().species
                        currentPetSpecies = currentPet.getSpecies();
                        // read PetDetailsViewModel.pet.get().name
                        currentPetName = currentPet.getName();
                        // read PetDetailsViewModel.pet.get().lifeStage
                        currentPetLifeStage = currentPet.getLifeStage();
                    }
                    // Presence flags live outside this block because the visibility code after it
                    // needs them.
                    currentPetWeightNotNull = currentPetWeight != null;
                    currentPetBreedNotNull = currentPetBreed != null;
                    currentPetMedicalConditionNotNull = currentPetMedicalCondition != null;
                    boolean currentPetGenderEqualsZero = currentPetGender == 0;
                    currentPetFurNotNull = currentPetFur != null;
                    currentPetActivityNotNull = currentPetActivity != null;
                    currentPetLifeStageNotNull = currentPetLifeStage != null;
                    // Example: a pet with a weight entry sets 0x8000, which later lets showWeight
                    // look at the value; a missing entry sets 0x4000 and showWeight stays false.
                    if ((dirtyFlags & 0xc4L) != 0) {
                        if(currentPetWeightNotNull) {
                            dirtyFlags |= 0x8000L;
                        }
                        else {
                            dirtyFlags |= 0x4000L;
                        }
                    }
                    if ((dirtyFlags & 0xc4L) != 0) {
                        if(currentPetBreedNotNull) {
                            dirtyFlags |= 0x200L;
                        }
                        else {
                            dirtyFlags |= 0x100L;
                        }
                    }
                    if ((dirtyFlags & 0xc4L) != 0) {
                        if(currentPetMedicalConditionNotNull) {
                            dirtyFlags |= 0x80000L;
                        }
                        else {
                            dirtyFlags |= 0x40000L;
                        }
                    }
                    // Gender zero sets 0x800000, any other value 0x400000; the same test picks
                    // between two string resources for the gender text, read through detailText5's
                    // resources.
                    if ((dirtyFlags & 0xc4L) != 0) {
                        if(currentPetGenderEqualsZero) {
                            dirtyFlags |= 0x800000L;
                        }
                        else {
                            dirtyFlags |= 0x400000L;
                        }
                    }
                    if ((dirtyFlags & 0xc4L) != 0) {
                        if(currentPetFurNotNull) {
                            dirtyFlags |= 0x20000L;
                        }
                        else {
                            dirtyFlags |= 0x10000L;
                        }
                    }
                    if ((dirtyFlags & 0xc4L) != 0) {
                        if(currentPetActivityNotNull) {
                            dirtyFlags |= 0x200000L;
                        }
                        else {
                            dirtyFlags |= 0x100000L;
                        }
                    }
                    if ((dirtyFlags & 0xc4L) != 0) {
                        if(currentPetLifeStageNotNull) {
                            dirtyFlags |= 0x800L;
                        }
                        else {
                            dirtyFlags |= 0x400L;
                        }
                    }

                    // Values come only from present entries; a missing entry leaves its value
                    // null, which is what its text view then receives.
                    if (currentPetWeight != null) {
                        // read PetDetailsViewModel.pet.get().weight.value
                        currentPetWeightValue = currentPetWeight.getValue();
                    }
                    if (currentPetBreed != null) {
                        // read PetDetailsViewModel.pet.get().breed.value
                        currentPetBreedValue = currentPetBreed.getValue();
                    }
                    if (currentPetMedicalCondition != null) {
                        // read PetDetailsViewModel.pet.get().medicalCondition.value
                        currentPetMedicalConditionValue = currentPetMedicalCondition.getValue();
                    }
                    if (currentPetFur != null) {
                        // read PetDetailsViewModel.pet.get().fur.value
                        currentPetFurValue = currentPetFur.getValue();
                    }
                    if (currentPetActivity != null) {
                        // read PetDetailsViewModel.pet.get().activity.value
                        currentPetActivityValue = currentPetActivity.getValue();
                    }
                    if (currentPetSpecies != null) {
                        // read PetDetailsViewModel.pet.get().species.typeName
                        currentPetSpeciesTypeName = currentPetSpecies.getTypeName();
                    }
                    if (currentPetLifeStage != null) {
                        // read PetDetailsViewModel.pet.get().lifeStage.value
                        currentPetLifeStageValue = currentPetLifeStage.getValue();
                    }

                    // read PetDetailsViewModel.pet.get().gender == 0 ? first gender string : second gender string
                    currentPetGenderText = this.detailText5.getResources().getString(currentPetGenderEqualsZero ? 2131952095 : 2131951838);
                }
                // The URL is read whenever 0xc6 matched, so a new bitmap alone still reaches the
                // adapter together with the current URL.
                if (currentPet != null) {
                    // read PetDetailsViewModel.pet.get().imageUrl
                    currentPetImageUrl = currentPet.getImageUrl();
                }
            }
            // 0xc9 includes 0x1, so a hasCollections change also recomputes the tab state that
            // decides whether hasCollections is read.
            if ((dirtyFlags & 0xc9L) != 0) {
                ObservableField<java.lang.Boolean> isDetailsTabField = null;
                if (viewModel != null) {
                    // read PetDetailsViewModel.isDetailsTab
                    isDetailsTabField = viewModel.isDetailsTab;
                }
                updateRegistration(3, isDetailsTabField);

                // read PetDetailsViewModel.isDetailsTab.get()
                isDetailsTab = ViewDataBinding.safeUnbox(isDetailsTabField != null ? isDetailsTabField.get() : null);
                // A null field or value unboxes to false, so it counts as not the details tab;
                // 0x2000 marks isDetailsTab false and 0x1000 true, and only 0x2000 leads to
                // hasCollections being read below.
                isNotDetailsTab = !isDetailsTab;
                if(isNotDetailsTab) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
                // showTopLayout is set only under 0xc8; when only 0x1 matched it stays false, but
                // the top layout bind uses the same mask and is skipped.
                if((dirtyFlags & 0xc8L) != 0) {
                    // read !PetDetailsViewModel.isDetailsTab.get()
                    showTopLayout = ViewDataBinding.safeUnbox(Boolean.valueOf(isNotDetailsTab));
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableBoolean isLoadingField = null;
                if (viewModel != null) {
                    // read PetDetailsViewModel.isLoading
                    isLoadingField = viewModel.loading;
                }
                updateRegistration(4, isLoadingField);
                if (isLoadingField != null) {
                    // read PetDetailsViewModel.isLoading.get()
                    isLoading = isLoadingField.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableField<java.lang.String> dateOfBirthTextField = null;
                if (viewModel != null) {
                    // read PetDetailsViewModel.dateOfBirthText
                    dateOfBirthTextField = viewModel.dateOfBirthText;
                }
                updateRegistration(5, dateOfBirthTextField);
                if (dateOfBirthTextField != null) {
                    // read PetDetailsViewModel.dateOfBirthText.get()
                    dateOfBirthText = dateOfBirthTextField.get();
                }
            }
            // The adapter has no observable, so it is re-read only on a new view model or full
            // invalidation.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                // read PetDetailsViewModel.collectionAdapter
                collectionAdapter = viewModel.collectionAdapter;
            }
        }

        // a detail row is shown only when its entry exists and its value is not empty
        boolean activityValueNotEmpty = (dirtyFlags & 0x200000L) != 0 ? !(currentPetActivityValue != null ? currentPetActivityValue.isEmpty() : false) : false;
        boolean medicalConditionValueNotEmpty = (dirtyFlags & 0x80000L) != 0 ? !(currentPetMedicalConditionValue != null ? currentPetMedicalConditionValue.isEmpty() : false) : false;
        boolean showFur = false;
        boolean hasCollections = false;
        // On the details tab hasCollections stays false and the id-0 registration is left as it
        // was.
        if ((dirtyFlags & 0x2000L) != 0) {
            ObservableBoolean hasCollectionsField = null;
            if (viewModel != null) {
                // read PetDetailsViewModel.hasCollections
                hasCollectionsField = viewModel.hasCollections;
            }
            updateRegistration(0, hasCollectionsField);
            if (hasCollectionsField != null) {
                // read PetDetailsViewModel.hasCollections.get()
                hasCollections = hasCollectionsField.get();
            }
        }
        // Example: weight entry present with value "" sets 0x8000, isEmpty is true, so showWeight
        // is false and the row hides; without 0x8000 showWeight starts false.
        boolean showWeight = (dirtyFlags & 0x8000L) != 0 ? !(currentPetWeightValue != null ? currentPetWeightValue.isEmpty() : false) : false;
        boolean furValueNotEmpty = (dirtyFlags & 0x20000L) != 0 ? !(currentPetFurValue != null ? currentPetFurValue.isEmpty() : false) : false;
        boolean showLifeStage = (dirtyFlags & 0x800L) != 0 ? !(currentPetLifeStageValue != null ? currentPetLifeStageValue.isEmpty() : false) : false;
        boolean showBreed = (dirtyFlags & 0x200L) != 0 ? !(currentPetBreedValue != null ? currentPetBreedValue.isEmpty() : false) : false;
        // 0xc4 is the mask under which every pet value was recomputed; outside it no pet row or
        // text is bound, so the false defaults below never reach the views.
        long petDirtyFlags = dirtyFlags & 0xc4L;
        boolean showMedicalCondition;
        boolean showActivity;
        // Each row needs both its presence flag and a non-empty value, so a present entry with an
        // empty value still hides its row.
        if (petDirtyFlags != 0) {
            if (!currentPetBreedNotNull) {
                showBreed = false;
            }
            if (!currentPetLifeStageNotNull) {
                showLifeStage = false;
            }
            if (!currentPetWeightNotNull) {
                showWeight = false;
            }
            showFur = !currentPetFurNotNull ? false : furValueNotEmpty;
            showMedicalCondition = !currentPetMedicalConditionNotNull ? false : medicalConditionValueNotEmpty;
            showActivity = !currentPetActivityNotNull ? false : activityValueNotEmpty;
        }
        else {
            showLifeStage = false;
            showWeight = false;
            showActivity = false;
            showMedicalCondition = false;
            showBreed = false;
        }
        // Same mask as the block that refreshed isNotDetailsTab and hasCollections.
        long recyclerDirtyFlags = dirtyFlags & 0xc9L;
        boolean showRecyclerView;
        if (recyclerDirtyFlags != 0) {
            // Example: isDetailsTab true gives isNotDetailsTab false, hiding the list whatever
            // hasCollections holds.
            showRecyclerView = !isNotDetailsTab ? false : hasCollections;
        }
        else {
            showRecyclerView = false;
        }

        // The listeners never change after construction, so they are attached only on full
        // invalidation; 1 is passed to bindTabListener with the tab callback.
        if ((dirtyFlags & 0x80L) != 0) {
            this.actionButton.setClickListener(this.clickListener);
            com.valnelio.pawsket.util.BindingAdapters.bindTabListener(this.tabLayout, this.petCallback, 1);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.actionButton.setIsLoading(isLoading);
        }
        // Top and bottom layouts receive opposite flags derived from the same isDetailsTab value.
        if ((dirtyFlags & 0xc8L) != 0) {
            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.topLayout, showTopLayout);
            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.bottomLayout, isDetailsTab);
        }
        // URL, bitmap and a drawable resource go to the image adapter together; how they are
        // combined is decided in BindingAdapters.
        if ((dirtyFlags & 0xc6L) != 0) {
            com.valnelio.pawsket.util.BindingAdapters.bindCircularImageUrl(this.petImage, currentPetImageUrl, currentPetImage, AppCompatResources.getDrawable(this.petImage.getContext(), 2131230992));
        }
        // All pet rows and texts are rebound together under 0xc4; detailText8 gets the pet name
        // and detailText10 the species type name.
        if (petDirtyFlags != 0) {
            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.detailsLayout1, showActivity);
            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.detailsLayout2, showBreed);
            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.detailsLayout3, showFur);
            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.detailsLayout4, showLifeStage);
            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.detailsLayout5, showMedicalCondition);
            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.detailsLayout6, showWeight);
            TextViewBindingAdapter.setText(this.detailText1, currentPetActivityValue);
            TextViewBindingAdapter.setText(this.detailText3, currentPetBreedValue);
            TextViewBindingAdapter.setText(this.detailText4, currentPetFurValue);
            TextViewBindingAdapter.setText(this.detailText5, currentPetGenderText);
            TextViewBindingAdapter.setText(this.detailText6, currentPetLifeStageValue);
            TextViewBindingAdapter.setText(this.detailText7, currentPetMedicalConditionValue);
            TextViewBindingAdapter.setText(this.detailText8, currentPetName);
            TextViewBindingAdapter.setText(this.detailText9, currentPetWeightValue);
            TextViewBindingAdapter.setText(this.detailText10, currentPetSpeciesTypeName);
        }
        // The adapter is bound before the list's visibility is set.
        if ((dirtyFlags & 0xc0L) != 0) {
            com.valnelio.pawsket.util.BindingAdapters.bindAdapter(this.recyclerView, collectionAdapter);
        }
        if (recyclerDirtyFlags != 0) {
            com.valnelio.pawsket.util.BindingAdapters.bindVisibleIf(this.recyclerView, showRecyclerView);
        }
        // Date of birth uses its own bit 0x20 and does not depend on the pet object.
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(this.detailText2, dateOfBirthText);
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
                // Assigns 0x80, discarding other bits; every mask in executeBindings contains
                // 0x80, so nothing is skipped.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 31 is accepted; the cast throws for a non-null object that is not a
        // PetDetailsViewModel.
        if (31 == variableId) {
            setViewModel((com.valnelio.pawsket.ui.view.pet.pet_details.PetDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.valnelio.pawsket.ui.view.pet.pet_details.PetDetailsViewModel viewModel) {
            // The field is written outside the lock; bit 0x40 then makes executeBindings re-read
            // from the new view model and move the registrations to its observables.
            this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

}
