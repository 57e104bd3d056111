/*
 * Drives the address screens under Robolectric against the test server. It covers listing the
 * user's addresses, creating one with a picked location, creating one from checkout, editing one,
 * refusing an empty street, and the location picker's two ways of returning. Each test acts
 * through view models or views, then reads the addresses back with serverAddresses, so what was
 * saved is checked on the server rather than in the UI. Tests that count saved addresses start
 * from a newly signed-up account.
 */
package com.valnelio.pawsket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.labels.StringTable;

import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.binding.AddressDetailsBinding;
import com.valnelio.pawsket.binding.AddressesBinding;
import com.valnelio.pawsket.data.helpers.AppPreferences;
import com.valnelio.pawsket.data.model.Address;
import com.valnelio.pawsket.data.model.District;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.repository.AppRepository;
import com.valnelio.pawsket.ui.view.addresses.AddressListViewModel;
import com.valnelio.pawsket.ui.view.addresses.AddressesActivity;
import com.valnelio.pawsket.ui.view.checkout.CheckOutActivity;
import com.valnelio.pawsket.ui.view.profile.address_details.AddressDetailsActivity;
import com.valnelio.pawsket.ui.view.profile.address_details.AddressFormViewModel;
import com.valnelio.pawsket.ui.view.profile.address_details.address_location.AddressLocationActivity;
import com.valnelio.pawsket.ui.view.profile.address_details.address_location.AddressLocationViewModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

    /**
     * Loads the user's addresses through the same repository call the app uses, with a resumed
     * owner. The test fails on any server error before the result is returned.
     */
    private static List<Address> serverAddresses() throws InterruptedException {
        Await<List<Address>> list = new Await<>();
        AppRepository.getInstance().loadAddresses(TestServer.resumedOwner(), list);
        assertNull(list.get().error);
        return list.result;
    }

    /** Picks the city and its first district in the form's sheets, once the districts have arrived. */
    private static void pickCityAndDistrict(AddressFormViewModel form) throws Exception {
        // Before the districts arrive, the city callback throws IndexOutOfBoundsException. The
        // lambda turns that into false so waitFor tries again, and the first call that returns
        // normally has already picked city 0.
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

    /**
     * Sets every field the form needs except district and location, which callers pick separately.
     * A test may overwrite a field afterwards, as the empty-street test does.
     */
    private static void fill(Address address, String title) {
        address.setTitle(title);
        address.setStreetName("Canal Road");
        address.setBuildingNumber("5");
        address.setFloorNumber("2");
        address.setFlatNumber("4");
    }

    @Test
    public void addressListShowsTheUsersAddressesAndOpensOneForEditing() throws Exception {
        // The demo account is expected to hold exactly one address, titled Home in Old Town.
        Screens.signIn("demo@example.com", "demo1234");
        AddressesActivity screen = Screens.open(AddressesActivity.class, null);
        AddressListViewModel vm = Screens.viewModel(screen, AddressListViewModel.class);
        // The list fills asynchronously, so the item count is read only after hasAddresses turns
        // true.
        Screens.waitFor(vm.hasAddresses::get);

        assertEquals(1, ((AddressesBinding) screen.getBinding()).addressList.getAdapter().getItemCount());
        // Clicking the first row starts the details screen with that Address serialized into the
        // intent under the key from the string table.
        vm.onItemClick(0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddressDetailsActivity.class.getName(), next.getComponent().getClassName());
        Address address = (Address) next.getSerializableExtra(StringTable.lookup(-19566404903939L));
        assertEquals("Home", address.getTitle());
        assertEquals("Old Town", address.getDistrict());
    }

    @Test
    public void newAddressWithAPickedLocationIsSavedAndTheListOpens() throws Exception {
        // A fresh account has no addresses, so the single saved address checked below is the one
        // this form created.
        Screens.signUpNewAccount();
        AddressDetailsActivity screen = Screens.open(AddressDetailsActivity.class, null);
        AddressFormViewModel form = Screens.viewModel(screen, AddressFormViewModel.class);
        pickCityAndDistrict(form);
        fill(form.address.get(), "Office");

        form.openLocationPicker();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AddressLocationActivity.class.getName(), picker.getComponent().getClassName());
        Intent picked = new Intent().putExtra(h.b.a.a.a(-16396719039491L), 30.05).putExtra(h.b.a.a.a(-16448258647043L), 31.25);
        // Delivering RESULT_OK with the coordinates 30.05 and 31.25 gives the form a picked
        // location before it is saved.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, picked);
        form.saveAddress();
        // Saving is asynchronous. The wait polls peekNextStartedActivity, which does not consume
        // the intent, so getNextStartedActivity below still finds it.
        Screens.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        assertEquals(AddressesActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        List<Address> saved = serverAddresses();
        assertEquals(1, saved.size());
        assertEquals("Office", saved.get(0).getTitle());
        // City 0 and district 0 from pickCityAndDistrict end up as district id 11 on the test
        // server. Latitude is compared with a 1e-9 tolerance because it is a double.
        assertEquals(11, saved.get(0).getDistrictId());
        assertEquals(30.05, saved.get(0).getLat(), 1e-9);
    }

    @Test
    public void checkoutsNewAddressOffersTheServingAreasCityAndIsSaved() throws Exception {
        Screens.signUpNewAccount();
        // Stores district 11 as the serving area; if no district has id 11, nothing is stored.
        for (District d : Screens.districts()) if (d.getId() == 11) AppPreferences.getInstance().setDistrict(d);
        Await<List<BaseProduct>> line = new Await<>();
        AppRepository.getInstance().updateCartItem(new BaseProduct("102"), 2, TestServer.resumedOwner(), line);
        assertNull(line.get().error);
        CheckOutActivity checkout = CheckoutTest.openCheckout();
        checkout.getBinding().taxText.performClick();   // no address yet: the form opens
        // The form was started for a result, so its intent is kept both to build the form and to
        // hand its result back to checkout.
        ShadowActivity.IntentForResult open = shadowOf(checkout).getNextStartedActivityForResult();
        AddressDetailsActivity screen = Robolectric.buildActivity(AddressDetailsActivity.class, open.intent).setup().get();
        AddressDetailsBinding form = screen.getBinding();
        // The district title comes from the stored serving area, so seeing Old Town shows the form
        // has taken it over.
        Screens.waitFor(() -> "Old Town".contentEquals(form.titleText.getText()));

        Screens.click(form.subtitleText);               // the city sheet offers the serving area's city
        // Clicks row 0 of the city sheet's list as a user would; settle lets the choice reach the
        // bindings.
        Screens.row(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class), 0).performClick();
        Screens.settle();
        assertEquals("Nile City", form.subtitleText.getText().toString());
        assertEquals("Old Town", form.titleText.getText().toString());
        fill(Screens.viewModel(screen, AddressFormViewModel.class).address.get(), "Office");
        Screens.click(form.saveButton);
        Screens.waitFor(screen::isFinishing);

        assertEquals(11, serverAddresses().get(0).getDistrictId());
        // The form's result code and intent are returned to checkout under the same request
        // intent.
        shadowOf(checkout).receiveResult(open.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Screens.settle();
        assertEquals("Office", checkout.getBinding().subtotalText.getText().toString());
        Screens.signOut();
    }

    @Test
    public void editedAddressIsUpdatedOnTheServer() throws Exception {
        // The address is created through the repository first, with district 21, so the form opens
        // on an existing record.
        Screens.signUpNewAccount();
        Address first = new Address();
        fill(first, "Home");
        first.setDistrictId(21);
        Await<List<Address>> added = new Await<>();
        AppRepository.getInstance().addAddress(first, TestServer.resumedOwner(), added);
        assertNull(added.get().error);

        Bundle args = new Bundle();
        // Passing the address as the server returned it, under the same key the list uses, opens
        // the form in edit mode.
        args.putSerializable(StringTable.lookup(-19566404903939L), added.result.get(0));
        AddressDetailsActivity screen = Screens.open(AddressDetailsActivity.class, args);
        AddressFormViewModel form = Screens.viewModel(screen, AddressFormViewModel.class);
        Screens.waitFor(() -> "Port District".equals(form.selectedDistrict.get()));
        assertTrue(form.isEditing.get());
        form.address.get().setStreetName("Harbour Lane");
        form.saveAddress();
        Screens.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        List<Address> saved = serverAddresses();
        // Exactly one address with the new street shows the save updated the record instead of
        // adding a second one.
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
        // The street is cleared after fill so that only this field fails validation.
        form.address.get().setStreetName("");
        form.saveAddress();
        // No screen is expected to open, so there is nothing to wait for; settle lets any pending
        // work run before the checks.
        Screens.settle();

        assertEquals(screen.getString(R.string.required), form.streetError.get());
        assertTrue(serverAddresses().isEmpty());
    }

    @Test
    public void locationPickerReturnsToTheFormOrOpensANewForm() throws Exception {
        Screens.signIn("demo@example.com", "demo1234");
        Bundle fromForm = new Bundle();
        // Started with the boolean extra set and a point, the picker answers its caller with
        // RESULT_OK and finishes.
        fromForm.putBoolean(h.b.a.a.a(-14335134737411L), true);
        fromForm.putDouble(h.b.a.a.a(-14369494475779L), 30.05);
        fromForm.putDouble(h.b.a.a.a(-14421034083331L), 31.25);
        AddressLocationActivity picker = Screens.open(AddressLocationActivity.class, fromForm);
        Screens.viewModel(picker, AddressLocationViewModel.class).returnResult();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());

        // Started with no extras, the same call opens a new address form instead of returning.
        AddressLocationActivity fromList = Screens.open(AddressLocationActivity.class, null);
        Screens.viewModel(fromList, AddressLocationViewModel.class).returnResult();
        assertEquals(AddressDetailsActivity.class.getName(), shadowOf(fromList).getNextStartedActivity().getComponent().getClassName());
    }
}
