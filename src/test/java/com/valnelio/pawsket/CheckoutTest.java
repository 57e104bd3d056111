package com.valnelio.pawsket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.labels.StringTable;

import com.valnelio.pawsket.data.model.Order;
import com.valnelio.pawsket.repository.AppRepository;
import com.valnelio.pawsket.ui.view.cart.CartActivity;
import com.valnelio.pawsket.ui.view.checkout.CheckOutActivity;
import com.valnelio.pawsket.ui.view.main.MainActivity;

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
        Shopper.signOut();
    }

    /** Opens the checkout the way the cart's checkout button does. */
    static CheckOutActivity openCheckout() throws InterruptedException {
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        Shopper.settle(30);
        Shopper.click(cart.getBinding().checkoutButton);
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(CheckOutActivity.class.getName(), next.getComponent().getClassName());
        CheckOutActivity checkout = Robolectric.buildActivity(CheckOutActivity.class, next).setup().get();
        Shopper.settle(40);
        return checkout;
    }

    @Test
    public void cashOrderIsCreatedOnTheServerAndTheCartCleared() throws Exception {
        Shopper.signInWithCart(11, "102", 2);
        CheckOutActivity checkout = openCheckout();
        checkout.getBinding().taxText.performClick();
        Shopper.settle(5);
        Shopper.row(Shopper.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class), 0).performClick();
        Shopper.row(checkout.getBinding().shippingList, 0).performClick();
        Shopper.settle(20);
        Shopper.click(checkout.getBinding().payButton);
        Shopper.settle(40);

        Await<List<Order>> orders = new Await<>();
        AppRepository.getInstance().fetchOrders(orders);
        assertNull(orders.get().error);
        assertEquals("102", orders.result.get(0).getCartProducts().get(0).getId());
        assertTrue(Shopper.serverCart().isEmpty());

        Dialog placed = ShadowDialog.getLatestDialog();
        assertTrue(placed.isShowing());
        Shopper.click(Shopper.find(placed.getWindow().getDecorView(), Button.class));
        Intent main = shadowOf(checkout).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(orders.result.get(0).getOrderId(), main.getExtras().getInt(StringTable.lookup(-35182905992195L)));
    }

    @Test
    public void placingWithoutAnAddressIsRefused() throws Exception {
        // The demo address lies in another warehouse's area than the chosen serving area, so none is offered.
        Shopper.signInWithCart(21, "106", 1);
        CheckOutActivity checkout = openCheckout();
        Shopper.click(checkout.getBinding().payButton);
        Shopper.settle(5);

        assertTrue(Shopper.shownText().contains(checkout.getString(R.string.error_no_address_selected)));
        assertEquals(1, Shopper.serverCart().size());
    }
}
