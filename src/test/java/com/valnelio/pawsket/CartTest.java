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
        TestServer.start();
        AppPreferences.getInstance().clearToken();
    }

    @After
    public void signOut() throws InterruptedException {
        Shopper.signOut();
    }

    static RecyclerView rows(CartActivity activity) {
        RecyclerView list = activity.getBinding().recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void guestCartShowsTheStoredProductAndRaisesItsQuantity() throws Exception {
        Await<Void> cleared = new Await<>();
        AppDatabaseRepository.getInstance().clearProducts(cleared);
        cleared.get();
        Await<Product> product = new Await<>();
        AppRepository.getInstance().loadProduct("102", TestServer.resumedOwner(), product);
        assertNull(product.get().error);
        Await<List<BaseProduct>> added = new Await<>();
        AppRepository.getInstance().updateCartQuantity(product.result, 2, TestServer.resumedOwner(), added, true);
        assertNull(added.get().error);

        ActivityController<CartActivity> cart = Robolectric.buildActivity(CartActivity.class).setup();
        Shopper.settle(20);
        RecyclerView list = rows(cart.get());
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_item_qty)).getText().toString());
        row.findViewById(R.id.iv_item_add).performClick();
        Shopper.settle(30);

        Await<List<BaseProduct>> stored = new Await<>();
        AppDatabaseRepository.getInstance().fetchProducts(stored);
        assertEquals(3, stored.get().result.get(0).getCartQuantity());
    }

    @Test
    public void minusAtOneAsksAndTheDialogsButtonsKeepOrRemoveTheLine() throws Exception {
        Shopper.signInWithCart(11, "104", 1);
        CartActivity cart = Screens.open(CartActivity.class, null);
        Shopper.settle(30);
        Screens.click(Shopper.row(cart.getBinding().recyclerView, 0).findViewById(R.id.iv_item_remove));
        Screens.click(HomeTest.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cart.getString(R.string.action_keep_item)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, Shopper.serverCart().size());

        Screens.click(Shopper.row(cart.getBinding().recyclerView, 0).findViewById(R.id.iv_item_remove));
        Screens.click(HomeTest.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cart.getString(R.string.action_remove_item)));
        Shopper.settle(30);
        assertTrue(Shopper.serverCart().isEmpty());
    }

    @Test
    public void signedInCartComesFromTheServerAndTheDeleteSwipeRemovesTheRowThere() throws Exception {
        Shopper.signInWithCart(11, "104", 1, "106", 2);

        ActivityController<CartActivity> cart = Robolectric.buildActivity(CartActivity.class).setup();
        Shopper.settle(30);
        RecyclerView list = rows(cart.get());
        assertEquals(2, list.getAdapter().getItemCount());
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_item_delete).performClick();
        Shopper.settle(30);

        assertEquals(1, list.getAdapter().getItemCount());
        List<BaseProduct> left = Shopper.serverCart();
        assertEquals(1, left.size());
        assertEquals("106", left.get(0).getId());
    }

    @Test
    public void tappingARowOpensItsProductAndItsBrandTheBrandsProducts() throws Exception {
        Shopper.signInWithCart(11, "106", 1);
        ActivityController<CartActivity> cart = Robolectric.buildActivity(CartActivity.class).setup();
        Shopper.settle(30);
        rows(cart.get()).getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_item_brand).performClick();
        Intent brand = shadowOf(cart.get()).getNextStartedActivity();
        assertEquals(BrandProductsActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("5", brand.getStringExtra("-7965698237443"));

        cart.pause().resume(); // back on the cart
        Shopper.settle(10);
        rows(cart.get()).getLayoutManager().findViewByPosition(0).findViewById(R.id.layout_product).performClick();
        Intent next = shadowOf(cart.get()).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        ProductDetailsActivity product = Robolectric.buildActivity(ProductDetailsActivity.class, next).setup().get();
        ProductDetailsViewModel vm = ProductDetailsTest.vm(product);
        Screens.waitFor(() -> vm.currentProduct.get() != null);
        assertEquals("Pawtrail Dog Shampoo", vm.currentProduct.get().getTitle());
    }

    @Test
    public void emptyCartLeadsBackToShopping() throws Exception {
        Shopper.signInWithCart(11);
        ActivityController<CartActivity> cart = Robolectric.buildActivity(CartActivity.class).setup();
        Shopper.settle(30);
        assertEquals(View.VISIBLE, cart.get().getBinding().emptyLayout.getVisibility());
        Shopper.click(cart.get().getBinding().emptyView.getRoot());
        Intent next = shadowOf(cart.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void raisingPastTheStockIsRefused() throws Exception {
        Shopper.signInWithCart(11, "109", 3);
        ActivityController<CartActivity> cart = Robolectric.buildActivity(CartActivity.class).setup();
        Shopper.settle(30);
        Shopper.row(cart.get().getBinding().recyclerView, 0).findViewById(R.id.iv_item_add).performClick();
        Shopper.settle(20);

        assertTrue(Shopper.shownText().contains(cart.get().getString(R.string.alert_stock_limit)));
        assertEquals(3, Shopper.serverCart().get(0).getCartQuantity());
    }
}
