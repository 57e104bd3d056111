/*
 * Holds the bindable state for a pet add/edit form, where the chosen species picks which breed,
 * weight, life stage, fur, activity and medical options are offered, each tracked by a selected
 * index. On start, loadInitialData fills the gender items and requests the pet type trees; on
 * success it builds the species items and then loadPet fills the form from a Pet in the screen
 * arguments or starts an empty Pet. Selection handlers keep at most one item selected per list,
 * and changing species rebuilds the dependent lists through refreshOptions, then restores any of
 * the pet's stored values that still match. The date of birth is kept both as a string and in a
 * shared Calendar, and with the species it drives an age-group label. Subclasses implement onSave,
 * with validate checking required fields and buildPet writing the selections back into the Pet.
 */
package com.valnelio.pawsket.ui.core;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.DatePicker;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.data.model.Pet;
import com.valnelio.pawsket.data.model.PetAge;
import com.valnelio.pawsket.data.model.PetInfo;
import com.valnelio.pawsket.data.model.PetTypeTree;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.di.OptionListViewModel;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.view.pet.add_pet.PetItemViewModel;
import com.valnelio.pawsket.util.CommonUtils;

import app.labels.StringTable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Generic over the option list provider type handed to BaseViewModel; subclasses supply onSave.
 */
abstract public class AddPetBaseFragment<T extends OptionListProvider>
        extends BaseViewModel<T> {

    /**
     * The Pet being edited; it stays null until loadPet runs in the type-load callback, and
     * onScreenResumed uses that null to decide whether to load again.
     */
    public ObservableField<Pet> pet = new ObservableField<>();
    /**
     * Set when an existing pet is loaded, which lets validate pass without a newly picked photo.
     */
    public ObservableBoolean hasPhoto = new ObservableBoolean(false);
    /**
     * Raised at the start of validate and cleared by each failed check.
     */
    public ObservableBoolean isSaving = new ObservableBoolean(false);
    public ObservableField<String> ageLabel = new ObservableField<>(StringTable.lookup(-234757104643L));

    public ObservableField<String> hint = new ObservableField<>(StringTable.lookup(-230462137347L));
    protected String imageUrl;
    public ObservableField<Bitmap> photo = new ObservableField<>();
    public ObservableBoolean hasPhotoSelected = new ObservableBoolean(false);
    /**
     * Shared by the date picker, onDateSet and applyDateOfBirth, so the picker opens on the last
     * applied or picked date.
     */
    private final Calendar calendar = Calendar.getInstance();
    public ObservableBoolean isDateSet = new ObservableBoolean(false);
    public ObservableField<String> dateText = new ObservableField<>(getString2(R.string.birthd));

    /**
     * The date string read by validate, buildPet and the age label; only applyDateOfBirth and
     * onDatePicked change it.
     */
    protected String dateOfBirth = StringTable.lookup(-226167170051L);
    DatePickerDialog.OnDateSetListener onDateSetListener = (datePicker, year, month, day) -> onDateSet(datePicker, year, month, day);

    /**
     * Built in the same order as typeTrees and typeItems, so one position names the same species
     * in all three.
     */
    public ObservableArrayList<String> typeNames = new ObservableArrayList<>();
    protected List<PetTypeTree> typeTrees = new ArrayList<>();
    /**
     * Rebuilt for each species; restoreSelections matches stored breed and weight by value string
     * against these lists.
     */
    public ObservableArrayList<String> weightNames = new ObservableArrayList<>();
    public ObservableArrayList<String> breedNames = new ObservableArrayList<>();

    public ObservableBoolean hasBreeds = new ObservableBoolean(false);
    public ObservableBoolean hasWeights = new ObservableBoolean(false);

    /**
     * -1 means no weight selected; observable so bound layouts see changes.
     */
    public ObservableInt weightIndex = new ObservableInt(-1);

    public ObservableField<String> breedText = new ObservableField<>(getString2(R.string.select_breed));

    /**
     * Plain lists behind the adapters, so each rebuild must be followed by notifyDataSetChanged.
     */
    private final ArrayList<PetItemViewModel> weightItems = new ArrayList<>();
    public ItemListAdapter<PetItemViewModel> weightAdapter = new ItemListAdapter<>(weightItems, this::toggleWeight);

    private final ArrayList<PetItemViewModel> typeItems = new ArrayList<>();
    public ItemListAdapter<PetItemViewModel> typeAdapter = new ItemListAdapter<>(typeItems, this::toggleType);

    private final ArrayList<PetItemViewModel> genderItems = new ArrayList<>();
    public ItemListAdapter<PetItemViewModel> genderAdapter = new ItemListAdapter<>(genderItems, this::toggleGender);

    /**
     * -1 means nothing selected; typeIndex indexes typeTrees and typeItems alike and every
     * species-dependent lookup goes through it.
     */
    protected int breedIndex = -1;
    protected int typeIndex = -1;
    protected int genderIndex = -1;

    /**
     * Filled from the selected species' tree in refreshOptions; their indexes below are set by
     * restoreSelection and the toggle handlers.
     */
    public ObservableArrayList<PetItemViewModel> lifeStageItems = new ObservableArrayList<>();
    public ObservableArrayList<PetItemViewModel> furItems = new ObservableArrayList<>();
    public ObservableArrayList<PetItemViewModel> activityItems = new ObservableArrayList<>();
    public ObservableArrayList<PetItemViewModel> medicalItems = new ObservableArrayList<>();

    public ObservableInt lifeStageIndex = new ObservableInt(-1);
    public ObservableInt furIndex = new ObservableInt(-1);
    public ObservableInt activityIndex = new ObservableInt(-1);
    public ObservableInt medicalIndex = new ObservableInt(-1);

    public ItemListAdapter<PetItemViewModel> lifeStageAdapter = new ItemListAdapter<>(lifeStageItems, this::toggleLifeStage);
    public ItemListAdapter<PetItemViewModel> furAdapter = new ItemListAdapter<>(furItems, this::toggleFur);
    public ItemListAdapter<PetItemViewModel> activityAdapter = new ItemListAdapter<>(activityItems, this::toggleActivity);
    public ItemListAdapter<PetItemViewModel> medicalAdapter = new ItemListAdapter<>(medicalItems, this::toggleMedical);

    /**
     * Created on the first showBreedPicker call and reused afterwards.
     */
    private BottomSheetDialog breedPickerSheet;
    /**
     * Re-read from getDefaultBundle on every start and resume before loading.
     */
    private Bundle arguments;

    public AddPetBaseFragment(Class serviceClass) {
        super(serviceClass);
    }

    public abstract void onSave();

    /**
     * Leaves the label unchanged when there is no date or no species, since the age ranges come
     * from the selected type tree; otherwise shows one lookup string when findAgeGroup matches
     * nothing and wraps the group name in two others when it does.
     */
    private void updateAgeLabel(String dob) {

        if (TextUtils.isEmpty(dob))
            return;

        if (typeIndex == -1 || typeIndex < 0)
            return;

        String ageGroup = findAgeGroup(dob, typeIndex);
        ageLabel.set(TextUtils.isEmpty(ageGroup)
                ? StringTable.lookup(-37188609027L)
                : StringTable.lookup(-67253380099L) + ageGroup + StringTable.lookup(-84433249283L));
    }

    /**
     * Must run after buildTypeItems, because selectSpecies looks up typeNames and typeItems.
     * Gender 0 selects the first item and any other value the second; the date is applied before
     * selectSpecies so the age label it computes sees the restored date.
     */
    private void loadPet() {
        // The same lookup key is used to test for and to read the serialized Pet.
        if (arguments.containsKey(StringTable.lookup(-2146017551363L))) {

            pet.set((Pet) arguments.getSerializable(StringTable.lookup(-2146017551363L)));
            imageUrl = pet.get().getImageUrl();
            hasPhoto.set(true);

            if (pet.get().getGender() == 0) {
                genderItems.get(0).selected.set(true);
                genderIndex = 0;
            } else {
                genderItems.get(1).selected.set(true);
                genderIndex = 1;
            }

            applyDateOfBirth(pet.get().getDateOfBirth());
            selectSpecies();
        } else
            pet.set(new Pet());
    }

    /**
     * Clears every species-dependent list and the breed and weight selections first, so a switch
     * of species never leaves an index pointing into another species' options.
     */
    private void refreshOptions() {

        weightItems.clear();
        weightNames.clear();
        breedNames.clear();
        lifeStageItems.clear();
        furItems.clear();
        activityItems.clear();
        medicalItems.clear();

        breedIndex = -1;
        weightIndex.set(-1);
        breedText.set(getString2(R.string.select_breed));

        // With no species the lists stay empty, both flags go false, and restoreSelections is
        // skipped.
        if (typeIndex == -1) {
            hasBreeds.set(false);
            hasWeights.set(false);
            return;
        }

        // Breeds go only into breedNames, which the bottom sheet shows; weights go into both names
        // and adapter items, in the same order.
        for (PetInfo info : typeTrees.get(typeIndex).getBreeds())
            breedNames.add(info.getValue());

        for (PetInfo info : typeTrees.get(typeIndex).getWeights()) {
            weightNames.add(info.getValue());
            weightItems.add(new PetItemViewModel(info.getValue()));
        }

        // Each optional list is skipped when CommonUtils.isListEmpty reports it empty, leaving its
        // items empty.
        if (!CommonUtils.isListEmpty(typeTrees.get(typeIndex).getLifeStage()))
            for (PetInfo info : typeTrees.get(typeIndex).getLifeStage())
                lifeStageItems.add(new PetItemViewModel(info.getValue()));

        if (!CommonUtils.isListEmpty(typeTrees.get(typeIndex).getFurs()))
            for (PetInfo info : typeTrees.get(typeIndex).getFurs())
                furItems.add(new PetItemViewModel(info.getValue()));

        if (!CommonUtils.isListEmpty(typeTrees.get(typeIndex).getActivities()))
            for (PetInfo info : typeTrees.get(typeIndex).getActivities())
                activityItems.add(new PetItemViewModel(info.getValue()));

        if (!CommonUtils.isListEmpty(typeTrees.get(typeIndex).getMedicalConditions()))
            for (PetInfo info : typeTrees.get(typeIndex).getMedicalConditions())
                medicalItems.add(new PetItemViewModel(info.getValue()));


        hasBreeds.set(breedNames.size() > 0);
        hasWeights.set(weightItems.size() > 0);

        // The breed list has no adapter here; the sheet reads breedNames each time showBreedPicker
        // runs.
        weightAdapter.notifyDataSetChanged();
        lifeStageAdapter.notifyDataSetChanged();
        furAdapter.notifyDataSetChanged();
        activityAdapter.notifyDataSetChanged();
        medicalAdapter.notifyDataSetChanged();

        // Reapplies the pet's stored values to the new lists: on edit the saved choices reappear,
        // and after a species switch only values also present in the new species stay selected.
        restoreSelections();
    }

    /**
     * The guard adds the two gender items only once, so repeated starts do not duplicate them; the
     * species list then comes from the user manager.
     */
    private void loadInitialData() {

        if (genderItems.isEmpty()) {
            genderItems.add(new PetItemViewModel(getString2(R.string.male), 2));
            genderItems.add(new PetItemViewModel(getString2(R.string.female), 2));
        }
        genderAdapter.notifyDataSetChanged();

        showLoading();

        getUserManager().loadPetTypes(getLifecycleOwner(), new ApiCallback<List<PetTypeTree>>() {

            @Override
            public void onError(ApiError apiError) {
                handleBackPress();
                showErrorAlert(apiError.getDisplayMessage());
            }

            @Override
            public void onSuccess(List<PetTypeTree> typeTrees) {
                handleBackPress();
                // The callback parameter shadows the field, hence the qualified name; clear then
                // addAll keeps the same list object.
                AddPetBaseFragment.this.typeTrees.clear();
                AddPetBaseFragment.this.typeTrees.addAll(typeTrees);
                buildTypeItems();
                // loadPet runs only after the type items exist, which selectSpecies depends on.
                loadPet();
            }
        });
    }

    /**
     * The month from DatePicker is zero-based like Calendar's, so it is stored without adjustment.
     */
    private void onDateSet(DatePicker view, int year, int month, int day) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        onDatePicked();
    }

    /**
     * Single-select for species. Example: with typeIndex 1, tapping 2 selects item 2, clears item
     * 1 and sets typeIndex to 2; tapping 2 again deselects it and sets typeIndex to -1, so
     * refreshOptions empties every dependent list. The age label is recomputed because ranges
     * differ per species.
     */
    private void toggleType(int position, int id) {

        if (CommonUtils.isListEmpty(typeItems) || position == -1)
            return;

        if (position == typeIndex) {
            boolean selected = typeItems.get(position).selected.get();
            if (selected) typeIndex = -1;
            typeItems.get(position).selected.set(!selected);
        } else {
            typeItems.get(position).selected.set(true);

            if (typeIndex >= 0)
                typeItems.get(typeIndex).selected.set(false);

            typeIndex = position;
        }

        refreshOptions();
        updateAgeLabel(dateOfBirth);
    }

    /**
     * Same single-select rule for gender: tapping the selected item clears it and sets genderIndex
     * to -1.
     */
    private void toggleGender(int position, int id) {
        if (position == genderIndex) {
            genderItems.get(genderIndex).selected.set(!genderItems.get(genderIndex).selected.get());
            genderIndex = -1;
        } else {
            if (genderIndex >= 0)
                genderItems.get(genderIndex).selected.set(false);

            genderItems.get(position).selected.set(true);
            genderIndex = position;
        }
    }

    /**
     * Same single-select rule, with the index held in an ObservableInt.
     */
    private void toggleWeight(int position, int id) {
        if (position == weightIndex.get()) {
            weightItems.get(weightIndex.get()).selected.set(!weightItems.get(weightIndex.get()).selected.get());
            weightIndex.set(-1);
        } else {
            if (weightIndex.get() >= 0)
                weightItems.get(weightIndex.get()).selected.set(false);

            weightItems.get(position).selected.set(true);
            weightIndex.set(position);
        }
    }

    /**
     * The four option lists share toggleSelection, each with its own items and index.
     */
    private void toggleLifeStage(int position, int id) {
        toggleSelection(lifeStageItems, lifeStageIndex, position);
    }

    private void toggleFur(int position, int id) {
        toggleSelection(furItems, furIndex, position);
    }

    private void toggleActivity(int position, int id) {
        toggleSelection(activityItems, activityIndex, position);
    }

    private void toggleMedical(int position, int id) {
        toggleSelection(medicalItems, medicalIndex, position);
    }

    /**
     * Called from the breed sheet; the position indexes breedNames and the species' breeds list
     * alike because refreshOptions builds them in the same order.
     */
    private void selectBreed(int position, int id) {
        breedIndex = position;
        breedText.set(breedNames.get(position));
    }

    /**
     * List.indexOf compares with PetInfo.equals; since refreshOptions adds adapter items in the
     * order of the available list, the found position maps directly. Example: available [A, B, C]
     * with a stored value equal to B gives index 1 and checks item 1; a null stored value gives
     * -1.
     */
    private void restoreSelection(
            List<PetInfo> available,
            PetInfo selected,
            List<PetItemViewModel> adapterItems,
            ObservableInt index
    ) {

        int position = selected != null ? available.indexOf(selected) : -1;

        index.set(position);

        if (position != -1)
            adapterItems.get(position).selected.set(true);
    }

    /**
     * Example: with index 0, tapping 2 clears item 0, selects item 2 and sets index 2; tapping 2
     * again deselects it and sets index -1.
     */
    private void toggleSelection(
            ArrayList<PetItemViewModel> items,
            ObservableInt index,
            int position
    ) {

        // Ignores positions past the end of the list and the -1 no-position value.
        if (position >= items.size() || position == -1)
            return;

        if (position == index.get()) {

            items.get(index.get()).selected.set(
                    !items.get(index.get()).selected.get()
            );

            index.set(-1);

        } else {

            if (index.get() >= 0)
                items.get(index.get()).selected.set(false);

            items.get(position).selected.set(true);
            index.set(position);
        }
    }

    /**
     * The bitmap is kept in photo until buildPet encodes it.
     */
    private void onPhotoPicked(Intent data) {
        Uri uri = data.getData();
        photo.set(CommonUtils.getBitmapFromUri(uri));
        hasPhotoSelected.set(true);
    }

    /**
     * Breed and weight are matched by value string against the name lists, the other four by
     * PetInfo equality against the species' lists; breed has no item to check, so only breedText
     * and breedIndex change.
     */
    private void restoreSelections() {

        if (pet.get().getBreed() != null) {

            int index =
                    breedNames.indexOf(
                            pet.get().getBreed().getValue()
                    );

            breedIndex = index;

            breedText.set(
                    index == -1
                            ? getString2(R.string.select_breed)
                            : breedNames.get(index)
            );
        }

        if (pet.get().getWeight() != null) {

            int index =
                    weightNames.indexOf(
                            pet.get().getWeight().getValue()
                    );

            weightIndex.set(index);

            if (index != -1)
                weightItems.get(index).selected.set(true);
        }

        // refreshOptions returns before calling this when typeIndex is -1, so typeIndex names a
        // valid species here.
        restoreSelection(
                typeTrees.get(typeIndex).getLifeStage(),
                pet.get().getLifeStage(),
                lifeStageItems,
                lifeStageIndex
        );

        restoreSelection(
                typeTrees.get(typeIndex).getFurs(),
                pet.get().getFur(),
                furItems,
                furIndex
        );

        restoreSelection(
                typeTrees.get(typeIndex).getActivities(),
                pet.get().getActivity(),
                activityItems,
                activityIndex
        );

        restoreSelection(
                typeTrees.get(typeIndex).getMedicalConditions(),
                pet.get().getMedicalCondition(),
                medicalItems,
                medicalIndex
        );
    }

    /**
     * One item per tree, in tree order, which keeps typeItems, typeNames and typeTrees aligned by
     * position.
     */
    private void buildTypeItems() {
        typeNames.clear();
        typeItems.clear();

        for (PetTypeTree item : typeTrees) {
            typeNames.add(item.getTypeName());
            PetItemViewModel rootItem = new PetItemViewModel(item.getTypeName(), 3);
            typeItems.add(rootItem);
        }
        typeAdapter.notifyDataSetChanged();
    }

    /**
     * Finds the tree whose type id equals the pet's species id, then takes its position from
     * typeNames by name, so if two trees shared a name the first position would be used.
     */
    private void selectSpecies() {

        if (pet.get().getSpecies() == null)
            return;

        for (PetTypeTree tree : typeTrees) {

            if (tree.getTypeId() != pet.get().getSpeciesId())
                continue;

            typeIndex =
                    typeNames.indexOf(tree.getTypeName());

            typeItems.get(typeIndex).selected.set(true);

            refreshOptions();

            updateAgeLabel(dateOfBirth);

            break;
        }
    }

    /**
     * Mutates and returns the same Pet held in pet. Each option is mapped back from its index into
     * the current species' lists, or null when its index is -1; gender is 0 only when the first
     * item is selected, otherwise 1; the image is the base64 of a photo picked in this session, or
     * null when none was picked.
     */
    protected Pet buildPet() {

        if (pet.get().getCurrentMedication() == null)
            pet.get().setCurrentMedication(StringTable.lookup(-71548347395L));

        if (pet.get().getPreExistingCondition() == null)
            pet.get().setPreExistingCondition(StringTable.lookup(-101613118467L));

        pet.get().setDateOfBirth(dateOfBirth);
        pet.get().setSpecies(typeIndex >= 0 ? typeTrees.get(typeIndex) : null);
        pet.get().setBreed(breedIndex >= 0 ? typeTrees.get(typeIndex).getBreeds().get(breedIndex) : null);
        pet.get().setWeight(weightIndex.get() >= 0 ? typeTrees.get(typeIndex).getWeights().get(weightIndex.get()) : null);
        pet.get().setLifeStage(lifeStageIndex.get() >= 0 ? typeTrees.get(typeIndex).getLifeStage().get(lifeStageIndex.get()) : null);
        pet.get().setFur(furIndex.get() >= 0 ? typeTrees.get(typeIndex).getFurs().get(furIndex.get()) : null);
        pet.get().setActivity(activityIndex.get() >= 0 ? typeTrees.get(typeIndex).getActivities().get(activityIndex.get()) : null);
        pet.get().setMedicalCondition(medicalIndex.get() >= 0 ? typeTrees.get(typeIndex).getMedicalConditions().get(medicalIndex.get()) : null);

        pet.get().setGender(genderIndex == 0 ? 0 : 1);

        pet.get().setImageUrl(photo.get() != null ? CommonUtils.encodeBitmapToBase64(photo.get()) : null);

        return pet.get();
    }

    /**
     * Checks run in order and the first failure shows its toast, clears isSaving and returns
     * false; on success it returns true with isSaving still set.
     */
    protected boolean validate() {

        isSaving.set(true);

        if (TextUtils.isEmpty(pet.get().getName())) {
            showLongToast(getString2(R.string.message_empty_name));
            isSaving.set(false);
            return false;
        }

        if (dateOfBirth.trim().isEmpty()) {
            showLongToast(getString2(R.string.message_empty_date_of_birth));
            isSaving.set(false);
            return false;
        }

        if (typeIndex == -1) {
            showLongToast(getString2(R.string.message_empty_species));
            isSaving.set(false);
            return false;
        }

        // Breed and weight are required only when the selected species offers any.
        if (typeTrees.get(typeIndex).getBreeds().size() > 0 && breedIndex == -1) {
            showLongToast(getString2(R.string.message_empty_breed));
            isSaving.set(false);
            return false;
        }

        if (typeTrees.get(typeIndex).getWeights().size() > 0 && weightIndex.get() == -1) {
            showLongToast(getString2(R.string.message_empty_weight));
            isSaving.set(false);
            return false;
        }

        // An existing pet passes through hasPhoto without a new photo.
        if (!hasPhoto.get() && (photo == null || photo.get() == null)) {
            showLongToast(getString2(R.string.message_empty_pet_photo));
            isSaving.set(false);
            return false;
        }

        return true;
    }

    /**
     * Reapplies the current date so the shared calendar, and so the picker, opens on it.
     */
    public void openDatePicker() {
        if (!dateOfBirth.isEmpty()) {
            applyDateOfBirth(dateOfBirth);
        }
        showDatePicker(onDateSetListener, calendar);
    }

    public void pickPhoto() {
        // The request code that onActivityResult2 checks for a picked photo is also 2.
        setToolbarColor(2);
    }

    /**
     * The option list is reloaded with the current names and breed index on every call, since the
     * sheet is built only once, with selectBreed as its callback.
     */
    public void showBreedPicker() {
        OptionListViewModel viewModel = getBinding().getComponent();
        viewModel.showCheckableOptions(getString2(R.string.title_breed), breedNames, breedIndex);
        if (breedPickerSheet == null) {
            breedPickerSheet = createBottomSheet(R.layout.bottom_sheet_selectable, viewModel, null, null, this::selectBreed);
        }
        breedPickerSheet.show();
    }

    /**
     * Age is the difference of calendar years only, ignoring month and day: a date of birth in
     * year Y gives 2 anywhere in year Y+2. Ranges are half-open, from inclusive and to exclusive,
     * and the first match wins; null when none matches.
     */
    protected String findAgeGroup(String dobString, int index) {

        Calendar dob = Calendar.getInstance();
        dob.setTime(CommonUtils.parseIsoDate(dobString));

        Calendar today = Calendar.getInstance();

        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        List<PetAge> ages = typeTrees.get(index).getAges();

        for (PetAge item : ages) {
            if (age >= item.getFrom() && age < item.getTo()) {
                return item.getName();
            }
        }

        return null;
    }

    /**
     * Loads again only while no pet has been set, whereas onScreenStarted always loads.
     */
    @Override
    public void onScreenResumed() {
        super.onScreenResumed();
        arguments = getDefaultBundle();
        if (pet.get() == null)
            loadInitialData();
    }

    /**
     * Splits on lookup separators and reads parts 0, 1 and 2 as year, month and day, so the string
     * needs at least three numeric parts or the indexing or Integer.parseInt throws. The month is
     * decremented for Calendar: a month part of 03 becomes Calendar month 2.
     */
    protected void applyDateOfBirth(String dateString) {

        String day = dateString.split(StringTable.lookup(-97318151171L))[2];
        String month = dateString.split(StringTable.lookup(-88728216579L))[1];
        String year = dateString.split(StringTable.lookup(-114498020355L))[0];

        calendar.set(Calendar.YEAR, Integer.parseInt(year));
        calendar.set(Calendar.MONTH, Integer.parseInt(month) - 1);
        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));

        dateText.set(dateString);
        dateOfBirth = dateString;
        isDateSet.set(true);
    }

    /**
     * Only a successful result with data and request code 2 is treated as a picked photo.
     */
    @Override
    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 2) {
            onPhotoPicked(data);
        }
    }

    /**
     * Formats with Locale.US so the digits of the stored string do not follow the device locale;
     * the pet is updated only if it has already been loaded.
     */
    protected void onDatePicked() {
        SimpleDateFormat sdf =
                new SimpleDateFormat(StringTable.lookup(-15713772547L), Locale.US);

        dateOfBirth = sdf.format(calendar.getTime());
        dateText.set(dateOfBirth);

        if (pet.get() != null)
            pet.get().setDateOfBirth(dateOfBirth);

        updateAgeLabel(dateOfBirth);

        isDateSet.set(true);
    }

    /**
     * Always reloads, on top of the conditional load in onScreenResumed.
     */
    @Override
    public void onScreenStarted() {
        super.onScreenStarted();
        arguments = getDefaultBundle();
        loadInitialData();
    }

    /**
     * Public entry points for bindings, each delegating to its private handler.
     */
    public void onTypeSelected(int position, int id) {toggleType(position, id);}

    public void onGenderSelected(int position, int id) {toggleGender(position, id);}

    public void onWeightSelected(int position, int id) {toggleWeight(position, id);}

    public void onLifeStageSelected(int position, int id) {toggleLifeStage(position, id);}

    public void onFurSelected(int position, int id) {toggleFur(position, id);}

    public void onActivitySelected(int position, int id) {toggleActivity(position, id);}

    public void onMedicalSelected(int position, int id) {toggleMedical(position, id);}

    public void onBreedSelected(int position, int id) {selectBreed(position, id);}
}
