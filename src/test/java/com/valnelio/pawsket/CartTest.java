/*
 * Robolectric tests that drive the cart screen against the local TestServer. Each test starts the
 * server as a guest and fills a cart, either through AppRepository calls awaited with Await or
 * through Screens.signInWithCart. It then opens CartActivity, lets pending work settle, taps row
 * views and checks the locally stored lines, the server's cart, the shown total or the next
 * started activity. Signing out after each test keeps one test's cart from leaking into the next.
 */
package com.valnelio.pawsket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.data.helpers.AppDatabaseRepository;
import com.valnelio.pawsket.data.helpers.AppPreferences;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.data.model.product.Product;
import com.valnelio.pawsket.repository.AppRepository;
import com.valnelio.pawsket.ui.view.brand_details.BrandProductsActivity;
import com.valnelio.pawsket.ui.view.cart.CartActivity;
import com.valnelio.pawsket.ui.view.main.MainActivity;
import com.valnelio.pawsket.ui.view.product_details.ProductDetailsActivity;
import com.valnelio.pawsket.ui.view.product_details.ProductDetailsViewModel;
import com.valnelio.pawsket.util.CommonUtils;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Before
    public void startServer() {
        // Clearing the token makes each test start as a guest; tests that need an account sign in
        // themselves.
        TestServer.start();
        AppPreferences.getInstance().clearToken();
    }

    @After
    public void signOut() throws InterruptedException {
        Screens.signOut();
    }

    @Test
    public void guestCartShowsTheStoredProductAndRaisesItsQuantity() throws Exception {
        // The guest cart lives in the local database, so it is emptied first; otherwise lines left
        // by earlier tests would break the one-row count below.
        Await<Void> cleared = new Await<>();
        AppDatabaseRepository.getInstance().clearProducts(cleared);
        cleared.get();
        Await<Product> product = new Await<>();
        AppRepository.getInstance().loadProduct("102", TestServer.resumedOwner(), product);
        assertNull(product.get().error);
        Await<List<BaseProduct>> added = new Await<>();
        // Two units of product 102 go into the guest cart, which is why the row's quantity reads
        // "2".
        AppRepository.getInstance().updateCartQuantity(product.result, 2, TestServer.resumedOwner(), added, true);
        assertNull(added.get().error);

        ActivityController<CartActivity> cart = Robolectric.buildActivity(CartActivity.class).setup();
        Screens.settle(20);
        RecyclerView list = cart.get().getBinding().recyclerView;
        assertEquals(1, list.getAdapter().getItemCount());
        View row = Screens.row(list, 0);
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_item_qty)).getText().toString());
        // The plus tap raises the quantity by one, so the stored line goes from 2 to 3.
        row.findViewById(R.id.iv_item_add).performClick();
        Screens.settle(30);

        assertEquals(3, Screens.storedProducts().get(0).getCartQuantity());
    }

    @Test
    public void removingALineAfterAnotherChangedLeavesTheOtherLinesTotal() throws Exception {
        Screens.signOut();   // no lines left by other test classes
        for (String id : new String[]{"102", "104"}) {
            Await<Product> product = new Await<>();
            AppRepository.getInstance().loadProduct(id, TestServer.resumedOwner(), product);
            Await<List<BaseProduct>> added = new Await<>();
            // get() blocks until the product arrives, so its result can be passed straight on;
            // each product goes in with one unit.
            AppRepository.getInstance().updateCartQuantity(product.get().result, 1, TestServer.resumedOwner(), added, true);
            assertNull(added.get().error);
        }
        ActivityController<CartActivity> cart = Robolectric.buildActivity(CartActivity.class).setup();
        Screens.settle(20);
        RecyclerView list = cart.get().getBinding().recyclerView;
        // Row 0 is raised to two units and row 1 is then deleted, leaving a single line whose
        // total must be twice its unit price.
        Screens.row(list, 0).findViewById(R.id.iv_item_add).performClick();
        Screens.settle(30);
        Screens.row(list, 1).findViewById(R.id.ll_item_delete).performClick();
        Screens.settle(30);

        BaseProduct kept = Screens.storedProducts().get(0);
        // Unit prices are 85 for 104 and 45 for 102, so the expected total is 170 if 104 was kept
        // and 90 if 102 was.
        float price = "104".equals(kept.getId()) ? 85f : 45f;
        assertEquals(CommonUtils.formatAmount(2 * price), cart.get().getBinding().totalText.getText().toString());
    }

    @Test
    public void minusAtOneAsksAndTheDialogsButtonsKeepOrRemoveTheLine() throws Exception {
        // Signs in with a server cart of one unit of 104; the minus tap at quantity one opens a
        // confirmation dialog instead of lowering the quantity.
        Screens.signInWithCart(11, "104", 1);
        CartActivity cart = Screens.open(CartActivity.class, null);
        Screens.settle(30);
        Screens.click(Screens.row(cart.getBinding().recyclerView, 0).findViewById(R.id.iv_item_remove));
        // Keeping closes the dialog and leaves the single line on the server.
        Screens.click(Screens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cart.getString(R.string.action_keep_item)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, Screens.serverCart().size());

        Screens.click(Screens.row(cart.getBinding().recyclerView, 0).findViewById(R.id.iv_item_remove));
        // Remove deletes the line on the server, leaving the cart empty.
        Screens.click(Screens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cart.getString(R.string.action_remove_item)));
        Screens.settle(30);
        assertTrue(Screens.serverCart().isEmpty());
    }

    @Test
    public void signedInCartComesFromTheServerAndTheDeleteSwipeRemovesTheRowThere() throws Exception {
        // The trailing arguments pair a product id with a quantity, giving two server lines, 104
        // and 106.
        Screens.signInWithCart(11, "104", 1, "106", 2);

        ActivityController<CartActivity> cart = Robolectric.buildActivity(CartActivity.class).setup();
        Screens.settle(30);
        RecyclerView list = cart.get().getBinding().recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        // Deleting row 0 (104) must also drop it from the server, leaving only 106.
        Screens.row(list, 0).findViewById(R.id.ll_item_delete).performClick();
        Screens.settle(30);

        assertEquals(1, list.getAdapter().getItemCount());
        List<BaseProduct> left = Screens.serverCart();
        assertEquals(1, left.size());
        assertEquals("106", left.get(0).getId());
    }

    @Test
    public void tappingARowOpensItsProductAndItsBrandTheBrandsProducts() throws Exception {
        Screens.signInWithCart(11, "106", 1);
        ActivityController<CartActivity> cart = Robolectric.buildActivity(CartActivity.class).setup();
        Screens.settle(30);
        Screens.row(cart.get().getBinding().recyclerView, 0).findViewById(R.id.tv_item_brand).performClick();
        // getNextStartedActivity hands back the brand screen's intent, which must carry "5" under
        // the key shown.
        Intent brand = shadowOf(cart.get()).getNextStartedActivity();
        assertEquals(BrandProductsActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("5", brand.getStringExtra("-7965698237443"));

        // Pausing and resuming brings the cart back to the foreground, as after returning from the
        // brand screen, before the next tap.
        cart.pause().resume(); // back on the cart
        Screens.settle(10);
        Screens.row(cart.get().getBinding().recyclerView, 0).findViewById(R.id.layout_product).performClick();
        Intent next = shadowOf(cart.get()).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The captured intent is started for real so the product screen loads its product; the
        // view model's field is polled until it is set.
        ProductDetailsActivity product = Robolectric.buildActivity(ProductDetailsActivity.class, next).setup().get();
        ProductDetailsViewModel vm = Screens.viewModel(product, ProductDetailsViewModel.class);
        Screens.waitFor(() -> vm.currentProduct.get() != null);
        assertEquals("Pawtrail Dog Shampoo", vm.currentProduct.get().getTitle());
    }

    @Test
    public void emptyCartLeadsBackToShopping() throws Exception {
        Screens.signInWithCart(11);
        ActivityController<CartActivity> cart = Robolectric.buildActivity(CartActivity.class).setup();
        Screens.settle(30);
        // With no lines the empty layout shows, and tapping it starts MainActivity.
        assertEquals(View.VISIBLE, cart.get().getBinding().emptyLayout.getVisibility());
        Screens.click(cart.get().getBinding().emptyView.getRoot());
        Intent next = shadowOf(cart.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void raisingPastTheStockIsRefused() throws Exception {
        Screens.signInWithCart(11, "109", 3);
        ActivityController<CartActivity> cart = Robolectric.buildActivity(CartActivity.class).setup();
        Screens.settle(30);
        // The line already holds 3 units; the plus tap must be refused with the stock alert, and
        // the server quantity stays at 3.
        Screens.row(cart.get().getBinding().recyclerView, 0).findViewById(R.id.iv_item_add).performClick();
        Screens.settle(20);

        assertTrue(Screens.shownText().contains(cart.get().getString(R.string.alert_stock_limit)));
        assertEquals(3, Screens.serverCart().get(0).getCartQuantity());
    }

    @Test
    public void aRefusedCartRequestKeepsTheStoredLines() throws Exception {
        Screens.signInWithCart(11, "104", 1);
        // This first screen stores the server's one line locally.
        Robolectric.buildActivity(CartActivity.class).setup();
        Screens.settle(30);
        assertEquals(1, Screens.storedProducts().size());
        AppPreferences.getInstance().setToken("expired");   // the server answers 401

        // A second screen now gets a refused answer; the test expects the stored line to stay
        // shown and kept rather than be replaced by the empty layout.
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        Screens.settle(30);

        assertFalse(cart.getBinding().emptyLayout.isShown());
        assertEquals(1, Screens.storedProducts().size());
    }
}
