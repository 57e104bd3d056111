/*
 * Runs the checkout flow through a web card payment against a local test server under Robolectric.
 * The test signs in with product 108 in the cart, picks an address and a slot, clicks the second
 * summary row, and presses pay. It then expects a WebActivity showing a /pay/ page. It taps the
 * page's Pay link by following its redirect by hand. Finally it checks that the server holds the
 * order, that the server cart is empty, and that the success dialog's button leads to
 * MainActivity.
 */
package com.valnelio.pawsket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;

import com.valnelio.pawsket.data.model.Order;
import com.valnelio.pawsket.repository.AppRepository;
import com.valnelio.pawsket.ui.view.checkout.CheckOutActivity;
import com.valnelio.pawsket.ui.view.main.MainActivity;
import com.valnelio.pawsket.ui.view.web.WebActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebPaymentTest {

    /**
     * Each test runs against a started TestServer and signs out afterwards, so a signed-in account
     * does not carry over into the next test.
     */
    @Before
    public void startServer() {
        TestServer.start();
    }

    @After
    public void signOut() throws InterruptedException {
        Screens.signOut();
    }

    /** What the web view does with a link the user taps: the server's redirect target. */
    static String follow(String link) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(link).openConnection();
        // Redirects are turned off so the 302 answer and its Location header can be read rather
        // than followed; any other status fails the test here.
        http.setInstanceFollowRedirects(false);
        assertEquals(302, http.getResponseCode());
        return http.getHeaderField("Location");
    }

    @Test
    public void cardPaymentOnTheWebPageCreatesTheOrder() throws Exception {
        Screens.signInWithCart(11, "108", 2);
        CheckOutActivity checkout = CheckoutTest.openCheckout();
        CheckoutTest.pickAddressAndSlot(checkout);
        Screens.row(checkout.getBinding().summaryList, 1).performClick();
        Screens.settle(20);
        Screens.click(checkout.getBinding().payButton);
        Screens.settle(30);

        Intent next = shadowOf(checkout).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // The web activity is built from the exact intent the checkout started, so it gets
        // whatever extras the checkout put there.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        Screens.settle(10);
        WebView view = web.getBinding().webView;
        String page = shadowOf(view).getLastLoadedUrl();
        assertTrue(page, page.contains("/pay/"));

        // The user taps "Pay" on the page; the page redirects to the result address.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, follow(page + "/confirm"));
        Screens.settle(20);

        Await<List<Order>> orders = new Await<>();
        AppRepository.getInstance().fetchOrders(orders);
        assertNull(orders.get().error);
        // Product 108 must be the first product of the first order returned, proving the paid cart
        // became that order.
        assertEquals("108", orders.result.get(0).getCartProducts().get(0).getId());
        assertTrue(Screens.serverCart().isEmpty());
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        // Clicking the success dialog's only looked-up button must start MainActivity from the web
        // activity.
        Screens.click(Screens.find(done.getWindow().getDecorView(), Button.class));
        Intent main = shadowOf(web).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }
}
