/*
 * Robolectric tests of MainActivity's home tab against the local TestServer. openHome settles the
 * screen, takes the shown HomeFragment and lays it out tall. row then reaches a feed section by
 * its adapter position, list finds the RecyclerView inside that section, and next or openedProduct
 * take the activity's next started intent. Taps either switch fragments inside MainActivity, which
 * is checked with shownFragment, or start another activity. That activity's intent is then built
 * into a real screen to check what it shows.
 */
package com.valnelio.pawsket;

import static com.valnelio.pawsket.AppStartTest.nextStarted;
import static com.valnelio.pawsket.Screens.click;
import static com.valnelio.pawsket.Screens.settle;
import static com.valnelio.pawsket.Screens.shownFragment;
import static com.valnelio.pawsket.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.binding.ConfirmationDialogLayoutBinding;
import com.valnelio.pawsket.binding.ProductDetailsFragmentBinding;
import com.valnelio.pawsket.binding.ResultsListBinding;
import com.valnelio.pawsket.binding.ToolbarBinding;
import com.valnelio.pawsket.data.model.Category;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.data.model.product.Product;
import com.valnelio.pawsket.repository.AppRepository;
import com.valnelio.pawsket.ui.base.dialog.message.MessageDialogFragment;
import com.valnelio.pawsket.ui.view.brand_details.BrandProductsActivity;
import com.valnelio.pawsket.ui.view.brand_details.BrandProductsFragment;
import com.valnelio.pawsket.ui.view.brands.BrandsFragment;
import com.valnelio.pawsket.ui.view.cart.CartActivity;
import com.valnelio.pawsket.ui.view.category_details.CategoryActivity;
import com.valnelio.pawsket.ui.view.category_details.CategoryFragment;
import com.valnelio.pawsket.ui.view.collections.CollectionsFragment;
import com.valnelio.pawsket.ui.view.login.LoginActivity;
import com.valnelio.pawsket.ui.view.main.MainActivity;
import com.valnelio.pawsket.ui.view.main.home.HomeFragment;
import com.valnelio.pawsket.ui.view.my_pets.MyPetsFragment;
import com.valnelio.pawsket.ui.view.pet.add_pet.AddPetFragment;
import com.valnelio.pawsket.ui.view.pet.pet_details.PetDetailsActivity;
import com.valnelio.pawsket.ui.view.product_details.ProductDetailsActivity;
import com.valnelio.pawsket.ui.view.search.SearchActivity;
import com.valnelio.pawsket.ui.view.shop.ShopFragment;
import com.valnelio.pawsket.util.CommonUtils;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The home tab of MainActivity: feed, banner links, opening from the feed, search box, header, exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    // Feed rows in HomeViewModel's order.
    static final int SLIDERS = 0, CHIPS = 1, PETS = 2, COLLECTIONS = 3, BRANDS = 4, DOGS_CATS = 5;

    /**
     * Only the server is started; tests that need an account sign in or sign up themselves.
     */
    @Before
    public void startServer() {
        TestServer.start();
    }

    static HomeFragment openHome(MainActivity main) throws InterruptedException {
        settle(30);
        HomeFragment home = (HomeFragment) shownFragment(main);
        // A tall 1080 by 8000 layout lets rows far down the feed be bound, since
        // findViewHolderForAdapterPosition returns null for positions that are not laid out.
        Screens.layOut(home.getView(), 1080, 8000);
        return home;
    }

    static View row(HomeFragment home, int section) {
        // section is the adapter position named by the constants above; the call throws
        // NullPointerException when that row has no view holder.
        return home.getBinding().recyclerView.findViewHolderForAdapterPosition(section).itemView;
    }

    static RecyclerView list(View view) {
        // When handed a RecyclerView itself, the search starts at its parent rather than at the
        // view.
        return Screens.find(view instanceof RecyclerView ? ((ViewGroup) view.getParent()) : view, RecyclerView.class);
    }

    static Intent next(MainActivity main) {
        // getNextStartedActivity removes the intent it returns, so each call yields the following
        // start, or null when none is left.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void feedShowsTheServersSectionsAndRefreshes() throws Exception {
        Screens.signIn("demo@example.com", "demo1234");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = openHome(main);
        // The signed-in feed must hold three slides and, below, five brands.
        assertEquals(3, list(row(home, SLIDERS)).getAdapter().getItemCount());
        for (String chip : new String[]{"Dogs", "Cats", "Birds", "Fish"}) assertNotNull(chip, text(row(home, CHIPS), chip));
        assertNotNull(text(row(home, PETS), "Rex"));
        for (String collection : new String[]{"Best sellers", "New arrivals", "Good for autoship"})
            assertNotNull(collection, text(row(home, COLLECTIONS), collection));
        assertEquals(5, list(row(home, BRANDS)).getAdapter().getItemCount());
        // The dogs tab lists the dog sub-categories; the cats tab the cat ones.
        assertNotNull(text(row(home, DOGS_CATS), "Dog food"));
        // Switching to the cats tab rebinds the row, so the view is laid out again before the cat
        // sub-categories are read and the dog ones are checked to be gone.
        click(text(row(home, DOGS_CATS), main.getString(R.string.top_cats)));
        Screens.layOut(home.getView(), 1080, 8000);
        assertNotNull(text(row(home, DOGS_CATS), "Cat litter"));
        assertNull(text(row(home, DOGS_CATS), "Dog food"));

        // Pull to refresh reloads and ends the spinner.
        home.getViewModel().refreshListener.onRefresh();
        home.getBinding().executePendingBindings();
        assertTrue(home.getBinding().refreshLayout.isRefreshing());
        settle(20);
        assertFalse(home.getBinding().refreshLayout.isRefreshing());
        assertEquals(3, list(row(home, SLIDERS)).getAdapter().getItemCount());
        // Logs out without calling get on the Await; the settle then runs the queued work.
        AppRepository.getInstance().logout(new Await<>());
        settle(5);
    }

    @Test
    public void petsRowShowsAllWithPetsAndTheAddPetPromptWithout() throws Exception {
        Screens.signIn("demo@example.com", "demo1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The pets row's binding is fetched from its view; with pets present, the all link shows
        // in emptyText.
        ResultsListBinding pets = DataBindingUtil.getBinding(row(openHome(main), PETS));
        assertFalse(pets.root.isShown());
        assertEquals(main.getString(R.string.all), pets.emptyText.getText().toString());
        // Tapping the pet opens its details screen, which must come to show the pet's name.
        click(text(pets.getRoot(), "Rex"));
        PetDetailsActivity pet = Robolectric.buildActivity(PetDetailsActivity.class, next(main)).setup().get();
        Screens.waitFor(() -> text(pet.getWindow().getDecorView(), "Rex"));
        // The all link switches MainActivity to MyPetsFragment rather than starting an activity.
        click(pets.emptyText);
        assertTrue(String.valueOf(shownFragment(main)), shownFragment(main) instanceof MyPetsFragment);

        // A new account has no pets, so the row shows the add-pet prompt, and tapping it opens
        // AddPetFragment.
        Screens.signUpNewAccount();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pets = DataBindingUtil.getBinding(row(openHome(main), PETS));
        assertFalse(pets.emptyText.isShown());
        assertNotNull(text(pets.root, main.getString(R.string.add_pet_description)));
        click(pets.root);
        assertTrue(String.valueOf(shownFragment(main)), shownFragment(main) instanceof AddPetFragment);
        Screens.signOut();
    }

    @Test
    public void bannerLinksOpenProductCategoryAndBrand() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = openHome(main);
        // The first slide, tapped: its link names product 101.
        click(list(row(home, SLIDERS)).getChildAt(0));
        assertEquals("Barkwell Adult Dry Dog Food " + main.getString(R.string.select_options), shownProduct(next(main)));

        // The other slides are clicked through the listener with page indexes 1 and 2; their
        // intents must carry "2" and "3" under the keys shown.
        home.getViewModel().sliderClickListener.onPageClick(null, 1);
        Intent category = next(main);
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("2", category.getStringExtra("-8713022546947"));

        home.getViewModel().sliderClickListener.onPageClick(null, 2);
        Intent brand = next(main);
        assertEquals(BrandProductsActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("3", brand.getStringExtra("-8549813789699"));
    }

    @Test
    public void feedOpensCategorySubCategoryBrandBrandsAndCollection() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = openHome(main);

        // The cats chip opens ShopFragment with "2" in its arguments; back returns to home, which
        // is fetched and laid out again before the next tap.
        click(text(row(home, CHIPS), "Cats"));
        Fragment shown = shownFragment(main);
        assertTrue(String.valueOf(shown), shown instanceof ShopFragment);
        assertEquals("2", shown.getArguments().getString("-6939201053699"));
        main.onBackPressed();
        home = openHome(main);

        // The first sub-category card opens CategoryFragment with a Category of id 11.
        click(list(row(home, DOGS_CATS)).getChildAt(0));
        shown = shownFragment(main);
        assertTrue(String.valueOf(shown), shown instanceof CategoryFragment);
        assertEquals("11", ((Category) shown.getArguments().getSerializable("-8214806340611")).getId());
        main.onBackPressed();
        home = openHome(main);

        // The first brand card opens BrandProductsFragment with "1"; the brands title opens the
        // full BrandsFragment list.
        click(list(row(home, BRANDS)).getChildAt(0));
        shown = shownFragment(main);
        assertTrue(String.valueOf(shown), shown instanceof BrandProductsFragment);
        assertEquals("1", shown.getArguments().getString("-7965698237443"));
        main.onBackPressed();
        home = openHome(main);

        click(text(row(home, BRANDS), main.getString(R.string.brands_title)));
        assertTrue(String.valueOf(shownFragment(main)), shownFragment(main) instanceof BrandsFragment);
        main.onBackPressed();
        home = openHome(main);

        // The all link is searched for only inside the parent of the best-sellers title, so the
        // tap lands on that block's link; it opens CollectionsFragment with "1".
        View bestSellers = (View) text(row(home, COLLECTIONS), "Best sellers").getParent();
        click(text(bestSellers, main.getString(R.string.all)));
        shown = shownFragment(main);
        assertTrue(String.valueOf(shown), shown instanceof CollectionsFragment);
        assertEquals("1", shown.getArguments().getString("-7420237390851"));
    }

    @Test
    public void theBrandsScreenShowsTheLoaderUntilItsBrandsArrive() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = openHome(main);
        View list;
        // Holding the server lock keeps the brands request unanswered while the loader is checked;
        // the list can only show after the block exits.
        synchronized (Screens.serverLock()) {
            click(text(row(home, BRANDS), main.getString(R.string.brands_title)));
            settle();
            list = shownFragment(main).getView().findViewById(R.id.container);
            // The request waits on the server: the loader stands in for the list.
            assertFalse(list.isShown());
        }
        Screens.waitFor(list::isShown);
        // Then the server's five brands show.
        assertEquals(5, Screens.layOut(Screens.find(list, RecyclerView.class), 1080, 8000).getChildCount());
    }

    /** The name and price that the product screen a tap opened shows, once its product has loaded. */
    static String shownProduct(Intent opened) throws Exception {
        assertEquals(ProductDetailsActivity.class.getName(), opened.getComponent().getClassName());
        ProductDetailsFragmentBinding shown = Robolectric.buildActivity(ProductDetailsActivity.class, opened).setup().get().getBinding();
        // The product loads asynchronously, so the title is polled until it holds text.
        Screens.waitFor(() -> shown.titleText.getText().length() > 0);
        return shown.titleText.getText() + " " + shown.priceText.getText();
    }

    @Test
    public void cardOfAProductWithoutAutoshipOpensItsDetailsShowingItsPrice() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Best sellers' third card: Pawtrail Chew Bone (104), 85 (was 100), with no autoship rate.
        View card = text(row(openHome(main), COLLECTIONS), "Pawtrail Chew Bone");
        while (!(card.getParent() instanceof RecyclerView)) card = (View) card.getParent();
        click(card);
        ProductDetailsFragmentBinding shown = Robolectric.buildActivity(ProductDetailsActivity.class, next(main)).setup().get().getBinding();
        Screens.waitFor(() -> shown.titleText.getText().length() > 0);
        // Both the current and the old price show, with 85 as the current amount.
        assertTrue(shown.priceText.isShown() && shown.oldPriceText.isShown());
        assertEquals(CommonUtils.formatAmount(85f), shown.priceText.getText().toString());
    }

    /** The product a tap opened from the main screen, or null. */
    static String openedProduct(MainActivity main) {
        Intent opened = next(main);
        // An intent for any other screen also gives null; because next consumes the intent, a
        // second call would not see it again.
        return opened != null && ProductDetailsActivity.class.getName().equals(opened.getComponent().getClassName()) ? opened.toString() : null;
    }

    @Test
    public void collectionCardsHeartFavouritesForASignedInUserAndAsksAGuestToSignIn() throws Exception {
        Screens.signUpNewAccount();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Best sellers' first card: Barkwell Adult Dry Dog Food (101).
        click(row(openHome(main), COLLECTIONS).findViewById(R.id.btnToggleFavourites));
        Screens.waitFor(() -> ProductListTest.serverFavourite("101"));
        assertTrue(ProductListTest.serverFavourite("101"));
        assertNull(openedProduct(main));
        // After the heart tap, the card itself, found among the heart's ancestors, still opens
        // product 101.
        View card = row(openHome(main), COLLECTIONS).findViewById(R.id.btnToggleFavourites);
        while (!(card.getParent() instanceof RecyclerView)) card = (View) card.getParent();
        click(card);
        assertEquals("Barkwell Adult Dry Dog Food " + main.getString(R.string.select_options), shownProduct(next(main)));

        Screens.signOut();
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        // As a guest, the heart instead shows a sign-in dialog; its logout-labelled button, in the
        // dialog under the tag shown, starts LoginActivity.
        click(row(openHome(guest), COLLECTIONS).findViewById(R.id.btnToggleFavourites));
        assertTrue(ProductListTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(guest.getString(R.string.logout_title)));
        assertNull(openedProduct(guest));
        Screens.closeDialogWith(guest, "-22912184427523", guest.getString(R.string.logout));
        assertEquals(LoginActivity.class.getName(), nextStarted(guest));
    }

    @Test
    public void aSignInPromptThatTheSystemRecreatesCloses() throws Exception {
        Screens.signOut();
        ActivityController<MainActivity> guest = Robolectric.buildActivity(MainActivity.class).setup();
        click(row(openHome(guest.get()), COLLECTIONS).findViewById(R.id.btnToggleFavourites));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // After recreation, no dialog fragment may remain under that tag.
        guest.recreate();
        settle(10);
        assertNull(guest.get().getSupportFragmentManager().findFragmentByTag("-22912184427523"));
    }

    @Test
    public void searchBoxSuggestsFromThreeLettersAndOpensProductOrSearch() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = openHome(main);
        SearchView search = home.getBinding().searchContainer.searchView;

        // Two letters give no suggestions; the 600 ms sleep lets real time pass before the looper
        // runs.
        search.setQuery("ba", false);
        Thread.sleep(600);
        settle(10);
        assertEquals(0, search.getSuggestionsAdapter().getCount());

        search.setQuery("barkwell", false);
        Thread.sleep(600);
        settle(20);
        assertTrue(search.getSuggestionsAdapter().getCount() > 0);
        SearchView.SearchAutoComplete box = search.findViewById(androidx.appcompat.R.id.search_src_text);
        // The first suggestion is chosen through the box's item listener, passing no views, and
        // must open a product whose title begins with the query's word.
        box.getOnItemClickListener().onItemClick(null, null, 0, 0);
        settle(5);
        assertTrue(shownProduct(next(main)).startsWith("Barkwell "));

        // Submitting the query starts SearchActivity with the query text under the key shown.
        search.setQuery("barkwell food", true);
        Thread.sleep(600);
        settle(10);
        Intent results = next(main);
        assertEquals(SearchActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("barkwell food", results.getStringExtra("-7029395366915"));
    }

    @Test
    public void headerCountsTheCartAndOpensCartAndSearch() throws Exception {
        // As a guest, two units of 104 are added; the header counts lines, not units, so it shows
        // 1.
        Await<Product> product = new Await<>();
        AppRepository.getInstance().loadProduct("104", TestServer.resumedOwner(), product);
        assertNull(product.get().error);
        Await<List<BaseProduct>> added = new Await<>();
        AppRepository.getInstance().updateCartItem(product.result, 2, TestServer.resumedOwner(), added);
        assertNull(added.get().error);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = openHome(main);
        // The header binding belongs to the first child of the home fragment's view.
        ToolbarBinding header = DataBindingUtil.getBinding(((ViewGroup) home.getView()).getChildAt(0));
        assertNotNull(header);
        assertEquals(View.VISIBLE, header.cartCountText.getVisibility());
        assertEquals("1", header.cartCountText.getText().toString());

        click(header.cartButton);
        assertEquals(CartActivity.class.getName(), nextStarted(main));
        // The cart and search buttons each start their own activity.
        click(header.searchButton);
        assertEquals(SearchActivity.class.getName(), nextStarted(main));
    }

    @Test
    public void backOnHomeAsksBeforeLeaving() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openHome(main);

        // Back on home opens the quit dialog: no dismisses it and keeps the activity, while yes
        // finishes it.
        main.onBackPressed();
        settle(5);
        ConfirmationDialogLayoutBinding dialog = quitDialog(main);
        assertEquals(main.getString(R.string.want_to_quit_app), dialog.messageText.getText().toString());
        click(text(dialog.getRoot(), main.getString(R.string.no)));
        assertFalse(main.isFinishing());
        assertFalse(dialog.getRoot().isShown());

        main.onBackPressed();
        settle(5);
        click(text(quitDialog(main).getRoot(), main.getString(R.string.yes)));
        assertTrue(main.isFinishing());
    }

    static ConfirmationDialogLayoutBinding quitDialog(MainActivity main) {
        // Returns the binding of the first added MessageDialogFragment; an AssertionError means no
        // such dialog is attached.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments())
            if (fragment instanceof MessageDialogFragment && fragment.isAdded())
                return DataBindingUtil.getBinding(fragment.getView());
        throw new AssertionError("no quit dialog");
    }
}
