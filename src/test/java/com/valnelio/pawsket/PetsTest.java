/*
 * Tests the pet screens with Robolectric: listing the signed-in user's pets, opening a pet's
 * details and its collections, and adding a pet. Screens are driven through their view models and
 * bindings. Screens.waitFor polls until an observable flag changes before anything is read.
 * Results are checked against the server through serverPets, which reads the pet list from the
 * repository instead of the UI. The demo account owns exactly one pet, Rex, while a newly
 * signed-up account starts with none.
 */
package com.valnelio.pawsket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.labels.StringTable;

import com.valnelio.pawsket.binding.MyPetsBinding;
import com.valnelio.pawsket.binding.PetDetailsBinding;
import com.valnelio.pawsket.binding.EditProfileBinding2;
import com.valnelio.pawsket.data.model.Pet;
import com.valnelio.pawsket.repository.AppRepository;
import com.valnelio.pawsket.ui.view.collections.CollectionsActivity;
import com.valnelio.pawsket.ui.view.my_pets.MyPetsActivity;
import com.valnelio.pawsket.ui.view.my_pets.MyPetsViewModel;
import com.valnelio.pawsket.ui.view.pet.add_pet.AddPetActivity;
import com.valnelio.pawsket.ui.view.pet.add_pet.AddPetViewModel;
import com.valnelio.pawsket.ui.view.pet.pet_details.PetDetailsActivity;
import com.valnelio.pawsket.ui.view.pet.pet_details.PetDetailsViewModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PetsTest {

    /**
     * Fetches the current user's pets straight from the repository and fails on any error; the
     * returned list may be empty.
     */
    private static List<Pet> serverPets() throws InterruptedException {
        Await<List<Pet>> pets = new Await<>();
        AppRepository.getInstance().loadPets(TestServer.resumedOwner(), pets);
        assertNull(pets.get().error);
        return pets.result;
    }

    @Test
    public void myPetsListsTheSignedInUsersPetsAndOpensOne() throws Exception {
        // The demo account is the fixture whose single pet is Rex, which the count of 1 below
        // depends on.
        Screens.signIn("demo@example.com", "demo1234");
        MyPetsActivity screen = Screens.open(MyPetsActivity.class, null);
        MyPetsViewModel vm = Screens.viewModel(screen, MyPetsViewModel.class);
        // Waits for hasPets, so the adapter is read only after the list has loaded.
        Screens.waitFor(vm.hasPets::get);

        RecyclerView list = ((MyPetsBinding) screen.getBinding()).petList;
        assertEquals(1, list.getAdapter().getItemCount());
        // Acts as a tap on the first row; the started intent carries the Pet as a Serializable
        // under the same key the next test puts in its Bundle.
        vm.onPetClicked(0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PetDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Rex", ((Pet) next.getSerializableExtra(StringTable.lookup(-7733770003459L))).getName());
    }

    @Test
    public void petDetailsShowThePetAndItsCollectionsWhichOpenTheCollection() throws Exception {
        Screens.signIn("demo@example.com", "demo1234");
        Bundle args = new Bundle();
        // Hands in the server's first pet, as the list screen would, so the details screen starts
        // from real data.
        args.putSerializable(StringTable.lookup(-7733770003459L), serverPets().get(0));
        PetDetailsActivity screen = Screens.open(PetDetailsActivity.class, args);
        PetDetailsViewModel vm = Screens.viewModel(screen, PetDetailsViewModel.class);
        Screens.waitFor(vm.hasCollections::get);

        assertEquals("Rex", vm.pet.get().getName());
        RecyclerView collections = ((PetDetailsBinding) screen.getBinding()).recyclerView;
        assertTrue(collections.getAdapter().getItemCount() > 0);
        // Tapping the first collection row opens CollectionsActivity with the pet's name under
        // "PET".
        Screens.click(Screens.row(collections, 0));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CollectionsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Rex", next.getStringExtra("PET"));
        // The collection (Best sellers) lists its five products.
        CollectionsActivity collection = Robolectric.buildActivity(CollectionsActivity.class, next).setup().get();
        RecyclerView products = collection.getBinding().recyclerView;
        // The adapter can still be null before loading, hence the null check ahead of the count of
        // 5.
        Screens.waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 5);
        assertTrue(ProductListTest.shownTexts(products).contains("Barkwell Adult Dry Dog Food"));
    }

    @Test
    public void addingAPetSavesItOnTheServer() throws Exception {
        // A fresh account starts with no pets, which lets the later check expect exactly one.
        Screens.signUpNewAccount();
        AddPetActivity screen = Screens.open(AddPetActivity.class, null);
        AddPetViewModel vm = Screens.viewModel(screen, AddPetViewModel.class);
        // The name lists must be loaded before indexOf can find "Cat"; on a missing name indexOf
        // gives -1.
        Screens.waitFor(() -> vm.typeNames.size() > 0);

        EditProfileBinding2 form = (EditProfileBinding2) screen.getBinding();
        // With no pet passed in, the save button must read the add_pet string.
        assertEquals(screen.getString(R.string.add_pet), Screens.find(form.saveButton, TextView.class).getText().toString());
        vm.pet.get().setName("Milo");
        // The type is chosen before the breed, and the breed is looked up in breedNames by name.
        vm.onTypeSelected(vm.typeNames.indexOf("Cat"), 0);
        vm.onBreedSelected(vm.breedNames.indexOf("Persian"), 0);
        vm.onWeightSelected(0, 0);
        vm.onGenderSelected(1, 0);
        // A 4 by 4 bitmap is enough to give the form a photo.
        vm.photo.set(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        Screens.click(form.saveButton);
        Screens.waitFor(() -> Screens.bannerText() != null);
        assertEquals(screen.getString(R.string.pet_added_successfully), Screens.bannerText());

        // Reads the saved pet back from the server so the name, species and breed are checked as
        // stored, not as the form held them.
        List<Pet> pets = serverPets();
        assertEquals(1, pets.size());
        assertEquals("Milo", pets.get(0).getName());
        assertEquals("Cat", pets.get(0).getSpecies().getTypeName());
        assertEquals("Persian", pets.get(0).getBreed().getValue());
    }

    @Test
    public void aPetWithoutANameIsNotSent() throws Exception {
        Screens.signUpNewAccount();
        AddPetActivity screen = Screens.open(AddPetActivity.class, null);
        AddPetViewModel vm = Screens.viewModel(screen, AddPetViewModel.class);
        Screens.waitFor(() -> vm.typeNames.size() > 0);

        // Only a type is set and the name is left empty, so the name check alone should stop the
        // save.
        vm.onTypeSelected(0, 0);
        Screens.click(((EditProfileBinding2) screen.getBinding()).saveButton);
        // Settles instead of waiting for a banner, then expects the empty-name message and an
        // empty pet list on the server.
        Screens.settle();

        assertEquals(screen.getString(R.string.message_empty_name), Screens.bannerText());
        assertTrue(serverPets().isEmpty());
    }
}
