/*
 * Tests the order screens under Robolectric against the test server, which is started before every
 * test and signed out of after it. Each test except the empty-history one first places a real cash
 * order through placeCashOrder. It then opens either the orders history or the main screen on the
 * order-result destination with that order id, lets the UI settle, and checks what is shown. The
 * tests rely on server fixtures: product 112 is the Featherfield Parakeet Seed Mix of brand 4.
 */
package com.valnelio.pawsket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import app.labels.StringTable;

import com.valnelio.pawsket.data.model.Address;
import com.valnelio.pawsket.data.model.Checkout;
import com.valnelio.pawsket.data.model.OrderResponse;
import com.valnelio.pawsket.repository.AppRepository;
import com.valnelio.pawsket.ui.view.brand_details.BrandProductsActivity;
import com.valnelio.pawsket.ui.view.main.MainActivity;
import com.valnelio.pawsket.ui.view.order_details.OrderDetailsFragment;
import com.valnelio.pawsket.ui.view.order_tracking.OrderTrackingFragment;
import com.valnelio.pawsket.ui.view.orders.OrdersActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Before
    public void startServer() {
        // Runs before each test, since every test signs in or places an order against this server.
        TestServer.start();
    }

    @After
    public void signOut() throws InterruptedException {
        // Runs after each test, even a failing one, so the session one test leaves does not carry
        // into the next.
        Screens.signOut();
    }

    /** Places a cash order for these cart lines through the app's checkout call; returns its id. */
    static int placeCashOrder(Object... lines) throws InterruptedException {
        // Callers pass the lines as a product id followed by a count, such as "113", 2; the 11 is
        // passed through as it stands.
        Screens.signInWithCart(11, lines);
        // Each Await collects one asynchronous result; get() waits for it and returns the same
        // holder, whose result and error fields are then read.
        Await<List<Address>> addresses = new Await<>();
        AppRepository.getInstance().loadAddresses(TestServer.resumedOwner(), addresses);
        Await<OrderResponse> placed = new Await<>();
        // Uses the id of the first address loaded, so the signed-in account needs at least one;
        // get(0) throws on an empty list.
        AppRepository.getInstance().checkout(new Checkout(addresses.get().result.get(0).getId(), "1", null, null, null), TestServer.resumedOwner(), placed);
        // Checked before reading result, so a failed checkout fails here rather than later as a
        // null order id.
        assertNull(placed.get().error);
        return placed.result.getOrderId();
    }

    /** The main screen as the checkout's order-placed sheet opens it: on the order result, with the order id. */
    static MainActivity openOrderResult(int orderId) throws InterruptedException {
        // Carries the navigation action R.id.action_orderResult and the int order id as two
        // extras, the same pair the order-placed sheet sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(app.labels.a.a(-22650191422467L), R.id.action_orderResult)
                .putExtra(StringTable.lookup(-35182905992195L), orderId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Gives the opened fragment 40 settle rounds to load the order before callers inspect the
        // screen.
        Screens.settle(40);
        return main;
    }

    @Test
    public void historyListsTheOrdersOnTheServer() throws Exception {
        int id = placeCashOrder("113", 2);
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        Screens.settle(30);
        // Matches "#" plus the fresh id, so this order is told apart from older orders already on
        // the server.
        assertTrue(Screens.shownText().contains("#" + id));
    }

    @Test
    public void orderResultShowsTheOrdersItemsAndTotal() throws Exception {
        int id = placeCashOrder("112", 1);
        MainActivity main = openOrderResult(id);
        // The order-result action must land on OrderDetailsFragment; shown is passed as the
        // failure message so the screen text is printed when it fails.
        assertTrue(Screens.shownFragment(main) instanceof OrderDetailsFragment);
        String shown = Screens.shownText();
        assertTrue(shown, shown.contains("Featherfield Parakeet Seed Mix"));
    }

    @Test
    public void anOrderLinesBrandOpensTheBrandsProducts() throws Exception {
        int id = placeCashOrder("112", 1);
        MainActivity main = openOrderResult(id);
        Fragment details = Screens.shownFragment(main);
        // Lays the details view out at 1080 by 8000 so that rows far down the list have a size and
        // can take the click.
        Screens.layOut(details.getView(), 1080, 8000);
        details.getView().findViewById(R.id.home_product_brand).performClick();
        // 112 is Featherfield's (brand 4).
        Intent brand = shadowOf(main).getNextStartedActivity();
        assertEquals(BrandProductsActivity.class.getName(), brand.getComponent().getClassName());
        // The brand id travels as the string "4", not as an int.
        assertEquals("4", brand.getStringExtra("-7965698237443"));
    }

    @Test
    public void aNewAccountsHistoryShowsTheEmptyState() throws Exception {
        // A freshly signed-up account has no orders, so the list falls back to the
        // R.string.empty_order text.
        Screens.signUpNewAccount();
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        Screens.settle(30);
        String shown = Screens.shownText();
        assertTrue(shown, shown.contains(orders.getString(R.string.empty_order)));
    }

    @Test
    public void orderDetailsShowTheStatusRow() throws Exception {
        MainActivity main = openOrderResult(placeCashOrder("112", 1));
        // isShown needs the label and all its parents to be visible, not just present in the
        // layout.
        assertTrue(((OrderDetailsFragment) Screens.shownFragment(main)).getBinding().stepLabel1.isShown());
    }

    @Test
    public void trackingShowsTheOrdersStage() throws Exception {
        int id = placeCashOrder("114", 1);
        MainActivity main = openOrderResult(id);
        OrderDetailsFragment details = (OrderDetailsFragment) Screens.shownFragment(main);
        // On this screen the pay button leads on to OrderTrackingFragment; 20 settle rounds let
        // the navigation finish.
        details.getBinding().payButton.performClick();
        Screens.settle(20);

        assertTrue(Screens.shownFragment(main) instanceof OrderTrackingFragment);
        String shown = Screens.shownText();
        assertTrue(shown, shown.contains("#" + id));
    }
}
