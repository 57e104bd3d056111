/*
 * Exercises ProductDetailsActivity against the test server. It covers loading a product, adding it
 * to the cart as a guest or a signed-in user, stock limits, size variants, favourites, ratings,
 * related products, back-in-stock requests, autoship, prices and the image viewer. The open helper
 * builds the activity from a product-id extra and waits until the view model holds an in-stock
 * product. Tests then act through the binding or the view model, settle, and compare with locally
 * stored cart rows (cartQuantity) or with data read back through AppRepository. Fixture facts,
 * such as 109 having 3 in stock, are noted beside the tests that use them.
 */
package com.valnelio.pawsket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.valnelio.pawsket.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.data.model.Address;
import com.valnelio.pawsket.data.model.Autoship;
import com.valnelio.pawsket.data.model.AutoshipBase;
import com.valnelio.pawsket.data.model.DataModel;
import com.valnelio.pawsket.data.model.ReviewsList;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.data.model.product.Product;
import com.valnelio.pawsket.repository.AppRepository;
import com.valnelio.pawsket.ui.view.autoship_edit.EditAutoShipActivity;
import com.valnelio.pawsket.ui.view.brand_details.BrandProductsActivity;
import com.valnelio.pawsket.ui.view.product_details.ProductDetailsActivity;
import com.valnelio.pawsket.ui.view.product_details.ProductDetailsViewModel;
import com.valnelio.pawsket.util.CommonUtils;


import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailsTest {

    @Before
    public void startServer() {
        TestServer.start();
    }

    /**
     * Waits for both a loaded product and isInStock, so it cannot be used for an out-of-stock
     * product; the back-in-stock test builds its activity directly for that reason.
     */
    static ProductDetailsActivity open(String productId) throws Exception {
        Intent intent = new Intent().putExtra("-17436101125123", productId);
        ProductDetailsActivity activity = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        ProductDetailsViewModel vm = Screens.viewModel(activity, ProductDetailsViewModel.class);
        waitFor(() -> vm.currentProduct.get() != null && vm.isInStock.get());
        return activity;
    }

    /**
     * Sums the quantities of every stored row with that id, so duplicate rows add up and a product
     * that is absent gives 0.
     */
    static int cartQuantity(String productId) throws InterruptedException {
        return Screens.storedProducts().stream().filter(p -> productId.equals(p.getId())).mapToInt(BaseProduct::getCartQuantity).sum();
    }

    @Test
    public void guestAddsAProductToTheCart() throws Exception {
        ProductDetailsActivity activity = open("102");
        assertEquals("Barkwell Puppy Wet Food", Screens.viewModel(activity, ProductDetailsViewModel.class).currentProduct.get().getTitle());

        Screens.click(activity.getBinding().buyNowButton);
        // 75 settle rounds let the add-to-cart work finish before the local store is read.
        Screens.settle(75);
        assertEquals(1, cartQuantity("102"));
    }

    @Test
    public void signedInUserAddsAProductToTheServerCartAndRoom() throws Exception {
        Screens.signInWithCart(11);
        ProductDetailsActivity activity = open("106");
        Screens.click(activity.getBinding().buyNowButton);
        Screens.settle(75);
        // A signed-in add is checked in two places: the server cart holds 106, and the local store
        // holds exactly 1.
        assertTrue(Screens.serverCart().stream().anyMatch(p -> "106".equals(p.getId())));
        assertEquals(1, cartQuantity("106"));
        // This class has no @After, so the test signs out itself.
        Screens.signOut();
    }

    @Test
    public void moreThanTheStockIsNotAdded() throws Exception {
        // Laid out 4000 wide so all the chips are child views; child 4 is the fifth chip, which
        // sets the quantity to 5.
        ProductDetailsActivity activity = open("109");   // 3 in stock
        ProductDetailsViewModel vm = Screens.viewModel(activity, ProductDetailsViewModel.class);
        // The fifth quantity chip (5 items).
        RecyclerView chips = Screens.layOut(activity.getBinding().galleryList, 4000, 300);
        chips.getChildAt(4).performClick();
        assertEquals(5, vm.quantity.get());

        Screens.click(activity.getBinding().buyNowButton);
        Screens.settle(75);
        // Asking for 5 when only 3 are in stock adds nothing, so the count stays 0.
        assertEquals(0, cartQuantity("109"));

        // Three, the whole stock, is taken.
        chips.getChildAt(2).performClick();
        Screens.click(activity.getBinding().buyNowButton);
        Screens.settle(75);
        assertEquals(3, cartQuantity("109"));
    }

    @Test
    public void signedInUserFavouritesTheProduct() throws Exception {
        Screens.signUpNewAccount();

        ProductDetailsActivity activity = open("104");
        activity.getBinding().favoriteIcon.performClick();
        ProductDetailsViewModel vm = Screens.viewModel(activity, ProductDetailsViewModel.class);
        waitFor(() -> vm.isFavourite.get());
        assertTrue(vm.isFavourite.get());

        assertTrue(ProductListTest.serverFavourite("104"));
    }

    @Test
    public void choosingAVariantShowsItsItemNumberAndStock() throws Exception {
        ProductDetailsActivity activity = open("101");   // sizes 2 kg (25), 7 kg (10), 12 kg (none)
        ProductDetailsViewModel vm = Screens.viewModel(activity, ProductDetailsViewModel.class);
        assertTrue(!vm.hasVariantSelected.get());
        RecyclerView panels = Screens.layOut(activity.getBinding().variantList, 2000, 3000);
        // The first panel's second child is the sizes list; it is laid out separately so its chips
        // exist.
        RecyclerView sizes = Screens.layOut((RecyclerView) ((ViewGroup) panels.getChildAt(0)).getChildAt(1), 2000, 3000);

        // Child 2 is the 12 kg size, which has no stock, so isInStock turns false and the item
        // number switches to BW-ADF-12.
        sizes.getChildAt(2).performClick();             // 12 kg
        Screens.settle(75);
        assertEquals("BW-ADF-12", vm.itemNumber.get());
        assertTrue(!vm.isInStock.get());

        sizes.getChildAt(1).performClick();             // 7 kg
        Screens.settle(75);
        assertEquals("BW-ADF-7", vm.itemNumber.get());
        assertTrue(vm.isInStock.get() && vm.hasVariantSelected.get());

        Screens.click(activity.getBinding().buyNowButton);
        Screens.settle(75);
        // The cart row is stored under the variant id 1012, not under the parent 101.
        assertEquals(1, cartQuantity("1012"));
    }

    @Test
    public void aVariantOpensItsParentWithTheVariantChosen() throws Exception {
        // Starts as a guest with an empty cart, so a count of 1 afterwards comes only from this
        // add.
        Screens.signOut();          // a guest with an empty cart
        Product variant = new Product();
        // Only the id and the parent id are set; the screen must load parent 101 and preselect
        // this size.
        variant.setId("1012");      // 101's 7 kg size, as a cart row or list hands it on
        variant.setParentId(101);
        ProductDetailsActivity activity = Robolectric.buildActivity(ProductDetailsActivity.class,
                new Intent().putExtra("-28723275179011", variant)).setup().get();
        ProductDetailsViewModel vm = Screens.viewModel(activity, ProductDetailsViewModel.class);
        // Also waits for hasVariantSelected, since the parent product may load before the size is
        // chosen.
        waitFor(() -> vm.currentProduct.get() != null && vm.hasVariantSelected.get());
        assertEquals("101", vm.currentProduct.get().getId());
        Screens.click(activity.getBinding().buyNowButton);
        Screens.settle(75);
        assertEquals(1, cartQuantity("1012"));
    }

    @Test
    public void signedInUserRatesAProductAndSeesTheReview() throws Exception {
        Screens.signUpNewAccount();
        ProductDetailsActivity activity = open("103");
        ProductDetailsViewModel vm = Screens.viewModel(activity, ProductDetailsViewModel.class);
        // Waits for the existing reviews so that before is taken after loading and the later +1
        // counts only the new review.
        waitFor(() -> vm.reviewAdapter.getItemCount() > 0);
        int before = vm.reviewAdapter.getItemCount();

        vm.ratingChangeListener.onRatingChanged(4f);
        vm.reviewComment.set("Lighter and my old dog likes it");
        vm.submitRating();
        waitFor(() -> vm.reviewAdapter.getItemCount() == before + 1);
        assertEquals(before + 1, vm.reviewAdapter.getItemCount());

        Await<ReviewsList> reviews = new Await<>();
        // Reads the reviews back through the repository with the same 1 and 12 arguments that the
        // empty-comment test uses.
        AppRepository.getInstance().loadReviews("103", 1, 12, reviews);
        assertTrue(reviews.get().result.data.stream().anyMatch(r -> "Lighter and my old dog likes it".equals(r.comment)));
    }

    @Test
    public void ratingWithoutACommentIsNotSent() throws Exception {
        Screens.signUpNewAccount();
        ProductDetailsActivity activity = open("107");
        ProductDetailsViewModel vm = Screens.viewModel(activity, ProductDetailsViewModel.class);
        waitFor(() -> vm.reviewAdapter.getItemCount() > 0);
        int before = vm.reviewAdapter.getItemCount();

        vm.ratingChangeListener.onRatingChanged(3f);
        // With an empty comment the submit must end with isRatingSubmitting false and the server
        // count unchanged.
        vm.reviewComment.set("");
        vm.submitRating();
        Screens.settle(75);
        assertTrue(!vm.isRatingSubmitting.get());
        Await<ReviewsList> reviews = new Await<>();
        AppRepository.getInstance().loadReviews("107", 1, 12, reviews);
        assertEquals(before, reviews.get().result.data.size());
    }

    @Test
    public void relatedProductOpensItsOwnDetails() throws Exception {
        ProductDetailsActivity activity = open("102");
        ProductDetailsViewModel vm = Screens.viewModel(activity, ProductDetailsViewModel.class);
        // hasProducts marks the related list as loaded; the first related row must open a product
        // other than 102.
        waitFor(() -> vm.hasProducts.get());
        RecyclerView related = Screens.layOut(activity.getBinding().relatedList, 2000, 3000);
        Screens.click(related.getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), next.getComponent().getClassName());

        ProductDetailsActivity other = Robolectric.buildActivity(ProductDetailsActivity.class, next).setup().get();
        ProductDetailsViewModel otherVm = Screens.viewModel(other, ProductDetailsViewModel.class);
        waitFor(() -> otherVm.currentProduct.get() != null);
        assertTrue(!"102".equals(otherVm.currentProduct.get().getId()));
    }

    @Test
    public void signedInUserAsksToBeToldWhenBackInStock() throws Exception {
        Screens.signUpNewAccount();
        // Product 111 has no stock, so open() cannot be used here.
        Intent intent = new Intent().putExtra("-17436101125123", "111");   // none in stock
        ProductDetailsActivity activity = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        ProductDetailsViewModel vm = Screens.viewModel(activity, ProductDetailsViewModel.class);
        waitFor(() -> vm.currentProduct.get() != null);
        assertTrue(!vm.isInStock.get());

        // When the product is out of stock the buy button asks to be told when it is back; the
        // confirmation banner names the product.
        Screens.click(activity.getBinding().buyNowButton);
        waitFor(() -> Screens.bannerText() != null);
        assertTrue(Screens.bannerText().contains("Pawtrail Scratching Post"));
        // The confirmation comes on the success colour.
        View banner = null;
        // Searches every window root for rl_main; if several match, the last one found is kept.
        for (View root : Screens.windows()) if (root.findViewById(R.id.rl_main) != null) banner = root.findViewById(R.id.rl_main);
        assertEquals(activity.getColor(R.color.holo_success), banner.getBackgroundTintList().getDefaultColor());
        // The back-in-stock request must not put the product in the cart.
        assertEquals(0, cartQuantity("111"));
    }

    @Test
    public void signedInUserAddsTheProductToAnAutoship() throws Exception {
        Screens.signUpNewAccount();
        AppRepository repo = AppRepository.getInstance();
        Address home = new Address();
        home.setTitle("Home");
        home.setStreetName("Canal Road");
        home.setBuildingNumber("5");
        home.setFloorNumber("2");
        home.setFlatNumber("4");
        // District 21 is used as the delivery district of the new address.
        home.setDistrictId(21);
        Await<List<Address>> added = new Await<>();
        repo.addAddress(home, TestServer.resumedOwner(), added);
        // get() is used only to wait for the add to finish; its result is not checked.
        added.get();   // stored on the server (the local copy of a new account's user is not checked here)
        Await<List<Address>> addresses = new Await<>();
        repo.loadAddresses(TestServer.resumedOwner(), addresses);
        assertNull(addresses.get().error);
        // The nanoTime suffix makes the name unique on a shared server, so the filter below finds
        // this autoship alone.
        String name = "Weekly food " + System.nanoTime();
        Await<DataModel<AutoshipBase>> created = new Await<>();
        repo.createAutoship(new AutoshipBase(name, 1, addresses.result.get(0).getId()), TestServer.resumedOwner(), created);
        assertNull(created.get().error);

        // Autoship stays unavailable until the configuration is loaded, so the test waits for
        // isAutoshipEnabled before opening the product.
        repo.loadConfiguration();   // as the splash screen does
        waitFor(repo::isAutoshipEnabled);
        ProductDetailsActivity activity = open("107");
        ProductDetailsViewModel vm = Screens.viewModel(activity, ProductDetailsViewModel.class);
        Screens.settle(75);
        vm.setQuantity(1);
        // With a quantity set, the autoship option must already be selected before buying.
        assertTrue(vm.isAutoshipSelected.get());
        Screens.click(activity.getBinding().buyNowButton);
        Screens.settle(75);
        // Index 0 picks the first autoship, which is the one just created, since this new account
        // has no other.
        vm.onAutoshipSelected(0, 0);
        // Closes the dialog with the go-to-cart button, which must start EditAutoShipActivity.
        Screens.closeDialogWith(activity, "-24754725397507", activity.getString(R.string.action_go_to_cart));
        assertEquals(EditAutoShipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Await<List<Autoship>> autoships = new Await<>();
        repo.loadAutoshipList(TestServer.resumedOwner(), autoships);
        // orElseThrow fails the test if the autoship is missing from the server list.
        Autoship mine = autoships.get().result.stream().filter(a -> name.equals(a.getName())).findFirst().orElseThrow();
        assertTrue(mine.getProducts().stream().anyMatch(p -> "107".equals(p.getId())));
    }

    @Test
    public void discountedProductShowsItsOldPriceAndOpensItsBrand() throws Exception {
        ProductDetailsActivity activity = open("104");   // 85, was 100
        // Compared through CommonUtils.formatAmount, so the expected text uses the same formatting
        // as the app.
        assertEquals(CommonUtils.formatAmount(85f), activity.getBinding().priceText.getText().toString());
        assertEquals(CommonUtils.formatAmount(100f), activity.getBinding().oldPriceText.getText().toString());
        ProductDetailsViewModel vm = Screens.viewModel(activity, ProductDetailsViewModel.class);
        vm.openBrand();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrandProductsActivity.class.getName(), next.getComponent().getClassName());
        // Brand 5 travels as a string in the extras.
        assertEquals("5", next.getExtras().getString("-7965698237443"));
    }

    @Test
    public void tappingAnImageOpensTheFullScreenViewer() throws Exception {
        ProductDetailsActivity activity = open("101");
        Screens.layOut(activity.getBinding().imagesPager, 2000, 3000);
        // The pager keeps its pages in an inner RecyclerView, which is laid out again so the first
        // page can be tapped.
        RecyclerView pages = Screens.layOut(Screens.find(activity.getBinding().imagesPager, RecyclerView.class), 2000, 3000);
        pages.getChildAt(0).performClick();
        Screens.settle(75);
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        // The viewer pages through the product's own images.
        RecyclerView images = Screens.find(viewer.getWindow().getDecorView(), RecyclerView.class);
        // The viewer's page count must equal the number of image URLs of the current product.
        assertEquals(Screens.viewModel(activity, ProductDetailsViewModel.class).currentProduct.get().getImageUrl().size(), images.getAdapter().getItemCount());
    }
}
