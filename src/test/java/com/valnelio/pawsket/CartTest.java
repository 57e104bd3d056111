package com.valnelio.pawsket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.data.helpers.AppDatabaseRepository;
import com.valnelio.pawsket.data.helpers.AppPreferences;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.data.model.product.Product;
import com.valnelio.pawsket.repository.AppRepository;
import com.valnelio.pawsket.ui.view.cart.CartActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Before
    public void startServer() {
        TestServer.start();
        AppPreferences.getInstance().clearToken();
    }

    static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static RecyclerView rows(CartActivity activity) {
        RecyclerView list = activity.getBinding().recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void guestCartShowsTheStoredProductAndRaisesItsQuantity() throws Exception {
        Await<Product> product = new Await<>();
        AppRepository.getInstance().loadProduct("102", TestServer.resumedOwner(), product);
        assertNull(product.get().error);
        Await<List<BaseProduct>> added = new Await<>();
        AppRepository.getInstance().updateCartQuantity(product.result, 2, TestServer.resumedOwner(), added, true);
        assertNull(added.get().error);

        ActivityController<CartActivity> cart = Robolectric.buildActivity(CartActivity.class).setup();
        settle(20);
        RecyclerView list = rows(cart.get());
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_item_qty)).getText().toString());
        row.findViewById(R.id.iv_item_add).performClick();
        settle(30);

        Await<List<BaseProduct>> stored = new Await<>();
        AppDatabaseRepository.getInstance().fetchProducts(stored);
        assertEquals(3, stored.get().result.get(0).getCartQuantity());
    }
}
