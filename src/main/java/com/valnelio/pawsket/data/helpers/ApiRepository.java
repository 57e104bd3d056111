/*
 * Wraps a Retrofit-created ApiInterface in one process-wide instance and exposes one method per
 * server request. Methods build a request string, add any parameters or body, and pass the
 * interface's result to the caller's ApiCallback. Results arrive by one of three routes. Rx
 * Singles and Completables run on the io scheduler and are delivered on the Android main thread.
 * DataModel responses are reduced to their message string. Plain Retrofit Calls are enqueued so
 * that a response header can be returned together with the body. The shared apiInterface is the
 * only state, built once in the constructor.
 */
package com.valnelio.pawsket.data.helpers;

import android.text.TextUtils;
import android.util.Pair;

import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.data.model.Address;
import com.valnelio.pawsket.data.model.Autoship;
import com.valnelio.pawsket.data.model.AutoshipBase;
import com.valnelio.pawsket.data.model.AutoshipItemProduct;
import com.valnelio.pawsket.data.model.Brand;
import com.valnelio.pawsket.data.model.CartProduct;
import com.valnelio.pawsket.data.model.Category;
import com.valnelio.pawsket.data.model.ChangePassword;
import com.valnelio.pawsket.data.model.Checkout;
import com.valnelio.pawsket.data.model.Collection;
import com.valnelio.pawsket.data.model.Configuration;
import com.valnelio.pawsket.data.model.DataModel;
import com.valnelio.pawsket.data.model.District;
import com.valnelio.pawsket.data.model.FilterOptionResponse;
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
import com.valnelio.pawsket.data.remote.ApiClient;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.data.remote.ApiInterface;
import com.valnelio.pawsket.data.remote.LiveDataCallback;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Singleton; the constructor is private, so getInstance is the only way to obtain the repository.
 */
public class ApiRepository {

    private ApiInterface apiInterface;
    /**
     * Created eagerly when the class loads, so ApiClient.getRetrofit() runs at that point and
     * getInstance never returns null.
     */
    private static ApiRepository instance = new ApiRepository();

    public static ApiRepository getInstance() {
        return instance;
    }

    private ApiRepository() {
        apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);
    }

    /**
     * The request runs on the io scheduler, and completion or error is posted to the main thread
     * through RxCallbacks.toCompletable, so callbacks may touch views directly.
     */
    private void subscribeCompletable(Completable completable, ApiCallback<Void> callback) {
        completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxCallbacks.toCompletable(callback));
    }

    /**
     * Same threading as subscribeCompletable, but the Single's value is handed to
     * callback.onSuccess through RxCallbacks.toSingleObserver.
     */
    private <T> void subscribeSingle(Single<T> single, ApiCallback<T> callback) {
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxCallbacks.toSingleObserver(callback));
    }

    /**
     * Used where callers need a response header as well as the body. The Pair's first element is
     * that header's value, which is null when the header is absent, and the second element is the
     * parsed body.
     */
    private <T> void enqueueCall(Call<T> call, ApiCallback<Pair<String, T>> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A non-2xx status is wrapped in HttpException so that callers get the same
                // ApiError shape as on the Rx routes. The body is not read in this case.
                if (!response.isSuccessful()) {
                    callback.onError(new ApiError(new HttpException(response)));
                    return;
                }
                String token = response.headers().get(h.b.a.a.a(-41642536805379L));
                Pair<String, T> result = new Pair<>(token, response.body());
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Network failures and body conversion failures arrive here and are wrapped the
                // same way, so callers handle one error type.
                callback.onError(new ApiError(t));
            }
        });
    }

    /**
     * Reduces a DataModel response to its message text and drops any payload it carries. Errors
     * pass through unchanged.
     */
    private <T> void subscribeDataModel(Single<DataModel<T>> single, ApiCallback<String> callback) {
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxCallbacks.toSingleObserver(new ApiCallback<DataModel<T>>() {
            @Override
            public void onError(ApiError error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(DataModel<T> result) {
                callback.onSuccess(result.getMessage());
            }
        }));
    }

    public void fetchFilterOptions(String categoryId, String brandId, String color, String stockStatus, ApiCallback<FilterOptionResponse> callback) {
        String url = h.b.a.a.a(-36514345853955L);
        subscribeSingle(apiInterface.getFilterOptions(url, categoryId, brandId, color, stockStatus), callback);
    }

    public void fetchHomeCollections(ApiCallback<List<Collection>> callback) {
        String url = h.b.a.a.a(-36067669255171L);
        subscribeSingle(apiInterface.getHomeCollections(url), callback);
    }

    public void fetchMyPets(ApiCallback<List<Pet>> callback) {
        String url = h.b.a.a.a(-35775611479043L);
        subscribeSingle(apiInterface.getMyPetsList(url), callback);
    }

    /**
     * Single.zip subscribes to both requests and emits only when both succeed; if either fails,
     * the callback gets that error. The merged list holds favorites first, then user products,
     * with no de-duplication.
     */
    public void fetchFavoritesAndUserProducts(ApiCallback<List<BaseProduct>> callback) {
        subscribeSingle(Single.zip(
                apiInterface.getFavorites(h.b.a.a.a(-35389064422403L)),
                apiInterface.getUserProducts(h.b.a.a.a(-35427719128067L)),
                (favorites, userProducts) -> {
                    List<BaseProduct> result = new ArrayList<>();
                    result.addAll(favorites);
                    result.addAll(userProducts);
                    return result;
                }), callback);
    }

    public void fetchOrderDetails(int orderId, ApiCallback<Order> callback) {
        // The order id is appended directly to the string, so it becomes the last path segment.
        String url = h.b.a.a.a(-43064170980355L) + orderId;
        subscribeSingle(apiInterface.getOrderDetails(url), callback);
    }

    public void fetchOrdersHistory(ApiCallback<List<Order>> callback) {
        String url = h.b.a.a.a(-43180135097347L);
        subscribeSingle(apiInterface.getOrdersHistory(url), callback);
    }

    /**
     * Uses enqueueCall rather than Rx so the caller also receives the response header along with
     * the list.
     */
    public void fetchPaymentMethods(ApiCallback<Pair<String, List<PaymentMethod>>> callback) {
        String url = h.b.a.a.a(-43356228756483L);
        enqueueCall(apiInterface.getPaymentMethods(url), callback);
    }

    public void fetchPetSpecies(ApiCallback<List<PetTypeTree>> callback) {
        String url = h.b.a.a.a(-35560863114243L);
        subscribeSingle(apiInterface.getPetSpecies(url), callback);
    }

    public void fetchProductDetails(String id, ApiCallback<Product> callback) {
        String url = h.b.a.a.a(-43974704047107L);
        subscribeSingle(apiInterface.getProductDetails(url, id), callback);
    }

    public void fetchProductReviews(String productId, int skip, int take, ApiCallback<ReviewsList> callback) {
        String url = h.b.a.a.a(-36346842129411L);
        subscribeSingle(apiInterface.getProductReviewList(url, productId, skip, take), callback);
    }

    /**
     * Combines the explicit brand and colour arguments with the caller's filter map, maps
     * sortOption and autoshipDiscount to query values, and always requests pages of 12 items.
     */
    public void fetchProducts(String categoryId, String brandId, String stockStatus, String color, HashMap<String, String> filters, Integer sortOption, Boolean autoshipDiscount, int page, ApiCallback<PaginationModule<List<Product>>> callback) {
        String url = h.b.a.a.a(-42578839675907L);

        // When filters is non-null, the caller's own map is modified by the puts below rather than
        // a copy.
        HashMap<String, String> options = filters != null ? filters : new HashMap<>();

        // If the looked-up filter entry is empty, brandId is stored on its own; otherwise brandId
        // is joined in front of the existing value with a separator string. For example, brandId
        // "3" with an existing "7" becomes "3", the separator, then "7", so an earlier selection
        // is kept.
        if (!TextUtils.isEmpty(brandId)) {
            if (TextUtils.isEmpty(options.get(h.b.a.a.a(-42394156082179L)))) {
                options.put(h.b.a.a.a(-42424220853251L), brandId);
            } else {
                String filterOption = brandId + h.b.a.a.a(-42454285624323L) + options.get(h.b.a.a.a(-42205177521155L));
                options.put(h.b.a.a.a(-42235242292227L), filterOption);
            }
        }

        // The colour argument is merged the same way as brandId: it is stored alone when the entry
        // is empty, otherwise prepended to the existing value with a separator.
        if (!TextUtils.isEmpty(color)) {
            if (TextUtils.isEmpty(options.get(h.b.a.a.a(-42265307063299L)))) {
                options.put(h.b.a.a.a(-42308256736259L), color);
            } else {
                String filterOption = color + h.b.a.a.a(-42316846670851L) + options.get(h.b.a.a.a(-42067738567683L));
                options.put(h.b.a.a.a(-42076328502275L), filterOption);
            }
        }

        // sort stays null, so no sort value is sent, when sortOption is null or -1. A value of 1
        // picks the first string, and any other value picks the second.
        String sort = null;
        if (sortOption != null && sortOption != -1) {
            sort = sortOption == 1 ? h.b.a.a.a(-42119278175235L) : h.b.a.a.a(-42132163077123L);
        }

        // Three-state flag: null omits the parameter, true sends 1 and false sends 0.
        Integer autoship = autoshipDiscount != null ? Integer.valueOf(autoshipDiscount ? 1 : 0) : null;

        subscribeSingle(apiInterface.getProducts(url, categoryId, stockStatus, options, sort, autoship, page, 12), callback);
    }

    public void fetchRecommendedForPets(int categoryId, ApiCallback<List<Collection>> callback) {
        String url = h.b.a.a.a(-35595222852611L);
        subscribeSingle(apiInterface.getRecommendedForPets(url, categoryId), callback);
    }

    public void fetchRelatedProducts(String productId, ApiCallback<List<Product>> callback) {
        String url = h.b.a.a.a(-43734185878531L);
        subscribeSingle(apiInterface.getRelatedProducts(url, productId), callback);
    }

    public void fetchSliders(ApiCallback<List<Slider>> callback) {
        String url = h.b.a.a.a(-36029014549507L);
        subscribeSingle(apiInterface.getSliderItems(url), callback);
    }

    public void fetchUserProfile(ApiCallback<User> callback) {
        String url = h.b.a.a.a(-41410608571395L);
        subscribeSingle(apiInterface.getUserProfile(url), callback);
    }

    public void login(User user, ApiCallback<User> callback) {
        String url = h.b.a.a.a(-41462148178947L);
        subscribeSingle(apiInterface.login(url, user), callback);
    }

    public void loginWithFacebook(String token, ApiCallback<User> callback) {
        String url = h.b.a.a.a(-41505097851907L);
        Map<String, String> body = new HashMap<>();
        body.put(h.b.a.a.a(-41333299160067L), token);
        subscribeSingle(apiInterface.loginWithFacebook(url, body), callback);
    }

    public void deleteFromFavorites(String id, ApiCallback<Void> callback) {
        String url = h.b.a.a.a(-40787838313475L);
        subscribeCompletable(apiInterface.deleteFromFavorites(url, id), callback);
    }

    public void resetPassword(String email, ApiCallback<Void> callback) {
        String url = h.b.a.a.a(-41028356482051L);
        HashMap<String, String> body = new HashMap<>();
        body.put(h.b.a.a.a(-40826493019139L), email);
        subscribeCompletable(apiInterface.resetPassword(url, body), callback);
    }

    public void reviewProduct(HashMap<String, Object> body, ApiCallback<RatingSuccess> callback) {
        String url = h.b.a.a.a(-36312482391043L);
        subscribeSingle(apiInterface.reviewProduct(url, body), callback);
    }

    public void sendDeviceToken(String oldToken, String installationId, ApiCallback<Void> callback) {
        String url = h.b.a.a.a(-43016926340099L);
        HashMap<String, String> body = new HashMap<>();
        body.put(h.b.a.a.a(-36226583045123L), oldToken);
        body.put(h.b.a.a.a(-36256647816195L), installationId);
        subscribeCompletable(apiInterface.sendDeviceToken(url, body), callback);
    }

    public void shipNowAutoship(String autoshipId, String zoneIds, ApiCallback<String> callback) {
        // The request string is autoshipId placed between a fixed prefix and two fixed suffixes,
        // while zoneIds travels in the body map.
        String url = h.b.a.a.a(-37038331864067L) + autoshipId + h.b.a.a.a(-37059806700547L) + h.b.a.a.a(-37085576504323L);
        HashMap<String, String> body = new HashMap<>();
        body.put(h.b.a.a.a(-36840763368451L), zoneIds);
        // Only the DataModel message reaches the callback, and any returned autoship data is
        // dropped.
        subscribeDataModel(apiInterface.shipNowAutoship(url, body), callback);
    }

    public void signup(User user, ApiCallback<User> callback) {
        String url = h.b.a.a.a(-41380543800323L);
        subscribeSingle(apiInterface.signup(url, user), callback);
    }

    public void skipAutoship(String autoshipId, ApiCallback<DataModel<AutoshipBase>> callback) {
        // Unlike the ship-now and stop methods, this returns the whole DataModel so the caller can
        // read the updated AutoshipBase.
        String url = h.b.a.a.a(-36892302976003L) + autoshipId + h.b.a.a.a(-36948137550851L) + h.b.a.a.a(-36939547616259L);
        subscribeSingle(apiInterface.skipAutoship(url), callback);
    }

    public void addAddress(Address address, ApiCallback<List<Address>> callback) {
        String url = h.b.a.a.a(-42875192419331L);
        subscribeSingle(apiInterface.addAddress(url, address), callback);
    }

    public void startAutoship(String autoshipId, String zoneIds, ApiCallback<String> callback) {
        // Same string shape as shipNowAutoship, but the interface result goes straight to the
        // callback through subscribeSingle instead of being reduced by subscribeDataModel.
        String url = h.b.a.a.a(-37326094672899L) + autoshipId + h.b.a.a.a(-37381929247747L) + h.b.a.a.a(-37373339313155L);
        HashMap<String, String> body = new HashMap<>();
        body.put(h.b.a.a.a(-37154295981059L), zoneIds);
        subscribeSingle(apiInterface.startAutoship(url, body), callback);
    }

    public void addProductsToCart(List<CartProduct> products, ApiCallback<List<BaseProduct>> callback) {
        String url = h.b.a.a.a(-43446423069699L);
        subscribeSingle(apiInterface.addProductsToCart(url, products), callback);
    }

    public void stopAutoship(String autoshipId, ApiCallback<String> callback) {
        String url = h.b.a.a.a(-37210130555907L) + autoshipId + h.b.a.a.a(-37231605392387L) + h.b.a.a.a(-36982497289219L);
        subscribeDataModel(apiInterface.stopAutoship(url), callback);
    }

    public void addProductToNotify(String productId, ApiCallback<String> callback) {
        String url = h.b.a.a.a(-43459307971587L) + productId;
        subscribeSingle(apiInterface.addProductToNotify(url), callback);
    }

    public void updateAddress(Address address, ApiCallback<List<Address>> callback) {
        // address must be non-null with an id, because the id is appended to the request string
        // before the call.
        String url = h.b.a.a.a(-42669033989123L) + address.getId();
        subscribeSingle(apiInterface.updateAddress(url, address), callback);
    }

    public void addToAutoship(String autoshipId, List<AutoshipItemProduct> itemProducts, ApiCallback<String> callback) {
        String url = h.b.a.a.a(-36733389186051L) + autoshipId + h.b.a.a.a(-36789223760899L) + h.b.a.a.a(-36814993564675L);
        subscribeDataModel(apiInterface.addToAutoship(url, itemProducts), callback);
    }

    public void updateAutoship(String autoshipId, AutoshipBase autoshipBase, ApiCallback<String> callback) {
        // The id is appended to the string, while the full AutoshipBase is sent as the body; only
        // the server's message is returned.
        String url = h.b.a.a.a(-36711914349571L) + autoshipId;
        subscribeDataModel(apiInterface.updateAutoship(url, autoshipBase), callback);
    }

    public void addToFavorites(BaseProduct favorite, ApiCallback<Void> callback) {
        String url = h.b.a.a.a(-40955342038019L);
        HashMap<String, String> body = new HashMap<>();
        // Only the product's id and title are sent; other BaseProduct fields are not included in
        // the body.
        body.put(h.b.a.a.a(-40719118836739L), favorite.getId());
        body.put(h.b.a.a.a(-40774953411587L), favorite.getTitle());
        subscribeCompletable(apiInterface.addToFavorites(url, body), callback);
    }

    public void updatePet(Pet pet, ApiCallback<Void> callback) {
        String url = h.b.a.a.a(-35612402721795L);
        subscribeCompletable(apiInterface.updatePet(url, pet), callback);
    }

    public void addPet(Pet pet, ApiCallback<Void> callback) {
        String url = h.b.a.a.a(-35852920890371L);
        subscribeCompletable(apiInterface.addPet(url, pet), callback);
    }

    public void updateProfile(UpdateProfile user, ApiCallback<User> callback) {
        String url = h.b.a.a.a(-40869442692099L);
        subscribeSingle(apiInterface.updateProfile(url, user), callback);
    }

    public void validatePromotion(PromotionRequest promotion, ApiCallback<PromotionResponse> callback) {
        String url = h.b.a.a.a(-42926732026883L);
        subscribeSingle(apiInterface.validatePromotion(url, promotion), callback);
    }

    /**
     * A LiveDataCallback is passed where ApiCallback<Void> is expected, so it has to be an
     * ApiCallback subtype for this to compile.
     */
    public void changeEmail(String newEmail, String password, LiveDataCallback<Void> callback) {
        String url = h.b.a.a.a(-41170090402819L);
        Map<String, String> body = new HashMap<>();
        body.put(h.b.a.a.a(-41217335043075L), newEmail);
        body.put(h.b.a.a.a(-41002586678275L), password);
        subscribeCompletable(apiInterface.changeEmail(url, body), callback);
    }

    public void changePassword(ChangePassword changePassword, LiveDataCallback<Void> callback) {
        String url = h.b.a.a.a(-41363363931139L);
        subscribeCompletable(apiInterface.changePassword(url, changePassword), callback);
    }

    public void checkout(Checkout checkout, ApiCallback<OrderResponse> callback) {
        String url = h.b.a.a.a(-43424948233219L);
        subscribeSingle(apiInterface.checkout(url, checkout), callback);
    }

    public void createAutoship(AutoshipBase autoshipBase, ApiCallback<DataModel<AutoshipBase>> callback) {
        String url = h.b.a.a.a(-37265965130755L);
        subscribeSingle(apiInterface.createAutoship(url, autoshipBase), callback);
    }

    public void getAddressList(ApiCallback<List<Address>> callback) {
        String url = h.b.a.a.a(-42634674250755L);
        subscribeSingle(apiInterface.getAddressList(url), callback);
    }

    public void getAutoCompleteResults(String searchFor, ApiCallback<List<SearchProduct>> callback) {
        String url = h.b.a.a.a(-43888804701187L);
        subscribeSingle(apiInterface.getAutoCompleteResult(url, searchFor), callback);
    }

    public void getAutoships(ApiCallback<List<Autoship>> callback) {
        String url = h.b.a.a.a(-35642467492867L);
        subscribeSingle(apiInterface.getAutoships(url), callback);
    }

    public void getBrands(String categoryId, ApiCallback<List<Brand>> callback) {
        String url = h.b.a.a.a(-43798610387971L);
        subscribeSingle(apiInterface.getBrands(url, categoryId), callback);
    }

    /**
     * Enqueued so the caller gets a response header next to the cart contents.
     */
    public void getCartProducts(ApiCallback<Pair<String, List<BaseProduct>>> callback) {
        String url = h.b.a.a.a(-43674056336387L);
        enqueueCall(apiInterface.getCartProducts(url), callback);
    }

    public void getCategoryTree(ApiCallback<List<Category>> callback) {
        String url = h.b.a.a.a(-42729163531267L);
        subscribeSingle(apiInterface.getCategoryTree(url), callback);
    }

    public void getConfiguration(ApiCallback<Configuration> callback) {
        String url = h.b.a.a.a(-35298870109187L);
        subscribeSingle(apiInterface.getConfiguration(url), callback);
    }

    public void getCreditCardInfoScreen(Checkout checkout, ApiCallback<String> callback) {
        String url = h.b.a.a.a(-35200085861379L);
        subscribeSingle(apiInterface.getCreditCardInfoScreen(url, checkout), callback);
    }

    /**
     * zoneId is sent as a parameter, and the result carries a response header alongside the time
     * sections, as in getCartProducts.
     */
    public void getDeliverTimeSections(String zoneId, ApiCallback<Pair<String, List<TimeSection>>> callback) {
        String url = h.b.a.a.a(-43124300522499L);
        enqueueCall(apiInterface.getDeliverTimeSections(url, zoneId), callback);
    }

    /**
     * stateId is boxed, so a null value can be passed to the interface as it stands.
     */
    public void getDeliveryFees(String districtId, Integer stateId, ApiCallback<ShippingRule> callback) {
        String url = h.b.a.a.a(-35745546707971L);
        subscribeSingle(apiInterface.getDeliveryFees(url, districtId, stateId), callback);
    }

    public void getDistricts(ApiCallback<List<District>> callback) {
        String url = h.b.a.a.a(-43098530718723L);
        subscribeSingle(apiInterface.getDistricts(url), callback);
    }

    public void getFavorites(ApiCallback<List<BaseProduct>> callback) {
        String url = h.b.a.a.a(-40882327593987L);
        subscribeSingle(apiInterface.getFavorites(url), callback);
    }
}
