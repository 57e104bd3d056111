/*
 * Robolectric tests that drive the shop's product screens against a test server started before
 * each test: a category, search, the brands list, collections, sort and filter sheets, the
 * grid/row toggle, favourites and the shop tab. Each test builds an activity or opens a screen
 * from home, waits with Screens.waitFor until the adapter reports the expected item count, then
 * lays the list out at a fixed size so the row TextViews can be read. productList, texts,
 * shownTexts, sheetContent and row find lists and read their text, while openDogs, serverFavourite
 * and firstFavourite are set-up and checks shared by several tests.
 */
package com.valnelio.pawsket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.valnelio.pawsket.Screens.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.binding.CategoryDetailsBinding;
import com.valnelio.pawsket.binding.ConfirmationDialogLayoutBinding;
import com.valnelio.pawsket.binding.ShopBinding;
import com.valnelio.pawsket.ui.view.category_details.CategoryFragment;
import com.valnelio.pawsket.ui.view.shop.ShopFragment;
import androidx.fragment.app.Fragment;
import com.valnelio.pawsket.data.model.Brand;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.repository.AppRepository;
import com.valnelio.pawsket.ui.base.adapter.PagedItemAdapter;
import com.valnelio.pawsket.ui.productcard.BrandItem;
import com.valnelio.pawsket.data.model.Category;
import com.valnelio.pawsket.ui.view.brand_details.BrandProductsFragment;
import com.valnelio.pawsket.ui.view.brands.BrandsFragment;
import com.valnelio.pawsket.ui.view.collections.CollectionsActivity;
import com.valnelio.pawsket.ui.view.main.MainActivity;
import com.valnelio.pawsket.ui.view.main.favourites.FavouritesFragment;
import com.valnelio.pawsket.ui.view.main.home.HomeFragment;
import com.valnelio.pawsket.ui.view.category_details.CategoryActivity;
import com.valnelio.pawsket.ui.view.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProductListTest {

    @Before
    public void startServer() {
        // Started before every test because each screen here loads its lists from this server.
        TestServer.start();
    }

    /** The visible product list of a screen (the one whose adapter holds products). */
    static RecyclerView productList(View root) {
        // Returns the first RecyclerView under root that is visible, has an adapter with at least
        // one item and is not the drawer menu. An empty list counts as absent, so callers can wait
        // for a non-null result to know data has arrived.
        for (RecyclerView list : Screens.views(root, RecyclerView.class))
            if (list.getVisibility() == View.VISIBLE && list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getId() != R.id.drawer_menu)
                return list;
        // Null when no list qualifies, as before a search has results or when the query was too
        // short to run one.
        return null;
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // Texts come in the order Screens.views yields the TextViews. String.valueOf turns a null
        // text into "null" instead of throwing.
        for (TextView t : Screens.views(root, TextView.class)) out.add(String.valueOf(t.getText()));
        return out;
    }

    @Test
    public void categoryShowsItsProductsAndSubCategories() throws Exception {
        // openDogs already waits for six items, so this wait is only for the rows to be bound with
        // their product names.
        CategoryActivity activity = openDogs();
        RecyclerView list = ((CategoryDetailsBinding) activity.getBinding()).list;
        waitFor(() -> shownTexts(list).contains("Pawtrail Dog Shampoo"));
        // Dogs holds six products over its three sub-categories: one page of up to 12.
        assertEquals(6, list.getAdapter().getItemCount());
        List<String> shown = shownTexts(list);
        assertTrue(shown.toString(), shown.contains("Barkwell Puppy Wet Food"));
        // The category title is read from the whole window, not the list, since it is not one of
        // the product rows.
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Dogs"));
    }

    @Test
    public void searchOfThreeOrMoreCharactersListsMatchesAndShorterIsIgnored() throws Exception {
        // setup() takes the activity through create, start and resume, so its views and search
        // field exist.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        SearchView search = Screens.find(root, SearchView.class);

        // A two-character query is submitted. No list with items should appear for it.
        search.setQuery("wh", true);
        // Lets pending work run before checking that nothing was listed.
        Screens.settle(50);
        assertEquals(null, productList(root));

        search.setQuery("whiskerly", true);
        // The longer query is submitted and the test waits for its three matches before asserting.
        waitFor(() -> productList(root) != null && productList(root).getAdapter().getItemCount() == 3);
        assertEquals(3, productList(root).getAdapter().getItemCount());
    }

    static List<String> shownTexts(RecyclerView list) {
        // The tall 1080 by 20000 layout lets rows below the usual screen height be created and
        // bound too, so their texts can be read.
        return texts(Screens.layOut(list, 1080, 20000));
    }

    @Test
    public void brandsListOpensABrandsProducts() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = HomeTest.openHome(main);
        // Taps the brands row's title on the home screen, which replaces the shown fragment with
        // BrandsFragment.
        Screens.click(Screens.text(HomeTest.row(home, HomeTest.BRANDS), main.getString(R.string.brands_title)));
        BrandsFragment brands = (BrandsFragment) Screens.shownFragment(main);
        waitFor(() -> productList(brands.getView()) != null && productList(brands.getView()).getAdapter().getItemCount() == 5);
        RecyclerView list = productList(brands.getView());
        // All five brands (no category is passed); rows show the brands' logos in the server's order.
        assertEquals(5, list.getAdapter().getItemCount());
        // Called only for its layout pass, so that getChildAt below returns bound rows.
        shownTexts(list);

        // Taps the second brand in the server's order. The following checks expect it to have
        // three products, including Whiskerly Kitten Pouches.
        Screens.click(list.getChildAt(1));
        // Waits for both the fragment switch and a filled list, since the fragment can appear
        // before its products load.
        waitFor(() -> Screens.shownFragment(main) instanceof BrandProductsFragment
                && productList(Screens.shownFragment(main).getView()) != null);
        View products = Screens.shownFragment(main).getView();
        waitFor(() -> productList(products) != null && productList(products).getAdapter().getItemCount() == 3);
        List<String> shown = shownTexts(productList(products));
        assertTrue(shown.toString(), shown.contains("Whiskerly Kitten Pouches"));
        assertEquals(3, productList(products).getAdapter().getItemCount());
    }

    @Test
    public void collectionListsItsProducts() throws Exception {
        // Passes the collection "2" and the text "New arrivals", which the last assertion expects
        // to find in the window.
        Intent intent = new Intent().putExtra("-7420237390851", "2").putExtra("-7364402816003", "New arrivals");
        CollectionsActivity activity = Robolectric.buildActivity(CollectionsActivity.class, intent).setup().get();
        RecyclerView list = activity.getBinding().recyclerView;

        // The adapter itself is checked for null first because it may not be attached until the
        // data arrives.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        List<String> shown = shownTexts(list);
        assertTrue(shown.toString(), shown.contains("Finlake Water Conditioner"));
        assertEquals(5, list.getAdapter().getItemCount());
        assertTrue(texts(activity.getWindow().getDecorView()).contains("New arrivals"));
    }

    @Test
    public void sortSheetsChoiceReordersTheCollection() throws Exception {
        // Collection "3" holds seven products, the count waited for below.
        Intent intent = new Intent().putExtra("-7420237390851", "3").putExtra("-7364402816003", "Good for autoship");
        CollectionsActivity activity = Robolectric.buildActivity(CollectionsActivity.class, intent).setup().get();
        RecyclerView list = activity.getBinding().recyclerView;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7);

        // The user opens the sort sheet and taps price high to low; the sheet closes.
        activity.getBinding().sortOptionsBinding.newestOption.performClick();
        // Lets the sheet opened by the click appear, so getLatestDialog returns it.
        Screens.settle(5);
        // ShadowDialog keeps the most recently shown dialog, which here is the sort sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Finds the option by its string resource in the laid-out sheet content and taps it.
        Screens.text(sheetContent(sheet), activity.getString(R.string.sort_price_high_low)).performClick();
        Screens.settle(5);
        assertTrue(!sheet.isShowing());

        // Price high to low: 320, 260, 150 ...
        waitFor(() -> list.getAdapter().getItemCount() == 7 && texts(Screens.row(list, 1)).contains("Whiskerly Indoor Cat Food"));
        // Lays the list out again so getChildAt(0) and getChildAt(1) reflect the new order.
        shownTexts(list);
        assertTrue(texts(list.getChildAt(0)).toString(), texts(list.getChildAt(0)).contains("Barkwell Adult Dry Dog Food"));
        assertTrue(texts(list.getChildAt(1)).toString(), texts(list.getChildAt(1)).contains("Whiskerly Indoor Cat Food"));
    }

    @Test
    public void sortSheetsChoiceReordersTheCategory() throws Exception {
        CategoryActivity activity = openDogs();
        ((CategoryDetailsBinding) activity.getBinding()).appBar.newestOption.performClick();
        Screens.settle(5);
        // Taps price low to high in the sheet. Unlike the collection test, this one does not check
        // that the sheet closes.
        Screens.text(sheetContent(ShadowDialog.getLatestDialog()), activity.getString(R.string.sort_price_low_high)).performClick();

        // Price low to high: 45, 60, 85 ...
        RecyclerView list = ((CategoryDetailsBinding) activity.getBinding()).list;
        // Six items confirms that the whole category is still listed after re-sorting.
        waitFor(() -> list.getAdapter().getItemCount() == 6 && texts(Screens.row(list, 1)).contains("Pawtrail Rope Tug Toy"));
        assertTrue(texts(list.getChildAt(0)).toString(), texts(list.getChildAt(0)).contains("Barkwell Puppy Wet Food"));
        assertTrue(texts(list.getChildAt(1)).toString(), texts(list.getChildAt(1)).contains("Pawtrail Rope Tug Toy"));
    }

    /**
     * Builds a Category named Dogs with id "1" and passes it as the activity's extra. It returns
     * only after the first load shows the category's six products, a count the callers rely on.
     */
    static CategoryActivity openDogs() throws Exception {
        Category dogs = new Category("Dogs");
        dogs.setId("1");
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, new Intent().putExtra("-8214806340611", dogs)).setup().get();
        RecyclerView list = ((CategoryDetailsBinding) activity.getBinding()).list;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        return activity;
    }

    static View sheetContent(Dialog sheet) {
        // Lays out the sheet's design_bottom_sheet view at 1080 by 4000 so its options exist as
        // child views and can be found by text.
        return Screens.layOut(sheet.findViewById(com.google.android.material.R.id.design_bottom_sheet), 1080, 4000);
    }

    static View row(View sheet, String text) {
        // Uses the first RecyclerView inside the sheet. A row matches if any of its TextViews
        // holds the text.
        RecyclerView list = Screens.find(sheet, RecyclerView.class);
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        // Fails with the texts that were present, so a failure shows what the sheet listed
        // instead.
        throw new AssertionError(text + " not in " + texts(list));
    }

    @Test
    public void filterSheetsNarrowTheCategoryToTheChosenBrand() throws Exception {
        CategoryActivity activity = openDogs();
        ((CategoryDetailsBinding) activity.getBinding()).appBar.allOption.performClick();
        Screens.settle(5);
        // The first sheet lists the filter kinds. Choosing Brand opens a second sheet of values on
        // top of it.
        Dialog options = ShadowDialog.getLatestDialog();
        row(sheetContent(options), "Brand").performClick();
        Screens.settle(5);
        // The latest dialog is now the values sheet, while options stays open beneath it.
        Dialog values = ShadowDialog.getLatestDialog();
        row(sheetContent(values), "Barkwell").performClick();
        // The brand is confirmed in the values sheet, then the options sheet's OK is tapped as
        // well.
        Screens.text(sheetContent(values), activity.getString(R.string.ok)).performClick();
        Screens.settle(5);
        Screens.text(sheetContent(options), activity.getString(R.string.ok)).performClick();

        RecyclerView list = ((CategoryDetailsBinding) activity.getBinding()).list;
        // Three of the six Dogs products are Barkwell.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        List<String> shown = shownTexts(list);
        assertEquals(shown.toString(), 3, list.getAdapter().getItemCount());
        assertTrue(shown.toString(), shown.contains("Barkwell Senior Light Food") && !shown.contains("Pawtrail Dog Shampoo"));
    }

    @Test
    public void layoutToggleSwitchesTheListBetweenGridAndRows() throws Exception {
        CategoryActivity activity = openDogs();
        RecyclerView list = ((CategoryDetailsBinding) activity.getBinding()).list;
        // The list starts as a two-column grid whose cards use the grid layout.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(R.layout.product_item_layout_grid, list.getAdapter().getItemViewType(0));

        ((CategoryDetailsBinding) activity.getBinding()).appBar.priceOption.performClick();
        Screens.settle(3);
        // After one toggle the layout manager is no longer a grid, and cards use the row layout.
        assertTrue(!(list.getLayoutManager() instanceof GridLayoutManager));
        assertEquals(R.layout.product_item_layout, list.getAdapter().getItemViewType(0));

        Thread.sleep(600); // clicks are throttled to one per 500 ms
        ((CategoryDetailsBinding) activity.getBinding()).appBar.priceOption.performClick();
        Screens.settle(3);
        // A second toggle brings the two-column grid back.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
    }

    static boolean serverFavourite(String productId) throws InterruptedException {
        // Blocks on Await until the repository's callback answers with the signed-in user's
        // favourites. It then reports whether any of them has the given id.
        Await<List<BaseProduct>> favourites = new Await<>();
        AppRepository.getInstance().loadFavourites(TestServer.resumedOwner(), favourites);
        return favourites.get().result.stream().anyMatch(p -> productId.equals(p.getId()));
    }

    /** The first card's favourite icon, once the list (reloaded as the screen starts) shows its cards again. */
    static View firstFavourite(RecyclerView list) throws Exception {
        // Waits for laid-out rows whose first row has a favourite view, because the list is
        // rebuilt when the screen starts.
        waitFor(() -> !shownTexts(list).isEmpty() && list.getChildAt(0).findViewById(R.id.favourite) != null);
        return list.getChildAt(0).findViewById(R.id.favourite);
    }

    @Test
    public void productCardFavouritesForASignedInUserAndAsksAGuestToSignIn() throws Exception {
        // Favouriting needs a signed-in user, and this account stays signed in until signOut
        // below.
        Screens.signUpNewAccount();
        CategoryActivity activity = openDogs();
        RecyclerView list = ((CategoryDetailsBinding) activity.getBinding()).list;
        View favourite = firstFavourite(list);
        // Reads the first card's product id from the adapter's current list so it can be looked up
        // on the server.
        String first = ((BrandItem) ((PagedItemAdapter<?>) list.getAdapter()).getCurrentList().get(0)).getProductId();
        favourite.performClick();
        waitFor(() -> serverFavourite(first));
        assertTrue(serverFavourite(first));

        Thread.sleep(600); // clicks are throttled to one per 500 ms
        // Taps the freshly found icon again on the same card. The check below expects the server
        // to have dropped the favourite.
        firstFavourite(list).performClick();
        Screens.settle(10);
        assertTrue(!serverFavourite(first));

        Screens.signOut();
        // A new screen is opened after sign-out so its cards are bound for a guest.
        CategoryActivity guest = openDogs();
        firstFavourite(((CategoryDetailsBinding) guest.getBinding()).list).performClick();
        Screens.settle(5);
        // A guest's tap is expected to open a dialog showing the logout_title string instead of
        // favouriting.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(guest.getString(R.string.logout_title)));
    }

    @Test
    public void favouritesTabListsRefreshesAndRemovesTheUsersFavouritesAndShowsAGuestItsEmptyState() throws Exception {
        Screens.signUpNewAccount();
        Await<Void> added = new Await<>();
        // Product 103 is favourited through the repository before the tab opens, so it is the
        // single item expected in the list.
        AppRepository.getInstance().addFavourite(new BaseProduct("103"), TestServer.resumedOwner(), added);
        assertNull(added.get().error);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping the search_nav item is what shows FavouritesFragment in this activity.
        Screens.click(main.findViewById(R.id.search_nav));
        FavouritesFragment favourites = (FavouritesFragment) Screens.shownFragment(main);
        RecyclerView list = favourites.getBinding().list;
        waitFor(() -> shownTexts(list).contains("Barkwell Senior Light Food"));
        assertEquals(1, list.getAdapter().getItemCount());

        Await<Void> addedLater = new Await<>();
        AppRepository.getInstance().addFavourite(new BaseProduct("107"), TestServer.resumedOwner(), addedLater);
        assertNull(addedLater.get().error);
        favourites.getViewModel().refreshListener.onRefresh(); // the pull the refresh layout reports
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(shownTexts(list).contains("Whiskerly Indoor Cat Food"));

        // Tapping the heart on a favourites card asks for confirmation before anything is removed.
        Screens.click(Screens.row(list, 0).findViewById(R.id.favourite));
        ConfirmationDialogLayoutBinding dialog = HomeTest.quitDialog(main);
        assertEquals(main.getString(R.string.details_remove_msg), dialog.messageText.getText().toString());
        Screens.click(dialog.positiveButton); // "Yes"
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(dialog.getRoot().isShown());
        // Only the confirmed product, 103 in row 0, leaves the server's favourites, and 107 stays.
        assertTrue(!serverFavourite("103") && serverFavourite("107"));

        Screens.signOut();
        // A new activity opened as a guest should show the favourites empty state instead of a
        // list.
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.click(guest.findViewById(R.id.search_nav));
        assertTrue(Screens.text(Screens.shownFragment(guest).getView(), guest.getString(R.string.fav_empty_title)).isShown());
    }

    @Test
    public void shopListsATopCategorysProductsAndItsSubCategoriesOpenTheirLists() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = HomeTest.openHome(main);
        // Tapping the Cats chip on home opens ShopFragment for that top category.
        Screens.click(Screens.text(HomeTest.row(home, HomeTest.CHIPS), "Cats"));
        ShopFragment shop = (ShopFragment) Screens.shownFragment(main);
        ShopBinding binding = shop.getBinding();
        // Cats: three sub-categories and five products.
        waitFor(() -> binding.secondRecyclerView.getAdapter() != null && binding.secondRecyclerView.getAdapter().getItemCount() == 5);
        assertEquals(5, binding.secondRecyclerView.getAdapter().getItemCount());
        assertTrue(shownTexts(binding.secondRecyclerView).contains("Whiskerly Clumping Litter"));
        // firstRecyclerView holds the sub-category chips, and secondRecyclerView holds the
        // products.
        List<String> chips = shownTexts(binding.firstRecyclerView);
        assertTrue(chips.toString(), chips.contains("Cat litter"));

        // Tapping a sub-category chip swaps in a CategoryFragment holding that sub-category's
        // single product.
        Screens.click(Screens.text(binding.firstRecyclerView, "Cat litter"));
        Fragment shown = Screens.shownFragment(main);
        assertTrue(String.valueOf(shown), shown instanceof CategoryFragment);
        RecyclerView list = ((CategoryDetailsBinding) ((CategoryFragment) shown).getBinding()).list;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertTrue(shownTexts(list).contains("Whiskerly Clumping Litter"));
    }
}
