/*
 * Drives the home screen as one adapter over six section view models, whose positions are fixed by
 * the Section constants. setupItems builds the sections once in the constructor. onScreenStarted
 * and pull-to-refresh both call loadHomeData, which resets homeContent and starts separate loads
 * for sliders, collections, brands and categories. Each successful load stores its list in
 * homeContent, pushes it into the matching section through a bind method and refreshes that
 * adapter position, so sections fill independently and in any order. Click callbacks from the
 * sections read back from homeContent, the section models or the pets list, then build a Bundle
 * and navigate or start an activity.
 */
package com.valnelio.pawsket.ui.view.main.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.valnelio.pawsket.R;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.data.helpers.RxCallbacks;
import com.valnelio.pawsket.data.model.Brand;
import com.valnelio.pawsket.data.model.Category;
import com.valnelio.pawsket.data.model.Collection;
import com.valnelio.pawsket.data.model.HomeAllContent;
import com.valnelio.pawsket.data.model.Pet;
import com.valnelio.pawsket.data.model.SearchProduct;
import com.valnelio.pawsket.data.model.Slider;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.ui.listing.BrandListViewModel;
import com.valnelio.pawsket.ui.listing.CategoryChipsViewModel;
import com.valnelio.pawsket.ui.listing.CategoryListViewModel;
import com.valnelio.pawsket.ui.listing.CollectionListViewModel;
import com.valnelio.pawsket.ui.listing.HomeSectionItem;
import com.valnelio.pawsket.ui.listing.PetListViewModel;
import com.valnelio.pawsket.ui.listing.SliderListViewModel;
import com.valnelio.pawsket.util.CommonUtils;
import com.valnelio.pawsket.util.ScreenNames;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.base.dialog.message.MessageListener;
import com.valnelio.pawsket.ui.view.brand_details.BrandProductsActivity;
import com.valnelio.pawsket.ui.view.category_details.CategoryActivity;
import com.valnelio.pawsket.ui.view.pet.pet_details.PetDetailsActivity;
import com.valnelio.pawsket.ui.view.product_details.ProductDetailsActivity;
import com.valnelio.pawsket.ui.view.search.SearchActivity;
import com.zhpan.bannerview.BannerViewPager;

import app.labels.StringTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class HomeViewModel extends BaseViewModel<HomeView> {
    /**
     * True while a pull-to-refresh is running. onRefresh sets it, and any load callback, success
     * or error, clears it, so the first response to arrive ends the refresh state.
     */
    public ObservableBoolean loading6 = new ObservableBoolean(false);
    @Nullable
    private HomeAllContent homeContent = null;

    public SwipeRefreshLayout.OnRefreshListener refreshListener;

    /**
     * Holds plain int positions into items, not enum values. Each value must equal the index at
     * which setupItems adds that section, because every cast such as (PetListViewModel)
     * items.get(Section.PET) relies on it.
     */
    private enum Section {;
        public static final int SLIDER = 0;
        public static final int CATEGORY_PILLS = 1;
        public static final int PET = 2;
        public static final int COLLECTION = 3;
        public static final int BRAND = 4;
        public static final int PROMO = 5;
    }

    public BannerViewPager.OnPageClickListener sliderClickListener = this::onSliderClick;

    public ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
        }
    };

    /**
     * Local copy of the latest pets emitted by the user manager. openPet indexes into it, so a
     * position past its end means the trailing add-pet card.
     */
    private final List<Pet> pets = new ArrayList<>();

    /**
     * Kept in a field so the same instance can be removed and re-added on every load.
     */
    private final Observer<List<Pet>> petsObserver = this::onPetsLoaded;

    private final ArrayList<HomeSectionItem> items = new ArrayList<>();
    public ItemListAdapter<HomeSectionItem> adapter = new ItemListAdapter<>(items, null);

    public HomeViewModel(Class toolbarViewClass) {
        super(toolbarViewClass);
        setupItems();
    }

    /**
     * Adds sections in exactly the order of the Section constants. Reordering them here without
     * changing those constants would make the casts elsewhere throw ClassCastException. Each
     * section gets forwarders or method references that route its clicks back into this model.
     */
    private void setupItems() {
        refreshListener = this::onRefresh;
        // Build the home sections in display order
        items.clear();
        items.add(new SliderListViewModel(sliderClickListener, pageChangeCallback));
        items.add(new CategoryChipsViewModel(new BannerClickForwarder(this)));
        items.add(new PetListViewModel(new ProductClickForwarder(this), this::onNewPetClick, this::onAddPetClick));
        items.add(new CollectionListViewModel(isFullScreen()));
        items.add(new BrandListViewModel(new SectionClickForwarder(this), this::onAddCategoryClick));
        items.add(new CategoryListViewModel(new PromoClickForwarder(this), this::onCategoryToggleClick));
    }

    /**
     * A null or empty input clears the local copy. The section still receives the argument exactly
     * as given, null included.
     */
    private void onPetsLoaded(List<Pet> pets) {
        this.pets.clear();
        if (!CommonUtils.isListEmpty(pets)) {
            this.pets.addAll(pets);
        }
        ((PetListViewModel) items.get(Section.PET)).setPets(pets);
    }

    private void onRefresh() {
        loading6.set(true);
        loadHomeData();
    }

    /**
     * Resolves the tapped category pill at position and opens its product list through openItem.
     * It returns early when items is too short to hold the pill section.
     */
    private void openCollection(int position, @SuppressWarnings("unused") int resId) {
        if (Section.CATEGORY_PILLS >= items.size()) return;
        openItem(
                ((CategoryChipsViewModel) items.get(Section.CATEGORY_PILLS)).getCategory(position).getId(),
                ((CategoryChipsViewModel) items.get(Section.CATEGORY_PILLS)).getCategory(position).getTitle()
        );
    }

    /**
     * For example, with two pets loaded, position 2 is the add card and leads to addPet, while
     * positions 0 and 1 open that pet's details.
     */
    private void openPet(int position, @SuppressWarnings("unused") int resId) {
        if (position >= pets.size()) {
            addPet();
        } else {
            // Open pet details
            Bundle bundle = new Bundle();
            bundle.putSerializable(StringTable.lookup(-7733770003459L), pets.get(position));
            startActivity2(PetDetailsActivity.class, bundle);
        }
    }

    private void onNewPetClick(@SuppressWarnings("unused") View view) {
        navigateTo(R.id.nav_onboarding_view_pets, null);
    }

    private void onAddPetClick(@SuppressWarnings("unused") View view) {
        addPet();
    }

    /**
     * Ignores position -1 or any index past the loaded brands. Otherwise it puts the Brand object
     * plus its title and id into the bundle for the brand products destination.
     */
    private void openBrand(int position, @SuppressWarnings("unused") int resId) {
        if (position == -1 || position >= homeContent.getBrands().size()) {
            return;
        }
        Bundle bundle = new Bundle();
        Brand brand = homeContent.getBrands().get(position);
        bundle.putSerializable(StringTable.lookup(-7901273728003L), brand);
        bundle.putString(StringTable.lookup(-7909863662595L), brand.getTitle());
        bundle.putString(StringTable.lookup(-7965698237443L), brand.getId());
        navigateTo(R.id.nav_brand_products, bundle);
    }

    private void onAddCategoryClick(@SuppressWarnings("unused") View view) {
        navigateTo(R.id.nav_categories2, null);
    }

    /**
     * Takes the sub-category at position from the promo section and looks up its parent with
     * findCategory. The parent id and title go into the bundle only when a parent is found.
     */
    private void openCategory(int position, @SuppressWarnings("unused") int resId) {
        if (Section.PROMO >= items.size()) return;
        Bundle bundle = new Bundle();
        Category category = ((CategoryListViewModel) items.get(Section.PROMO)).getSubCategoryAt(position);
        Category parent = ((CategoryListViewModel) items.get(Section.PROMO)).findCategory(category);
        bundle.putSerializable(StringTable.lookup(-8214806340611L), category);
        if (parent != null) {
            bundle.putString(StringTable.lookup(-8004352943107L), parent.getId());
            bundle.putString(StringTable.lookup(-8060187517955L), parent.getTitle());
        }
        navigateTo(R.id.nav_category_details, bundle);
    }

    /**
     * The section's dog/cat switch picks both the category code searched by findCategoryId and the
     * title string. If no category matches, openItem receives null and does nothing.
     */
    private void onCategoryToggleClick(@SuppressWarnings("unused") View view) {
        boolean dog = ((CategoryListViewModel) items.get(Section.PROMO)).dogsSelected.get();
        openItem(
                // Find category by code
                findCategoryId(dog),
                getString(dog ? R.string.top_dogs : R.string.top_cats)
        );
    }

    /**
     * Ignores taps before the sliders have loaded or at an out-of-range position. Otherwise it
     * forwards the slider's link and image to handleSliderLink.
     */
    private void onSliderClick(View view, int position) {
        if (homeContent == null || homeContent.getSliders() == null) return;
        if (position == -1 || position >= homeContent.getSliders().size()) {
            return;
        }
        Slider slider = homeContent.getSliders().get(position);
        String imageUrl = slider.getMainImageUrl();
        handleSliderLink(slider.getId(), imageUrl, slider.getMainImage());
    }

    /**
     * Signed-in users go to the add-pet screen. Otherwise only closeDialog is called.
     */
    public void addPet() {
        if (isUserLoggedIn()) {
            navigateTo(R.id.nav_add_pet, null);
        } else {
            closeDialog();
        }
    }

    /**
     * A null id, such as a failed findCategoryId lookup, opens nothing.
     */
    public void openItem(String id, String tittle) {
        if (id == null) return;
        Bundle bundle = new Bundle();
        bundle.putString(StringTable.lookup(-6939201053699L), id);
        bundle.putString(StringTable.lookup(-6990740661251L), tittle);
        navigateTo(R.id.nav_products, bundle);
    }

    /**
     * Delegates to the user manager with this screen's lifecycle owner. Results arrive only
     * through callback.
     */
    public void searchProducts(String keyword, ApiCallback<List<SearchProduct>> callback) {
        getUserManager().searchProducts(keyword, getLifecycleOwner(), callback);
    }

    public void openProduct(String id, String tittle) {
        Bundle bundle = new Bundle();
        bundle.putString(StringTable.lookup(-17436101125123L), id);
        bundle.putString(StringTable.lookup(-17182698054659L), tittle);
        startActivity2(ProductDetailsActivity.class, bundle);
    }

    /**
     * Keywords shorter than three characters are ignored, so "ab" opens nothing. The length check
     * runs on the raw text, and only the accepted keyword is passed through normalizeSpaces before
     * going into the bundle.
     */
    public void openSearch(String keyword) {
        if (TextUtils.isEmpty(keyword) || keyword.length() < 3) return;
        Bundle bundle = new Bundle();
        bundle.putString(StringTable.lookup(-7029395366915L), CommonUtils.normalizeSpaces(keyword));
        startActivity2(SearchActivity.class, bundle);
    }

    /**
     * Scans the loaded categories for the first one whose code equals the dog or cat code from
     * StringTable, and returns null when none matches. It dereferences homeContent.getCategories()
     * directly, so categories must have loaded first.
     */
    String findCategoryId(boolean dog) {
        String code = StringTable.lookup(dog ? -7278503470083L : -7016510465027L);
        for (Category category : homeContent.getCategories()) {
            if (Objects.equals(category.getCode(), code)) {
                return category.getId();
            }
        }
        return null;
    }

    /**
     * Shows a quit confirmation instead of answering a plain yes/no. Confirm dismisses the dialog
     * and closes the screen; cancel only dismisses it. The method returns false.
     */
    @Override
    public boolean shouldShowToolbar() {
        addFragmentWithListener(getString(R.string.want_to_quit_app), new MessageListener() {
            @Override
            public void onConfirm() {
                dismissDialog();
                closeScreen();
            }

            @Override
            public void onCancel() {
                dismissDialog();
            }
        });
        return false;
    }

    /**
     * Reloads every home section each time the screen starts, not only on first creation.
     */
    @Override
    public void onScreenStarted() {
        super.onScreenStarted();
        loadHomeData();
    }

    /**
     * The four server loads are started one after another without waiting, so their callbacks can
     * arrive in any order. Each callback touches only its own section and adapter position.
     */
    private void loadHomeData() {
        if (!loading6.get()) {
            hideLoading();
        }

        // Removing before observing keeps a repeated load at a single pets subscription instead of
        // adding one per call.
        getUserManager().getPets().removeObserver(petsObserver);
        getUserManager().getPets().observe(getLifecycleOwner(), petsObserver);

        hideLoading();

        // Callbacks write into whatever container homeContent holds when they run, through the
        // field rather than a captured local.
        homeContent = new HomeAllContent();
        getUserManager().loadSliders(getLifecycleOwner(), new ApiCallback<List<Slider>>() {
            @Override
            public void onSuccess(List<Slider> data) {
                handleBackPress();
                getBinding().hideKeyboard2();
                loading6.set(false);
                homeContent.setSliders(data);
                bindSliders();
                // Rebinds only the slider row. This position is correct only while items keeps the
                // Section order.
                adapter.notifyItemChanged(Section.SLIDER);
            }

            @Override
            public void onError(ApiError apiError) {
                handleBackPress();
                loading6.set(false);
            }
        });

        if (getUserManager().isLoggedIn()) {
            // Runs only when isLoggedIn() returns true, and its result is discarded.
            getUserManager().loadPets(getLifecycleOwner(), RxCallbacks.emptyCallback());
        }

        // Collections follow the same pattern: store, bind, then refresh the COLLECTION position.
        getUserManager().loadHomeCollections(getLifecycleOwner(), new ApiCallback<List<Collection>>() {
            @Override
            public void onSuccess(List<Collection> data) {
                handleBackPress();
                getBinding().hideKeyboard2();
                loading6.set(false);
                homeContent.setCollections(data);
                bindCollections();
                adapter.notifyItemChanged(Section.COLLECTION);
            }

            @Override
            public void onError(ApiError apiError) {
                handleBackPress();
                loading6.set(false);
            }
        });

        getUserManager().loadBrands(getLifecycleOwner(), new ApiCallback<List<Brand>>() {
            @Override
            public void onSuccess(List<Brand> data) {
                handleBackPress();
                getBinding().hideKeyboard2();
                loading6.set(false);
                homeContent.setBrands(data);
                bindBrands();
                adapter.notifyItemChanged(Section.BRAND);
            }

            @Override
            public void onError(ApiError apiError) {
                handleBackPress();
                loading6.set(false);
            }
        });

        getUserManager().loadCategoriesCached(getLifecycleOwner(), new ApiCallback<List<Category>>() {
            @Override
            public void onSuccess(List<Category> data) {
                handleBackPress();
                getBinding().hideKeyboard2();
                loading6.set(false);
                homeContent.setCategories(data);
                // bindCategories feeds the same list to both the category pills and the promo
                // section.
                bindCategories();
                adapter.notifyItemChanged(Section.PROMO);
            }

            @Override
            public void onError(ApiError apiError) {
                handleBackPress();
                loading6.set(false);
            }
        });
    }

    /**
     * A null or empty list leaves the section with whatever it showed before rather than clearing
     * it. The same holds for the three other bind methods.
     */
    private void bindSliders() {
        if (homeContent == null || CommonUtils.isListEmpty(homeContent.getSliders())) return;
        ((SliderListViewModel) items.get(Section.SLIDER)).setSliders(homeContent.getSliders());
    }

    private void bindCollections() {
        // Unlike the other sections, collections also receive the full-screen flag and the
        // lifecycle owner.
        if (homeContent == null || CommonUtils.isListEmpty(homeContent.getCollections())) return;
        ((CollectionListViewModel) items.get(Section.COLLECTION)).setCollections(homeContent.getCollections(), isFullScreen(), getLifecycleOwner());
    }

    private void bindBrands() {
        if (homeContent == null || CommonUtils.isListEmpty(homeContent.getBrands())) return;
        ((BrandListViewModel) items.get(Section.BRAND)).setBrands(homeContent.getBrands());
    }

    private void bindCategories() {
        if (homeContent == null || CommonUtils.isListEmpty(homeContent.getCategories())) return;
        ((CategoryChipsViewModel) items.get(Section.CATEGORY_PILLS)).setCategories(homeContent.getCategories());
        ((CategoryListViewModel) items.get(Section.PROMO)).setCategories(homeContent.getCategories());
    }

    //<editor-fold desc="Analytics">
    private void trackItemClick(int messageIndex, String link) {
        // Sends two analytics events: one carrying only the link, and another with the slider
        // index, the link and a screen name. That screen name comes from the Class stored in the
        // default bundle under a table key.
        Map<String, Object> params = new HashMap<>();
        params.put(StringTable.lookup(-8408079868931L), link);
        trackEvent(StringTable.lookup(-8472504378371L), params);

        Map<String, Object> attrs = new HashMap<>();
        attrs.put(StringTable.lookup(-8257756013571L), messageIndex);
        attrs.put(StringTable.lookup(-8283525817347L), link);
        attrs.put(StringTable.lookup(-8335065424899L), ScreenNames.getScreenName((Class)
                getDefaultBundle().getSerializable(StringTable.lookup(-22607241749507L))));
        trackEvent(StringTable.lookup(-8176151634947L), attrs);
    }
//</editor-fold>

    private void handleSliderLink(int index, @Nullable String link, String imgUrl) {
        // Does nothing for a null or empty link. Otherwise it splits the link on a separator taken
        // from StringTable and lets the first part choose among six link types; an unmatched type
        // does nothing.
        if (TextUtils.isEmpty(link)) return;

        // A link containing one separator yields two parts, and parts[1] then serves as the target
        // id.
        String[] parts = link.split(StringTable.lookup(-6737337590787L));
        Bundle bundle = new Bundle();
        // The first part of the link selects the target screen
        String linkType = parts[0];

        if (linkType.equals(StringTable.lookup(-6763107394563L))) {
            // The four id-based types require exactly two parts. Any other count returns before
            // tracking, so such links are neither logged nor followed.
            if (parts.length != 2) return;
            trackItemClick(index, link);
            bundle.putString(StringTable.lookup(-17436101125123L), parts[1]);
            startActivity2(ProductDetailsActivity.class, bundle);
        } else if (linkType.equals(StringTable.lookup(-6793172165635L))) {
            if (parts.length != 2) return;
            trackItemClick(index, link);
            bundle.putString(StringTable.lookup(-8687252743171L), imgUrl);
            bundle.putString(StringTable.lookup(-8713022546947L), parts[1]);
            startActivity2(CategoryActivity.class, bundle);
        } else if (linkType.equals(StringTable.lookup(-6849006740483L))) {
            if (parts.length != 2) return;
            trackItemClick(index, link);
            bundle.putString(StringTable.lookup(-8549813789699L), parts[1]);
            bundle.putString(StringTable.lookup(-8764562154499L), imgUrl);
            startActivity2(BrandProductsActivity.class, bundle);
        } else if (linkType.equals(StringTable.lookup(-6612783539203L))) {
            if (parts.length != 2) return;
            trackItemClick(index, link);
            bundle.putString(StringTable.lookup(-8579878560771L), imgUrl);
            bundle.putString(StringTable.lookup(-8640008102915L), parts[1]);
            navigateTo(R.id.nav_promotion, bundle);
        } else if (linkType.equals(StringTable.lookup(-6664323146755L))) {
            // This type needs no id, so the part count is not checked.
            trackItemClick(index, link);
            navigateTo(R.id.nav_payment_profiles, null);
        } else if (linkType.equals(StringTable.lookup(-6694387917827L))) {
            // Applies only to signed-in users. The pet section's showViewAll flag picks the pet
            // overview over the add-pet screen, and signed-out taps are neither tracked nor
            // navigated.
            if (isUserLoggedIn()) {
                int nav_id = ((PetListViewModel) items.get(Section.PET)).showViewAll.get() ?
                        R.id.nav_onboarding_view_pets : R.id.nav_add_pet;
                trackItemClick(index, link);
                navigateTo(nav_id, null);
            }
        }
    }

    /**
     * Public entry points for section clicks, each forwarding to its private open method. resId is
     * passed along unchanged.
     */
    public void onCollectionClick(int position, int resId) {
        openCollection(position, resId);
    }

    public void onPetClick(int position, int resId) {
        openPet(position, resId);
    }

    public void onBrandClick(int position, int resId) {
        openBrand(position, resId);
    }

    public void onCategoryClick(int position, int resId) {
        openCategory(position, resId);
    }

}
