/*
 * Declares the shop server's HTTP endpoints for Retrofit, which supplies the implementation. Every
 * method takes its path as an @Url argument, so the caller chooses the endpoint and the
 * annotations only fix the HTTP verb. Most calls return RxJava Single or Completable, where a
 * non-2xx status reaches onError as an HttpException that ApiError turns into its status code and
 * message. Three endpoints return a plain Call instead, which sends nothing until the caller
 * executes or enqueues it.
 */
package com.valnelio.pawsket.data.remote;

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

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The shop's server. ApiRepository passes each path, relative to ApiClient's base URL.
 */
public interface ApiInterface {

    @GET
    Single<FilterOptionResponse> getFilterOptions(@Url String url, @Query("collection_id") String collectionId, @Query("category_id") String categoryId, @Query("brand_id") String brandId, @Query("search") String keyword);

    @GET
    Single<List<Collection>> getHomeCollections(@Url String url);

    @GET
    Single<List<Pet>> getMyPetsList(@Url String url);

    @GET
    Single<List<BaseProduct>> getFavorites(@Url String url);

    @GET
    Single<List<BaseProduct>> getUserProducts(@Url String url);

    @GET
    Single<Order> getOrderDetails(@Url String url);

    @GET
    Single<List<Order>> getOrdersHistory(@Url String url);

    /**
     * Because this returns a Call rather than a Single, an error status does not raise an
     * exception: the caller reads it from the Response, and must run the call itself.
     */
    @GET
    Call<List<PaymentMethod>> getPaymentMethods(@Url String url);

    @GET
    Single<List<PetTypeTree>> getPetSpecies(@Url String url);

    /**
     * The id travels in the query string, added to whatever path the caller passes.
     */
    @GET
    Single<Product> getProductDetails(@Url String url, @Query("id") String id);

    /**
     * skip and take are plain ints, so both are always sent, even as 0. The caller must turn a
     * page into skip: with pages counted from 1 and 10 per page, page 3 is skip 20, take 10.
     */
    @GET
    Single<ReviewsList> getProductReviewList(@Url String url, @Query("product_id") String productId, @Query("skip") int skip, @Query("take") int take);

    @GET
    Single<PaginationModule<List<Product>>> getProducts(@Url String url, @Query("search") String keyword, @Query("collection_id") String collectionId, @QueryMap HashMap<String, String> filters, @Query("sort") String sort, @Query("order") Integer order, @Query("page") int page, @Query("page_size") int pageSize);

    @GET
    Single<List<Collection>> getRecommendedForPets(@Url String url, @Query("category_id") int categoryId);

    @GET
    Single<List<Product>> getRelatedProducts(@Url String url, @Query("product_id") String productId);

    @GET
    Single<List<Slider>> getSliderItems(@Url String url);

    @GET
    Single<User> getUserProfile(@Url String url);

    /**
     * The User is written as the JSON body by the configured converter, and the reply is read back
     * as a User; signup below uses the same pair of types.
     */
    @POST
    Single<User> login(@Url String url, @Body User user);

    /**
     * Unlike login, the body is a plain string map, so its keys are whatever the caller puts in
     * it.
     */
    @POST
    Single<User> loginWithFacebook(@Url String url, @Body Map<String, String> body);

    /**
     * A Completable reads no response body: it completes on a 2xx status and errors otherwise.
     */
    @DELETE
    Completable deleteFromFavorites(@Url String url, @Query("id") String id);

    @POST
    Completable resetPassword(@Url String url, @Body HashMap<String, String> body);

    @POST
    Single<RatingSuccess> reviewProduct(@Url String url, @Body HashMap<String, Object> body);

    @POST
    Completable sendDeviceToken(@Url String url, @Body HashMap<String, String> body);

    @POST
    Single<DataModel<Object>> shipNowAutoship(@Url String url, @Body HashMap<String, String> body);

    @POST
    Single<User> signup(@Url String url, @Body User user);

    /**
     * This, stopAutoship and addProductToNotify POST with no body, so the path alone has to
     * identify what they act on.
     */
    @POST
    Single<DataModel<AutoshipBase>> skipAutoship(@Url String url);

    @POST
    Single<List<Address>> addAddress(@Url String url, @Body Address address);

    @POST
    Single<String> startAutoship(@Url String url, @Body HashMap<String, String> body);

    /**
     * The whole list of cart products goes in one request body, and the reply is read as a product
     * list.
     */
    @POST
    Single<List<BaseProduct>> addProductsToCart(@Url String url, @Body List<CartProduct> products);

    @POST
    Single<DataModel<Object>> stopAutoship(@Url String url);

    @POST
    Single<String> addProductToNotify(@Url String url);

    @PUT
    Single<List<Address>> updateAddress(@Url String url, @Body Address address);

    /**
     * addToAutoship POSTs a list of item products, whereas updateAutoship below PUTs a single
     * AutoshipBase; both replies are read as a DataModel.
     */
    @POST
    Single<DataModel<Object>> addToAutoship(@Url String url, @Body List<AutoshipItemProduct> itemProducts);

    @PUT
    Single<DataModel<Object>> updateAutoship(@Url String url, @Body AutoshipBase autoshipBase);

    @POST
    Completable addToFavorites(@Url String url, @Body HashMap<String, String> body);

    @PUT
    Completable updatePet(@Url String url, @Body Pet pet);

    @POST
    Completable addPet(@Url String url, @Body Pet pet);

    @PUT
    Single<User> updateProfile(@Url String url, @Body UpdateProfile user);

    @POST
    Single<PromotionResponse> validatePromotion(@Url String url, @Body PromotionRequest promotion);

    @PUT
    Completable changeEmail(@Url String url, @Body Map<String, String> body);

    @PUT
    Completable changePassword(@Url String url, @Body ChangePassword changePassword);

    @POST
    Single<OrderResponse> checkout(@Url String url, @Body Checkout checkout);

    @POST
    Single<DataModel<AutoshipBase>> createAutoship(@Url String url, @Body AutoshipBase autoshipBase);

    @GET
    Single<List<Address>> getAddressList(@Url String url);

    @GET
    Single<List<SearchProduct>> getAutoCompleteResult(@Url String url, @Query("search") String searchFor);

    @GET
    Single<List<Autoship>> getAutoships(@Url String url);

    @GET
    Single<List<Brand>> getBrands(@Url String url, @Query("category_id") String categoryId);

    /**
     * Like getPaymentMethods, this Call can be run synchronously with execute() off the main
     * thread, or enqueued; nothing is sent before either.
     */
    @GET
    Call<List<BaseProduct>> getCartProducts(@Url String url);

    @GET
    Single<List<Category>> getCategoryTree(@Url String url);

    @GET
    Single<Configuration> getConfiguration(@Url String url);

    /**
     * Sends the same Checkout body as checkout but reads the reply as a String instead of an
     * OrderResponse.
     */
    @POST
    Single<String> getCreditCardInfoScreen(@Url String url, @Body Checkout checkout);

    /**
     * zoneId is a String, so null drops zone_id from the request.
     */
    @GET
    Call<List<TimeSection>> getDeliverTimeSections(@Url String url, @Query("zone_id") String zoneId);

    /**
     * stateId is a boxed Integer, so a null state leaves state_id off and only district_id is
     * sent.
     */
    @GET
    Single<ShippingRule> getDeliveryFees(@Url String url, @Query("district_id") String districtId, @Query("state_id") Integer stateId);

    @GET
    Single<List<District>> getDistricts(@Url String url);
}
