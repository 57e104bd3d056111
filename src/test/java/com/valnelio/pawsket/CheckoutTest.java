/*
 * Robolectric tests of the checkout screen against the local TestServer. Every test first seeds a
 * server cart, then reaches CheckOutActivity the way a user would, through the cart's checkout
 * button. openCheckout and pickAddressAndSlot are shared steps, and pickAddressAndSlot must follow
 * openCheckout because it taps views of the open screen. Results are read back from the server
 * through AppRepository and Screens, and from the dialogs and intents the screen leaves behind.
 */
package com.valnelio.pawsket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.labels.StringTable;

import com.valnelio.pawsket.data.helpers.AppPreferences;
import com.valnelio.pawsket.data.model.Address;
import com.valnelio.pawsket.data.model.District;
import com.valnelio.pawsket.data.model.Order;
import com.valnelio.pawsket.data.model.User;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.repository.AppRepository;
import com.valnelio.pawsket.util.CommonUtils;
import com.valnelio.pawsket.ui.view.cart.CartActivity;
import com.valnelio.pawsket.ui.view.checkout.CheckOutActivity;
import com.valnelio.pawsket.ui.view.main.MainActivity;
import com.valnelio.pawsket.ui.view.profile.ProfileActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    @Before
    public void startServer() {
        TestServer.start();
    }

    @After
    public void signOut() throws InterruptedException {
        Screens.signOut();
    }

    /** Opens the checkout the way the cart's checkout button does. */
    static CheckOutActivity openCheckout() throws InterruptedException {
        // The cart screen is settled before its checkout button is tapped, and the intent it
        // starts is then used to build the checkout, so the checkout receives whatever the cart
        // puts into it.
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        Screens.settle(30);
        Screens.click(cart.getBinding().checkoutButton);
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(CheckOutActivity.class.getName(), next.getComponent().getClassName());
        CheckOutActivity checkout = Robolectric.buildActivity(CheckOutActivity.class, next).setup().get();
        Screens.settle(40);
        return checkout;
    }

    /** Picks the first saved address in the address sheet and the first time slot. */
    static void pickAddressAndSlot(CheckOutActivity checkout) {
        // Tapping taxText opens the address sheet; the first row of that dialog's RecyclerView is
        // the first saved address.
        checkout.getBinding().taxText.performClick();
        Screens.settle(5);
        Screens.row(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class), 0).performClick();
        // The first time slot is then chosen in shippingList.
        Screens.row(checkout.getBinding().shippingList, 0).performClick();
    }

    @Test
    public void cashOrderIsCreatedOnTheServerAndTheCartCleared() throws Exception {
        // Two units of 102 go into the server cart before checkout opens.
        Screens.signInWithCart(11, "102", 2);
        CheckOutActivity checkout = openCheckout();
        pickAddressAndSlot(checkout);
        Screens.settle(20);
        Screens.click(checkout.getBinding().payButton);
        Screens.settle(30);

        // The new order is read back from the server; its first line must be 102, and the server
        // cart must now be empty.
        Await<List<Order>> orders = new Await<>();
        AppRepository.getInstance().fetchOrders(orders);
        assertNull(orders.get().error);
        assertEquals("102", orders.result.get(0).getCartProducts().get(0).getId());
        assertTrue(Screens.serverCart().isEmpty());

        // The first Button in the order-placed dialog starts MainActivity, whose extras must hold
        // the new order's id under the key from StringTable.
        Dialog placed = ShadowDialog.getLatestDialog();
        assertTrue(placed.isShowing());
        Screens.click(Screens.find(placed.getWindow().getDecorView(), Button.class));
        Intent main = shadowOf(checkout).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(orders.result.get(0).getOrderId(), main.getExtras().getInt(StringTable.lookup(-35182905992195L)));
    }

    @Test
    public void timeSlotRowsShowTheirTimes() throws Exception {
        Screens.signInWithCart(11, "102", 1);
        CheckOutActivity checkout = openCheckout();
        // The first TextView of the first slot row holds the slot's time range.
        assertEquals("09:00 - 12:00", Screens.find(Screens.row(checkout.getBinding().shippingList, 0), TextView.class).getText().toString());
    }

    @Test
    public void placingWithoutAnAddressIsRefused() throws Exception {
        // The demo address lies in another warehouse's area than the chosen serving area, so none is offered.
        Screens.signInWithCart(21, "106", 1);
        // No address is picked here, so the pay tap must show the no-address error, and the single
        // server line stays.
        CheckOutActivity checkout = openCheckout();
        Screens.click(checkout.getBinding().payButton);

        assertTrue(Screens.shownText().contains(checkout.getString(R.string.error_no_address_selected)));
        assertEquals(1, Screens.serverCart().size());
    }

    /** Types a code into the promotion field and taps its apply button. */
    private static void applyCode(CheckOutActivity checkout, String code) throws InterruptedException {
        // The first EditText in the screen is taken as the promotion field.
        Screens.find(checkout.getBinding().getRoot(), EditText.class).setText(code);
        Screens.click(checkout.getBinding().applyButton);
        Screens.settle(10);
    }

    @Test
    public void validPromotionCodeLowersTheTotal() throws Exception {
        // Three units at 45 give the 135 subtotal that countryText shows before any code is
        // applied.
        Screens.signInWithCart(11, "102", 3);
        CheckOutActivity checkout = openCheckout();
        assertEquals(CommonUtils.formatAmount(135f), checkout.getBinding().countryText.getText().toString());
        applyCode(checkout, "WELCOME10");
        // 10 percent of the 135 subtotal comes off; district 11 ships for free.
        assertTrue(Screens.shownText().contains("- " + CommonUtils.formatAmount(13.5f)));
        // 135 - 13.5 = 121.5, with nothing added for shipping.
        assertEquals(CommonUtils.formatAmount(121.5f), checkout.getBinding().countryText.getText().toString());
    }

    @Test
    public void invalidPromotionCodeShowsTheError() throws Exception {
        Screens.signInWithCart(11, "102", 3);
        CheckOutActivity checkout = openCheckout();
        applyCode(checkout, "NOSUCHCODE");
        // The error text names the refused code, and the total stays at 135.
        assertTrue(Screens.shownText().contains("promotion code NOSUCHCODE is not valid"));
        assertEquals(CommonUtils.formatAmount(135f), checkout.getBinding().countryText.getText().toString());
    }

    @Test
    public void profileWithoutPhoneIsSentToTheProfileFirst() throws Exception {
        AppRepository repo = AppRepository.getInstance();
        // The nanoTime suffix makes the user new on every run; it is registered with only an email
        // and a password.
        User fresh = new User("nophone" + System.nanoTime() + "@example.com", "secret123");
        Await<User> user = new Await<>();
        repo.registerUser(fresh, TestServer.resumedOwner(), user);
        assertNull(user.get().error);
        // Sets the stored district to id 11 when the server's list holds it, matching the address
        // below so that the sheet offers that address.
        for (District d : Screens.districts()) if (d.getId() == 11) AppPreferences.getInstance().setDistrict(d);
        Address home = new Address();
        home.setTitle("Home");
        home.setDistrictId(11);
        home.setStreetName("Palm Street");
        home.setBuildingNumber("3");
        Await<List<Address>> added = new Await<>();
        repo.addAddress(home, TestServer.resumedOwner(), added);
        assertNull(added.get().error);
        Await<List<BaseProduct>> line = new Await<>();
        // One unit of 102 goes into the server cart through updateCartItem.
        repo.updateCartItem(new BaseProduct("102"), 1, TestServer.resumedOwner(), line);
        assertNull(line.get().error);

        CheckOutActivity checkout = openCheckout();
        pickAddressAndSlot(checkout);
        Screens.settle(20);
        // Even with an address and a slot chosen, paying must stop at the profile-required dialog,
        // and the cart line stays on the server.
        Screens.click(checkout.getBinding().payButton);
        Screens.settle(10);

        assertTrue(Screens.shownText().contains(checkout.getString(R.string.error_profile_required)));
        assertEquals(1, Screens.serverCart().size());
        // The dialog's edit-profile button opens the profile.
        Screens.click(Screens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), checkout.getString(R.string.action_edit_profile)));
        Intent next = shadowOf(checkout).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
    }
}
