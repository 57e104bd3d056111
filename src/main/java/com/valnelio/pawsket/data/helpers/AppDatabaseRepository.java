package com.valnelio.pawsket.data.helpers;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;

import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.data.database.AppDatabase;
import com.valnelio.pawsket.data.model.Address;
import com.valnelio.pawsket.data.model.Autoship;
import com.valnelio.pawsket.data.model.AutoshipRepetition;
import com.valnelio.pawsket.data.model.Category;
import com.valnelio.pawsket.data.model.District;
import com.valnelio.pawsket.data.model.User;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.data.remote.ApiError;
import com.valnelio.pawsket.util.CommonUtils;

import h.c.b;
import h.c.y.c;
import h.c.z.a;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Holds no state of its own and reaches every table through AppDatabase.getInstance(). The DAO
 * getters do not match the data they serve: districts go through getCategoryDao, products through
 * getBrandDao, the user through getAutoshipDao, autoships through getUserDao, categories through
 * getProductDao and repetitions through getDistrictDao. Follow the calls, not the names.
 */
public class AppDatabaseRepository {

    /**
     * Created eagerly when the class loads, so there is one instance per process.
     */
    private static final AppDatabaseRepository instance = new AppDatabaseRepository();

    public static AppDatabaseRepository getInstance() {
        return instance;
    }

    public void saveDistricts(List<District> districts, ApiCallback<Void> callback) {
        b.b(new a() {
            @Override
            public void run() {
                AppDatabase.getInstance().getCategoryDao().insertDistricts(districts);
            }
        }).c(h.c.x.c.a.a()).f(h.c.e0.a.c()).a(RxCallbacks.toCompletable(callback));
    }

    public void insertProduct(final BaseProduct product, ApiCallback<Void> callback) {
        b.b(new a() {
            @Override
            public void run() {
                AppDatabase.getInstance().getBrandDao().insert(product);
            }
        }).c(h.c.x.c.a.a()).f(h.c.e0.a.c()).a(RxCallbacks.toCompletable(callback));
    }

    public void insertProducts(final List<BaseProduct> products, ApiCallback<Void> callback) {
        b.b(new a() {
            @Override
            public void run() {
                AppDatabase.getInstance().getBrandDao().insertAll(products);
            }
        }).c(h.c.x.c.a.a()).f(h.c.e0.a.c()).a(RxCallbacks.toCompletable(callback));
    }

    public void saveUser(final User user, ApiCallback<Void> callback) {
        b.b(new a() {
            @Override
            public void run() {
                AppDatabase.getInstance().getAutoshipDao().insertUser(user);
            }
        }).c(h.c.x.c.a.a()).f(h.c.e0.a.c()).a(RxCallbacks.toCompletable(callback));
    }

    /**
     * The result reaches the callback only through b or c below. a has an empty body, so nothing
     * extra is reported when the source finishes.
     */
    public void checkProductExists(h.c.y.b disposable, String productId, ApiCallback<Boolean> callback) {
        h.c.f0.a<Boolean> subscriber = new h.c.f0.a<Boolean>() {
            @Override
            public void c(Throwable e) {
                // Errors are wrapped in ApiError, so callers see one error type.
                callback.onError(new ApiError(e));
            }

            @Override
            public void b(Boolean result) {
                callback.onSuccess(result);
            }

            @Override
            public void a() {

            }
        };
        AppDatabase.getInstance().getBrandDao().existsById(productId)
                .u(h.c.e0.a.c())
                .m(h.c.x.c.a.a())
                .w(subscriber);
        disposable.b((c) subscriber);
    }

    public void removeProductById(final String productId, ApiCallback<Void> callback) {
        b.b(new a() {
            @Override
            public void run() {
                AppDatabase.getInstance().getBrandDao().removeById(productId);
            }
        }).c(h.c.x.c.a.a()).f(h.c.e0.a.c()).a(RxCallbacks.toCompletable(callback));

        // This call is started right after the first one, not from its callback. The caller's
        // callback therefore reports only on removeById, and the empty callback discards the
        // deleteById outcome.
        deleteProducts(productId, RxCallbacks.emptyCallback());
    }

    public void deleteProducts(final String productId, ApiCallback<Void> callback) {
        b.b(new a() {
            @Override
            public void run() {
                // A null id deletes every row instead of one; clearProducts relies on this.
                if (productId == null)
                    AppDatabase.getInstance().getBrandDao().deleteAll();
                else
                    AppDatabase.getInstance().getBrandDao().deleteById(productId);
            }
        }).c(h.c.x.c.a.a()).f(h.c.e0.a.c()).a(RxCallbacks.toCompletable(callback));
    }

    public void saveAutoship(Autoship autoship) {
        b.b(() -> AppDatabase.getInstance().getUserDao().insertAutoship(autoship))
                .c(h.c.x.c.a.a()).f(h.c.e0.a.c())
                .a(RxCallbacks.toCompletable(RxCallbacks.emptyCallback()));
    }

    public void updateAutoshipProduct(int autoshipId, BaseProduct product) {
        AppDatabase.getInstance().getUserDao().getAutoshipById(autoshipId)
                .f(h.c.x.c.a.a()).h(h.c.e0.a.c())
                .a(RxCallbacks.toSingleObserver(new ApiCallback<Autoship>() {
                    @Override
                    public void onSuccess(Autoship autoship) {
                        // When isListEmpty reports true, the list is replaced by a fresh ArrayList
                        // so the add below has a mutable list to append to.
                        if (CommonUtils.isListEmpty(autoship.getProducts()))
                            autoship.setProducts(new ArrayList<>());

                        boolean replaced = false;
                        // Matches by id with Objects.equals, so two null ids count as equal. Only
                        // the first match is handled.
                        for (int i = 0; i < autoship.getProducts().size(); i++) {
                            if (!Objects.equals(autoship.getProducts().get(i).getId(), product.getId()))
                                continue;
                            autoship.getProducts().remove(i);
                            // A cart quantity of 0 removes the entry; any other quantity puts the
                            // new object back at the same index. Example: with products A, B, C,
                            // updating B with quantity 0 gives A, C; with quantity 3 it gives A,
                            // new B, C.
                            if (product.getCartQuantity() != 0)
                                autoship.getProducts().add(i, product);
                            replaced = true;
                            break;
                        }

                        // An id not already in the list is appended at the end.
                        if (!replaced)
                            autoship.getProducts().add(product);

                        // The whole autoship is written back through insertAutoship; there is no
                        // per-product update.
                        saveAutoship(autoship);
                    }

                    @Override
                    public void onError(ApiError error) {

                    }
                }));
    }

    public void updateAutoshipAddress(String autoshipId, String modeId, String date, String time) {
        b.b(() -> AppDatabase.getInstance().getUserDao().updateAddress(autoshipId, modeId, date, time))
                .c(h.c.x.c.a.a()).f(h.c.e0.a.c())
                .a(RxCallbacks.toCompletable(RxCallbacks.emptyCallback()));
    }

    public void updateAutoshipPayment(String autoshipId, boolean isPrime, String typeId) {
        b.b(() -> AppDatabase.getInstance().getUserDao().updatePayment(autoshipId, isPrime, typeId))
                .c(h.c.x.c.a.a()).f(h.c.e0.a.c())
                .a(RxCallbacks.toCompletable(RxCallbacks.emptyCallback()));
    }

    public void updateProductQuantity(final String productId, final int qty, ApiCallback<Void> callback) {
        b.b(new a() {
            @Override
            public void run() {
                AppDatabase.getInstance().getBrandDao().updateQuantity(productId, qty);
            }
        }).c(h.c.x.c.a.a()).f(h.c.e0.a.c()).a(RxCallbacks.toCompletable(callback));
    }

    /**
     * Addresses live on the user row. The user is loaded by the current token, its list is
     * replaced and the full user is written back. If the lookup fails, onError is empty and
     * nothing is saved.
     */
    public void saveAddresses(final List<Address> addresses) {
        fetchUser(new ApiCallback<User>() {

            @Override
            public void onSuccess(User user) {
                user.setAddresses(addresses);
                b.b(() -> AppDatabase.getInstance().getAutoshipDao().updateUser(user))
                        .c(h.c.x.c.a.a()).f(h.c.e0.a.c())
                        .a(RxCallbacks.toCompletable(RxCallbacks.emptyCallback()));
            }

            @Override
            public void onError(ApiError error) {
            }
        });
    }

    public void clearProducts(ApiCallback<Void> callback) {
        b.b(new a() {
            @Override
            public void run() {
                AppDatabase.getInstance().getBrandDao().clear();
            }
        }).c(h.c.x.c.a.a()).f(h.c.e0.a.c()).a(RxCallbacks.toCompletable(callback));

        // Passing null makes deleteProducts call deleteAll. As in removeProductById, this runs
        // alongside the first write and its outcome is discarded.
        deleteProducts(null, RxCallbacks.emptyCallback());
    }

    public void clearAllData(ApiCallback<Void> callback) {
        b.b(new a() {
            @Override
            public void run() {
                // The three DAOs are cleared in this order inside one run. If a call throws, the
                // calls after it are skipped.
                AppDatabase.getInstance().getAutoshipDao().deleteAll();
                AppDatabase.getInstance().getBrandDao().clearAll();
                AppDatabase.getInstance().getUserDao().deleteAll();
            }
        }).c(h.c.x.c.a.a()).f(h.c.e0.a.c()).a(RxCallbacks.toCompletable(callback));
    }

    public void clearCategories(ApiCallback<Void> callback) {
        b.b(new a() {
            @Override
            public void run() {
                AppDatabase.getInstance().getProductDao().deleteAll();
            }
        }).c(h.c.x.c.a.a()).f(h.c.e0.a.c()).a(RxCallbacks.toCompletable(callback));
    }

    public void fetchRepetitionById(int id, ApiCallback<AutoshipRepetition> callback) {
        AppDatabase.getInstance().getDistrictDao().getRepetitionById(id)
                .f(h.c.x.c.a.a()).h(h.c.e0.a.c())
                .a(RxCallbacks.toSingleObserver(callback));
    }

    public LiveData<Autoship> observeAutoship(int autoshipId) {
        return AppDatabase.getInstance().getUserDao().observeAutoship(autoshipId);
    }

    /**
     * Same query and wiring as fetchRepetitionById.
     */
    public void loadRepetitionById(int repeatId, ApiCallback<AutoshipRepetition> callback) {
        AppDatabase.getInstance().getDistrictDao().getRepetitionById(repeatId)
                .f(h.c.x.c.a.a()).h(h.c.e0.a.c())
                .a(RxCallbacks.toSingleObserver(callback));
    }

    public void fetchAllRepetitions(ApiCallback<List<AutoshipRepetition>> callback) {
        AppDatabase.getInstance().getDistrictDao().getAllRepetitions().f(h.c.x.c.a.a())
                .h(h.c.e0.a.c()).a(RxCallbacks.toSingleObserver(callback));
    }

    public LiveData<List<Autoship>> observeAutoships() {
        return AppDatabase.getInstance().getUserDao().observeAutoships();
    }

    public void fetchProducts(ApiCallback<List<BaseProduct>> callback) {
        AppDatabase.getInstance().getBrandDao().getAll().h(h.c.e0.a.c())
                .f(h.c.x.c.a.a()).a(RxCallbacks.toSingleObserver(callback));
    }

    public LiveData<Integer> observeProductCount() {
        return AppDatabase.getInstance().getBrandDao().observeCount();
    }

    public void countProducts(h.c.y.b disposable, ApiCallback<Integer> callback) {
        h.c.f0.a<Integer> subscriber = new h.c.f0.a<Integer>() {
            @Override
            public void c(Throwable e) {
                callback.onError(new ApiError(e));
            }

            @Override
            public void b(Integer integer) {
                callback.onSuccess(integer);
            }

            @Override
            public void a() {
            }
        };
        AppDatabase.getInstance().getBrandDao().countAll()
                .u(h.c.e0.a.c()).m(h.c.x.c.a.a())
                .w(subscriber);
        disposable.b((c) subscriber);
    }

    public void fetchCategories(ApiCallback<List<Category>> callback) {
        AppDatabase.getInstance().getProductDao().getAllCategories()
                .h(h.c.e0.a.c()).f(h.c.x.c.a.a())
                .a(RxCallbacks.toSingleObserver(callback));
    }

    public void fetchDistrict(int districtId, ApiCallback<District> callback) {
        AppDatabase.getInstance().getCategoryDao().getDistrictById(districtId)
                .h(h.c.e0.a.c()).f(h.c.x.c.a.a())
                .a(RxCallbacks.toSingleObserver(callback));
    }

    public void fetchDistricts(ApiCallback<List<District>> callback) {
        AppDatabase.getInstance().getCategoryDao().getAllDistricts()
                .h(h.c.e0.a.c()).f(h.c.x.c.a.a())
                .a(RxCallbacks.toSingleObserver(callback));
    }

    public void fetchProductList(h.c.y.b disposable, ApiCallback<List<BaseProduct>> callback) {
        h.c.f0.a<List<BaseProduct>> subscriber = new h.c.f0.a<List<BaseProduct>>() {
            @Override
            public void c(Throwable e) {
                callback.onError(new ApiError(e));
            }

            @Override
            public void b(List<BaseProduct> products) {
                callback.onSuccess(products);
            }

            @Override
            public void a() {

            }
        };
        AppDatabase.getInstance().getBrandDao().getAllList().u(h.c.e0.a.c())
                .m(h.c.x.c.a.a())
                .w(subscriber);
        disposable.b((c) subscriber);
    }

    public void fetchProductNames(h.c.y.b disposable, List<String> ids, ApiCallback<List<String>> callback) {
        h.c.f0.a<List<String>> subscriber = new h.c.f0.a<List<String>>() {
            @Override
            public void c(Throwable e) {
                callback.onError(new ApiError(e));
            }

            @Override
            public void b(List<String> names) {
                callback.onSuccess(names);
            }

            @Override
            public void a() {

            }
        };
        AppDatabase.getInstance().getBrandDao().getNamesByIds(ids)
                .u(h.c.e0.a.c()).m(h.c.x.c.a.a())
                .w(subscriber);
        disposable.b((c) subscriber);
    }

    @SuppressLint("CheckResult")
    public void fetchUser(ApiCallback<User> callback) {
        // getToken returns null when no token is stored, and that null is passed to the query as
        // is.
        AppDatabase.getInstance().getAutoshipDao().getUserByToken(AppPreferences.getInstance().getToken())
                .h(h.c.e0.a.c()).f(h.c.x.c.a.a())
                .a(RxCallbacks.toSingleObserver(callback));
    }

    public void countProductsByName(h.c.y.b disposable, String name, ApiCallback<Integer> callback) {
        h.c.f0.a<Integer> subscriber = new h.c.f0.a<Integer>() {
            @Override
            public void c(Throwable e) {
                callback.onError(new ApiError(e));
            }

            @Override
            public void b(Integer integer) {
                callback.onSuccess(integer);
            }

            @Override
            public void a() {
            }
        };
        AppDatabase.getInstance().getBrandDao().countByName(name)
                .u(h.c.e0.a.c()).m(h.c.x.c.a.a())
                .w(subscriber);
        disposable.b((c) subscriber);
    }

    public void updateAutoship(Autoship autoship) {
        b.b(() -> AppDatabase.getInstance().getUserDao().updateAutoship(autoship))
                .c(h.c.x.c.a.a()).f(h.c.e0.a.c())
                .a(RxCallbacks.toCompletable(RxCallbacks.emptyCallback()));
    }

    public void replaceRepetitions(List<AutoshipRepetition> repetitions) {

        // The insert is started from both outcomes of the delete. New repetitions are written only
        // after the delete has reported, even when the delete fails.
        b.b(() -> AppDatabase.getInstance().getDistrictDao().deleteAll())
                .c(h.c.x.c.a.a()).f(h.c.e0.a.c())
                .a(RxCallbacks.toCompletable(new ApiCallback<Void>() {

                    @Override
                    public void onError(ApiError error) {
                        insertRepetitions(repetitions);
                    }

                    @Override
                    public void onSuccess(Void response) {
                        insertRepetitions(repetitions);
                    }
                }));
    }

    public void insertRepetitions(List<AutoshipRepetition> repetitions) {
        b.b(() -> AppDatabase.getInstance().getDistrictDao().insertRepetitions(repetitions))
                .c(h.c.x.c.a.a()).f(h.c.e0.a.c())
                .a(RxCallbacks.toCompletable(RxCallbacks.emptyCallback()));
    }

    public void replaceAutoships(List<Autoship> autoships, ApiCallback<Void> callback) {
        // Unlike replaceRepetitions, the insert below is not started from this delete's callback;
        // both are started here. The caller's callback reports only the delete, and the insert
        // outcome is discarded.
        b.b(() -> AppDatabase.getInstance().getUserDao().deleteAll())
                .c(h.c.x.c.a.a()).f(h.c.e0.a.c())
                .a(RxCallbacks.toCompletable(callback));

        b.b(() -> AppDatabase.getInstance().getUserDao().insertAutoships(autoships))
                .c(h.c.x.c.a.a()).f(h.c.e0.a.c())
                .a(RxCallbacks.toCompletable(RxCallbacks.emptyCallback()));
    }

    /**
     * Goes through the same insert call as insertProduct; there is no separate update query.
     */
    public void updateProduct(final BaseProduct product, ApiCallback<Void> callback) {
        b.b(new a() {
            @Override
            public void run() {
                AppDatabase.getInstance().getBrandDao().insert(product);
            }
        }).c(h.c.x.c.a.a()).f(h.c.e0.a.c()).a(RxCallbacks.toCompletable(callback));
    }

    /**
     * Same insertAll call as insertProducts.
     */
    public void updateProducts(List<BaseProduct> products, ApiCallback<Void> callback) {
        b.b(new a() {
            @Override
            public void run() {
                AppDatabase.getInstance().getBrandDao().insertAll(products);
            }
        }).c(h.c.x.c.a.a()).f(h.c.e0.a.c()).a(RxCallbacks.toCompletable(callback));
    }

    public void insertCategories(List<Category> categories, ApiCallback<Void> callback) {
        b.b(new a() {
            @Override
            public void run() {
                AppDatabase.getInstance().getProductDao().insertCategories(categories);
            }
        }).c(h.c.x.c.a.a()).f(h.c.e0.a.c()).a(RxCallbacks.toCompletable(callback));
    }
}
