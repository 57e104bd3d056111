/*
 * Runs the product details screen. It reads a product reference from the screen arguments, loads
 * the product, and, when a variant id is given, preselects that variant. It then fills the
 * observable fields and adapters the layout binds to: price, stock, images, specs, variant panels,
 * reviews and related products. The chosen color and size are kept as indices into colorOptions
 * and sizeOptions and are matched to a VariantProduct, whose price, images, item number and stock
 * then replace the parent's. Cart, favourite, rating and autoship actions branch on login, stock
 * and autoship mode. Several of them finish with analytics calls that may first wait on further
 * asynchronous lookups.
 */
package com.valnelio.pawsket.ui.view.product_details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnelio.pawsket.R;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.common.listener.OnItemClickListener;
import com.valnelio.pawsket.core.contracts.RatingChangeListener;
import com.valnelio.pawsket.data.helpers.AppPreferences;
import com.valnelio.pawsket.data.model.Autoship;
import com.valnelio.pawsket.data.model.AutoshipBase;
import com.valnelio.pawsket.data.model.AutoshipRepetition;
import com.valnelio.pawsket.data.model.Cart;
import com.valnelio.pawsket.data.model.RatingSuccess;
import com.valnelio.pawsket.data.model.ReviewsList;
import com.valnelio.pawsket.data.model.User;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.data.model.product.Product;
import com.valnelio.pawsket.data.model.variant.Variant;
import com.valnelio.pawsket.data.model.variant.VariantOption;
import com.valnelio.pawsket.data.model.variant.VariantProduct;
import com.valnelio.pawsket.data.model.variant.VariantType;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.ui.base.BannerItem;
import com.valnelio.pawsket.ui.base.BaseViewModel;
import com.valnelio.pawsket.ui.base.Orientation2;
import com.valnelio.pawsket.ui.base.adapter.ItemListAdapter;
import com.valnelio.pawsket.ui.base.dialog.alert.AlertListener;
import com.valnelio.pawsket.ui.view.autoship_create.CreateAutoshipActivity;
import com.valnelio.pawsket.ui.view.autoship_edit.EditAutoShipActivity;
import com.valnelio.pawsket.ui.view.brand_details.BrandProductsActivity;
import com.valnelio.pawsket.util.CommonUtils;
import com.valnelio.pawsket.util.BindingAdapters;
import com.valnelio.pawsket.util.ScreenNames;
import com.valnelio.pawsket.di.OptionListViewModel;
import com.valnelio.pawsket.ui.productcard.BrandItem;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Also serves as the click listener for the related-products adapter: row clicks open another
 * details screen, and favourite-button clicks toggle that row's favourite state.
 */
public class ProductDetailsViewModel extends BaseViewModel<ProductDetailsView> implements OnItemClickListener {

    /**
     * Price display strings; bindPrice rewrites mainPrice and discountTag, and oldPrice too unless
     * the select-options prompt is shown.
     */
    public        ObservableField<String>    mainPrice     = new ObservableField<>(h.b.a.a.a(-3146744931331L));
    public        ObservableField<String>    oldPrice      = new ObservableField<>(h.b.a.a.a(-2901931795459L));
    public        ObservableField<String>    discountTag   = new ObservableField<>(h.b.a.a.a(-2897636828163L));
    public        ObservableField<String>    itemNumber    = new ObservableField<>(h.b.a.a.a(-2893341860867L));
    /**
     * True only when the last related-products load returned at least one item; set false on a
     * load error.
     */
    public        ObservableBoolean          hasProducts   = new ObservableBoolean(false);
    public        ObservableBoolean          isFavourite   = new ObservableBoolean(false);
    /**
     * True while onFavouriteClick's add or remove request is running, and reset on either outcome.
     */
    public        ObservableBoolean          isFavouriteLoading   = new ObservableBoolean(false);
    /**
     * Set from the product's cart quantity in bindProduct (any count above zero) and set true
     * after a successful add.
     */
    public        ObservableBoolean          isInCart      = new ObservableBoolean(false);
    /**
     * bindProduct sets this true for any product with variant products, even if its own stock is
     * zero; updateVariantSelection then replaces it with the matched variant's stock. When false,
     * the add button routes to addToCartWithLogin.
     */
    public        ObservableBoolean          isInStock     = new ObservableBoolean(false);
    public        ObservableBoolean          isBundle      = new ObservableBoolean(false);
    /**
     * Starts true, but bindProduct replaces it with the product's autoship flag ANDed with the
     * user manager's autoship setting; setQuantity does nothing while it is false.
     */
    public        ObservableBoolean          isAutoshipAvailable = new ObservableBoolean(true);
    /**
     * Chosen through setQuantity; when true, onAddToCartClick opens the autoship flow instead of a
     * normal cart add.
     */
    public        ObservableBoolean          isAutoshipSelected  = new ObservableBoolean(false);
    /**
     * One-based count: quantity adapter position i stands for quantity i + 1. loadCartQuantity can
     * overwrite it with the current cart count, including 0, which the add paths send as 1.
     */
    public        ObservableInt              quantity      = new ObservableInt(1);
    public        ObservableField<String>    autoshipName  = new ObservableField<>(h.b.a.a.a(-2889046893571L));
    public        ObservableField<Product>   currentProduct = new ObservableField<>();
    public        ObservableField<String>    deliveryText  = new ObservableField<>(h.b.a.a.a(-2919111664643L));

    /**
     * Refilled with one fixed entry on every resume; bindImages falls back to it only when neither
     * the variant nor the product has images.
     */
    private final     ArrayList<String>          defaultImages   = new ArrayList<>();

    /**
     * Kept in step with imageItems by bindImages, so a banner position is also a valid start
     * position for the full-screen viewer.
     */
    private final     ArrayList<String>          imageUrls       = new ArrayList<>();
    public            ObservableArrayList<BannerItem> imageItems = new ObservableArrayList<>();

    /**
     * Index into autoships, or -1 when none is chosen. Code that reads
     * autoships.get(selectedAutoshipIndex) relies on it being valid when it runs.
     */
    private int selectedAutoshipIndex = -1;

    /**
     * Maps each related product id to its insertion position; it is replaced with a new map on
     * every related-products load.
     */
    private HashMap<String, Integer> variantIndexMap = new HashMap<>();

    /**
     * Built lazily on first setupAutoshipDialog call and reused; later calls only refresh the
     * option names.
     */
    private BottomSheetDialog autoshipDialog;
    /**
     * Replaced by a new list on each related-products load; click and favourite handlers index it
     * by adapter position.
     */
    private ArrayList<BrandItem> productItems;
    /**
     * Holds the current product id followed by every related product id, so one favourite-id
     * lookup covers both the main product and the related rows.
     */
    private final List<String>  productIds         = new ArrayList<>();
    /**
     * Read from the screen arguments and reported with cart events; related-product clicks set the
     * same argument to true for the screen they open.
     */
    private       boolean       isFromAutoship     = false;

    /**
     * Creates a new instance of Product details view model.
     *
     * @param vmClass the vm class
     */
    public ProductDetailsViewModel(Class vmClass) {
        super(vmClass);
    }

    /**
     * Filled by loadAutoships and appended to by onActivityResult2. The picker lists names in this
     * same order, so a picker index is also an index into this list.
     */
    private final List<Autoship> autoships     = new ArrayList<>();

    /**
     * Product specs.
     */
    public        ObservableArrayList<ProductInfoItem> specItems = new ObservableArrayList<>();
    /**
     * The Spec adapter.
     */
    public        ItemListAdapter<ProductInfoItem>     specAdapter = new ItemListAdapter<>(specItems, StaticMoveListener.INSTANCE);

    /**
     * The Has variant selected.
     */
    public        ObservableBoolean hasVariantSelected = new ObservableBoolean(true);
    /**
     *  Variant types template panels.
     */
    private final ArrayList<VariantSelector>         variantTypeItems = new ArrayList<>();
    /**
     *  Variant types panels adapter.
     */
    public        ItemListAdapter<VariantSelector>   variantTypeAdapter = new ItemListAdapter<>(variantTypeItems, StaticSwapListener.INSTANCE);

    /**
     *  Size type panel index.
     */
    private       int                                sizeTypeIndex = -1;
    /**
     * Color type index.
     */
    private       int                                colorTypeIndex = -1;

    /**
     * Flattened values of every color-type and size-type VariantType, filled in buildVariantTypes;
     * selectedColorIndex and selectedSizeIndex index these lists.
     */
    private final ArrayList<Variant>         colorOptions = new ArrayList<>();
    private final ArrayList<Variant>         sizeOptions = new ArrayList<>();

    /**
     * The options currently picked (at most one color and one size); a variant product matches
     * when its option list holds exactly these.
     */
    private final ArrayList<VariantOption> selectedOptions = new ArrayList<>();

    /**
     * -1 means no size has been chosen yet; the same convention applies to selectedColorIndex.
     */
    private int selectedSizeIndex = -1;
    /**
     * Index into the current product's variant products, or -1 after a failed match; it keeps
     * Java's default of 0 until a selection or preselection sets it.
     */
    private int selectedVariantIndex;
    private int selectedColorIndex = -1;

    /**
     * Product reviews loading state.
     */
    public        ObservableBoolean isReviewsLoading = new ObservableBoolean(false);
    /**
     * Product submit rating in progress.
     */
    public        ObservableBoolean isRatingSubmitting = new ObservableBoolean(false);
    public        ObservableBoolean isRatingEnabled = new ObservableBoolean(false);
    /**
     * Current product rating value.
     */
    public        ObservableFloat   ratingValue = new ObservableFloat(0);
    /**
     * Current product rating text.
     */
    public        ObservableField<String>  ratingText = new ObservableField<>(h.b.a.a.a(-2914816697347L));
    /**
     * Product review comment.
     */
    public        ObservableField<String>  reviewComment = new ObservableField<>(h.b.a.a.a(-2931996566531L));
    /**
     * Product review title.
     */
    public        ObservableField<String>  reviewTitle = new ObservableField<>(h.b.a.a.a(-2927701599235L));

    /**
     * Rating change listener.
     */
    public RatingChangeListener ratingChangeListener = rating -> {
        // Forwards every rating change to setRatingValue so the numeric value and its text stay in
        // step.
        setRatingValue((rating));
    };

    /**
     * Backing list for reviewAdapter; cleared and refilled on each successful review load, left as
     * is on failure.
     */
    private final ArrayList<ReviewItem> reviews = new ArrayList<>();

    /**
     * Product reviews list adapter
     */
    public ItemListAdapter<ReviewItem> reviewAdapter = new ItemListAdapter<>(reviews, StaticReorderListener.INSTANCE);

    /**
     * Current image position indicator.
     */
    public ObservableInt imageIndex = new ObservableInt();

    /**
     * Banner image click listener.
     */
    public BannerViewPager.OnPageClickListener bannerPageListener = this::onBannerClick;
    /**
     * Banner change image page.
     */
    public ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
        }
    };

    /**
     * Related {@link Product}s adapter
     */
    public ItemListAdapter<BrandItem> productAdapter = new ItemListAdapter<>(productItems, this);

    /**
     * Quantities adapter
     */
    public ItemListAdapter<VariantItem> quantityAdapter;

    {
        // Builds eight choices labelled 1 to 8 (label i + 1 at position i) with only the first
        // checked, matching quantity's initial value of 1.
        ArrayList<VariantItem> quantityItems = new ArrayList<>();
        for (int i = 0; i <= 7; i++) {
            quantityItems.add(new VariantItem(String.format(Locale.getDefault(), h.b.a.a.a(-2923406631939L), i + 1), i == 0));
        }
        quantityAdapter = new ItemListAdapter<>(quantityItems, new ReorderListener(this, quantityItems));
    }

    /**
     * Applies a known variant, such as one named in the screen arguments. It finds which color and
     * which size the variant's options are, ticks them in the selector panels, and binds the
     * variant only if every option group that exists has a valid pick. Example: options [Red, L]
     * with colorOptions [Blue, Red] and sizeOptions [M, L] give color index 1 and size index 1,
     * and the loop stops early.
     */
    private void applyVariantProduct(VariantProduct variantProduct) {
        selectedOptions.clear();
        for (VariantOption option : variantProduct.getVariantOptions()) {
            // Options are found with List.indexOf, so matching depends on VariantOption equality.
            // A match in the color list is never also looked up in the size list.
            int variantIndex = colorOptions.indexOf(option);
            if (variantIndex != -1) {
                selectedColorIndex = variantIndex;
            } else {
                variantIndex = sizeOptions.indexOf(option);
                if (variantIndex != -1) {
                    selectedSizeIndex = variantIndex;
                }
            }
            if (selectedSizeIndex != -1 && selectedColorIndex != -1) {
                break;
            }
        }

        // Bounds checks keep an index that does not fit the current options list from reaching
        // get().
        if (selectedSizeIndex != -1 && selectedSizeIndex < sizeOptions.size()) {
            // A panel is ticked only if buildVariantTypes created one for this group.
            if (sizeTypeIndex != -1) {
                variantTypeItems.get(sizeTypeIndex).selectIndex(selectedSizeIndex);
            }
            selectedOptions.add(sizeOptions.get(selectedSizeIndex));
        }
        if (selectedColorIndex != -1 && selectedColorIndex < colorOptions.size()) {
            if (colorTypeIndex != -1) {
                variantTypeItems.get(colorTypeIndex).selectIndex(selectedColorIndex);
            }
            selectedOptions.add(colorOptions.get(selectedColorIndex));
        }

        // Returns early when a group that has options still lacks a valid pick. Example: colors
        // exist but the variant carries only a size. The price then stays as bindProduct left it
        // and hasVariantSelected stays false.
        if (((selectedSizeIndex == -1 || selectedSizeIndex >= sizeOptions.size()) && sizeOptions.size() > 0) ||
                ((selectedColorIndex == -1 || selectedColorIndex >= colorOptions.size()) && colorOptions.size() > 0))
            return;
        bindPrice(variantProduct, false);
        bindImages(variantProduct.getImageUrl());
        // Found by equality in the parent's variant list; addToCart and checkAddToCart read the
        // stock of the entry at this index.
        selectedVariantIndex = currentProduct.get().getVariantProducts().indexOf(variantProduct);
        hasVariantSelected.set(true);
    }

    /**
     * Sends a cart event that carries one map per cart product. Each key gets the product's
     * one-based position as a suffix, so two products yield keys ending in 1 and 2. The list of
     * maps goes into the passed properties under a single key.
     */
    private void trackCartProducts(String eventName, HashMap<String, Object> properties, List<BaseProduct> products) {
        ArrayList<Map<String, Object>> productsList = new ArrayList<>();

        for (int i = 0; i < products.size(); i++) {
            HashMap<String, Object> product = new HashMap<>();
            BaseProduct item = products.get(i);

            product.put(h.b.a.a.a(-3481752380419L) + (i + 1), item.getTitle());
            // A missing category or brand is replaced by a fixed fallback string, so every map has
            // the same keys.
            product.put(h.b.a.a.a(-3537586955267L) + (i + 1), item.getProductCategory() != null ? item.getProductCategory().getTitle() : h.b.a.a.a(-3301363753987L));
            product.put(h.b.a.a.a(-3331428525059L) + (i + 1), item.getBrand() != null ? item.getBrand().getTitle() : h.b.a.a.a(-3382968132611L));
            product.put(h.b.a.a.a(-3378673165315L) + (i + 1), item.getPrice());

            productsList.add(product);
        }
        properties.put(h.b.a.a.a(-3434507740163L), productsList);

        trackEvent(eventName, properties);
    }

    /**
     * Builds the shared product properties and then branches on the event name. The first three
     * named events finish asynchronously through trackCartEvent and return early, because their
     * callbacks send the event. All other names fall through and are sent directly at the end.
     */
    private void trackProductEvent(String eventName, Product product) {
        Map<String, Object> properties = new HashMap<>();
        properties.put(h.b.a.a.a(-2468140098563L), product.getTitle());
        properties.put(h.b.a.a.a(-2219031995395L), product.getId());
        properties.put(h.b.a.a.a(-2279161537539L), product.getProductCategory() != null ? product.getProductCategory().getTitle() : h.b.a.a.a(-2322111210499L));
        properties.put(h.b.a.a.a(-4276321330179L), product.getBrand() != null ? product.getBrand().getTitle() : h.b.a.a.a(-4297796166659L));
        properties.put(h.b.a.a.a(-4327860937731L), product.getPrice());
        // The autoship property is one of two fixed strings, chosen by the product's autoship
        // flag.
        properties.put(h.b.a.a.a(-4353630741507L), h.b.a.a.a(product.isAutoship() ? -4383695512579L : -4125997474819L));
        if (Objects.equals(eventName, h.b.a.a.a(-4147472311299L))) {
            // User name, email and phone are added only if the lookup succeeds; on error the event
            // still goes out without them.
            getUserManager().getUser(new ApiCallback<User>() {
                @Override
                public void onSuccess(User user) {
                    properties.put(h.b.a.a.a(-1381513372675L), user.getName());
                    properties.put(h.b.a.a.a(-1441642914819L), user.getEmail());
                    properties.put(h.b.a.a.a(-1463117751299L), user.getPhoneNumber());
                    trackCartEvent(eventName, product, properties);
                }

                @Override
                public void onError(ApiError error) {
                    trackCartEvent(eventName, product, properties);
                }
            });
            return;
        } else if (Objects.equals(eventName, h.b.a.a.a(-4207601853443L))) {
            // Reads autoships at selectedAutoshipIndex in both callbacks, so this event name must
            // only be passed while that index is valid. The repetition name is added only on
            // success.
            getUserManager().getAutoshipRepetition(autoships.get(selectedAutoshipIndex).getRepetitionId(), new ApiCallback<AutoshipRepetition>() {
                @Override
                public void onError(ApiError error) {
                    properties.put(h.b.a.a.a(-1153880105987L), autoships.get(selectedAutoshipIndex).getName());
                    // The screen name comes from a Class stored in the default bundle; the cast
                    // requires that the stored value is a Class.
                    properties.put(h.b.a.a.a(-1231189517315L), ScreenNames.getScreenName((Class<?>) getDefaultBundle().getSerializable(h.b.a.a.a(-22761860572163L))));
                    trackCartEvent(eventName, product, properties);
                }

                @Override
                public void onSuccess(AutoshipRepetition repetition) {
                    properties.put(h.b.a.a.a(-1244074419203L), autoships.get(selectedAutoshipIndex).getName());
                    properties.put(h.b.a.a.a(-1321383830531L), repetition.getName());
                    properties.put(h.b.a.a.a(-1347153634307L), ScreenNames.getScreenName((Class<?>) getDefaultBundle().getSerializable(h.b.a.a.a(-22761860572163L))));
                    trackCartEvent(eventName, product, properties);
                }
            });
            return;
        } else if (Objects.equals(eventName, h.b.a.a.a(-3992853488643L))) {
            properties.put(h.b.a.a.a(-4078752834563L), ScreenNames.getScreenName((Class<?>) getDefaultBundle().getSerializable(h.b.a.a.a(-22761860572163L))));
            trackCartEvent(eventName, product, properties);
            return;
        } else if (Objects.equals(eventName, h.b.a.a.a(-3885479306243L))) {
            // This name gets one extra fixed property and then falls through to the direct send
            // below.
            properties.put(h.b.a.a.a(-3975673619459L), h.b.a.a.a(-3748040352771L));
        }
        trackEvent(eventName, properties);
    }

    /**
     * Adds cart fields, then tries to attach the local cart. On success the totals and per-product
     * list are added and trackCartProducts sends the event; on error the event is sent without
     * cart data. The HashMap cast holds because the only caller builds properties as a HashMap.
     */
    private void trackCartEvent(String eventName, Product product, Map<String, Object> properties) {
        properties.put(h.b.a.a.a(-3795284993027L), h.b.a.a.a(-3576241660931L));
        properties.put(h.b.a.a.a(-3640666170371L), product.getCartQuantity());
        properties.put(h.b.a.a.a(-3683615843331L), isFromAutoship);

        getUserManager().loadLocalCart(new ApiCallback<Cart>() {
            @Override
            public void onSuccess(Cart cart) {
                properties.put(h.b.a.a.a(-3236939244547L), cart.getTotalItems());
                properties.put(h.b.a.a.a(-3297068786691L), cart.getTotalCost());
                trackCartProducts(eventName, (HashMap<String, Object>) properties, cart.getCartProducts());
            }

            @Override
            public void onError(ApiError error) {
                trackEvent(eventName, properties);
            }
        });
    }

    /**
     * Builds favourite-event properties; the stock property is added only when stock is above
     * zero, so its absence marks an out-of-stock item.
     */
    private void trackFavouriteEvent(BaseProduct product) {
        Map<String, Object> properties = new HashMap<>();
        properties.put(h.b.a.a.a(-14279300162563L), product.getTitle());
        properties.put(h.b.a.a.a(-14064551797763L), product.getId());
        properties.put(h.b.a.a.a(-14090321601539L), product.getProductCategory() != null ? product.getProductCategory().getTitle() : h.b.a.a.a(-13892753105923L));
        properties.put(h.b.a.a.a(-13888458138627L), product.getBrand() != null ? product.getBrand().getTitle() : h.b.a.a.a(-13944292713475L));
        properties.put(h.b.a.a.a(-13939997746179L), product.getPrice());

        // The stock property is present only for items with stock above zero.
        if (product.getStockQuantity() > 0) {
            properties.put(h.b.a.a.a(-14000127288323L), h.b.a.a.a(-13781083956227L));
        }
        properties.put(h.b.a.a.a(-13815443694595L), ScreenNames.getScreenName((Class<?>) getDefaultBundle().getSerializable(h.b.a.a.a(-22761860572163L))));

        trackEvent(h.b.a.a.a(-13656529904643L), properties);
    }

    /**
     * Runs after an autoship is picked. An out-of-stock product goes to addToCartWithLogin
     * instead. Otherwise stock is checked against the selected variant when there is one. Example:
     * quantity 3 against stock 2 shows the out-of-stock warning. Login and a chosen autoship are
     * required before the add.
     */
    private void checkAddToCart() {
        if(!isInStock.get()) {
            addToCartWithLogin();
            return;
        }

        BaseProduct stockProduct = currentProduct.get();
        // The parent product is used when there are no variant products or the last match failed
        // (-1).
        if (!CommonUtils.isListEmpty(currentProduct.get().getVariantProducts()) && selectedVariantIndex != -1) {
            stockProduct = currentProduct.get().getVariantProducts().get(selectedVariantIndex);
        }
        if(quantity.get() > stockProduct.getStockQuantity()) {
            showWarningBanner(getString(R.string.out_of_stock_message));
        } else {
            if(!isUserLoggedIn()) {
                closeDialog();
                return;
            }
            if(selectedAutoshipIndex == -1) {
                // No autoship selected
                showWarningBanner(getString(R.string.autoship_warning));
                return;
            }
            addAutoshipToCart(currentProduct.get());
        }
    }

    /**
     * Binds a freshly loaded product. currentProduct is set first because later steps read it,
     * including bindImages, the state-load callbacks and trackProductEvent. Related products,
     * reviews, favourite and cart state are requested here and arrive asynchronously.
     */
    private void bindProduct(Product product) {
        currentProduct.set(product);

        setTitle(product.getTitle());
        itemNumber.set(product.getItemNumber());

        // A product with variants counts as in stock here; per-variant stock is applied once a
        // variant is matched.
        isInStock.set(product.hasVariantsProducts() || product.getStockQuantity() > 0);
        loadProductState(product.getId());
        isBundle.set(product.isBundle());
        isInCart.set(product.getCartQuantity() > 0);
        isAutoshipAvailable.set(product.isAutoship() && getUserManager().isAutoshipEnabled());

        loadRelatedProducts(product.getId());
        loadReviews(product.getId());

        // Passing true shows the select-options prompt instead of a price when the product has
        // both variant types and variant products.
        bindPrice(product, !CommonUtils.isListEmpty(product.getVariantTypes()) && !CommonUtils.isListEmpty(product.getVariantProducts()));

        // The currency string is converted with CommonUtils.toArabicDigits when the default
        // locale's language equals a fixed code; otherwise it is used unchanged.
        String currency = Locale.getDefault().getLanguage().equals(h.b.a.a.a(-2360765916163L)) ? CommonUtils.toArabicDigits(AppPreferences.getInstance().getCurrency()) : AppPreferences.getInstance().getCurrency();
        deliveryText.set(CommonUtils.getFormattedTextString(R.string.product_delivery, currency));
        bindImages(product.getImageUrl());

        bindSpecs(product);
        // Autoships are fetched only for logged-in users; every autoship action checks login
        // before using the list.
        if(isUserLoggedIn()) {
            loadAutoships();
        }

        trackProductEvent(h.b.a.a.a(-2382240752643L), product);
    }

    /**
     * Adds the product to the autoship at selectedAutoshipIndex, sending quantity 0 as 1. On
     * success it offers an alert: confirm opens the edit screen with the returned autoship and the
     * selected autoship's id, cancel only shows a message. handleBackPress runs first in both
     * callbacks, after setLoading(true).
     */
    private void addAutoshipToCart(Product product) {
        setLoading(true);
        trackSimpleEvent(h.b.a.a.a(-13355882193923L));
        getUserManager().updateAutoshipProduct(autoships.get(selectedAutoshipIndex), product, quantity.get() == 0 ? 1 : quantity.get(), getLifecycleOwner(), new ApiCallback<Autoship>() {
            @Override
            public void onError(ApiError error) {
                handleBackPress();
                showErrorAlert(error.getDisplayMessage());
            }

            @Override
            public void onSuccess(Autoship autoship) {
                handleBackPress();

                trackProductEvent(h.b.a.a.a(-1884024546307L), currentProduct.get());

                showAlertDialog(h.b.a.a.a(-1669276181507L), getString(R.string.autoship_added_cart_hint), getString(R.string.action_go_to_cart), getString(R.string.create_autoship), new AlertListener() {
                    @Override
                    public void onConfirm() {
                        showMessage(h.b.a.a.a(-24754725397507L));
                        Bundle autoshipBundle = new Bundle();
                        autoshipBundle.putSerializable(h.b.a.a.a(-1978513826819L), autoship);
                        autoshipBundle.putInt(h.b.a.a.a(-2038643368963L), autoships.get(selectedAutoshipIndex).getId());

                        startActivity2(EditAutoShipActivity.class, autoshipBundle);
                    }

                    @Override
                    public void onCancel() {
                        showMessage(h.b.a.a.a(-24754725397507L));
                    }
                }, true, true);
            }
        });
    }

    /**
     * Falls back in order: the given images, then the current product's images, then
     * defaultImages. Example: a variant with no images shows the parent's images. Both lists are
     * rebuilt together so banner and viewer positions agree.
     */
    private void bindImages(ArrayList<String> newImages) {
        imageItems.clear();
        imageUrls.clear();
        imageUrls.addAll(CommonUtils.isListEmpty(newImages) ? (CommonUtils.isListEmpty(currentProduct.get().getImageUrl()) ? defaultImages : currentProduct.get().getImageUrl()) : newImages);

        for (String url : imageUrls) {
            imageItems.add(new BannerItem(url));
        }
    }

    /**
     * Plain cart add. It does nothing until a variant is resolved, then checks the quantity
     * against the stock of the resolved variant or the parent. Quantity 0 is sent as 1.
     */
    private void addToCart() {
        if(!hasVariantSelected.get()) {
            return;
        }
        BaseProduct product = currentProduct.get();
        if (!CommonUtils.isListEmpty(currentProduct.get().getVariantProducts()) && selectedVariantIndex != -1) {
            product = currentProduct.get().getVariantProducts().get(selectedVariantIndex);
        }
        if(quantity.get() > product.getStockQuantity()) {
            showWarningBanner(getString(R.string.out_of_stock_message));
            return;
        }
        final int q = quantity.get() == 0 ? 1 : quantity.get();
        trackSimpleEvent(h.b.a.a.a(-13725249381379L));
        // Logged-out users go through updateCartQuantity and logged-in users through
        // updateCartItem; both reach onAddedToCart on success.
        if(!isUserLoggedIn()) {
            addSimpleProductToCart(product, q);
        } else {
            setLoading(true);
            getUserManager().updateCartItem(product, q, getLifecycleOwner(), new ApiCallback<List<BaseProduct>>() {
                @Override
                public void onError(ApiError error) {
                    handleBackPress();
                    showErrorAlert(error.getDisplayMessage());
                }

                @Override
                public void onSuccess(List<BaseProduct> response) {
                    onAddedToCart(q);
                }
            });
        }
    }

    /**
     * Adds one row per non-blank spec in a fixed order. Each row's shading flag is computed from
     * the row count before it is added, so rows alternate false, true, false whichever fields are
     * skipped. Example: only item number and made-in present gives false, then true.
     */
    private void bindSpecs(Product product) {
        specItems.clear();
        if (!CommonUtils.isBlankString(product.getItemNumber())) {
            specItems.add(new ProductInfoItem(getString(R.string.product_spec_item_number), product.getItemNumber(), (specItems.size() % 2 != 0)));
        }
        if (!CommonUtils.isBlankString(product.getItmWeight())) {
            specItems.add(new ProductInfoItem(getString(R.string.product_spec_weight), product.getItmWeight(), (specItems.size() % 2 != 0)));
        }
        if (!CommonUtils.isBlankString(product.getBreedSize())) {
            specItems.add(new ProductInfoItem(getString(R.string.product_spec_breed_size), product.getBreedSize(), (specItems.size() % 2 != 0)));
        }
        if (!CommonUtils.isBlankString(product.getFoodForm())) {
            specItems.add(new ProductInfoItem(getString(R.string.product_spec_food_form), product.getFoodForm(), (specItems.size() % 2 != 0)));
        }
        if (!CommonUtils.isBlankString(product.getLifestage())) {
            specItems.add(new ProductInfoItem(getString(R.string.product_spec_life_stage), product.getLifestage(), (specItems.size() % 2 != 0)));
        }
        if (!CommonUtils.isBlankString(product.getMadeIn())) {
            specItems.add(new ProductInfoItem(getString(R.string.product_spec_made_in), product.getMadeIn(), (specItems.size() % 2 != 0)));
        }
        if (!CommonUtils.isBlankString(product.getSpecialDite())) {
            specItems.add(new ProductInfoItem(getString(R.string.product_spec_specials), product.getSpecialDite(), (specItems.size() % 2 != 0)));
        }
    }

    /**
     * Called after a successful cart add with the quantity that was sent.
     */
    private void onAddedToCart(int quantityForProduct) {
        currentProduct.get().setCartQuantity(quantityForProduct);
        // Changing the product object does not notify the field's observers, so notifyChange is
        // needed for bound views to refresh.
        currentProduct.notifyChange();

        isInCart.set(true);

        handleBackPress();
        showBannerWithCount(getString(R.string.add_to_cart), quantityForProduct);

        trackProductEvent(h.b.a.a.a(-13544860754947L), currentProduct.get());
    }

    /**
     * When price is true, only discountTag and mainPrice change (to the select-options prompt) and
     * oldPrice keeps its old text. Otherwise a discounted product shows the formatted discount
     * rate as main price and the full price as old price; an undiscounted one shows its price and
     * a fixed old-price string.
     */
    private void bindPrice(BaseProduct product, boolean price) {
        discountTag.set(product.getDiscount() == null ? h.b.a.a.a(-2442370294787L) : product.getDiscount().getDiscountTag());

        if (price) {
            mainPrice.set(CommonUtils.getResourceString(R.string.select_options));
        } else {
            mainPrice.set(product.getDiscount() != null ? CommonUtils.formatAmount(product.getDiscount().getDiscountRate()) : CommonUtils.formatAmount(product.getPrice()));
            oldPrice.set(product.getDiscount() != null ? CommonUtils.formatAmount(product.getPrice()) : h.b.a.a.a(-2472435065859L));
        }
    }

    /**
     * Resolves the current picks to a variant product. It waits until every group that has options
     * has a pick, then takes the first variant whose options have the same count and contain every
     * pick. Example: picks [Red, L] match a variant with [L, Red], since order is ignored, but not
     * one with only [Red].
     */
    private void updateVariantSelection() {
        if ((selectedColorIndex == -1 && colorOptions.size() > 0) ||
                (selectedSizeIndex == -1 && sizeOptions.size() > 0)) return;
        selectedOptions.clear();
        selectedVariantIndex = -1;

        if (selectedColorIndex > -1 && selectedColorIndex < colorOptions.size()) {
            selectedOptions.add(colorOptions.get(selectedColorIndex));
        }
        if (selectedSizeIndex > -1 && selectedSizeIndex < sizeOptions.size()) {
            selectedOptions.add(sizeOptions.get(selectedSizeIndex));
        }

        ArrayList<VariantProduct> variantProducts = currentProduct.get().getVariantProducts();
        if (!CommonUtils.isListEmpty(variantProducts)) {
            for (int i = 0; i < variantProducts.size(); i++) {
                if (!CommonUtils.isListEmpty(variantProducts.get(i).getVariantOptions()) &&
                        variantProducts.get(i).getVariantOptions().size() == selectedOptions.size() &&
                        variantProducts.get(i).getVariantOptions().containsAll(selectedOptions)) {
                    selectedVariantIndex = i;
                    hasVariantSelected.set(true);
                    isInStock.set(variantProducts.get(i).getStockQuantity() > 0);
                    // Uses the variant's own item code, falling back to the parent's item number
                    // when the code is blank.
                    itemNumber.set(
                            CommonUtils.isBlankString(variantProducts.get(i).getProductItemCode()) ?
                                    currentProduct.get().getItemNumber() :
                                    variantProducts.get(i).getProductItemCode());
                    bindPrice(variantProducts.get(i), false);

                    bindImages(variantProducts.get(i).getImageUrl());
                    break;
                }
            }
        }
        // No variant matched: the selection is marked unresolved and the parent's price and images
        // are shown.
        if (selectedVariantIndex == -1) {
            hasVariantSelected.set(false);
            bindPrice(currentProduct.get(), false);
            bindImages(currentProduct.get().getImageUrl());
        }

    }

    /**
     * Cart add for logged-out users; on success it follows the same onAddedToCart path as the
     * logged-in add.
     */
    private void addSimpleProductToCart(BaseProduct product, final int q) {
        setLoading(true);
        getUserManager().updateCartQuantity(product, q, getLifecycleOwner(), new ApiCallback<List<BaseProduct>>() {
            @Override
            public void onError(ApiError error) {
                handleBackPress();
                showErrorAlert(error.getDisplayMessage());
            }

            @Override
            public void onSuccess(List<BaseProduct> response) {
                onAddedToCart(q);
            }
        }, true);
    }

    /**
     * On success the cart count is stored on both the product and quantity, so a count of 0 sets
     * quantity to 0. On error quantity falls back to the product's own cart quantity.
     */
    private void loadCartQuantity(String productItemId) {
        getUserManager().getCartQuantity(hasContent(), productItemId, new ApiCallback<Integer>() {
            @Override
            public void onError(ApiError error) {
                quantity.set(currentProduct.get().getCartQuantity());
            }

            @Override
            public void onSuccess(Integer count) {
                currentProduct.get().setCartQuantity(count);
                quantity.set(count);
            }
        });
    }

    /**
     * On error the product's own favourite flag is used instead of the lookup result.
     */
    private void loadFavouriteState(String productItemId) {
        getUserManager().isFavourite(hasContent(), productItemId, new ApiCallback<Boolean>() {
            @Override
            public void onError(ApiError error) {
                isFavourite.set(currentProduct.get().isFavourite());
            }

            @Override
            public void onSuccess(Boolean favourite) {
                isFavourite.set(favourite);
            }
        });
    }

    /**
     * The collection from hasContent() is cleared before both lookups receive it.
     */
    private void loadProductState(String productItemId) {
        hasContent().clear();
        loadFavouriteState(productItemId);
        loadCartQuantity(productItemId);
    }

    /**
     * Identifies the create-autoship result in onActivityResult2.
     */
    private static final int		REQUEST_CODE_CREATE_AUTOSHIP			= 7;

    private void openCreateAutoship() {
        startActivityForResult3(CreateAutoshipActivity.class, REQUEST_CODE_CREATE_AUTOSHIP, null);
    }

    private void loadProduct(String itemId) {
        loadProductWithVariant(itemId, null);
    }

    /**
     * itemId is the product to load and variantId, when non-empty, a variant of it to preselect.
     * The order on success matters: bindProduct, then marking the selection unresolved, then
     * buildVariantTypes to fill the option lists and panel indices that applyVariantProduct reads.
     * On error an alert is shown, and its confirm clears the state.
     */
    private void loadProductWithVariant(String itemId, String variantId) {
        showLoading();
        getUserManager().loadProduct(itemId, getLifecycleOwner(), new ApiCallback<Product>() {
            @Override
            public void onError(ApiError error) {
                handleBackPress();
                showAlertWithDefaults(error.getDisplayMessage(), new AlertListener() {
                    @Override
                    public void onConfirm() {
                        showMessage(h.b.a.a.a(-25085437879299L));
                        clearState();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }

            @Override
            public void onSuccess(Product product) {
                handleBackPress();

                bindProduct(product);
                // Products with variants start unresolved, so addToCart waits for a full pick.
                if (!CommonUtils.isListEmpty(product.getVariantTypes()) && !CommonUtils.isListEmpty(product.getVariantProducts())) {
                    hasVariantSelected.set(false);
                }
                buildVariantTypes(product);
                if (!TextUtils.isEmpty(variantId) && !CommonUtils.isListEmpty(product.getVariantProducts()) && !CommonUtils.isListEmpty(product.getVariantTypes())) {
                    VariantProduct selectedProduct = null;
                    // The first variant product whose id equals variantId is applied; if none
                    // matches, nothing is preselected.
                    for (VariantProduct item : product.getVariantProducts()) {
                        if (Objects.equals(item.getId(), variantId)) {
                            selectedProduct = item;
                            break;
                        }
                    }
                    if (selectedProduct != null) {
                        applyVariantProduct(selectedProduct);
                    }
                }
            }
        });
    }

    /**
     * Load rating list
     * @param productId the product id
     */
    private void loadReviews(String productId) {
        // Requests the first page of 12 reviews. The loading flag is cleared on both outcomes; on
        // error the current reviews stay.
        isReviewsLoading.set(true);
        getUserManager().loadReviews(productId, 1, 12, new ApiCallback<ReviewsList>() {
            @Override
            public void onError(ApiError error) {
                isReviewsLoading.set(false);
            }

            @Override
            public void onSuccess(ReviewsList response) {
                isReviewsLoading.set(false);
                reviews.clear();
                if (!CommonUtils.isListEmpty(response.data)) {
                    for (ReviewsList.Review review : response.data) {
                        reviews.add(new ReviewItem(review));
                    }
                }
                reviewAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Loads a list of related products by product id.
     *
     * @param productId the product id
     */
    private void loadRelatedProducts(String productId) {
        // Fresh list and map for each load. The call at the end of this method hands the adapter
        // the new, still empty list before the request returns.
        productItems = new ArrayList<>();
        variantIndexMap = new HashMap<>();

        productIds.clear();

        getUserManager().loadProducts(productId, getLifecycleOwner(), new ApiCallback<List<Product>>() {
            @Override
            public void onError(ApiError error) {
                showErrorAlert(error.getDisplayMessage());
                hasProducts.set(false);
            }

            @Override
            public void onSuccess(List<Product> products) {
                boolean autoship = getUserManager().isAutoshipEnabled();
                // The main product id goes in first, inside the callback, after productIds was
                // cleared when this method was called.
                productIds.add(productId);

                for (Product product : products) {
					productIds.add(product.getId());
					// The value is the map size before the put, so distinct ids get 0, 1, 2 in
					// order. Example: ids A, B, A give A:0, B:1, then A is overwritten with 2.
					variantIndexMap.put(product.getId(), variantIndexMap.size());
                    productItems.add(new BrandItem(product, Orientation2.ORIENTATION_HORIZONTAL, autoship));
                }
                hasProducts.set(!productItems.isEmpty());
                productAdapter.replaceItems(productItems);

                // Favourite flags are fetched only after productIds holds every id from this
                // response.
                loadFavouriteIds();
            }
        });
        productAdapter.replaceItems(productItems);
    }

    /**
     * Replaces the autoship list on success; on error the list is left unchanged and an error
     * alert is shown.
     */
    private void loadAutoships() {
        showLoading();
        getUserManager().loadAutoshipList(getLifecycleOwner(), new ApiCallback<List<Autoship>>() {
            @Override
            public void onError(ApiError error) {
                handleBackPress();
                showErrorAlert(error.getDisplayMessage());
            }

            @Override
            public void onSuccess(List<Autoship> response) {
                handleBackPress();

                autoships.clear();
                autoships.addAll(response);
            }
        });
    }

    /**
     * Opens the full screen viewer for the product images.
     *
     * @param position the start position
     */
    private void openImageViewer(int position) {
        // Shows imageUrls, so position matches the banner page that was clicked; each image is
        // loaded through the same binding helper as the rest of the screen.
        com.stfalcon.imageviewer.StfalconImageViewer.Builder<String> viewer = new com.stfalcon.imageviewer.StfalconImageViewer.Builder<>(getBinding().getContext(), imageUrls,
                (ImageView view, String url) -> BindingAdapters.bindImageUrl(view, url, 0));
        viewer.withStartPosition(position);
        viewer.allowZooming(true);
        viewer.allowSwipeToDismiss(true);
        viewer.withBackgroundColorResource(2131100078);
        viewer.show();
    }

    /**
     * Fills the autoship picker with the user's autoships and creates its dialog once.
     */
    private void setupAutoshipDialog() {
        // The picker names come from autoships in list order. It also runs on resume before
        // autoships have loaded, which is why onAutoshipClick calls it again before showing the
        // dialog.
        OptionListViewModel optionsViewModel = getBinding().getComponent();
        ArrayList<String> names = new ArrayList<>();
        for (Autoship autoship : autoships) {
            names.add(autoship.getName());
        }
        optionsViewModel.showOptions(getString(2131951655), getString(2131951782), getString(2131951656), names, -1);
        // Created once; picking an item calls onAutoshipSelected, and the create action opens the
        // create-autoship screen.
        if (autoshipDialog == null) {
            autoshipDialog = createBottomSheet(2131558462, optionsViewModel, () -> openCreateAutoship(), null,
                    (index, itemId) -> onAutoshipSelected(index, itemId));
        }
    }

    /**
     * Accepts two argument shapes: a serialized product, or string ids. A Product with a non-zero
     * parent id loads the parent and preselects itself as the variant. In the string shape, a
     * parent id that is non-empty and differs from a fixed value does the same.
     */
    private void readArguments() {
        Bundle arg = getDefaultBundle();

        if (arg.containsKey(h.b.a.a.a(-28723275179011L))) {
            BaseProduct product = (BaseProduct) arg.getSerializable(h.b.a.a.a(-28723275179011L));
            // isFromAutoship is read only in the serialized-product shape; it keeps its default
            // false otherwise.
            isFromAutoship = arg.getBoolean(h.b.a.a.a(-14210580685827L), false);

            if (product == null) return;

            if (product instanceof Product) {
                Product p = (Product) product;
                if (p.getParentId() != 0) {
                    loadProductWithVariant(String.valueOf(p.getParentId()), p.getId());
                } else {
                    loadProduct(p.getId());
                }
            } else {
                loadProduct(product.getId());
            }
        } else if (arg.containsKey(h.b.a.a.a(-17436101125123L))) {
            String productId = arg.getString(h.b.a.a.a(-17436101125123L));
            if (!TextUtils.isEmpty(arg.getString(h.b.a.a.a(-17182698054659L))) &&
                    !Objects.equals(arg.getString(h.b.a.a.a(-17182698054659L)), h.b.a.a.a(-2549744477187L))) {
                String parentId = arg.getString(h.b.a.a.a(-17182698054659L));
                loadProductWithVariant(parentId, productId);
            } else {
                loadProduct(productId);
            }
        }
    }

    /**
     * Turns color and size VariantTypes with values into selector panels and records each panel's
     * position for applyVariantProduct. A type flagged both color and size is treated as color. A
     * click position in a panel is used directly as an index into colorOptions or sizeOptions,
     * which line up with the panel when the product has one type of each kind.
     */
    private void buildVariantTypes(Product product) {
        if (CommonUtils.isListEmpty(product.getVariantTypes())) return;
        variantTypeItems.clear();
        for (VariantType type : product.getVariantTypes()) {
            if (type.isColor() && !CommonUtils.isListEmpty(type.getValues())) {
                colorOptions.addAll(type.getValues());
                colorTypeIndex = variantTypeItems.size();
                variantTypeItems.add(new VariantSelector(getString(R.string.product_spec_color), type.getValues(), new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, int itemViewId) {
                        onVariantSelected(position, true);
                    }

                    @Override
                    public void onItemClick(View view, int position) {
                        // View-based clicks fall back to the interface's default handling.
                        OnItemClickListener.super.onItemClick(view, position);
                    }
                }));
            } else if (type.isSize() && !CommonUtils.isListEmpty(type.getValues())) {
                sizeOptions.addAll(type.getValues());
                sizeTypeIndex = variantTypeItems.size();
                variantTypeItems.add(new VariantSelector(getString(R.string.variant_size), type.getValues(), new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, int itemViewId) {
                        onVariantSelected(position, false);
                    }

                    @Override
                    public void onItemClick(View view, int position) {
                        OnItemClickListener.super.onItemClick(view, position);
                    }
                }));
            }
        }
        variantTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Occurs when item selected from dialog.
     *
     * @param index    the selected index
     * @param checkout the checkout indicator
     */
    private void selectAutoship(int index, int checkout) {
        // Records the picked autoship and its name, then runs the stock, login and selection
        // checks before adding.
        autoshipName.set(autoships.get(index).getName());
        selectedAutoshipIndex = index;
        checkAddToCart();
    }

    /**
     * Occurs when image banner clicked.
     *
     * @param view the view
     */
    private void onBannerClick(View view, int position) {
        openImageViewer(position);
    }

    /**
     * Sets rating value.
     *
     * @param value the value
     */
    private void setRatingValue(float value) {
        ratingValue.set(value);
        ratingText.set(String.valueOf(value));
    }

    /**
     * Updates quantity selection.
     *
     * @param items    the items list
     * @param newValue the new value
     * @param oldValue the old value
     */
    private void updateQuantitySelection(ArrayList items, int newValue, int oldValue) {
        // newValue is a zero-based position and quantity is one-based. Already-selected positions
        // are ignored. Otherwise the current row is unchecked (position 0 when quantity is 0) and
        // the new one checked. Example: quantity 3 and newValue 4 unchecks row 2, checks row 4 and
        // sets quantity to 5.
        if (newValue == (quantity.get() - 1)) return;

        int currentIndex = quantity.get() - 1;

        if (currentIndex < 0) currentIndex = 0;

        if (currentIndex < items.size()) {
            ((VariantItem) items.get(currentIndex)).checked.set(false);
        }

        // A newValue of -1, or one past the list, only unchecks and leaves quantity unchanged.
        if (newValue != -1 && newValue < items.size()) {
            ((VariantItem)items.get(newValue)).checked.set(true);
            quantity.set(newValue + 1);
        }
    }

    /**
     * The link is shared only when generation succeeded; on error nothing is shown.
     */
    private void onShareLinkCreated(String url, io.branch.referral.BranchError error) {
        if (error == null) {
            getBinding().shareProduct(getString(R.string.action_share), url);
        }
    }

    /**
     * Loads {@link Product} ids marked as favourites.
     */
    private void loadFavouriteIds() {
        // On success the main product and each related row are marked by membership in the
        // returned ids; on error nothing changes.
        hasContent().clear();

        getUserManager().loadFavouriteIds(hasContent(), productIds, new ApiCallback<List<String>>() {

            @Override
            public void onError(ApiError error) {
            }

            @Override
            public void onSuccess(List<String> ids) {
                isFavourite.set(ids.contains(currentProduct.get().getId()));
                currentProduct.get().setFavourite(isFavourite.get());
                for (int i = 0; i < productItems.size(); i++) {
                    productItems.get(i).setFavourite2(ids.contains(productItems.get(i).getProductId()));
                }
            }
        });
    }

    /**
     * Path for out-of-stock products. It needs login, sends the product id through submitValue,
     * shows the returned text as a success banner and tracks an event.
     */
    private void addToCartWithLogin() {
        if (!isUserLoggedIn()) {
            closeDialog();
            return;
        }
        setLoading(true);
        getUserManager().submitValue(currentProduct.get().getId(), getLifecycleOwner(), new ApiCallback<String>() {
            @Override
            public void onError(ApiError error) {
                handleBackPress();
                showErrorAlert(error.getDisplayMessage());
            }

            @Override
            public void onSuccess(String response) {
                handleBackPress();
                showSuccessBanner(response);
                trackProductEvent(h.b.a.a.a(-1699340952579L), currentProduct.get());
            }
        });
    }

    /**
     * Passes the brand object, its id and its name to the brand products screen.
     */
    public void openBrand() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(h.b.a.a.a(-7901273728003L), currentProduct.get().getBrand());
        bundle.putString(h.b.a.a.a(-7965698237443L), currentProduct.get().getBrandId());
        bundle.putString(h.b.a.a.a(-7909863662595L), currentProduct.get().getBrandName());
        startActivity2(BrandProductsActivity.class, bundle);
    }

    /**
     * The row's available flag is set true while the request runs and false after either outcome;
     * favourite flags are cleared only on success.
     */
    protected void removeFromFavourites(final int position) {
        BaseProduct product = productItems.get(position).product.get();
        if(product != null) {
            productItems.get(position).available.set(true);
            getUserManager().removeFavourite(product.getId(), getLifecycleOwner(), new ApiCallback<Void>() {

                @Override
                public void onError(ApiError error) {
                    productItems.get(position).available.set(false);
                    showInfoBanner(error.getDisplayMessage());
                }

                @Override
                public void onSuccess(Void response) {
                    productItems.get(position).available.set(false);
                    product.setFavourite(false);
                    productItems.get(position).favourite.set(false);
                }
            });
        }
    }

    /**
     * Toggles product state in favourites or wish list.
     *
     * @param item     the item
     * @param position the position
     */
    protected void toggleFavourite(BrandItem item, View view, int position) {
        // Chooses add or remove from the product's own favourite flag, not from the row's
        // favourite field.
        if (item.product.get().isFavourite()) {
            removeFromFavourites(position);
        } else {
            addToFavourites(view, position);
        }
    }

    /**
     * Adds product identifier to list of favourites.
     *
     * @param view     the view
     * @param position the index
     */
    protected void addToFavourites(View view, int position) {
        // Same busy-flag pattern as removeFromFavourites. On success the passed view, the row's
        // animation image, is animated and hidden.
        BrandItem item = productItems.get(position);
        item.available.set(true);
        getUserManager().addFavourite(item.product.get(), getLifecycleOwner(), new ApiCallback<Void>() {

            @Override
            public void onError(ApiError error) {
                item.available.set(false);
                showInfoBanner(error.getDisplayMessage());
            }

            @Override
            public void onSuccess(Void response) {
                item.available.set(false);
                item.favourite.set(true);
                trackFavouriteEvent(item.product.get());
                CommonUtils.animateAndHide(view);
                item.product.get().setFavourite(true);
            }
        });
    }

    /**
     * Switches between autoship (q == 1) and a one-time purchase (any other value); ignored when
     * autoship is unavailable.
     */
    public void setQuantity(final int q) {
        if(!isAutoshipAvailable.get()) {
            return;
        }
        isAutoshipSelected.set(q == 1);
    }

    @Override
    public void onItemClick(int index, int itemId) {
        // Favourite toggles are handled in onItemClick(View, int), so they never open a product.
        if (itemId == R.id.btnToggleFavourites) {
            return;
        }

        // Opens another details screen for the clicked related product, and sets the flag the new
        // screen reads into isFromAutoship to true.
        Bundle bundle = new Bundle();
        bundle.putSerializable(h.b.a.a.a(-28723275179011L), productItems.get(index).product.get());
        bundle.putBoolean(h.b.a.a.a(-14210580685827L), true);
        startActivity2(ProductDetailsActivity.class, bundle);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Favourite-button clicks need login; any other view id is forwarded to onItemClick(int,
        // int) as the item id.
        int id = view.getId();
        BrandItem item = productItems.get(position);

        if (id == R.id.btnToggleFavourites) {
            if (isUserLoggedIn()) {
                if (item != null) {
                    toggleFavourite(item, ((View) view.getParent()).findViewById(R.id.imgAnimate), position);
                }
            } else {
                closeDialog();
            }
        } else {
            onItemClick(position, id);
        }
    }

    @Override
    public void onScreenResumed() {
        // defaultImages is refilled before arguments are read, so bindImages has its fallback once
        // the product loads. Each resume reads the arguments and loads the product again.
        defaultImages.clear();
        defaultImages.add(h.b.a.a.a(-2944881468419L));
        super.onScreenResumed();
        readArguments();
        setupAutoshipDialog();
    }

    @Override
    public void onActivityResult2(int requestCode, int resultCode, Intent result) {
        // A new autoship returned from the create screen is appended and selected at once. The
        // alert's confirm adds the current product to it; cancel only shows a message.
        if(requestCode == REQUEST_CODE_CREATE_AUTOSHIP) {
            if (resultCode == Activity.RESULT_OK && result != null && result.getExtras() != null) {
                AutoshipBase autoshipBase = (AutoshipBase) result.getExtras().getSerializable(h.b.a.a.a(-19020944057347L));

                if (autoshipBase != null) {
                    Autoship autoship = new Autoship(autoshipBase);

                    autoships.add(autoship);
                    selectedAutoshipIndex = autoships.size() - 1;
                    autoshipName.set(autoshipBase.getName());

                    // The message is two resource strings joined by a fixed separator.
                    String message = getString(R.string.add_autoship_hint) + h.b.a.a.a(-15000854668291L) + getString(R.string.autoship_updates_negative_hint);

                    showAlertDialog(getString(R.string.alert_confirm_delete_title), message, getString(R.string.alert_autoship_confirm), getString(R.string.action_ignore),
                            new AlertListener() {
                                @Override
                                public void onConfirm() {
                                    showMessage(h.b.a.a.a(-24754725397507L));

                                    addAutoshipToCart(currentProduct.get());
                                }

                                @Override
                                public void onCancel() {
                                    showMessage(h.b.a.a.a(-24754725397507L));
                                }
                            }, true, true);
                }
            }
        } else {
            super.onActivityResult2(requestCode, resultCode, result);
        }
    }

    @Override
    public void onScreenPaused() {
        super.onScreenPaused();

        // On pause the favourite flag is cleared and favourite and cart state are requested again
        // for the current product.
        if(currentProduct.get() != null && !CommonUtils.isBlankString(currentProduct.get().getId())) {
            isFavourite.set(false);
            loadProductState(currentProduct.get().getId());
        }
    }

    // Button clicks.

    public void submitRating() {
        // Needs login, a non-empty comment and a non-zero rating. The rating is sent as
        // ratingText, so 4.0f goes as "4.0". Success resets the form fields and reloads the
        // reviews.
        if (!isUserLoggedIn()) {
            closeDialog();
            return;
        }
        if (TextUtils.isEmpty(reviewComment.get()) || ratingValue.get() == 0f) {
            showInfoBanner(getString(R.string.msg_empty_comment));
            return;
        }
        isRatingSubmitting.set(true);

        HashMap<String, Object> params = new HashMap<>();
        params.put(h.b.a.a.a(-3043665716227L), currentProduct.get().getId());
        params.put(h.b.a.a.a(-3099500291075L), ratingText.get());
        params.put(h.b.a.a.a(-3112385192963L), reviewComment.get());

        getUserManager().submitRating(getLifecycleOwner(), params, new ApiCallback<RatingSuccess>() {
            @Override
            public void onError(ApiError error) {
                isRatingSubmitting.set(false);
                showInfoBanner(error.getDisplayMessage());
            }

            @Override
            public void onSuccess(RatingSuccess response) {
                isRatingSubmitting.set(false);
                ratingValue.set(0f);
                ratingText.set(h.b.a.a.a(-1725110756355L));
                reviewComment.set(h.b.a.a.a(-1742290625539L));
                showSuccessBanner(response.getMessage());
                loadReviews(currentProduct.get().getId());
            }
        });
    }

    /**
     * Routes the add button: out of stock goes to addToCartWithLogin, autoship mode to
     * onAutoshipClick, otherwise to a plain cart add.
     */
    public void onAddToCartClick() {
        if(!isInStock.get()) {
            addToCartWithLogin();
        } else if(isAutoshipSelected.get()) {
            onAutoshipClick();
        } else {
            addToCart();
        }
    }

    public void onFavouriteClick() {
        if (!isUserLoggedIn()) {
            closeDialog();
        } else if (!isFavourite.get()) {
            isFavouriteLoading.set(true);
            getUserManager().addFavourite(currentProduct.get(), getLifecycleOwner(), new ApiCallback<Void>() {

                @Override
                public void onError(ApiError error) {
                    isFavouriteLoading.set(false);
                    // A 402 status shows the server's message; any other error shows a fixed
                    // resource string.
                    showErrorAlert(error.getStatusCode() == 402 ? error.getDisplayMessage() : getString(R.string.add_to_favourite_error_ar));
                }

                @Override
                public void onSuccess(Void response) {
                    isFavouriteLoading.set(false);
                    isFavourite.set(true);
                    trackFavouriteEvent(currentProduct.get());
                    getBinding().isAuthenticated();
                    currentProduct.get().setFavourite(true);
                }
            });
        } else {
            isFavouriteLoading.set(true);
            getUserManager().removeFavourite(currentProduct.get().getId(), getLifecycleOwner(), new ApiCallback<Void>() {
                @Override
                public void onError(ApiError error) {
                    isFavouriteLoading.set(false);
                    // Same 402 rule as the add branch.
                    showErrorAlert(error.getStatusCode() == 402 ? error.getDisplayMessage() : getString(R.string.remove_from_favourite_error_ar));
                }

                @Override
                public void onSuccess(Void response) {
                    isFavouriteLoading.set(false);
                    isFavourite.set(false);
                    currentProduct.get().setFavourite(false);
                }
            });
        }
    }

    /**
     * With existing autoships the picker is refreshed and shown. With none, the create screen
     * opens, and its result is handled in onActivityResult2, which offers to add the product.
     */
    public void onAutoshipClick() {
        if(!isUserLoggedIn()) {
            closeDialog();
            return;
        }
        if (!CommonUtils.isListEmpty(autoships)) {
            setupAutoshipDialog();
            autoshipDialog.show();
        } else {
            openCreateAutoship();
        }
    }

    /**
     * Builds a Branch content object from the product's id, title, description, metadata and first
     * image, then generates a short link asynchronously and shares it from onShareLinkCreated.
     */
    public void shareProduct() {
        if (currentProduct.get() == null) return;

        io.branch.indexing.BranchUniversalObject linkProperties = new io.branch.indexing.BranchUniversalObject();
        linkProperties.setCanonicalIdentifier(h.b.a.a.a(-13227033175043L) + currentProduct.get().getId());
        linkProperties.setTitle(currentProduct.get().getTitle());
        linkProperties.setContentDescription(currentProduct.get().getDescription());
        linkProperties.setContentIndexingMode(io.branch.indexing.BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
        linkProperties.setLocalIndexMode(io.branch.indexing.BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
        io.branch.referral.util.ContentMetadata contentMetadata = new io.branch.referral.util.ContentMetadata();
        contentMetadata.addCustomMetadata(h.b.a.a.a(-13257097946115L), h.b.a.a.a(-13265687880707L) + currentProduct.get().getId());
        linkProperties.setContentMetadata(contentMetadata);
        if (!CommonUtils.isListEmpty(currentProduct.get().getImageUrl())) {
            linkProperties.setContentImageUrl(currentProduct.get().getImageUrl().get(0));
        }
        io.branch.referral.util.LinkProperties shareOptions = new io.branch.referral.util.LinkProperties();
        shareOptions.setChannel(h.b.a.a.a(-13330112390147L));
        shareOptions.setFeature(h.b.a.a.a(-15284322509827L));
        shareOptions.addControlParameter(h.b.a.a.a(-15318682248195L), h.b.a.a.a(-15383106757635L));
        linkProperties.generateShortUrl(getBinding().getContext(), shareOptions, (url, error) -> onShareLinkCreated(url, error));
    }

    public void setImageIndex(int position) {
        imageIndex.set(position);
    }

    /**
     * A pick from a color or size panel, where index is the position in that panel; the combined
     * selection is resolved right away.
     */
    public void onVariantSelected(int index, boolean isColor) {
        if (isColor) {
            selectedColorIndex = index;
        } else {
            selectedSizeIndex = index;
        }
        updateVariantSelection();
    }

    public void onAutoshipSelected(int index, int itemId) {
        selectAutoship(index, itemId);
    }

    /**
     * Entry point for quantity picks; items is the list whose checked flags are updated.
     */
    public void onQuantitySelected(ArrayList items, int newValue, int oldValue) {
        updateQuantitySelection(items, newValue, oldValue);
    }

    /**
     * Clicks on the variant type panels themselves; a pick inside a panel reaches its own
     * listener through VariantSelector, so nothing is done here.
     */
    static void onStaticSwap(int position, int viewId) {
    }

    /**
     * Clicks on the spec rows; the rows only show text, so nothing is done.
     */
    static void onStaticMove(int position, int viewId) {
    }

    /**
     * Clicks on the review rows; the rows only show the review, so nothing is done.
     */
    static void onStaticReorder(int position, int viewId) {
    }
}
