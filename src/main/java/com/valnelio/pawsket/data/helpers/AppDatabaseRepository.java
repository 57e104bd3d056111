/*
 * Wraps local database reads and writes in ApiCallback-style methods, reached through one shared
 * instance. Writes put a DAO call in Completable.fromAction, run it on the Rx io scheduler, and
 * report on the Android main thread through RxCallbacks.toCompletable. One-shot reads subscribe a
 * DAO Single through toSingleObserver. Methods that take a CompositeDisposable instead attach a
 * DisposableSubscriber that forwards every emitted value until the caller disposes it. Some
 * methods start others: removeProductById and clearProducts start deleteProducts, saveAddresses
 * starts with fetchUser, and replaceRepetitions starts insertRepetitions, while the LiveData
 * methods return the DAO object directly.
 */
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

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AppDatabaseRepository {

    /**
     * Created when the class loads. The class keeps no other state, so each method works only
     * through AppDatabase.getInstance() and the callback it is given.
     */
    private static final AppDatabaseRepository instance = new AppDatabaseRepository();

    public static AppDatabaseRepository getInstance() {
        return instance;
    }

    /**
     * subscribeOn(Schedulers.io()) runs the insert off the main thread, and observeOn(mainThread)
     * delivers onSuccess or onError there; their order in the chain does not change this. An
     * exception thrown by insertDistricts reaches callback.onError wrapped in ApiError. The other
     * Completable writes below follow this same pattern.
     */
    public void saveDistricts(List<District> districts, ApiCallback<Void> callback) {
        Completable.fromAction(new Action() {
            @Override
            public void run() {
                AppDatabase.getInstance().getCategoryDao().insertDistricts(districts);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(RxCallbacks.toCompletable(callback));
    }

    public void insertProduct(final BaseProduct product, ApiCallback<Void> callback) {
        Completable.fromAction(new Action() {
            @Override
            public void run() {
                AppDatabase.getInstance().getBrandDao().insertProduct(product);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(RxCallbacks.toCompletable(callback));
    }

    public void insertProducts(final List<BaseProduct> products, ApiCallback<Void> callback) {
        Completable.fromAction(new Action() {
            @Override
            public void run() {
                AppDatabase.getInstance().getBrandDao().insertAll(products);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(RxCallbacks.toCompletable(callback));
    }

    /**
     * Stores the user through getAutoshipDao(). fetchUser later reads it back by the token that
     * AppPreferences holds.
     */
    public void saveUser(final User user, ApiCallback<Void> callback) {
        Completable.fromAction(new Action() {
            @Override
            public void run() {
                AppDatabase.getInstance().getAutoshipDao().insertUser(user);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(RxCallbacks.toCompletable(callback));
    }

    /**
     * The result reaches the callback only through onNext or onError below. onComplete has an empty
     * body, so nothing extra is reported when the source finishes.
     */
    public void checkProductExists(CompositeDisposable disposable, String productId, ApiCallback<Boolean> callback) {
        DisposableSubscriber<Boolean> subscriber = new DisposableSubscriber<Boolean>() {
            @Override
            public void onError(Throwable e) {
                callback.onError(new ApiError(e));
            }

            @Override
            public void onNext(Boolean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onComplete() {

            }
        };
        // The isFavourite query runs on the io scheduler. Each value it emits moves to the main
        // thread before onNext passes it to the callback.
        AppDatabase.getInstance().getBrandDao().isFavourite(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        // Registering the subscriber with the caller's CompositeDisposable is how delivery stops:
        // once the caller disposes or clears it, no further onNext reaches the callback.
        disposable.add((Disposable) subscriber);
    }

    public void removeProductById(final String productId, ApiCallback<Void> callback) {
        Completable.fromAction(new Action() {
            @Override
            public void run() {
                AppDatabase.getInstance().getBrandDao().clearFavourite(productId);
                // Started only once clearFavourite has returned. The caller's callback reports
                // only on clearFavourite, and the empty callback discards the deleteUnusedById
                // outcome.
                deleteProducts(productId, RxCallbacks.emptyCallback());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(RxCallbacks.toCompletable(callback));
    }

    /**
     * A null productId selects deleteAll, which clearProducts relies on. Any other id goes to
     * deleteUnusedById.
     */
    public void deleteProducts(final String productId, ApiCallback<Void> callback) {
        Completable.fromAction(new Action() {
            @Override
            public void run() {
                if (productId == null)
                    AppDatabase.getInstance().getBrandDao().deleteAll();
                else
                    AppDatabase.getInstance().getBrandDao().deleteUnusedById(productId);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(RxCallbacks.toCompletable(callback));
    }

    /**
     * The empty callback drops both completion and any insert error, so callers get no signal when
     * the row is stored or if storing fails.
     */
    public void saveAutoship(Autoship autoship) {
        Completable.fromAction(() -> AppDatabase.getInstance().getUserDao().insert(autoship))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(RxCallbacks.toCompletable(RxCallbacks.emptyCallback()));
    }

    public void updateAutoshipProduct(int autoshipId, BaseProduct product) {
        // The read, the edit and the write-back run inside one runInTransaction on the io thread.
        // Running on io lets blockingGet wait for findById without blocking the UI, and the read
        // and the write-back commit as one unit.
        Completable.fromAction(() -> AppDatabase.getInstance().runInTransaction(() -> {
                        Autoship autoship = AppDatabase.getInstance().getUserDao().findById(autoshipId).blockingGet();
                        // Gives the loop and the append below a list to work on when isListEmpty
                        // reports none.
                        if (CommonUtils.isListEmpty(autoship.getProducts()))
                            autoship.setProducts(new ArrayList<>());

                        boolean replaced = false;
                        // Products are matched by getId through Objects.equals. Example: with a
                        // list of [A qty 2, B qty 1], product B with qty 3 gives [A, B qty 3], and
                        // B keeps index 1. B with qty 0 gives [A]. A new C with qty 0 leaves the
                        // list unchanged.
                        for (int i = 0; i < autoship.getProducts().size(); i++) {
                            if (!Objects.equals(autoship.getProducts().get(i).getId(), product.getId()))
                                continue;
                            autoship.getProducts().remove(i);
                            if (product.getCartQuantity() != 0)
                                autoship.getProducts().add(i, product);
                            replaced = true;
                            // Stops at the first match, so a later entry with the same id is left
                            // as it was.
                            break;
                        }

                        // An id not already in the list is appended at the end unless its cart
                        // quantity is 0.
                        if (!replaced && product.getCartQuantity() != 0)
                            autoship.getProducts().add(product);

                        // Writes the whole Autoship back with its edited product list. An
                        // exception anywhere in the transaction ends in the empty callback and is
                        // dropped.
                        AppDatabase.getInstance().getUserDao().insert(autoship);
                }))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(RxCallbacks.toCompletable(RxCallbacks.emptyCallback()));
    }

    /**
     * Passes the four strings to updateDeliveryDates unchanged. Like the other autoship writes,
     * its outcome is discarded.
     */
    public void updateAutoshipDates(String autoshipId, String modeId, String date, String time) {
        Completable.fromAction(() -> AppDatabase.getInstance().getUserDao().updateDeliveryDates(autoshipId, modeId, date, time))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(RxCallbacks.toCompletable(RxCallbacks.emptyCallback()));
    }

    /**
     * isPrime and typeId go unchanged to updateStarted. No result reaches the caller.
     */
    public void updateAutoshipPayment(String autoshipId, boolean isPrime, String typeId) {
        Completable.fromAction(() -> AppDatabase.getInstance().getUserDao().updateStarted(autoshipId, isPrime, typeId))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(RxCallbacks.toCompletable(RxCallbacks.emptyCallback()));
    }

    /**
     * Writes qty through setCartQuantity for productId. The callback reports only whether that
     * single write ended or threw.
     */
    public void updateProductQuantity(final String productId, final int qty, ApiCallback<Void> callback) {
        Completable.fromAction(new Action() {
            @Override
            public void run() {
                AppDatabase.getInstance().getBrandDao().setCartQuantity(productId, qty);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(RxCallbacks.toCompletable(callback));
    }

    /**
     * This is a read-modify-write. fetchUser loads the user for the current token, the addresses
     * replace its list on the main thread, and updateUser stores it on io. If fetchUser fails, its
     * onError is empty, so nothing is saved. The caller gets no result in either case.
     */
    public void saveAddresses(final List<Address> addresses) {
        fetchUser(new ApiCallback<User>() {

            @Override
            public void onSuccess(User user) {
                user.setAddresses(addresses);
                Completable.fromAction(() -> AppDatabase.getInstance().getAutoshipDao().updateUser(user))
                        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                        .subscribe(RxCallbacks.toCompletable(RxCallbacks.emptyCallback()));
            }

            @Override
            public void onError(ApiError error) {
            }
        });
    }

    /**
     * The callback is tied to resetCartQuantities alone. It may fire before or after the deleteAll
     * started below has finished.
     */
    public void clearProducts(ApiCallback<Void> callback) {
        Completable.fromAction(new Action() {
            @Override
            public void run() {
                AppDatabase.getInstance().getBrandDao().resetCartQuantities();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(RxCallbacks.toCompletable(callback));

        // Passing null makes deleteProducts call deleteAll. This runs alongside the first write
        // and its outcome is discarded.
        deleteProducts(null, RxCallbacks.emptyCallback());
    }

    /**
     * The three deleteAll calls run one after another in a single action. If one throws, the calls
     * after it do not run, and that error goes to the callback.
     */
    public void clearAllData(ApiCallback<Void> callback) {
        Completable.fromAction(new Action() {
            @Override
            public void run() {
                AppDatabase.getInstance().getAutoshipDao().deleteAll();
                AppDatabase.getInstance().getBrandDao().deleteAll();
                AppDatabase.getInstance().getUserDao().deleteAll();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(RxCallbacks.toCompletable(callback));
    }

    /**
     * Categories are cleared through getProductDao(), the same DAO that insertCategories and
     * fetchCategories use.
     */
    public void clearCategories(ApiCallback<Void> callback) {
        Completable.fromAction(new Action() {
            @Override
            public void run() {
                AppDatabase.getInstance().getProductDao().deleteAll();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(RxCallbacks.toCompletable(callback));
    }

    /**
     * The Single query runs on io, and exactly one result or error is delivered on the main thread
     * through toSingleObserver.
     */
    public void fetchRepetitionById(int id, ApiCallback<AutoshipRepetition> callback) {
        AppDatabase.getInstance().getDistrictDao().getRepetitionById(id)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(RxCallbacks.toSingleObserver(callback));
    }

    /**
     * Returns the DAO's LiveData as it is. No Rx scheduling is involved here.
     */
    public LiveData<Autoship> observeAutoship(int autoshipId) {
        return AppDatabase.getInstance().getUserDao().observeById(autoshipId);
    }

    /**
     * Same query and delivery as fetchRepetitionById, with the id passed as repeatId.
     */
    public void loadRepetitionById(int repeatId, ApiCallback<AutoshipRepetition> callback) {
        AppDatabase.getInstance().getDistrictDao().getRepetitionById(repeatId)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(RxCallbacks.toSingleObserver(callback));
    }

    public void fetchAllRepetitions(ApiCallback<List<AutoshipRepetition>> callback) {
        AppDatabase.getInstance().getDistrictDao().getAllRepetitions().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(RxCallbacks.toSingleObserver(callback));
    }

    public LiveData<List<Autoship>> observeAutoships() {
        return AppDatabase.getInstance().getUserDao().getAll();
    }

    /**
     * Reads getCartProducts once. It takes no CompositeDisposable, so the caller cannot cancel it,
     * and it reports a single list.
     */
    public void fetchProducts(ApiCallback<List<BaseProduct>> callback) {
        AppDatabase.getInstance().getBrandDao().getCartProducts().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(RxCallbacks.toSingleObserver(callback));
    }

    public LiveData<Integer> observeProductCount() {
        return AppDatabase.getInstance().getBrandDao().countCartItemsLive();
    }

    /**
     * Same subscriber pattern as checkProductExists. Every count that countCartItems emits reaches
     * onSuccess until the CompositeDisposable is disposed, and completion is not reported.
     */
    public void countProducts(CompositeDisposable disposable, ApiCallback<Integer> callback) {
        DisposableSubscriber<Integer> subscriber = new DisposableSubscriber<Integer>() {
            @Override
            public void onError(Throwable e) {
                callback.onError(new ApiError(e));
            }

            @Override
            public void onNext(Integer integer) {
                callback.onSuccess(integer);
            }

            @Override
            public void onComplete() {
            }
        };
        AppDatabase.getInstance().getBrandDao().countCartItems()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        disposable.add((Disposable) subscriber);
    }

    /**
     * A single read of all categories through getProductDao(), with the result delivered once on
     * the main thread.
     */
    public void fetchCategories(ApiCallback<List<Category>> callback) {
        AppDatabase.getInstance().getProductDao().getAll()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxCallbacks.toSingleObserver(callback));
    }

    public void fetchDistrict(int districtId, ApiCallback<District> callback) {
        AppDatabase.getInstance().getCategoryDao().getDistrictById(districtId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxCallbacks.toSingleObserver(callback));
    }

    public void fetchDistricts(ApiCallback<List<District>> callback) {
        AppDatabase.getInstance().getCategoryDao().getAllDistricts()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxCallbacks.toSingleObserver(callback));
    }

    /**
     * Unlike fetchProducts, this subscribes to getFavourites with a DisposableSubscriber. Each
     * list it emits goes to onSuccess until the caller disposes it.
     */
    public void fetchProductList(CompositeDisposable disposable, ApiCallback<List<BaseProduct>> callback) {
        DisposableSubscriber<List<BaseProduct>> subscriber = new DisposableSubscriber<List<BaseProduct>>() {
            @Override
            public void onError(Throwable e) {
                callback.onError(new ApiError(e));
            }

            @Override
            public void onNext(List<BaseProduct> products) {
                callback.onSuccess(products);
            }

            @Override
            public void onComplete() {

            }
        };
        AppDatabase.getInstance().getBrandDao().getFavourites().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        disposable.add((Disposable) subscriber);
    }

    /**
     * ids go to filterFavouriteIds unchanged. Each list of strings it emits is passed to
     * onSuccess.
     */
    public void fetchProductNames(CompositeDisposable disposable, List<String> ids, ApiCallback<List<String>> callback) {
        DisposableSubscriber<List<String>> subscriber = new DisposableSubscriber<List<String>>() {
            @Override
            public void onError(Throwable e) {
                callback.onError(new ApiError(e));
            }

            @Override
            public void onNext(List<String> names) {
                callback.onSuccess(names);
            }

            @Override
            public void onComplete() {

            }
        };
        AppDatabase.getInstance().getBrandDao().filterFavouriteIds(ids)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        disposable.add((Disposable) subscriber);
    }

    @SuppressLint("CheckResult")
    public void fetchUser(ApiCallback<User> callback) {
        AppDatabase.getInstance().getAutoshipDao().getUserByToken(AppPreferences.getInstance().getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxCallbacks.toSingleObserver(callback));
    }

    /**
     * name is passed to getCartQuantity, and each Integer it emits goes to onSuccess until the
     * subscriber is disposed.
     */
    public void countProductsByName(CompositeDisposable disposable, String name, ApiCallback<Integer> callback) {
        DisposableSubscriber<Integer> subscriber = new DisposableSubscriber<Integer>() {
            @Override
            public void onError(Throwable e) {
                callback.onError(new ApiError(e));
            }

            @Override
            public void onNext(Integer integer) {
                callback.onSuccess(integer);
            }

            @Override
            public void onComplete() {
            }
        };
        AppDatabase.getInstance().getBrandDao().getCartQuantity(name)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
        disposable.add((Disposable) subscriber);
    }

    /**
     * Calls update rather than insert, unlike saveAutoship and updateAutoshipProduct. The outcome
     * is discarded.
     */
    public void updateAutoship(Autoship autoship) {
        Completable.fromAction(() -> AppDatabase.getInstance().getUserDao().update(autoship))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(RxCallbacks.toCompletable(RxCallbacks.emptyCallback()));
    }

    /**
     * insertRepetitions starts only after deleteAll has finished, and it starts whether the delete
     * succeeded or failed, because both callback branches call it. The two steps are separate
     * actions, not one transaction as in replaceAutoships.
     */
    public void replaceRepetitions(List<AutoshipRepetition> repetitions) {

        Completable.fromAction(() -> AppDatabase.getInstance().getDistrictDao().deleteAll())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(RxCallbacks.toCompletable(new ApiCallback<Void>() {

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

    /**
     * The insert's outcome is discarded, so neither replaceRepetitions nor a direct caller learns
     * whether it succeeded.
     */
    public void insertRepetitions(List<AutoshipRepetition> repetitions) {
        Completable.fromAction(() -> AppDatabase.getInstance().getDistrictDao().insertRepetitions(repetitions))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(RxCallbacks.toCompletable(RxCallbacks.emptyCallback()));
    }

    public void replaceAutoships(List<Autoship> autoships, ApiCallback<Void> callback) {
        // Delete and insert run in one transaction, so no insert can run before the delete and
        // observers never see the table empty in between; the callback reports both.
        Completable.fromAction(() -> AppDatabase.getInstance().runInTransaction(() -> {
                    AppDatabase.getInstance().getUserDao().deleteAll();
                    AppDatabase.getInstance().getUserDao().insertAll(autoships);
                }))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(RxCallbacks.toCompletable(callback));
    }

    /**
     * Makes the same insertProduct call as insertProduct, with the same threading and callback.
     */
    public void updateProduct(final BaseProduct product, ApiCallback<Void> callback) {
        Completable.fromAction(new Action() {
            @Override
            public void run() {
                AppDatabase.getInstance().getBrandDao().insertProduct(product);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(RxCallbacks.toCompletable(callback));
    }

    /**
     * Makes the same insertAll call as insertProducts.
     */
    public void updateProducts(List<BaseProduct> products, ApiCallback<Void> callback) {
        Completable.fromAction(new Action() {
            @Override
            public void run() {
                AppDatabase.getInstance().getBrandDao().insertAll(products);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(RxCallbacks.toCompletable(callback));
    }

    /**
     * Inserts the whole list in one insertAll call through getProductDao(). The callback reports
     * that call alone.
     */
    public void insertCategories(List<Category> categories, ApiCallback<Void> callback) {
        Completable.fromAction(new Action() {
            @Override
            public void run() {
                AppDatabase.getInstance().getProductDao().insertAll(categories);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(RxCallbacks.toCompletable(callback));
    }
}
