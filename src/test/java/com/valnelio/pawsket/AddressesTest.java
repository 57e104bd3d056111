package com.valnelio.pawsket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.labels.StringTable;

import com.valnelio.pawsket.binding.AddressesBinding;
import com.valnelio.pawsket.data.model.Address;
import com.valnelio.pawsket.repository.AppRepository;
import com.valnelio.pawsket.ui.view.addresses.AddressListViewModel;
import com.valnelio.pawsket.ui.view.addresses.AddressesActivity;
import com.valnelio.pawsket.ui.view.profile.address_details.AddressDetailsActivity;
import com.valnelio.pawsket.ui.view.profile.address_details.AddressFormViewModel;
import com.valnelio.pawsket.ui.view.profile.address_details.address_location.AddressLocationActivity;
import com.valnelio.pawsket.ui.view.profile.address_details.address_location.AddressLocationViewModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

    private static List<Address> serverAddresses() throws InterruptedException {
        Await<List<Address>> list = new Await<>();
        AppRepository.getInstance().loadAddresses(TestServer.resumedOwner(), list);
        assertNull(list.get().error);
        return list.result;
    }

    /** Picks the city and its first district in the form's sheets, once the districts have arrived. */
    private static void pickCityAndDistrict(AddressFormViewModel form) {
        Screens.waitFor(() -> {
            try {
                form.onCityPickedCallback(0, 0);
                return true;
            } catch (IndexOutOfBoundsException notYet) {
                return false;
            }
        });
        form.onDistrictPickedCallback(0, 0);
    }

    private static void fill(Address address, String title) {
        address.setTitle(title);
        address.setStreetName("Canal Road");
        address.setBuildingNumber("5");
        address.setFloorNumber("2");
        address.setFlatNumber("4");
    }

    @Test
    public void addressListShowsTheUsersAddressesAndOpensOneForEditing() throws Exception {
        Screens.signIn("demo@example.com", "demo1234");
        AddressesActivity screen = Screens.open(AddressesActivity.class, null);
        AddressListViewModel vm = Screens.viewModel(screen, AddressListViewModel.class);
        Screens.waitFor(vm.hasAddresses::get);

        assertEquals(1, ((AddressesBinding) screen.getBinding()).addressList.getAdapter().getItemCount());
        vm.onItemClick(0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddressDetailsActivity.class.getName(), next.getComponent().getClassName());
        Address address = (Address) next.getSerializableExtra(StringTable.lookup(-19566404903939L));
        assertEquals("Home", address.getTitle());
        assertEquals("Old Town", address.getDistrict());
    }

    @Test
    public void newAddressWithAPickedLocationIsSavedAndTheListOpens() throws Exception {
        Screens.signUpNewAccount();
        AddressDetailsActivity screen = Screens.open(AddressDetailsActivity.class, null);
        AddressFormViewModel form = Screens.viewModel(screen, AddressFormViewModel.class);
        pickCityAndDistrict(form);
        fill(form.address.get(), "Office");

        form.openLocationPicker();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AddressLocationActivity.class.getName(), picker.getComponent().getClassName());
        Intent picked = new Intent().putExtra(h.b.a.a.a(-16396719039491L), 30.05).putExtra(h.b.a.a.a(-16448258647043L), 31.25);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, picked);
        form.saveAddress();
        Screens.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        assertEquals(AddressesActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        List<Address> saved = serverAddresses();
        assertEquals(1, saved.size());
        assertEquals("Office", saved.get(0).getTitle());
        assertEquals(11, saved.get(0).getDistrictId());
        assertEquals(30.05, saved.get(0).getLat(), 1e-9);
    }

    @Test
    public void editedAddressIsUpdatedOnTheServer() throws Exception {
        Screens.signUpNewAccount();
        Address first = new Address();
        fill(first, "Home");
        first.setDistrictId(21);
        Await<List<Address>> added = new Await<>();
        AppRepository.getInstance().addAddress(first, TestServer.resumedOwner(), added);
        assertNull(added.get().error);

        Bundle args = new Bundle();
        args.putSerializable(StringTable.lookup(-19566404903939L), added.result.get(0));
        AddressDetailsActivity screen = Screens.open(AddressDetailsActivity.class, args);
        AddressFormViewModel form = Screens.viewModel(screen, AddressFormViewModel.class);
        Screens.waitFor(() -> "Port District".equals(form.selectedDistrict.get()));
        assertTrue(form.isEditing.get());
        form.address.get().setStreetName("Harbour Lane");
        form.saveAddress();
        Screens.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        List<Address> saved = serverAddresses();
        assertEquals(1, saved.size());
        assertEquals("Harbour Lane", saved.get(0).getStreetName());
        assertEquals(21, saved.get(0).getDistrictId());
    }

    @Test
    public void anAddressWithAnEmptyStreetIsNotSent() throws Exception {
        Screens.signUpNewAccount();
        AddressDetailsActivity screen = Screens.open(AddressDetailsActivity.class, null);
        AddressFormViewModel form = Screens.viewModel(screen, AddressFormViewModel.class);
        pickCityAndDistrict(form);
        fill(form.address.get(), "Office");
        form.address.get().setStreetName("");
        form.saveAddress();
        Screens.settle();

        assertEquals(screen.getString(R.string.required), form.streetError.get());
        assertTrue(serverAddresses().isEmpty());
    }

    @Test
    public void locationPickerReturnsToTheFormOrOpensANewForm() throws Exception {
        Screens.signIn("demo@example.com", "demo1234");
        Bundle fromForm = new Bundle();
        fromForm.putBoolean(h.b.a.a.a(-14335134737411L), true);
        fromForm.putDouble(h.b.a.a.a(-14369494475779L), 30.05);
        fromForm.putDouble(h.b.a.a.a(-14421034083331L), 31.25);
        AddressLocationActivity picker = Screens.open(AddressLocationActivity.class, fromForm);
        Screens.viewModel(picker, AddressLocationViewModel.class).returnResult();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());

        AddressLocationActivity fromList = Screens.open(AddressLocationActivity.class, null);
        Screens.viewModel(fromList, AddressLocationViewModel.class).returnResult();
        assertEquals(AddressDetailsActivity.class.getName(), shadowOf(fromList).getNextStartedActivity().getComponent().getClassName());
    }
}
