package com.valnelio.pawsket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.valnelio.pawsket.Screens.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
import com.valnelio.pawsket.ui.view.brand_details.BrandProductsActivity;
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
        TestServer.start();
    }

    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i), type));
        return out;
    }

    /** The visible product list of a screen (the one whose adapter holds products). */
    static RecyclerView productList(View root) {
        for (RecyclerView list : views(root, RecyclerView.class))
            if (list.getVisibility() == View.VISIBLE && list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getId() != R.id.drawer_menu)
                return list;
        return null;
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (TextView t : views(root, TextView.class)) out.add(String.valueOf(t.getText()));
        return out;
    }

    @Test
    public void categoryShowsItsProductsAndSubCategories() throws Exception {
        CategoryActivity activity = openDogs();
        RecyclerView list = ((CategoryDetailsBinding) activity.getBinding()).list;
        waitFor(() -> shownTexts(list).contains("Pawtrail Dog Shampoo"));
        // Dogs holds six products over its three sub-categories: one page of up to 12.
        assertEquals(6, list.getAdapter().getItemCount());
        List<String> shown = shownTexts(list);
        assertTrue(shown.toString(), shown.contains("Barkwell Puppy Wet Food"));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Dogs"));
    }

    @Test
    public void searchOfThreeOrMoreCharactersListsMatchesAndShorterIsIgnored() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        SearchView search = views(root, SearchView.class).get(0);

        search.setQuery("wh", true);
        long until = System.currentTimeMillis() + 1_000;
        waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(null, productList(root));

        search.setQuery("whiskerly", true);
        waitFor(() -> productList(root) != null && productList(root).getAdapter().getItemCount() == 3);
        assertEquals(3, productList(root).getAdapter().getItemCount());
    }

    static List<String> shownTexts(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return texts(list);
    }

    @Test
    public void brandsListOpensABrandsProducts() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = HomeTest.openHome(main);
        HomeTest.click(HomeTest.text(HomeTest.row(home, HomeTest.BRANDS), main.getString(R.string.brands_title)));
        BrandsFragment brands = (BrandsFragment) AppStartTest.shownFragment(main);
        waitFor(() -> productList(brands.getView()) != null && productList(brands.getView()).getAdapter().getItemCount() == 5);
        RecyclerView list = productList(brands.getView());
        // All five brands (no category is passed); rows show the brands' logos in the server's order.
        assertEquals(5, list.getAdapter().getItemCount());
        shownTexts(list);

        HomeTest.click(list.getChildAt(1));
        waitFor(() -> AppStartTest.shownFragment(main) instanceof BrandProductsFragment
                && productList(AppStartTest.shownFragment(main).getView()) != null);
        View products = AppStartTest.shownFragment(main).getView();
        waitFor(() -> productList(products) != null && productList(products).getAdapter().getItemCount() == 3);
        List<String> shown = shownTexts(productList(products));
        assertTrue(shown.toString(), shown.contains("Whiskerly Kitten Pouches"));
        assertEquals(3, productList(products).getAdapter().getItemCount());
    }

    @Test
    public void collectionListsItsProducts() throws Exception {
        Intent intent = new Intent().putExtra("-7420237390851", "2").putExtra("-7364402816003", "New arrivals");
        CollectionsActivity activity = Robolectric.buildActivity(CollectionsActivity.class, intent).setup().get();
        RecyclerView list = activity.getBinding().recyclerView;

        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        List<String> shown = shownTexts(list);
        assertTrue(shown.toString(), shown.contains("Finlake Water Conditioner"));
        assertEquals(5, list.getAdapter().getItemCount());
        assertTrue(texts(activity.getWindow().getDecorView()).contains("New arrivals"));
    }

    @Test
    public void sortSheetsChoiceReordersTheCollection() throws Exception {
        Intent intent = new Intent().putExtra("-7420237390851", "3").putExtra("-7364402816003", "Good for autoship");
        CollectionsActivity activity = Robolectric.buildActivity(CollectionsActivity.class, intent).setup().get();
        RecyclerView list = activity.getBinding().recyclerView;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7);

        // The user opens the sort sheet and taps price high to low; the sheet closes.
        activity.getBinding().sortOptionsBinding.newestOption.performClick();
        AppStartTest.settle(5);
        Dialog sheet = ShadowDialog.getLatestDialog();
        HomeTest.text(sheetContent(sheet), activity.getString(R.string.sort_price_high_low)).performClick();
        AppStartTest.settle(5);
        assertTrue(!sheet.isShowing());

        // Price high to low: 320, 260, 150 ...
        waitFor(() -> list.getAdapter().getItemCount() == 7 && texts(secondRow(list)).contains("Whiskerly Indoor Cat Food"));
        shownTexts(list);
        assertTrue(texts(list.getChildAt(0)).toString(), texts(list.getChildAt(0)).contains("Barkwell Adult Dry Dog Food"));
        assertTrue(texts(list.getChildAt(1)).toString(), texts(list.getChildAt(1)).contains("Whiskerly Indoor Cat Food"));
    }

    @Test
    public void sortSheetsChoiceReordersTheCategory() throws Exception {
        CategoryActivity activity = openDogs();
        ((CategoryDetailsBinding) activity.getBinding()).appBar.newestOption.performClick();
        AppStartTest.settle(5);
        HomeTest.text(sheetContent(ShadowDialog.getLatestDialog()), activity.getString(R.string.sort_price_low_high)).performClick();

        // Price low to high: 45, 60, 85 ...
        RecyclerView list = ((CategoryDetailsBinding) activity.getBinding()).list;
        waitFor(() -> list.getAdapter().getItemCount() == 6 && texts(secondRow(list)).contains("Pawtrail Rope Tug Toy"));
        assertTrue(texts(list.getChildAt(0)).toString(), texts(list.getChildAt(0)).contains("Barkwell Puppy Wet Food"));
        assertTrue(texts(list.getChildAt(1)).toString(), texts(list.getChildAt(1)).contains("Pawtrail Rope Tug Toy"));
    }

    static CategoryActivity openDogs() throws InterruptedException {
        Category dogs = new Category("Dogs");
        dogs.setId("1");
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, new Intent().putExtra("-8214806340611", dogs)).setup().get();
        RecyclerView list = ((CategoryDetailsBinding) activity.getBinding()).list;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        return activity;
    }

    static View sheetContent(Dialog sheet) {
        View content = sheet.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        return content;
    }

    static View row(View sheet, String text) {
        RecyclerView list = AppStartTest.findRecycler(sheet);
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError(text + " not in " + texts(list));
    }

    @Test
    public void filterSheetsNarrowTheCategoryToTheChosenBrand() throws Exception {
        CategoryActivity activity = openDogs();
        ((CategoryDetailsBinding) activity.getBinding()).appBar.allOption.performClick();
        AppStartTest.settle(5);
        Dialog options = ShadowDialog.getLatestDialog();
        row(sheetContent(options), "Brand").performClick();
        AppStartTest.settle(5);
        Dialog values = ShadowDialog.getLatestDialog();
        row(sheetContent(values), "Barkwell").performClick();
        HomeTest.text(sheetContent(values), activity.getString(R.string.ok)).performClick();
        AppStartTest.settle(5);
        HomeTest.text(sheetContent(options), activity.getString(R.string.ok)).performClick();

        RecyclerView list = ((CategoryDetailsBinding) activity.getBinding()).list;
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        List<String> shown = shownTexts(list);
        assertEquals(shown.toString(), 3, list.getAdapter().getItemCount());
        assertTrue(shown.toString(), shown.contains("Barkwell Senior Light Food") && !shown.contains("Pawtrail Dog Shampoo"));
    }

    @Test
    public void layoutToggleSwitchesTheListBetweenGridAndRows() throws Exception {
        CategoryActivity activity = openDogs();
        RecyclerView list = ((CategoryDetailsBinding) activity.getBinding()).list;
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(R.layout.product_item_layout_grid, list.getAdapter().getItemViewType(0));

        ((CategoryDetailsBinding) activity.getBinding()).appBar.priceOption.performClick();
        AppStartTest.settle(3);
        assertTrue(!(list.getLayoutManager() instanceof GridLayoutManager));
        assertEquals(R.layout.product_item_layout, list.getAdapter().getItemViewType(0));

        Thread.sleep(600); // clicks are throttled to one per 500 ms
        ((CategoryDetailsBinding) activity.getBinding()).appBar.priceOption.performClick();
        AppStartTest.settle(3);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
    }

    static boolean serverFavourite(String productId) throws InterruptedException {
        Await<List<BaseProduct>> favourites = new Await<>();
        AppRepository.getInstance().loadFavourites(TestServer.resumedOwner(), favourites);
        return favourites.get().result.stream().anyMatch(p -> productId.equals(p.getId()));
    }

    /** The first card's favourite icon, once the list (reloaded as the screen starts) shows its cards again. */
    static View firstFavourite(RecyclerView list) throws InterruptedException {
        waitFor(() -> !shownTexts(list).isEmpty() && list.getChildAt(0).findViewById(R.id.favourite) != null);
        return list.getChildAt(0).findViewById(R.id.favourite);
    }

    @Test
    public void productCardFavouritesForASignedInUserAndAsksAGuestToSignIn() throws Exception {
        Screens.signUpNewAccount();
        CategoryActivity activity = openDogs();
        RecyclerView list = ((CategoryDetailsBinding) activity.getBinding()).list;
        View favourite = firstFavourite(list);
        String first = ((BrandItem) ((PagedItemAdapter<?>) list.getAdapter()).getCurrentList().get(0)).getProductId();
        favourite.performClick();
        waitFor(() -> { try { return serverFavourite(first); } catch (InterruptedException e) { return false; } });
        assertTrue(serverFavourite(first));

        Thread.sleep(600); // clicks are throttled to one per 500 ms
        firstFavourite(list).performClick();
        AppStartTest.settle(10);
        assertTrue(!serverFavourite(first));

        Shopper.signOut();
        CategoryActivity guest = openDogs();
        firstFavourite(((CategoryDetailsBinding) guest.getBinding()).list).performClick();
        AppStartTest.settle(5);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(guest.getString(R.string.logout_title)));
    }

    @Test
    public void favouritesTabListsRefreshesAndRemovesTheUsersFavouritesAndShowsAGuestItsEmptyState() throws Exception {
        Screens.signUpNewAccount();
        Await<Void> added = new Await<>();
        AppRepository.getInstance().addFavourite(new BaseProduct("103"), TestServer.resumedOwner(), added);
        assertNull(added.get().error);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.click(main.findViewById(R.id.search_nav));
        FavouritesFragment favourites = (FavouritesFragment) AppStartTest.shownFragment(main);
        RecyclerView list = favourites.getBinding().list;
        waitFor(() -> shownTexts(list).contains("Barkwell Senior Light Food"));
        assertEquals(1, list.getAdapter().getItemCount());

        Await<Void> addedLater = new Await<>();
        AppRepository.getInstance().addFavourite(new BaseProduct("107"), TestServer.resumedOwner(), addedLater);
        assertNull(addedLater.get().error);
        favourites.getViewModel().refreshListener.onRefresh(); // the pull the refresh layout reports
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(shownTexts(list).contains("Whiskerly Indoor Cat Food"));

        Screens.click(Shopper.row(list, 0).findViewById(R.id.favourite));
        ConfirmationDialogLayoutBinding dialog = HomeTest.quitDialog(main);
        assertEquals(main.getString(R.string.details_remove_msg), dialog.messageText.getText().toString());
        Screens.click(dialog.positiveButton); // "Yes"
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(dialog.getRoot().isShown());
        assertTrue(!serverFavourite("103") && serverFavourite("107"));

        Shopper.signOut();
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.click(guest.findViewById(R.id.search_nav));
        assertTrue(HomeTest.text(AppStartTest.shownFragment(guest).getView(), guest.getString(R.string.fav_empty_title)).isShown());
    }

    @Test
    public void shopListsATopCategorysProductsAndItsSubCategoriesOpenTheirLists() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = HomeTest.openHome(main);
        HomeTest.click(HomeTest.text(HomeTest.row(home, HomeTest.CHIPS), "Cats"));
        ShopFragment shop = (ShopFragment) AppStartTest.shownFragment(main);
        ShopBinding binding = shop.getBinding();
        // Cats: three sub-categories and five products.
        waitFor(() -> binding.secondRecyclerView.getAdapter() != null && binding.secondRecyclerView.getAdapter().getItemCount() == 5);
        assertEquals(5, binding.secondRecyclerView.getAdapter().getItemCount());
        assertTrue(shownTexts(binding.secondRecyclerView).contains("Whiskerly Clumping Litter"));
        List<String> chips = shownTexts(binding.firstRecyclerView);
        assertTrue(chips.toString(), chips.contains("Cat litter"));

        HomeTest.click(HomeTest.text(binding.firstRecyclerView, "Cat litter"));
        Fragment shown = AppStartTest.shownFragment(main);
        assertTrue(String.valueOf(shown), shown instanceof CategoryFragment);
        RecyclerView list = ((CategoryDetailsBinding) ((CategoryFragment) shown).getBinding()).list;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertTrue(shownTexts(list).contains("Whiskerly Clumping Litter"));
    }

    static View secondRow(RecyclerView list) {
        shownTexts(list);
        return list.getChildCount() > 1 ? list.getChildAt(1) : list;
    }
}
