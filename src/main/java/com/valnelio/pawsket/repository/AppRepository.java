/*
 * Acts as the app's single data repository, joining server calls from ApiRepository, the local
 * database in AppDatabaseRepository and key-value session data in AppPreferences behind the
 * PetRepository contract. Most public methods create a fresh MutableLiveData per call, observe it
 * with the caller's LifecycleOwner through RxCallbacks.toObserver, and let a LiveDataCallback or
 * plain ApiCallback write the result into it, often after copying server data into the local
 * database. Whether a session token is stored decides whether cart operations go only to the local
 * database or to the server first. The singleton also holds shared in-memory state: the pets list,
 * the server-string LiveData fed by cart, time-section and payment responses, and one pending
 * string value. Because LiveData.observe and setValue must run on the main thread, callers are
 * expected to invoke these methods from it.
 */
package com.valnelio.pawsket.repository;

import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valnelio.pawsket.data.helpers.ApiRepository;
import com.valnelio.pawsket.data.helpers.ApiResult;
import com.valnelio.pawsket.data.helpers.AppDatabaseRepository;
import com.valnelio.pawsket.data.helpers.AppPreferences;
import com.valnelio.pawsket.data.helpers.RxCallbacks;
import com.valnelio.pawsket.data.model.Address;
import com.valnelio.pawsket.data.model.Autoship;
import com.valnelio.pawsket.data.model.AutoshipBase;
import com.valnelio.pawsket.data.model.AutoshipItemProduct;
import com.valnelio.pawsket.data.model.AutoshipRepetition;
import com.valnelio.pawsket.data.model.Brand;
import com.valnelio.pawsket.data.model.Cart;
import com.valnelio.pawsket.data.model.CartProduct;
import com.valnelio.pawsket.data.model.Category;
import com.valnelio.pawsket.data.model.ChangePassword;
import com.valnelio.pawsket.data.model.Checkout;
import com.valnelio.pawsket.data.model.Collection;
import com.valnelio.pawsket.data.model.Configuration;
import com.valnelio.pawsket.data.model.DataModel;
import com.valnelio.pawsket.data.model.District;
import com.valnelio.pawsket.data.model.FilterOption;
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
import com.valnelio.pawsket.data.remote.LiveDataCallback;
import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.repository.contract.PetRepository;
import com.valnelio.pawsket.ui.base.BaseApplication;
import com.valnelio.pawsket.util.CommonUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * App repository for handling data operations
 * Acts as a single source of truth for the application data
 */
public class AppRepository implements PetRepository {

    /**
     * Fed with the first item of server result pairs and read through getServerTime().
     */
    private MutableLiveData<String> searchQueryLiveData = new MutableLiveData<>();
    /**
     * Held only in memory by this singleton: setSelectedAddressId stores it, getSelectedAddressId
     * reads it and clearPendingQuery resets it to null, so it is lost when the process ends.
     */
    private String currentSearchQuery = null;

    /**
     * Local database access used for the cart, favourites, user, autoships, districts, categories
     * and repetitions; unlike the other helpers this field is package-private.
     */
    AppDatabaseRepository localDataStore = AppDatabaseRepository.getInstance();
    /**
     * Preferences store holding the token, configuration, selected district and the other small
     * session values read by the getter methods below.
     */
    private AppPreferences sessionStore;

    /**
     * Starts as an empty list so observers of getPets see a non-null value before loadPets runs;
     * logout resets it the same way and upsertPet edits it in place.
     */
    private MutableLiveData<List<Pet>> petsLiveData = new MutableLiveData<>(new ArrayList<>());

    /**
     * Every server request in this class goes through this helper; nothing here calls the network
     * directly.
     */
    private ApiRepository pageCacheHelper;

    /**
     * Private so that INSTANCE is the only object; the three helpers are fetched from their own
     * singletons at that moment.
     */
    private AppRepository() {
        sessionStore = AppPreferences.getInstance();
        pageCacheHelper = ApiRepository.getInstance();
    }

    /**
     * Returns the eagerly created instance; because INSTANCE is the class's only static field, it
     * is built as soon as the class is first loaded.
     */
    public static AppRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the stored user first so the screen can show it without waiting; the server is then
     * queried, but the outcome of that call only updates the database.
     */
    @Override
    public void refreshUser(LifecycleOwner owner, ApiCallback<User> callback) {
        // Each call gets its own LiveData, so results from one request never reach another caller;
        // the observer is tied to owner, so delivery follows that lifecycle and stops once the
        // owner is destroyed.
        MutableLiveData<ApiResult<User>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));

        localDataStore.fetchUser(new LiveDataCallback<User>(liveData) {
            @Override
            public void onError(ApiError error) {
                // No local user could be read, so the server result is the only answer; it is
                // written into the same liveData and also saved locally by fetchUser.
                fetchUser(new LiveDataCallback<>(liveData));
            }

            @Override
            public void onSuccess(User data) {
                super.onSuccess(data);
                // Passing null makes fetchUser save the fresh server user silently; the caller has
                // already received the local copy and gets no second value.
                fetchUser(null);
            }
        });
    }

    /**
     * Same flow as refreshUser(owner, callback): local user delivered first, then a silent server
     * refresh, or the server user when no local copy exists.
     */
    @Override
    public void loadUserProfile(LifecycleOwner owner, ApiCallback<User> callback) {
        MutableLiveData<ApiResult<User>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));

        localDataStore.fetchUser(new LiveDataCallback<User>(liveData) {
            @Override
            public void onError(ApiError error) {
                fetchUser(new LiveDataCallback<>(liveData));
            }

            @Override
            public void onSuccess(User data) {
                super.onSuccess(data);
                fetchUser(null);
            }
        });
    }

    /**
     * Reloads the user from the server into local storage, telling no caller.
     */
    @Override
    public void refreshUser() {
        fetchUser(null);
    }

    @Override
    public String getLanguage() {
        return sessionStore.getLanguage();
    }

    /**
     * The configuration's delivery estimate, stored by loadConfiguration.
     */
    @Override
    public String getDeliveryDays() {
        return sessionStore.getCountry();
    }

    /**
     * Shared server fetch for the user: on success the user is always saved locally before the
     * optional callback is told; with a null callback errors are simply dropped.
     */
    private void fetchUser(ApiCallback<User> liveData) {
        pageCacheHelper.fetchUserProfile(new ApiCallback<User>() {
            @Override
            public void onError(ApiError error) {
                if (liveData != null) {
                    liveData.onError(error);
                }
            }

            @Override
            public void onSuccess(User data) {
                // Saving happens before notifying so that a caller reading the database right
                // after onSuccess sees the new user.
                localDataStore.saveUser(data, RxCallbacks.emptyCallback());
                if (liveData != null) {
                    liveData.onSuccess(data);
                }
            }
        });
    }

    @Override
    public void getAutoshipRepetition(int repetition, ApiCallback<AutoshipRepetition> callback) {
        // Looks up a repetition in the local table that loadConfiguration fills from the
        // configuration's repetition list.
        localDataStore.loadRepetitionById(repetition, callback);
    }

    @Override
    public void clearPendingQuery() {
        this.currentSearchQuery = null;
    }


    /**
     * Only stores the string in currentSearchQuery; nothing is written to disk or sent to the
     * server.
     */
    @Override
    public void setSelectedAddressId(String query) {
        this.currentSearchQuery = query;
    }

    @Override
    public String getSelectedAddressId() {
        return this.currentSearchQuery;
    }

    /**
     * Values arrive through postValue from loadCartSummary, loadTimeSections and
     * loadPaymentMethods, so several posts before the main thread runs collapse into the last one.
     */
    @Override
    public LiveData<String> getServerTime() {
        return searchQueryLiveData;
    }

    /**
     * Drops the local cart products and the stored location but keeps the token, so the user stays
     * logged in.
     */
    @Override
    public void clearSession() {
        localDataStore.clearProducts(RxCallbacks.emptyCallback());
        sessionStore.clearLocation();
    }

    @Override
    public String getAccessToken() {
        return sessionStore.getToken();
    }

    /**
     * The token is passed to loginWithFacebook; on success the flow continues exactly as for a
     * password login through saveUserSession.
     */
    @Override
    public void loginWithToken(String token, LifecycleOwner owner, ApiCallback<User> userApiCallback) {
        MutableLiveData<ApiResult<User>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(userApiCallback));

        pageCacheHelper.loginWithFacebook(token, new LiveDataCallback<User>(liveData) {
            @Override
            public void onSuccess(User data) {
                // super.onSuccess is not called, so liveData only ever carries server errors; the
                // success result reaches userApiCallback later through loginAndSync's own
                // LiveData.
                saveUserSession(data, owner, userApiCallback);
            }
        });
    }


    @Override
    public LiveData<Integer> getCartCount() {
        // Returns the database's live count, so the cart badge updates whenever local cart rows
        // change, whether from guest edits or server syncs.
        return localDataStore.observeProductCount();
    }

    /**
     * Writes a new quantity for one product into the local database; fetchProducts decides whether
     * the full local cart list is then sent to the callback.
     */
    @Override
    public void updateCartQuantity(BaseProduct product,
                                   int quantity,
                                   LifecycleOwner owner,
                                   ApiCallback<List<BaseProduct>> callback,
                                   boolean fetchProducts) {
        // The caller's product object is changed before the database write, so the new quantity is
        // visible to the caller even if the write later fails.
        product.setCartQuantity(quantity);
        final MutableLiveData<ApiResult<List<BaseProduct>>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));

        localDataStore.updateProduct(product, new ApiCallback<Void>() {
            @Override
            public void onError(ApiError error) {
                liveData.setValue(new ApiResult<>(error));
            }

            @Override
            public void onSuccess(Void data) {
                // With fetchProducts false a successful write reports nothing, so the callback
                // gets only local write errors through this liveData; updateCartItem relies on
                // this to send the server list instead.
                if (fetchProducts) {
                    localDataStore.fetchProducts(new LiveDataCallback<>(liveData));
                }
            }
        });
    }

    /**
     * Plain alias for updateCartItem; both follow the same guest and logged-in paths.
     */
    @Override
    public void changeCartItem(BaseProduct product, int quantity, LifecycleOwner owner, ApiCallback<List<BaseProduct>> callback) {
        updateCartItem(product, quantity, owner, callback);
    }

    /**
     * Changes one product's cart quantity: guests edit only the local cart, logged-in users send
     * the change to the server first and mirror it locally after success.
     */
    @Override
    public void updateCartItem(BaseProduct product, int quantity, LifecycleOwner owner, ApiCallback<List<BaseProduct>> callback) {
        // Without a token there is no server cart, so the local database is the only cart and the
        // refreshed local list is the answer.
        if (!isLoggedIn()) {
            updateCartQuantity(product, quantity, owner, callback, true);
            return;
        }
        MutableLiveData<ApiResult<List<BaseProduct>>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        List<CartProduct> products = new ArrayList<>();
        // The server call takes a list, so a one-element list is built; for example product 42
        // with quantity 3 becomes a single CartProduct(42, 3).
        products.add(new CartProduct(product.getId(), quantity));
        pageCacheHelper.addProductsToCart(products, new LiveDataCallback<List<BaseProduct>>(liveData) {
            @Override
            public void onSuccess(List<BaseProduct> data) {
                // The local mirror is written with fetchProducts false, so the callback receives
                // the server's list from super.onSuccess and not a second local list.
                updateCartQuantity(product, quantity, owner, callback, false);
                super.onSuccess(data);
            }
        });
    }

    /**
     * Created once at class load and handed out by getInstance; the private constructor keeps it
     * the only instance.
     */
    private static final AppRepository INSTANCE = new AppRepository();

    @Override
    public LiveData<List<Pet>> getPets() {
        // Shared pets list; loadPets, addPet, updatePetImage and logout all change it, so any
        // screen observing it sees each update.
        return petsLiveData;
    }


    /**
     * Loads the server's favourites and user products, stores them locally, then delivers the same
     * list.
     */
    @Override
    public void loadCart(LifecycleOwner owner, ApiCallback<List<BaseProduct>> callback) {
        MutableLiveData<ApiResult<List<BaseProduct>>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));

        pageCacheHelper.fetchFavoritesAndUserProducts(new LiveDataCallback<List<BaseProduct>>(liveData) {
            @Override
            public void onSuccess(List<BaseProduct> data) {
                localDataStore.insertProducts(data, RxCallbacks.emptyCallback());
                super.onSuccess(data);
            }
        });
    }

    /**
     * Builds a Cart for the summary screen: guests get one built from local products, logged-in
     * users get the server cart, which is also copied into the database.
     */
    @Override
    public void loadCartSummary(LifecycleOwner owner, ApiCallback<Cart> callback) {
        MutableLiveData<ApiResult<Cart>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        if (!isLoggedIn()) {
            localDataStore.fetchProducts(new ApiCallback<List<BaseProduct>>() {
                @Override
                public void onError(ApiError error) {
                    liveData.setValue(new ApiResult<>(error));
                }

                @Override
                public void onSuccess(List<BaseProduct> products) {
                    liveData.setValue(new ApiResult<>(new Cart(products)));
                }
            });
        } else {
            pageCacheHelper.getCartProducts(new ApiCallback<Pair<String, List<BaseProduct>>>() {
                @Override
                public void onError(ApiError error) {
                    liveData.setValue(new ApiResult<>(error));
                }

                @Override
                public void onSuccess(Pair<String, List<BaseProduct>> result) {
                    // The first element of the server pair is published on the getServerTime
                    // LiveData before the cart is handled.
                    if (result != null)
                        searchQueryLiveData.postValue(result.first);
                    List<BaseProduct> products = result != null ? result.second : null;
                    // A non-empty server list updates local rows; a null or empty list means the
                    // server cart is empty, so local rows are cleared to match.
                    if (products != null && products.size() != 0) {
                        localDataStore.updateProducts(products, new ApiCallback<Void>() {
                            @Override
                            public void onError(ApiError error) {
                                // Local write failures are not reported; the caller still gets the
                                // server's products, since the server is the source for logged-in
                                // carts.
                                liveData.setValue(new ApiResult<>(new Cart(products)));
                            }

                            @Override
                            public void onSuccess(Void data) {
                                liveData.setValue(new ApiResult<>(new Cart(products)));
                            }
                        });
                    } else {
                        // Here products may be null, when the server sent no pair or no list, and
                        // it is passed to Cart as it is.
                        localDataStore.clearProducts(new ApiCallback<Void>() {
                            @Override
                            public void onError(ApiError error) {
                                liveData.setValue(new ApiResult<>(new Cart(products)));
                            }

                            @Override
                            public void onSuccess(Void data) {
                                liveData.setValue(new ApiResult<>(new Cart(products)));
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Saves pet changes on the server and, on success, applies the image id locally and puts the
     * pet into the shared pets list.
     */
    @Override
    public void updatePetImage(Pet pet, String id, LifecycleOwner owner, ApiCallback<Void> callback) {
        MutableLiveData<ApiResult<Void>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));

        pageCacheHelper.updatePet(pet, new LiveDataCallback<Void>(liveData) {
            @Override
            public void onSuccess(Void data) {
                // The id is set only when the pet has no image URL yet (null or empty) and differs
                // from it; a pet that already has a URL keeps it.
                if (TextUtils.isEmpty(pet.getImageUrl()) && !Objects.equals(pet.getImageUrl(), id)) {
                    pet.setImageUrl(id);
                }
                upsertPet(pet);
                super.onSuccess(data);
            }
        });
    }


    @Override
    public void isFavourite(CompositeDisposable disposable, String productId, ApiCallback<Boolean> isSaved) {
        localDataStore.checkProductExists(disposable, productId, isSaved);
    }


    /**
     * Removing is done by sending quantity 0 through addAutoshipProduct, which also stores
     * quantity 0 on the product locally.
     */
    @Override
    public void removeAutoshipProduct(String autoshipId, BaseProduct product, LifecycleOwner owner, ApiCallback<String> callback) {
        addAutoshipProduct(autoshipId, product, 0, owner, callback);
    }

    /**
     * Sends the new quantity, then edits the caller's Autoship object in memory so the caller gets
     * it back without another server load.
     */
    @Override
    public void updateAutoshipProduct(Autoship autoship, Product product, int quantity, LifecycleOwner owner, ApiCallback<Autoship> callback) {
        addAutoshipProduct(String.valueOf(autoship.getId()), product, quantity, owner, new ApiCallback<String>() {
            @Override
            public void onError(ApiError error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(String data) {
                // Guards the loop below when the autoship has no product list yet.
                if (CommonUtils.isListEmpty(autoship.getProducts()))
                    autoship.setProducts(new ArrayList<>());
                boolean isExit = false;
                // Replaces a product with the same id at its old index, keeping order: [A, B, C]
                // with a new B gives [A, B', C]; without a match the product is appended, giving
                // [A, B, C, D].
                for (int i = 0; i < autoship.getProducts().size(); i++) {
                    if (Objects.equals(autoship.getProducts().get(i).getId(), product.getId())) {
                        autoship.getProducts().remove(i);
                        autoship.getProducts().add(i, product);
                        isExit = true;
                        break;
                    }
                }
                if (!isExit)
                    autoship.getProducts().add(product);
                callback.onSuccess(autoship);
            }

        });
    }

    /**
     * Like loadCart but only favourites; the list is inserted locally before delivery.
     */
    @Override
    public void loadFavourites(LifecycleOwner owner, ApiCallback<List<BaseProduct>> callback) {
        MutableLiveData<ApiResult<List<BaseProduct>>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.getFavorites(new LiveDataCallback<List<BaseProduct>>(liveData) {
            @Override
            public void onSuccess(List<BaseProduct> data) {
                localDataStore.insertProducts(data, RxCallbacks.emptyCallback());
                super.onSuccess(data);
            }
        });
    }


    /**
     * Removes a product from the cart: guests set its local quantity to 0 and get the refreshed
     * local list; logged-in users set it to 0 on the server first.
     */
    @Override
    public void resetCartItem(BaseProduct product, LifecycleOwner owner, ApiCallback<List<BaseProduct>> callback) {
        MutableLiveData<ApiResult<List<BaseProduct>>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        if (!isLoggedIn()) {
            deleteCartItem(product.getId(), new ApiCallback<Void>() {
                @Override
                public void onError(ApiError error) {
                    liveData.setValue(new ApiResult<>(error));
                }

                @Override
                public void onSuccess(Void data) {
                    localDataStore.fetchProducts(new LiveDataCallback<>(liveData));
                }
            });
        } else {
            List<CartProduct> products = new ArrayList<>();
            products.add(new CartProduct(product.getId(), 0));
            // Sending quantity 0 is how the server cart removes an item, the same mechanism
            // removeAutoshipProduct uses for autoships.
            pageCacheHelper.addProductsToCart(products, new LiveDataCallback<List<BaseProduct>>(liveData) {
                @Override
                public void onSuccess(List<BaseProduct> data) {
                    deleteCartItem(product.getId(), new ApiCallback<Void>() {
                        @Override
                        public void onError(ApiError error) {
                            // The local zeroing result is ignored in both branches; the caller
                            // always gets the server's list once the server accepted the removal.
                            liveData.setValue(new ApiResult<>(data));
                        }

                        @Override
                        public void onSuccess(Void data1) {
                            liveData.setValue(new ApiResult<>(data));
                        }
                    });
                }
            });
        }
    }

    /**
     * Sends the stop request, marks the local autoship payment with the given string and false,
     * then reloads all autoships before answering.
     */
    @Override
    public void stopAutoship(String otp, LifecycleOwner owner, ApiCallback<String> callback) {
        MutableLiveData<ApiResult<String>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.stopAutoship(otp, new LiveDataCallback<String>(liveData) {
            @Override
            public void onSuccess(String data) {
                localDataStore.updateAutoshipPayment(otp, false, null);
                // The server's message is delivered only after loadAutoshipList has replaced the
                // local autoships; if that reload fails the caller gets the reload error.
                loadAutoshipList(owner, new ApiCallback<List<Autoship>>() {
                    @Override
                    public void onError(ApiError error) {
                        liveData.setValue(new ApiResult<>(error));
                    }

                    @Override
                    public void onSuccess(List<Autoship> product) {
                        liveData.setValue(new ApiResult<>(data));
                    }
                });
            }
        });
    }

    /**
     * Only forwards the server result; nothing is stored locally.
     */
    @Override
    public void startAutoship(String email, String phone, LifecycleOwner owner, ApiCallback<String> callback) {
        MutableLiveData<ApiResult<String>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.startAutoship(email, phone, new LiveDataCallback<>(liveData));
    }

    /**
     * Removal from the local cart is done by setting quantity 0, not by deleting the row through
     * this method.
     */
    private void deleteCartItem(String productId, ApiCallback<Void> liveData) {
        localDataStore.updateProductQuantity(productId, 0, liveData);
    }

    /**
     * Places the order and, after delivering the response, empties the local cart and clears the
     * stored location, the same steps as clearSession.
     */
    @Override
    public void checkout(Checkout checkout, LifecycleOwner owner, ApiCallback<OrderResponse> callback) {
        MutableLiveData<ApiResult<OrderResponse>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.checkout(checkout, new LiveDataCallback<OrderResponse>(liveData) {
            @Override
            public void onSuccess(OrderResponse data) {
                super.onSuccess(data);
                // These run after super.onSuccess, so the caller has the order response before the
                // local cart is emptied.
                localDataStore.clearProducts(RxCallbacks.emptyCallback());
                sessionStore.clearLocation();
            }
        });
    }

    /**
     * These four methods query the local database directly and pass the caller's
     * CompositeDisposable and callback straight through, without LiveData or a LifecycleOwner.
     */
    @Override
    public void loadSavedProducts(CompositeDisposable disposable, ApiCallback<List<BaseProduct>> callback) {
        localDataStore.fetchProductList(disposable, callback);
    }

    @Override
    public void getCartQuantity(CompositeDisposable disposable, String productId, ApiCallback<Integer> isSaved) {
        localDataStore.countProductsByName(disposable, productId, isSaved);
    }

    @Override
    public void fetchCartCount(CompositeDisposable disposable, ApiCallback<Integer> isSaved) {
        localDataStore.countProducts(disposable, isSaved);
    }

    @Override
    public void loadFavouriteIds(CompositeDisposable disposable, List<String> list, ApiCallback<List<String>> isSaved) {
        localDataStore.fetchProductNames(disposable, list, isSaved);
    }

    /**
     * Clears the database (the callback reports that step), empties the pets list and removes the
     * token, registration and user cache, after which isLoggedIn is false.
     */
    @Override
    public void logout(ApiCallback<Void> callback) {
        localDataStore.clearAllData(callback);
        // setValue is used directly, so logout must be called on the main thread; postPets is not
        // used here.
        petsLiveData.setValue(new ArrayList<>());
        sessionStore.clearToken();
        sessionStore.clearRegistration();
        sessionStore.clearUserCache();
    }

    /**
     * Login state is just whether a token is stored; cart and summary methods branch on this
     * value.
     */
    @Override
    public boolean isLoggedIn() {
        return sessionStore.hasToken();
    }

    /**
     * Only forwards the string returned for the given checkout; no local state changes.
     */
    @Override
    public void placeOrder(Checkout checkout, LifecycleOwner owner, ApiCallback<String> callback) {
        MutableLiveData<ApiResult<String>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.getCreditCardInfoScreen(checkout, new LiveDataCallback<>(liveData));
    }

    /**
     * Variant without a LifecycleOwner: the callback goes straight to the helper, so delivery is
     * not tied to any lifecycle, unlike loadOrders.
     */
    @Override
    public void fetchOrders(ApiCallback<List<Order>> orders) {
        pageCacheHelper.fetchOrdersHistory(orders);
    }

    @Override
    public void loadOrders(LifecycleOwner owner, ApiCallback<List<Order>> callback) {
        MutableLiveData<ApiResult<List<Order>>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.fetchOrdersHistory(new LiveDataCallback<>(liveData));
    }

    /**
     * Unwraps the server pair inside the observer: the first value goes to getServerTime's
     * LiveData, the list goes to the caller.
     */
    @Override
    public void loadTimeSections(String date, LifecycleOwner owner, ApiCallback<List<TimeSection>> callback) {
        MutableLiveData<ApiResult<Pair<String, List<TimeSection>>>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(new ApiCallback<Pair<String, List<TimeSection>>>() {
            @Override
            public void onError(ApiError error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(Pair<String, List<TimeSection>> data) {
                searchQueryLiveData.postValue(data.first);
                callback.onSuccess(data.second);
            }
        }));
        pageCacheHelper.getDeliverTimeSections(date, new LiveDataCallback<>(liveData));
    }

    /**
     * Same unwrapping as loadTimeSections: the first value feeds getServerTime and the payment
     * method list goes to the caller.
     */
    @Override
    public void loadPaymentMethods(LifecycleOwner owner, ApiCallback<List<PaymentMethod>> callback) {
        MutableLiveData<ApiResult<Pair<String, List<PaymentMethod>>>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(new ApiCallback<Pair<String, List<PaymentMethod>>>() {
            @Override
            public void onError(ApiError error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(Pair<String, List<PaymentMethod>> data) {
                searchQueryLiveData.postValue(data.first);
                callback.onSuccess(data.second);
            }
        }));
        pageCacheHelper.fetchPaymentMethods(new LiveDataCallback<>(liveData));
    }

    /**
     * Builds a Cart from local products only, whatever the login state, without any LiveData or
     * lifecycle.
     */
    @Override
    public void loadLocalCart(ApiCallback<Cart> callback) {
        localDataStore.fetchProducts(new ApiCallback<List<BaseProduct>>() {
            @Override
            public void onError(ApiError error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(List<BaseProduct> products) {
                callback.onSuccess(new Cart(products));
            }
        });
    }

    @Override
    public void getOrder(int id, LifecycleOwner owner, ApiCallback<Order> callback) {
        MutableLiveData<ApiResult<Order>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.fetchOrderDetails(id, new LiveDataCallback<>(liveData));
    }

    /**
     * The four query strings go to the server unchanged; only the FilterOption list inside the
     * response reaches the caller.
     */
    @Override
    public void loadFilterOptions(
            String query,
            String filterQuery2,
            String filterQuery3,
            String filterQuery4,
            LifecycleOwner lifecycleOwner,
            ApiCallback<List<FilterOption>> callback
    ) {
        MutableLiveData<ApiResult<List<FilterOption>>> liveData = new MutableLiveData<>();
        liveData.observe(lifecycleOwner, RxCallbacks.toObserver(callback));
        pageCacheHelper.fetchFilterOptions(query, filterQuery2, filterQuery3, filterQuery4, new ApiCallback<FilterOptionResponse>() {
            @Override
            public void onError(ApiError error) {
                // postValue is used here, unlike most methods, so this callback may run on any
                // thread; the value still reaches the observer on the main thread.
                liveData.postValue(new ApiResult<>(error));
            }

            @Override
            public void onSuccess(FilterOptionResponse data) {
                liveData.postValue(new ApiResult<>(data.getFilterOptions()));
            }
        });
    }

    /**
     * Fetches all autoships and replaces the local copies; the list is delivered only after the
     * replace succeeds, and a failed replace is reported as an error.
     */
    @Override
    public void loadAutoshipList(LifecycleOwner owner, ApiCallback<List<Autoship>> callback) {
        MutableLiveData<ApiResult<List<Autoship>>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.getAutoships(new LiveDataCallback<List<Autoship>>(liveData) {
            @Override
            public void onSuccess(List<Autoship> data) {
                // The replace runs in the helper's callback, not in the observer, so local data is
                // refreshed even when the owner is no longer active to receive the result.
                localDataStore.replaceAutoships(data, new ApiCallback<Void>() {
                    @Override
                    public void onError(ApiError error) {
                        liveData.setValue(new ApiResult<>(error));
                    }

                    @Override
                    public void onSuccess(Void result) {
                        liveData.setValue(new ApiResult<>(data));
                    }
                });
            }
        });
    }

    /**
     * Reads only the locally stored repetitions, which come from the last loadConfiguration run.
     */
    @Override
    public void loadAutoshipRepetitions(LifecycleOwner owner, ApiCallback<List<AutoshipRepetition>> callback) {
        MutableLiveData<ApiResult<List<AutoshipRepetition>>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        localDataStore.fetchAllRepetitions(new LiveDataCallback<>(liveData));
    }

    /**
     * distance may be null; loadShippingRuleDefault relies on that to ask for the default rule.
     */
    @Override
    public void loadShippingRule(String id, Integer distance, LifecycleOwner owner, ApiCallback<ShippingRule> callback) {
        MutableLiveData<ApiResult<ShippingRule>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.getDeliveryFees(id, distance, new LiveDataCallback<>(liveData));

    }

    @Override
    public void forgotPassword(String id, LifecycleOwner owner, ApiCallback<Void> callback) {
        MutableLiveData<ApiResult<Void>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.resetPassword(id, new LiveDataCallback<>(liveData));
    }

    /**
     * Reads the stored user without any server call; loadAddresses and updateEmailAddress build on
     * it.
     */
    @Override
    public void getUser(ApiCallback<User> user) {
        localDataStore.fetchUser(user);
    }

    /**
     * Saves the autoship on the server, then reloads all autoships; the caller gets the server
     * message only once the reload succeeds.
     */
    @Override
    public void updateAutoship(String id, AutoshipBase autoship, LifecycleOwner owner, ApiCallback<String> callback) {
        MutableLiveData<ApiResult<String>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.updateAutoship(id, autoship, new ApiCallback<String>() {
            @Override
            public void onError(ApiError error) {
                liveData.setValue(new ApiResult<>(error));
            }

            @Override
            public void onSuccess(String message) {
                loadAutoshipList(owner, new ApiCallback<List<Autoship>>() {
                    @Override
                    public void onError(ApiError error) {
                        liveData.setValue(new ApiResult<>(error));
                    }

                    @Override
                    public void onSuccess(List<Autoship> data) {
                        liveData.setValue(new ApiResult<>(message));
                    }
                });
            }
        });
    }

    @Override
    public void loadProducts(String productId, LifecycleOwner owner, ApiCallback<List<Product>> callback) {
        MutableLiveData<ApiResult<List<Product>>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.fetchRelatedProducts(productId, new LiveDataCallback<>(liveData));
    }

    @Override
    public void applyPromotion(PromotionRequest model, LifecycleOwner owner, ApiCallback<PromotionResponse> callback) {
        MutableLiveData<ApiResult<PromotionResponse>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.validatePromotion(model, new LiveDataCallback<>(liveData));
    }

    /**
     * Skips the next delivery on the server, reloads the autoship list in the background and
     * writes the new dates from the response into the local autoship.
     */
    @Override
    public void refreshNextDeliverDate(String id, LifecycleOwner owner, ApiCallback<DataModel<AutoshipBase>> callback) {
        MutableLiveData<ApiResult<DataModel<AutoshipBase>>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.skipAutoship(id, new LiveDataCallback<DataModel<AutoshipBase>>(liveData) {
            @Override
            public void onSuccess(DataModel<AutoshipBase> data) {
                super.onSuccess(data);
                // loadAutoships discards its result, so this reload only refreshes local rows; the
                // caller already has the response.
                loadAutoships(owner);
                localDataStore.updateAutoshipDates(id, data.getData().getNextDeliverDate(), data.getData().getCustomShipDate(), data.getData().getFirstUpcomingOrder());
            }
        });
    }

    /**
     * Refreshes local autoships without telling anyone; it still needs owner because
     * loadAutoshipList observes its LiveData with it.
     */
    private void loadAutoships(LifecycleOwner owner) {
        loadAutoshipList(owner, new ApiCallback<List<Autoship>>() {
            @Override
            public void onError(ApiError error) {
            }

            @Override
            public void onSuccess(List<Autoship> data) {
            }
        });
    }

    /**
     * Creates the autoship on the server, delivers the response and stores a new local Autoship
     * built from the returned data.
     */
    @Override
    public void createAutoship(AutoshipBase autoship, LifecycleOwner owner, ApiCallback<DataModel<AutoshipBase>> callback) {
        MutableLiveData<ApiResult<DataModel<AutoshipBase>>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.createAutoship(autoship, new LiveDataCallback<DataModel<AutoshipBase>>(liveData) {
            @Override
            public void onSuccess(DataModel<AutoshipBase> data) {
                super.onSuccess(data);
                localDataStore.updateAutoship(new Autoship(data.getData()));
            }
        });
    }

    /**
     * Password login; like loginWithToken, errors come through this liveData and success continues
     * through saveUserSession and loginAndSync.
     */
    @Override
    public void login(User user, LifecycleOwner owner, ApiCallback<User> callback) {
        MutableLiveData<ApiResult<User>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.login(user, new LiveDataCallback<User>(liveData) {
            @Override
            public void onSuccess(User data) {
                saveUserSession(data, owner, callback);
            }
        });
    }

    /**
     * Updates the profile on the server, then refreshes the stored name value and the local user
     * before delivering the new user.
     */
    @Override
    public void updateProfile(UpdateProfile profile, LifecycleOwner owner, ApiCallback<User> callback) {
        MutableLiveData<ApiResult<User>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.updateProfile(profile, new LiveDataCallback<User>(liveData) {
            @Override
            public void onSuccess(User data) {
                // The user's name is stored through setPhone, the same step saveUserSession
                // performs at login.
                sessionStore.setPhone(data.getName());
                localDataStore.saveUser(data, RxCallbacks.emptyCallback());
                super.onSuccess(data);
            }
        });
    }

    @Override
    public void observeAutoships(LifecycleOwner owner, ApiCallback<List<Autoship>> callback) {
        // A one-element array lets the anonymous observer change the flag, since local variables
        // captured by inner classes must be effectively final.
        final boolean[] fetch = {true};
        localDataStore.observeAutoships().observe(owner, new Observer<List<Autoship>>() {
            @Override
            public void onChanged(List<Autoship> autoships) {
                // The first emission always triggers a server load, even when local rows exist.
                // loadAutoshipList replaces the local rows, which emits again here. From then on,
                // lists, empty or not, go straight to the callback.
                if (fetch[0]) {
                    fetch[0] = false;
                    loadAutoshipList(owner, callback);
                } else {
                    callback.onSuccess(autoships);
                }
            }
        });

    }

    /**
     * Reads the stored configuration; with no configuration saved yet, autoship is treated as
     * disabled.
     */
    @Override
    public boolean isAutoshipEnabled() {
        return sessionStore.getConfiguration2() != null && sessionStore.getConfiguration2().isEnableAutoship();
    }

    /**
     * Serves districts from the local database when it has any and refreshes them from the server
     * either way; a server list reaches the caller only when no local list was delivered.
     */
    @Override
    public void loadDistricts(LifecycleOwner lifecycleOwner, ApiCallback<List<District>> callback) {
        MutableLiveData<ApiResult<List<District>>> liveData = new MutableLiveData<>();
        liveData.observe(lifecycleOwner, RxCallbacks.toObserver(callback));
        localDataStore.fetchDistricts(new LiveDataCallback<List<District>>(liveData) {
            @Override
            public void onError(ApiError error) {
                // A local read failure is logged to analytics with code 512, then the server list
                // is fetched, delivered and saved.
                logApiError("Districts Locale Database", 512, error.getErrorMessage());
                pageCacheHelper.getDistricts(new LiveDataCallback<List<District>>(liveData) {
                    @Override
                    public void onSuccess(List<District> data) {
                        super.onSuccess(data);
                        localDataStore.saveDistricts(data, RxCallbacks.emptyCallback());
                    }
                });
            }

            @Override
            public void onSuccess(List<District> data) {
                // A non-empty local list is delivered at once; an empty one is logged with code
                // 204 and the caller waits for the server.
                if (!CommonUtils.isListEmpty(data)) {
                    super.onSuccess(data);
                } else {
                    logApiError("Districts Locale Database", 204, "Districts Empty Response");
                }
                // This server refresh always runs; for example with 12 local districts and 13 on
                // the server, the caller gets the 12 now and the database holds the 13 for the
                // next call.
                pageCacheHelper.getDistricts(new LiveDataCallback<List<District>>(liveData) {
                    @Override
                    public void onError(ApiError error) {
                        // Server errors are reported only when the caller has received nothing
                        // yet, that is when the local list was empty.
                        if (CommonUtils.isListEmpty(data)) {
                            super.onError(error);
                        }
                    }

                    @Override
                    public void onSuccess(List<District> data1) {
                        if (CommonUtils.isListEmpty(data1)) {
                            logApiError(ApiClient.getBaseUrl() + "districts", 204, "Response Districts is Empty");
                        }
                        // The server list is saved even when it is empty, which replaces any local
                        // districts with that result.
                        localDataStore.saveDistricts(data1, RxCallbacks.emptyCallback());
                        // Delivered only when the local list was empty, so the caller never gets
                        // two lists from one call.
                        if (CommonUtils.isListEmpty(data)) {
                            super.onSuccess(data1);
                        }
                    }
                });
            }
        });
    }


    /**
     * Wraps the three password strings in a ChangePassword model and only forwards the server
     * result.
     */
    @Override
    public void changePassword(LifecycleOwner owner, String oldPassword, String newPassword, String confirmPassword, ApiCallback<Void> callback) {
        MutableLiveData<ApiResult<Void>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.changePassword(new ChangePassword(oldPassword, newPassword, confirmPassword), new LiveDataCallback<>(liveData));
    }

    /**
     * Signup; on success the same session setup as login runs, so a new user is logged in right
     * after registering.
     */
    @Override
    public void registerUser(User user, LifecycleOwner owner, ApiCallback<User> callback) {
        MutableLiveData<ApiResult<User>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.signup(user, new ApiCallback<User>() {
            @Override
            public void onError(ApiError error) {
                liveData.setValue(new ApiResult<>(error));
            }

            @Override
            public void onSuccess(User data) {
                saveUserSession(data, owner, callback);
            }
        });
    }

    /**
     * Stores the session values and then hands off to loginAndSync, which syncs any guest cart and
     * saves the user.
     */
    private void saveUserSession(User data, LifecycleOwner owner, ApiCallback<User> callback) {
        // The token is stored first, so isLoggedIn is already true while the guest cart is being
        // synced.
        sessionStore.setToken(data.getAccessToken());
        // getUserEmail later returns this value: the email, or the phone number when the email is
        // null or empty.
        sessionStore.setAddress(TextUtils.isEmpty(data.getEmail()) ? data.getPhoneNumber() : data.getEmail());
        sessionStore.setPhone(data.getName());
        loginAndSync(owner, data, callback);
    }

    /**
     * Changes the email on the server, delivers the result, then writes the new email into the
     * stored user; a failed local read is ignored.
     */
    @Override
    public void updateEmailAddress(LifecycleOwner owner, String email, String newEmail, ApiCallback<Void> callback) {
        MutableLiveData<ApiResult<Void>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.changeEmail(email, newEmail, new LiveDataCallback<Void>(liveData) {
            @Override
            public void onSuccess(Void data) {
                super.onSuccess(data);
                getUser(new ApiCallback<User>() {
                    @Override
                    public void onError(ApiError error) {

                    }

                    @Override
                    public void onSuccess(User data) {
                        data.setEmail(newEmail);
                        localDataStore.saveUser(data, RxCallbacks.emptyCallback());
                    }
                });
            }
        });
    }

    /**
     * The server answers with the full address list, which saveAddresses writes into the stored
     * user before the caller gets it.
     */
    @Override
    public void addAddress(Address add, LifecycleOwner owner, ApiCallback<List<Address>> callback) {
        MutableLiveData<ApiResult<List<Address>>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.addAddress(add, new LiveDataCallback<List<Address>>(liveData) {
            @Override
            public void onSuccess(List<Address> data) {
                saveAddresses(data, liveData);
            }
        });
    }

    /**
     * The caller receives the list only after it is saved into the local user; a local read or
     * save failure is reported as an error even though the server call succeeded.
     */
    private void saveAddresses(List<Address> addresses, MutableLiveData<ApiResult<List<Address>>> liveData) {
        localDataStore.fetchUser(new ApiCallback<User>() {
            @Override
            public void onError(ApiError error) {
                liveData.setValue(new ApiResult<>(error));
            }

            @Override
            public void onSuccess(User data) {
                data.setAddresses(addresses);
                localDataStore.saveUser(data, new ApiCallback<Void>() {
                    @Override
                    public void onError(ApiError error) {
                        liveData.setValue(new ApiResult<>(error));
                    }

                    @Override
                    public void onSuccess(Void data) {
                        liveData.setValue(new ApiResult<>(addresses));
                    }
                });
            }
        });
    }

    @Override
    public void updateAddress(Address add, LifecycleOwner owner, ApiCallback<List<Address>> callback) {
        MutableLiveData<ApiResult<List<Address>>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.updateAddress(add, new LiveDataCallback<List<Address>>(liveData) {
            @Override
            public void onSuccess(List<Address> data) {
                saveAddresses(data, liveData);
            }
        });
    }

    /**
     * Delivers the addresses from the stored user at once, then refreshes them from the server in
     * the background.
     */
    @Override
    public void loadAddresses(LifecycleOwner owner, ApiCallback<List<Address>> callback) {

        MutableLiveData<ApiResult<List<Address>>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));

        getUser(new ApiCallback<User>() {
            @Override
            public void onError(ApiError error) {
                liveData.setValue(new ApiResult<>(error));
            }

            @Override
            public void onSuccess(User data) {
                liveData.setValue(new ApiResult<>(data.getAddresses()));
                // The server copy only updates the database, so the caller sees it on the next
                // loadAddresses call, not in this one.
                refreshAddresses();
            }
        });
    }

    /**
     * Background address refresh: server errors are dropped and a successful list is saved locally
     * without notifying anyone.
     */
    private void refreshAddresses() {
        pageCacheHelper.getAddressList(new ApiCallback<List<Address>>() {
            @Override
            public void onError(ApiError error) {
            }

            @Override
            public void onSuccess(List<Address> data) {
                localDataStore.saveAddresses(data);
            }
        });
    }

    /**
     * Removes the favourite on the server first; the local row is removed only after the server
     * accepts it.
     */
    @Override
    public void removeFavourite(String productId, LifecycleOwner owner, ApiCallback<Void> callback) {
        MutableLiveData<ApiResult<Void>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.deleteFromFavorites(productId, new LiveDataCallback<Void>(liveData) {
            @Override
            public void onSuccess(Void data) {
                localDataStore.removeProductById(productId, RxCallbacks.emptyCallback());
                super.onSuccess(data);
            }
        });
    }

    /**
     * Marks the caller's product as favourite and inserts it locally once the server accepts the
     * add.
     */
    @Override
    public void addFavourite(BaseProduct product, LifecycleOwner owner, ApiCallback<Void> callback) {
        MutableLiveData<ApiResult<Void>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.addToFavorites(product, new LiveDataCallback<Void>(liveData) {
            @Override
            public void onSuccess(Void data) {
                product.setFavourite(true);
                localDataStore.insertProduct(product, RxCallbacks.emptyCallback());
                super.onSuccess(data);
            }
        });
    }

    @Override
    public void loadSliders(LifecycleOwner owner, ApiCallback<List<Slider>> callback) {
        MutableLiveData<ApiResult<List<Slider>>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.fetchSliders(new LiveDataCallback<>(liveData));
    }

    /**
     * Fetches the configuration and copies parts of it into local stores; a failure is ignored and
     * the previous values stay in place.
     */
    @Override
    public void loadConfiguration() {
        pageCacheHelper.getConfiguration(new ApiCallback<Configuration>() {
            @Override
            public void onError(ApiError error) {
            }

            @Override
            public void onSuccess(Configuration data) {
                if (data != null) {
                    sessionStore.setConfiguration(data);
                    // The delivery estimate is stored with setCountry, where getDeliveryDays reads
                    // it; an empty value keeps the one stored before.
                    if (!TextUtils.isEmpty(data.getDeliveryEstimate())) {
                        sessionStore.setCountry(data.getDeliveryEstimate());
                    }
                    if (!TextUtils.isEmpty(data.getAutoshipDiscount())) {
                        sessionStore.setCurrency(data.getAutoshipDiscount());
                    }
                    // Repetitions are replaced only when the list is non-empty, so an empty list
                    // leaves the old local repetitions for getAutoshipRepetition.
                    if (!CommonUtils.isListEmpty(data.getRepetitions())) {
                        localDataStore.replaceRepetitions(data.getRepetitions());
                    }
                }
            }
        });
    }

    /**
     * Sends one product with its quantity to the given autoship; quantity 0 is how
     * removeAutoshipProduct removes it.
     */
    public void addAutoshipProduct(String autoshipId, BaseProduct product, int quantity, LifecycleOwner owner, ApiCallback<String> callback) {
        List<AutoshipItemProduct> autoShipItemsList = new ArrayList<>();
        autoShipItemsList.add(new AutoshipItemProduct(product.getId(), quantity));
        MutableLiveData<ApiResult<String>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.addToAutoship(autoshipId, autoShipItemsList, new LiveDataCallback<String>(liveData) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                product.setCartQuantity(quantity);
                // autoshipId must be a decimal integer string, since it is parsed here after the
                // caller has already received the server message.
                localDataStore.updateAutoshipProduct(Integer.parseInt(autoshipId), product);
            }
        });
    }

    @Override
    public void searchProducts(String query, LifecycleOwner owner, ApiCallback<List<SearchProduct>> callback) {
        MutableLiveData<ApiResult<List<SearchProduct>>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.getAutoCompleteResults(query, new LiveDataCallback<>(liveData));
    }

    @Override
    public void submitValue(String value, LifecycleOwner owner, ApiCallback<String> callback) {
        MutableLiveData<ApiResult<String>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.addProductToNotify(value, new LiveDataCallback<>(liveData));
    }

    /**
     * Alias for addAutoshipProduct with the same arguments.
     */
    @Override
    public void addProductToAutoshipQty(String autoshipId, BaseProduct product, int quantity, LifecycleOwner owner, ApiCallback<String> callback) {
        addAutoshipProduct(autoshipId, product, quantity, owner, callback);
    }


    /**
     * Loads the user's pets, publishes them to the shared pets LiveData, then delivers them to the
     * caller.
     */
    @Override
    public void loadPets(LifecycleOwner owner, ApiCallback<List<Pet>> callback) {
        MutableLiveData<ApiResult<List<Pet>>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.fetchMyPets(new LiveDataCallback<List<Pet>>(liveData) {
            @Override
            public void onSuccess(List<Pet> data) {
                postPets(data);
                super.onSuccess(data);
            }
        });
    }

    /**
     * Always asks the server and stores nothing; loadCategoriesCached is the variant that uses and
     * refreshes the local copy.
     */
    @Override
    public void loadCategories(LifecycleOwner owner, ApiCallback<List<Category>> callback) {
        MutableLiveData<ApiResult<List<Category>>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.getCategoryTree(new LiveDataCallback<>(liveData));
    }

    /**
     * Fetches categories, replaces the local ones and delivers the list; isLast decides whether a
     * server error is reported or dropped.
     */
    private void loadCategoriesFromServer(LifecycleOwner owner, ApiCallback<List<Category>> callback, boolean isLast) {
        MutableLiveData<ApiResult<List<Category>>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));

        pageCacheHelper.getCategoryTree(new LiveDataCallback<List<Category>>(liveData) {
            @Override
            public void onError(ApiError error) {
                // When cached categories were already delivered, isLast is false and the error is
                // dropped so the caller keeps the cached list.
                if (isLast)
                    super.onError(error);
            }

            @Override
            public void onSuccess(List<Category> data) {
                // Clearing before inserting makes the local table match the server list, removing
                // categories the server no longer returns.
                localDataStore.clearCategories(RxCallbacks.emptyCallback());
                localDataStore.insertCategories(data, RxCallbacks.emptyCallback());
                super.onSuccess(data);
            }
        });
    }

    /**
     * Delivers cached categories first when there are any, then always fetches from the server, so
     * the caller may receive two lists.
     */
    @Override
    public void loadCategoriesCached(LifecycleOwner owner, ApiCallback<List<Category>> callback) {
        MutableLiveData<ApiResult<List<Category>>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        localDataStore.fetchCategories(new LiveDataCallback<List<Category>>(liveData) {
            @Override
            public void onError(ApiError error) {
                loadCategoriesFromServer(owner, callback, true);
            }

            @Override
            public void onSuccess(List<Category> data) {
                if (!CommonUtils.isListEmpty(data)) {
                    super.onSuccess(data);
                }
                // For example 8 cached categories and 9 on the server give the callback 8, then 9;
                // with no cache only the server result or its error arrives.
                loadCategoriesFromServer(owner, callback, CommonUtils.isListEmpty(data));
            }
        });
    }

    /**
     * Passes a null distance, so the rule is requested for the id alone.
     */
    @Override
    public void loadShippingRuleDefault(String lng, LifecycleOwner owner, ApiCallback<ShippingRule> callback) {
        loadShippingRule(lng, null, owner, callback);
    }

    @Override
    public void loadProduct(String id, LifecycleOwner owner, ApiCallback<Product> callback) {
        MutableLiveData<ApiResult<Product>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.fetchProductDetails(id, new LiveDataCallback<>(liveData));
    }

    /**
     * Straight pass-through to the server with the given filters and paging; no LiveData, so the
     * callback is not tied to a lifecycle.
     */
    @Override
    public void searchProductPage(String query,
                                  String sort,
                                  String categoryId,
                                  String brandId,
                                  HashMap<String, String> attributes,
                                  Integer pageNo,
                                  Boolean showOutOfStock,
                                  int pageSize,
                                  ApiCallback<PaginationModule<List<Product>>> callback) {
        pageCacheHelper.fetchProducts(query, sort, categoryId, brandId, attributes, pageNo, showOutOfStock, pageSize, callback);
    }

    @Override
    public void loadHomeCollections(LifecycleOwner owner, ApiCallback<List<Collection>> callback) {
        MutableLiveData<ApiResult<List<Collection>>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.fetchHomeCollections(new LiveDataCallback<>(liveData));
    }

    /**
     * Always fetches districts from the server, saves them locally and calls the callback
     * directly, without the local-first step of loadDistricts.
     */
    @Override
    public void loadDistrictsRemote(LifecycleOwner owner, ApiCallback<List<District>> callback) {
        pageCacheHelper.getDistricts(new ApiCallback<List<District>>() {
            @Override
            public void onError(ApiError error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(List<District> data) {
                localDataStore.saveDistricts(data, RxCallbacks.emptyCallback());
                callback.onSuccess(data);
            }
        });
    }


    /**
     * After the server accepts the request, all autoships are reloaded; the caller gets the server
     * message only if that reload succeeds.
     */
    @Override
    public void updateCustomShipDate(String phone, String otp, LifecycleOwner owner, ApiCallback<String> callback) {
        MutableLiveData<ApiResult<String>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.shipNowAutoship(phone, otp, new ApiCallback<String>() {
            @Override
            public void onError(ApiError error) {
                liveData.setValue(new ApiResult<>(error));
            }

            @Override
            public void onSuccess(String data) {
                loadAutoshipList(owner, new ApiCallback<List<Autoship>>() {
                    @Override
                    public void onError(ApiError error) {
                        liveData.setValue(new ApiResult<>(error));
                    }

                    @Override
                    public void onSuccess(List<Autoship> product) {
                        liveData.setValue(new ApiResult<>(data));
                    }
                });

            }
        });
    }

    @Override
    public void loadBrandsByCategory(String categoryId, LifecycleOwner owner, ApiCallback<List<Brand>> callback) {
        MutableLiveData<ApiResult<List<Brand>>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.getBrands(categoryId, new LiveDataCallback<>(liveData));
    }

    /**
     * A null category id asks for brands without a category filter.
     */
    @Override
    public void loadBrands(LifecycleOwner owner, ApiCallback<List<Brand>> callback) {
        MutableLiveData<ApiResult<List<Brand>>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.getBrands(null, new LiveDataCallback<>(liveData));
    }

    @Override
    public void submitRating(LifecycleOwner owner, HashMap<String, Object> ratingInfo, ApiCallback<RatingSuccess> callback) {
        MutableLiveData<ApiResult<RatingSuccess>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.reviewProduct(ratingInfo, new LiveDataCallback<>(liveData));
    }

    @Override
    public void loadCollectionById(int id, LifecycleOwner owner, ApiCallback<List<Collection>> callback) {
        MutableLiveData<ApiResult<List<Collection>>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.fetchRecommendedForPets(id, new LiveDataCallback<>(liveData));
    }

    /**
     * Pass-through like searchProductPage; paging values go to the server unchanged.
     */
    @Override
    public void loadReviews(String productId, int pageNo, int pageSize, ApiCallback<ReviewsList> callback) {
        pageCacheHelper.fetchProductReviews(productId, pageNo, pageSize, callback);
    }


    @Override
    public void loadPetTypes(LifecycleOwner owner, ApiCallback<List<PetTypeTree>> callback) {
        MutableLiveData<ApiResult<List<PetTypeTree>>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.fetchPetSpecies(new LiveDataCallback<>(liveData));
    }

    @Override
    public District getSelectedDistrict() {
        return sessionStore.getDistrict();
    }

    /**
     * Returns null while no configuration has been stored yet.
     */
    @Override
    public String getCutOffTime() {
        Configuration configuration = sessionStore.getConfiguration2();
        return configuration == null ? null : configuration.getCutOffTime();
    }

    @Override
    public void setSelectedDistrict(District district) {
        sessionStore.setDistrict(district);
    }

    /**
     * Combines a local district lookup with a server fee lookup into one pair; either side may be
     * null depending on which step failed.
     */
    @Override
    public void loadShippingForDistrict(int dbId, String districtId, int distance, LifecycleOwner owner, ApiCallback<Pair<District, ShippingRule>> callback) {
        MutableLiveData<ApiResult<Pair<District, ShippingRule>>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        localDataStore.fetchDistrict(dbId, new ApiCallback<District>() {
            @Override
            public void onError(ApiError error) {
                pageCacheHelper.getDeliveryFees(districtId, distance, new ApiCallback<ShippingRule>() {
                    @Override
                    public void onError(ApiError error) {
                        liveData.setValue(new ApiResult<>(error));
                    }

                    @Override
                    public void onSuccess(ShippingRule data) {
                        // The district is not in the local database, so the pair carries null for
                        // it; a fee failure on this path is reported as an error.
                        liveData.setValue(new ApiResult<>(new Pair<>(null, data)));
                    }
                });
            }

            @Override
            public void onSuccess(District district) {
                pageCacheHelper.getDeliveryFees(districtId, distance, new ApiCallback<ShippingRule>() {
                    @Override
                    public void onError(ApiError error) {
                        // When the district was found, a fee failure is not reported as an error;
                        // the caller gets the district paired with a null rule.
                        liveData.setValue(new ApiResult<>(new Pair<>(district, null)));
                    }

                    @Override
                    public void onSuccess(ShippingRule data) {
                        liveData.setValue(new ApiResult<>(new Pair<>(district, data)));
                    }
                });
            }
        });
    }

    /**
     * Returns the value saveUserSession stored, which is the email or, without one, the phone
     * number.
     */
    @Override
    public String getUserEmail() {
        return sessionStore.getAddress();
    }

    @Override
    public boolean isNotificationEnabled() {
        return sessionStore.isNotificationEnabled();
    }

    @Override
    public void setNotificationEnabled(boolean b) {
        sessionStore.setNotificationEnabled(b);
    }

    /**
     * Live view of one local autoship row, so changes written by loadAutoshipList or
     * addAutoshipProduct reach its observers.
     */
    @Override
    public LiveData<Autoship> getAutoshipLiveData(int id) {
        return localDataStore.observeAutoship(id);
    }

    /**
     * LiveData.setValue may only be used on the main thread, so other threads go through
     * postValue, which delivers on the main thread later.
     */
    public void postPets(List<Pet> pets) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            petsLiveData.setValue(pets);
        } else {
            petsLiveData.postValue(pets);
        }
    }

    /**
     * Creates the pet on the server and, on success, adds it to the shared pets list before
     * telling the caller.
     */
    @Override
    public void addPet(Pet pet, LifecycleOwner owner, ApiCallback<Void> callback) {
        MutableLiveData<ApiResult<Void>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        pageCacheHelper.addPet(pet, new LiveDataCallback<Void>(liveData) {
            @Override
            public void onSuccess(Void data) {
                upsertPet(pet);
                super.onSuccess(data);
            }
        });
    }

    /**
     * Edits the list held by petsLiveData in place and then re-publishes it, so observers of
     * getPets are notified.
     */
    public void upsertPet(Pet pet) {
        List<Pet> list = petsLiveData.getValue();
        if (list == null)
            list = new ArrayList<>();
        int pos = -1;
        for (int i = 0; i < list.size(); i++) {
            if (Objects.equals(pet.getId(), list.get(i).getId())) {
                pos = i;
                break;
            }
        }
        // A pet with the same id is replaced at its old index, keeping order; otherwise it is
        // appended, for example [1, 2] plus pet 3 gives [1, 2, 3].
        if (pos != -1) {
            list.remove(pos);
            list.add(pos, pet);
        } else {
            list.add(pet);
        }
        postPets(list);
    }

    /**
     * The value is stored with setRegion right away, without waiting for the server call or its
     * result.
     */
    public void updateEmail(String email, String newEmail, ApiCallback<Void> callback) {
        pageCacheHelper.sendDeviceToken(email, newEmail, callback);
        sessionStore.setRegion(newEmail);
    }


    /**
     * Final login step: any guest cart in the local database is pushed to the server, then the
     * user is saved locally and delivered.
     */
    private void loginAndSync(LifecycleOwner owner,
                              User data, ApiCallback<User> callback) {
        MutableLiveData<ApiResult<User>> liveData = new MutableLiveData<>();
        liveData.observe(owner, RxCallbacks.toObserver(callback));
        LiveDataCallback<User> dataLiveDataCallback = new LiveDataCallback<User>(liveData) {
            @Override
            public void onError(ApiError error) {
                // The only error path is a failed local product read; the token, registration and
                // district are then cleared, so the user ends up logged out.
                sessionStore.clearToken();
                sessionStore.clearRegistration();
                sessionStore.clearDistrict();
                super.onError(error);
            }

            @Override
            public void onSuccess(User data1) {
                localDataStore.saveUser(data1, RxCallbacks.emptyCallback());
                super.onSuccess(data1);
            }
        };

        localDataStore.fetchProducts(new ApiCallback<List<BaseProduct>>() {
            @Override
            public void onSuccess(List<BaseProduct> data1) {
                // With no local products there is nothing to sync and the user is passed on at
                // once.
                if (data1 == null || data1.size() <= 0) {
                    dataLiveDataCallback.onSuccess(data);
                } else {
                    syncCartThenLogin(data1, data, dataLiveDataCallback);
                }
            }

            @Override
            public void onError(ApiError error) {
                dataLiveDataCallback.onError(error);
            }
        });
    }


    /**
     * Converts every local cart product into one CartProduct and sends them all in a single
     * request; three guest items become one call with three entries.
     */
    private void syncCartThenLogin(List<BaseProduct> data1, User data, LiveDataCallback<User> dataLiveDataCallback) {
        List<CartProduct> unsyncedCartproducts = new ArrayList<>();
        for (int i = 0; i < data1.size(); i++) {
            BaseProduct product = data1.get(i);
            unsyncedCartproducts.add(new CartProduct(product));
        }
        pageCacheHelper.addProductsToCart(unsyncedCartproducts, new ApiCallback<List<BaseProduct>>() {
            @Override
            public void onError(ApiError error) {
                // A failed cart sync does not stop the login; the user is passed on either way.
                dataLiveDataCallback.onSuccess(data);
            }

            @Override
            public void onSuccess(List<BaseProduct> products) {
                dataLiveDataCallback.onSuccess(data);
            }
        });
    }

    /**
     * Sends an API_Error event to Firebase Analytics with the url, code and message, plus a fixed
     * body text.
     */
    private void logApiError(String uri, int responseCode, String responseErrorBody) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(BaseApplication.getAppContext());
        Bundle params = new Bundle();
        params.putString("url", uri);
        // When a token exists, the value read through getCountry, which loadConfiguration fills
        // from the delivery estimate, is attached under the UserEmailPhone key.
        if (sessionStore.hasToken())
            params.putString("UserEmailPhone", sessionStore.getCountry());
        params.putString("body", "NULL/Empty");
        params.putInt("responseCode", responseCode);
        // Messages longer than 100 characters are cut to their first 99; a 150-character message
        // becomes 99 characters, and one of exactly 100 is kept whole.
        params.putString("responseError", responseErrorBody.length() > 100 ? responseErrorBody.substring(0, 99) : responseErrorBody);
        mFirebaseAnalytics.logEvent("API_Error", params);
    }

}
