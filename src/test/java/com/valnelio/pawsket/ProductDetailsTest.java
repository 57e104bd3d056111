package com.valnelio.pawsket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.data.helpers.AppDatabaseRepository;
import com.valnelio.pawsket.data.model.User;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.repository.AppRepository;
import com.valnelio.pawsket.ui.view.product_details.ProductDetailsActivity;
import com.valnelio.pawsket.ui.view.product_details.ProductDetailsViewModel;


import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailsTest {

    @Before
    public void startServer() {
        TestServer.start();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static void pause() throws InterruptedException {
        long until = System.currentTimeMillis() + 1_500;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    static ProductDetailsActivity open(String productId) throws InterruptedException {
        Intent intent = new Intent().putExtra("-17436101125123", productId);
        ProductDetailsActivity activity = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        ProductDetailsViewModel vm = new ViewModelProvider(activity).get(ProductDetailsViewModel.class);
        waitFor(() -> vm.currentProduct.get() != null && vm.isInStock.get());
        return activity;
    }

    /** Clicks the view inside a LoadingButton that carries its click listener. */
    static void clickIn(View view) {
        if (view.hasOnClickListeners()) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) clickIn(((ViewGroup) view).getChildAt(i));
        }
    }

    static int cartQuantity(String productId) throws InterruptedException {
        Await<List<BaseProduct>> cart = new Await<>();
        AppDatabaseRepository.getInstance().fetchProducts(cart);
        return cart.get().result.stream().filter(p -> productId.equals(p.getId())).mapToInt(BaseProduct::getCartQuantity).sum();
    }

    @Test
    public void guestAddsAProductToTheCart() throws Exception {
        ProductDetailsActivity activity = open("102");
        assertEquals("Barkwell Puppy Wet Food", new ViewModelProvider(activity).get(ProductDetailsViewModel.class).currentProduct.get().getTitle());

        clickIn(activity.getBinding().buyNowButton);
        pause();
        assertEquals(1, cartQuantity("102"));
    }

    @Test
    public void moreThanTheStockIsNotAdded() throws Exception {
        ProductDetailsActivity activity = open("109");   // 3 in stock
        ProductDetailsViewModel vm = new ViewModelProvider(activity).get(ProductDetailsViewModel.class);
        // The fifth quantity chip (5 items).
        RecyclerView chips = activity.getBinding().galleryList;
        chips.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chips.layout(0, 0, 4000, 300);
        chips.getChildAt(4).performClick();
        assertEquals(5, vm.quantity.get());

        clickIn(activity.getBinding().buyNowButton);
        pause();
        assertEquals(0, cartQuantity("109"));

        // Three, the whole stock, is taken.
        chips.getChildAt(2).performClick();
        clickIn(activity.getBinding().buyNowButton);
        pause();
        assertEquals(3, cartQuantity("109"));
    }

    @Test
    public void signedInUserFavouritesTheProduct() throws Exception {
        User user = new User();
        user.setEmail("demo@example.com");
        user.setPassword("demo1234");
        Await<User> login = new Await<>();
        AppRepository.getInstance().login(user, TestServer.resumedOwner(), login);
        assertNull(login.get().error);

        ProductDetailsActivity activity = open("104");
        activity.getBinding().favoriteIcon.performClick();
        ProductDetailsViewModel vm = new ViewModelProvider(activity).get(ProductDetailsViewModel.class);
        waitFor(() -> vm.isFavourite.get());
        assertTrue(vm.isFavourite.get());

        Await<List<BaseProduct>> favourites = new Await<>();
        AppRepository.getInstance().loadFavourites(TestServer.resumedOwner(), favourites);
        assertTrue(favourites.get().result.stream().anyMatch(p -> "104".equals(p.getId())));
    }
}
