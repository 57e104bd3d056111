/*
 * Declares the operations the screens use to read and change shop data: account and session, cart,
 * favourites, pets, addresses, autoships, orders, checkout, catalogue and delivery settings. Most
 * operations return nothing. Their outcome arrives later through an ApiCallback, as a result on
 * success or an ApiError on failure. A few members return LiveData for values that change over
 * time, and plain getters such as isLoggedIn or getLanguage answer synchronously. Alongside the
 * callback, callers pass a LifecycleOwner, a CompositeDisposable, or neither, depending on the
 * method.
 */
package com.valnelio.pawsket.repository.contract;

import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.valnelio.pawsket.data.model.Address;
import com.valnelio.pawsket.data.model.Autoship;
import com.valnelio.pawsket.data.model.AutoshipBase;
import com.valnelio.pawsket.data.model.AutoshipRepetition;
import com.valnelio.pawsket.data.model.Brand;
import com.valnelio.pawsket.data.model.Cart;
import com.valnelio.pawsket.data.model.Category;
import com.valnelio.pawsket.data.model.Checkout;
import com.valnelio.pawsket.data.model.Collection;
import com.valnelio.pawsket.data.model.DataModel;
import com.valnelio.pawsket.data.model.District;
import com.valnelio.pawsket.data.model.FilterOption;
import com.valnelio.pawsket.data.model.Order;
import com.valnelio.pawsket.data.model.OrderResponse;
import com.valnelio.pawsket.data.model.PaginationModule;
import com.valnelio.pawsket.data.model.PaymentMethod;
import com.valnelio.pawsket.data.model.Pet;
import com.valnelio.pawsket.data.model.PetTypeTree;
import com.valnelio.pawsket.data.model.PromotionRequest;
import com.valnelio.pawsket.data.model.PromotionResponse;
import com.valnelio.pawsket.data.model.RatingSuccess;
import com.valnelio.pawsket.data.model.ReviewsList;
import com.valnelio.pawsket.data.model.SearchProduct;
import com.valnelio.pawsket.data.model.ShippingRule;
import com.valnelio.pawsket.data.model.Slider;
import com.valnelio.pawsket.data.model.TimeSection;
import com.valnelio.pawsket.data.model.UpdateProfile;
import com.valnelio.pawsket.data.model.User;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.data.model.product.Product;
import com.valnelio.pawsket.api.callback.ApiCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;

/**
 * The app's data: the server, the local database and the stored session. AppRepository is the
 * implementation the screens reach through their view models.
 */
public interface PetRepository {
    /**
     * refreshUser has two forms: this one reports the refreshed User through the callback, while
     * the no-argument form further down gives the caller no outcome at all.
     */
    void refreshUser(LifecycleOwner owner, ApiCallback<User> callback);

    void loadUserProfile(LifecycleOwner owner, ApiCallback<User> callback);

    /**
     * Delivers the single AutoshipRepetition for one int value, where loadAutoshipRepetitions
     * delivers the whole list.
     */
    void getAutoshipRepetition(int repetition, ApiCallback<AutoshipRepetition> callback);

    void clearPendingQuery();

    void setSelectedAddressId(String query);

    String getSelectedAddressId();

    /**
     * LiveData rather than a callback: an observer receives the current value and later changes on
     * the main thread while its owner is active; getCartCount and getPets work the same way.
     */
    LiveData<String> getServerTime();

    void clearSession();

    String getAccessToken();

    /**
     * Takes a bare token string where login takes a User, and reports the signed-in User through
     * the same callback type.
     */
    void loginWithToken(String token, LifecycleOwner owner, ApiCallback<User> userApiCallback);

    LiveData<Integer> getCartCount();

    /**
     * updateCartQuantity, changeCartItem and updateCartItem all report the resulting product list;
     * only updateCartQuantity has the fetchProducts flag, so it is the one to choose when that
     * flag matters.
     */
    void updateCartQuantity(BaseProduct product, int quantity, LifecycleOwner owner, ApiCallback<List<BaseProduct>> callback, boolean fetchProducts);

    void changeCartItem(BaseProduct product, int quantity, LifecycleOwner owner, ApiCallback<List<BaseProduct>> callback);

    void updateCartItem(BaseProduct product, int quantity, LifecycleOwner owner, ApiCallback<List<BaseProduct>> callback);

    LiveData<List<Pet>> getPets();

    void loadCart(LifecycleOwner owner, ApiCallback<List<BaseProduct>> callback);

    void loadCartSummary(LifecycleOwner owner, ApiCallback<Cart> callback);

    void updatePetImage(Pet pet, String id, LifecycleOwner owner, ApiCallback<Void> callback);

    /**
     * The methods taking a CompositeDisposable receive the caller's container instead of a
     * LifecycleOwner. Their callback is named isSaved in several of them whatever it reports, for
     * example an Integer quantity in getCartQuantity or a count in fetchCartCount.
     */
    void isFavourite(CompositeDisposable disposable, String productId, ApiCallback<Boolean> isSaved);

    void removeAutoshipProduct(String autoshipId, BaseProduct product, LifecycleOwner owner, ApiCallback<String> callback);

    void updateAutoshipProduct(Autoship autoship, Product product, int quantity, LifecycleOwner owner, ApiCallback<Autoship> callback);

    void loadFavourites(LifecycleOwner owner, ApiCallback<List<BaseProduct>> callback);

    /**
     * Unlike the other cart changes, resetCartItem takes no quantity.
     */
    void resetCartItem(BaseProduct product, LifecycleOwner owner, ApiCallback<List<BaseProduct>> callback);

    /**
     * stopAutoship takes an otp string rather than an autoship id, and reports a String.
     */
    void stopAutoship(String otp, LifecycleOwner owner, ApiCallback<String> callback);

    void startAutoship(String email, String phone, LifecycleOwner owner, ApiCallback<String> callback);

    /**
     * checkout and placeOrder both take a Checkout; checkout reports an OrderResponse and
     * placeOrder a String, so callers pick by the result they need.
     */
    void checkout(Checkout checkout, LifecycleOwner owner, ApiCallback<OrderResponse> callback);

    void loadSavedProducts(CompositeDisposable disposable, ApiCallback<List<BaseProduct>> callback);

    void getCartQuantity(CompositeDisposable disposable, String productId, ApiCallback<Integer> isSaved);

    void fetchCartCount(CompositeDisposable disposable, ApiCallback<Integer> isSaved);

    /**
     * Takes a list of ids and reports a list of ids back.
     */
    void loadFavouriteIds(CompositeDisposable disposable, List<String> list, ApiCallback<List<String>> isSaved);

    /**
     * logout takes only a callback, with no owner or disposable.
     */
    void logout(ApiCallback<Void> callback);

    boolean isLoggedIn();

    void placeOrder(Checkout checkout, LifecycleOwner owner, ApiCallback<String> callback);

    /**
     * fetchOrders takes no owner, while loadOrders takes one for the same List<Order> result.
     */
    void fetchOrders(ApiCallback<List<Order>> orders);

    void loadOrders(LifecycleOwner owner, ApiCallback<List<Order>> callback);

    void loadTimeSections(String date, LifecycleOwner owner, ApiCallback<List<TimeSection>> callback);

    void loadPaymentMethods(LifecycleOwner owner, ApiCallback<List<PaymentMethod>> callback);

    /**
     * loadLocalCart takes only a callback and reports a Cart, the same type loadCartSummary
     * reports with an owner.
     */
    void loadLocalCart(ApiCallback<Cart> callback);

    void getOrder(int id, LifecycleOwner owner, ApiCallback<Order> callback);

    /**
     * All four filter strings share one type, so they are matched by position alone: swapping two
     * still compiles, so their order must match the implementation's.
     */
    void loadFilterOptions(String query, String filterQuery2, String filterQuery3, String filterQuery4, LifecycleOwner lifecycleOwner, ApiCallback<List<FilterOption>> callback);

    void loadAutoshipList(LifecycleOwner owner, ApiCallback<List<Autoship>> callback);

    void loadAutoshipRepetitions(LifecycleOwner owner, ApiCallback<List<AutoshipRepetition>> callback);

    /**
     * distance is a boxed Integer here, so a caller may pass null, while loadShippingForDistrict
     * takes a plain int.
     */
    void loadShippingRule(String id, Integer distance, LifecycleOwner owner, ApiCallback<ShippingRule> callback);

    void forgotPassword(String id, LifecycleOwner owner, ApiCallback<Void> callback);

    void getUser(ApiCallback<User> user);

    void updateAutoship(String id, AutoshipBase autoship, LifecycleOwner owner, ApiCallback<String> callback);

    void loadProducts(String productId, LifecycleOwner owner, ApiCallback<List<Product>> callback);

    void applyPromotion(PromotionRequest model, LifecycleOwner owner, ApiCallback<PromotionResponse> callback);

    /**
     * refreshNextDeliverDate and createAutoship both report a DataModel wrapping an AutoshipBase,
     * and updateAutoship below reports only a String.
     */
    void refreshNextDeliverDate(String id, LifecycleOwner owner, ApiCallback<DataModel<AutoshipBase>> callback);

    void createAutoship(AutoshipBase autoship, LifecycleOwner owner, ApiCallback<DataModel<AutoshipBase>> callback);

    void login(User user, LifecycleOwner owner, ApiCallback<User> callback);

    void updateProfile(UpdateProfile profile, LifecycleOwner owner, ApiCallback<User> callback);

    void observeAutoships(LifecycleOwner owner, ApiCallback<List<Autoship>> callback);

    boolean isAutoshipEnabled();

    void loadDistricts(LifecycleOwner lifecycleOwner, ApiCallback<List<District>> callback);

    /**
     * Password and email changes report only success or failure, since the callback type is Void;
     * the three password strings are positional and share one type.
     */
    void changePassword(LifecycleOwner owner, String oldPassword, String newPassword, String confirmPassword, ApiCallback<Void> callback);

    void registerUser(User user, LifecycleOwner owner, ApiCallback<User> callback);

    void updateEmailAddress(LifecycleOwner owner, String email, String newEmail, ApiCallback<Void> callback);

    void addAddress(Address add, LifecycleOwner owner, ApiCallback<List<Address>> callback);

    void updateAddress(Address add, LifecycleOwner owner, ApiCallback<List<Address>> callback);

    void loadAddresses(LifecycleOwner owner, ApiCallback<List<Address>> callback);

    void removeFavourite(String productId, LifecycleOwner owner, ApiCallback<Void> callback);

    void addFavourite(BaseProduct product, LifecycleOwner owner, ApiCallback<Void> callback);

    void loadSliders(LifecycleOwner owner, ApiCallback<List<Slider>> callback);

    void loadConfiguration();

    void searchProducts(String query, LifecycleOwner owner, ApiCallback<List<SearchProduct>> callback);

    void submitValue(String value, LifecycleOwner owner, ApiCallback<String> callback);

    /**
     * Carries the quantity alongside the product and reports a String, unlike
     * updateAutoshipProduct, which reports the Autoship.
     */
    void addProductToAutoshipQty(String autoshipId, BaseProduct product, int quantity, LifecycleOwner owner, ApiCallback<String> callback);

    void loadPets(LifecycleOwner owner, ApiCallback<List<Pet>> callback);

    void loadCategories(LifecycleOwner owner, ApiCallback<List<Category>> callback);

    /**
     * loadCategories and loadCategoriesCached have identical parameters and result types, so only
     * the method chosen tells them apart.
     */
    void loadCategoriesCached(LifecycleOwner owner, ApiCallback<List<Category>> callback);

    void loadShippingRuleDefault(String lng, LifecycleOwner owner, ApiCallback<ShippingRule> callback);

    void loadProduct(String id, LifecycleOwner owner, ApiCallback<Product> callback);

    /**
     * Takes no owner or disposable. pageNo and showOutOfStock are boxed, so a caller can pass
     * null, while pageSize is a plain int.
     */
    void searchProductPage(String query, String sort, String categoryId, String brandId, HashMap<String, String> attributes, Integer pageNo, Boolean showOutOfStock, int pageSize, ApiCallback<PaginationModule<List<Product>>> callback);

    void loadHomeCollections(LifecycleOwner owner, ApiCallback<List<Collection>> callback);

    void loadDistrictsRemote(LifecycleOwner owner, ApiCallback<List<District>> callback);

    void updateCustomShipDate(String phone, String otp, LifecycleOwner owner, ApiCallback<String> callback);

    void loadBrandsByCategory(String categoryId, LifecycleOwner owner, ApiCallback<List<Brand>> callback);

    void loadBrands(LifecycleOwner owner, ApiCallback<List<Brand>> callback);

    void submitRating(LifecycleOwner owner, HashMap<String, Object> ratingInfo, ApiCallback<RatingSuccess> callback);

    void loadCollectionById(int id, LifecycleOwner owner, ApiCallback<List<Collection>> callback);

    /**
     * pageNo and pageSize are plain ints here, and the result is one ReviewsList rather than a
     * list.
     */
    void loadReviews(String productId, int pageNo, int pageSize, ApiCallback<ReviewsList> callback);

    void loadPetTypes(LifecycleOwner owner, ApiCallback<List<PetTypeTree>> callback);

    /**
     * The selected district is read and set synchronously with getSelectedDistrict and
     * setSelectedDistrict, unlike the district lists loaded through callbacks.
     */
    District getSelectedDistrict();

    String getCutOffTime();

    void setSelectedDistrict(District district);

    /**
     * The callback gets a Pair whose first element is the District and second its ShippingRule;
     * dbId and distance are plain ints.
     */
    void loadShippingForDistrict(int dbId, String districtId, int distance, LifecycleOwner owner, ApiCallback<Pair<District, ShippingRule>> callback);

    String getUserEmail();

    boolean isNotificationEnabled();

    void setNotificationEnabled(boolean b);

    /**
     * Gives a LiveData for one autoship id, so a screen observes that autoship instead of fetching
     * it once.
     */
    LiveData<Autoship> getAutoshipLiveData(int id);

    void addPet(Pet pet, LifecycleOwner owner, ApiCallback<Void> callback);

    /**
     * The no-argument refreshUser: the caller learns nothing of its outcome from this call.
     */
    void refreshUser();

    String getLanguage();

    String getDeliveryDays();
}
