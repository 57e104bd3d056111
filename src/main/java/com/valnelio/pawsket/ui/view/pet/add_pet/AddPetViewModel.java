/*
 * Saves a new pet from the form held by its base class. onSave validates, turns on loading, builds
 * a Pet and sends it through the user manager. On success it passes a map of the pet's fields to
 * trackEvent, shows a confirmation toast and clears the form. On failure it shows the error.
 */
package com.valnelio.pawsket.ui.view.pet.add_pet;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.data.model.Pet;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.ui.core.AddPetBaseFragment;
import com.valnelio.pawsket.ui.core.OptionListProvider;

import app.labels.StringTable;

import java.util.HashMap;
import java.util.Map;

public class AddPetViewModel extends AddPetBaseFragment<OptionListProvider> {


    public AddPetViewModel(Class viewClass) {
        super(viewClass);
    }

    @Override
    protected String getScreenTitle() {
        return getString(R.string.title_add_pet);
    }

    @Override
    public void onSave() {
        // Invalid input stops here, before any loading state or request.
        if (!validate()) {
            return;
        }
        setLoading(true);

        // Declared final so the callback can reuse the same Pet when building the event map.
        final Pet pet = buildPet();

        getUserManager().addPet(pet, getLifecycleOwner(), new ApiCallback<Void>() {
            @Override
            public void onError(ApiError apiError) {
                handleBackPress();
                showErrorAlert(apiError.getDisplayMessage());
                showMessage(StringTable.lookup(-810282722307L));
            }

            @Override
            public void onSuccess(Void data) {
                buildPetPayload(pet);
                handleBackPress();
                showShortToast(getString(R.string.pet_added_successfully));
                clearState();
            }
        });
    }

    private void  buildPetPayload(Pet pet) {
        Map<String, Object> payload = new HashMap<>();
        payload.put(StringTable.lookup(-569764553731L), pet.getName());
        // A null species, breed or weight is replaced by a fixed fallback string instead of being
        // dereferenced. Gender 0 selects one label, and any other value selects the other.
        payload.put(StringTable.lookup(-634189063171L), pet.getSpecies() == null ? StringTable.lookup(-664253834243L) : pet.getSpecies().getTypeName());
        // The age group is computed from the birth date together with the base class's typeIndex.
        payload.put(StringTable.lookup(-659958866947L), findAgeGroup(pet.getDateOfBirth(), typeIndex));
        payload.put(StringTable.lookup(-419440698371L), pet.getDateOfBirth());
        payload.put(StringTable.lookup(-513929978883L), StringTable.lookup(pet.getGender() == 0 ? -535404815363L : -307771548675L));
        payload.put(StringTable.lookup(-312066515971L), pet.getBreed() == null ? StringTable.lookup(-372196058115L) : pet.getBreed().getValue());
        payload.put(StringTable.lookup(-367901090819L), pet.getWeight() == null ? StringTable.lookup(-148857758723L) : pet.getWeight().getValue());
        trackEvent(StringTable.lookup(-144562791427L), payload);
    }

}
