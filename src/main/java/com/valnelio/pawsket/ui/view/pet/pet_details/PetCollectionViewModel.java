/*
 * Wraps one Collection as a list item for a pet's details screen. It adds the owning pet's name to
 * the CollectionViewModel it extends, draws with the home_collection_layout layout, and opens
 * CollectionsActivity for that collection when openCollection is called.
 */
package com.valnelio.pawsket.ui.view.pet.pet_details;

import android.os.Bundle;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

import app.labels.a;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.data.model.Collection;
import com.valnelio.pawsket.ui.base.FragmentDelegate;
import com.valnelio.pawsket.ui.view.collections.CollectionsActivity;
import com.valnelio.pawsket.ui.view.main.home.CollectionViewModel;

public class PetCollectionViewModel extends CollectionViewModel {

    /**
     * Starts as an empty string, so openCollection still puts a non-null value under PET even if
     * the pet name is never set.
     */
    public ObservableField<String> collectionPetName = new ObservableField<>("");

    /**
     * Sets the pet name after super runs, so the base class sees the default empty name during its
     * own constructor.
     */
    public PetCollectionViewModel(Collection collection, String collectionPetName, FragmentDelegate activity, LifecycleOwner lifecycleOwner) {
        super(collection, activity, lifecycleOwner);
        this.collectionPetName.set(collectionPetName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_collection_layout;
    }

    public void openCollection() {
        // The pet name goes under the plain key PET. The collection's image URL, title and id go
        // under three further keys, and CollectionsActivity is then started with this bundle.
        Bundle bundle = new Bundle();
        bundle.putString("PET", collectionPetName.get());
        bundle.putString(a.a(-7304273273859L), collection.getImageUrl());
        bundle.putString(a.a(-7364402816003L), collection.getTitle());
        bundle.putString(a.a(-7420237390851L), collection.getId());
        startActivity(CollectionsActivity.class, bundle);
    }

}
