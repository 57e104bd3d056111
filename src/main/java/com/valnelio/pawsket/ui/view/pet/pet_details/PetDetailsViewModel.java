/*
 * Backs the pet details screen. Each time the screen starts or resumes, it reads a Pet from the
 * default bundle and publishes it through observable fields. It then keeps that pet in sync with
 * the user manager's live pet list and loads the pet's collections into a list adapter as
 * PetCollectionViewModel items. A details tab is selected after every load, and openEditPet passes
 * the current pet on to EditPetActivity.
 */
package com.valnelio.pawsket.ui.view.pet.pet_details;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.Observer;

import app.labels.StringTable;

import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.data.model.Collection;
import com.valnelio.pawsket.data.model.Pet;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.util.CommonUtils;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.view.pet.edit_pet.EditPetActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PetDetailsViewModel extends BaseViewModel<Object> {

    public PetDetailsViewModel(Class activityClass) {
        super(activityClass);
        new ArrayList<>();
        // The adapter wraps this same list object, so loadCollections fills it in place and only
        // needs notifyDataSetChanged, not a new adapter. The adapter gets no click listener here.
        collectionItems = new ArrayList<>();
        collectionAdapter = new ItemListAdapter<>(collectionItems, null);
    }

    private ArrayList<PetCollectionViewModel> collectionItems;

    /**
     * Holds the one observer this view model has on the pet list, so a reload can remove it before
     * adding a new one.
     */
    private Observer<List<Pet>> petsObserver;

    /**
     * Starts at -1 (no tab) until setTab runs; loadPetFromArguments always sets it to 1.
     */
    public ObservableInt tabIndex = new ObservableInt(-1);
    public ObservableField<Boolean> isDetailsTab = new ObservableField<>(false);
    /**
     * Starts with a fixed text and is replaced by the reformatted birth date on each load.
     */
    public ObservableField<String> dateOfBirthText = new ObservableField<>(StringTable.lookup(-105908085763L));

    public ObservableField<Bitmap> petImage = new ObservableField<>();
    public ObservableField<Pet> pet = new ObservableField<>();
    /**
     * Stays false until a successful collection load keeps at least one collection.
     */
    public ObservableBoolean hasCollections = new ObservableBoolean(false);

    public ItemListAdapter<PetCollectionViewModel> collectionAdapter;

    private void loadPetFromArguments(Bundle args) {
        // Without this key the screen shows an empty Pet, does not observe the pet list, and does
        // not load collections.
        if (args.containsKey(StringTable.lookup(-7733770003459L))) {
            Pet passedPet = (Pet) args.getSerializable(StringTable.lookup(-7733770003459L));
            // A present key with a null value still gives an empty Pet, so pet.get() is never null
            // after this method.
            pet.set(passedPet != null ? passedPet : new Pet());
            if (passedPet != null) {
                // Both onScreenStarted and onScreenResumed call this method, so the previous
                // observer is removed first; otherwise each call would add one more observer to
                // the pet list.
                if (petsObserver != null) {
                    getUserManager().getPets().removeObserver(petsObserver);
                }
                // Captures the pet from the bundle, so later list updates are matched against its
                // id, not against whatever pet is current.
                petsObserver = pets -> selectPetFromList(passedPet, pets);
                getUserManager().getPets().observe(getLifecycleOwner(), petsObserver);
                // Runs only for a non-null passed pet, because loadCollections reads
                // pet.get().getId().
                loadCollections();
            }
        } else {
            pet.set(new Pet());
        }

        // requireNonNull cannot fail here, since both branches above set pet to a non-null value.
        dateOfBirthText.set(CommonUtils.reformatDate(Objects.requireNonNull(pet.get()).getDateOfBirth(), StringTable.lookup(-2094477943811L)));

        setTab(1);
    }

    /**
     * Replaces the shown pet with the list entry whose id matches the passed pet and refreshes the
     * birth date text. For example, if the passed pet has id 7 and the list holds ids 3 and 7, the
     * entry with id 7 is shown. An empty list or no match leaves the current pet unchanged.
     */
    private void selectPetFromList(Pet passedPet, List<Pet> pets) {
        if (!CommonUtils.isListEmpty(pets)) {
            for (Pet petItem : pets) {
                if (passedPet.getId() == petItem.getId()) {
                    pet.set(petItem);
                    dateOfBirthText.set(CommonUtils.reformatDate(petItem.getDateOfBirth(), StringTable.lookup(-2163197420547L)));
                    return;
                }
            }
        }
    }

    @Override
    protected String getScreenTitle() {
        // Looks up the title by a raw resource id, not by an R.string constant.
        return getString2(2131952328);
    }

    @Override
    public void onScreenResumed() {
        super.onScreenResumed();
        // Reloads on every resume, so changes made on the edit screen show up on return.
        loadPetFromArguments(getDefaultBundle());
    }

    @Override
    public void onScreenStarted() {
        super.onScreenStarted();
        loadPetFromArguments(getDefaultBundle());
    }

    /**
     * Only tab 1 counts as the details tab; any other value, such as -1 or 2, sets isDetailsTab to
     * false.
     */
    public void setTab(int tab) {
        isDetailsTab.set(tab == 1);
        tabIndex.set(tab);
    }

    public void openEditPet() {
        Bundle bundle = new Bundle();
        // Passes the currently shown pet, which may be the list entry chosen by selectPetFromList
        // rather than the original one from the bundle.
        bundle.putSerializable(StringTable.lookup(-2146017551363L), pet.get());
        startActivity(EditPetActivity.class, bundle);
    }

    public void loadCollections() {
        // Cleared before the request, so the collections section is hidden while loading and after
        // an error.
        hasCollections.set(false);
        getUserManager().loadCollectionById(Objects.requireNonNull(pet.get()).getId(), getLifecycleOwner(), new ApiCallback<List<Collection>>() {

            @Override
            public void onError(ApiError error) {
                hasCollections.set(false);
            }

            @Override
            public void onSuccess(List<Collection> result) {
                // The list is cleared only on success, so on error the old items stay in the
                // adapter while hasCollections is false.
                collectionItems.clear();
                for (Collection collection : result) {
                    // Collections without products are skipped. For example, if three collections
                    // arrive and one has an empty product list, two items are added and
                    // hasCollections becomes true.
                    if (!CommonUtils.isListEmpty(collection.getProducts())) {
                        collectionItems.add(new PetCollectionViewModel(collection, Objects.requireNonNull(pet.get()).getName(), isFullScreen(), getLifecycleOwner()));
                    }
                }
                hasCollections.set(!CommonUtils.isListEmpty(collectionItems));
                collectionAdapter.notifyDataSetChanged();
            }
        });
    }

}
