/*
 * Rows stay only while a product is in the cart or a favourite. Quantity and favourite updates
 * change rows in place, and deleteUnused and deleteUnusedById then drop rows that are in neither.
 * The Flowable and LiveData queries emit again whenever Room sees the products table change.
 */
package com.valnelio.pawsket.data.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.valnelio.pawsket.data.model.product.BaseProduct;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

/**
 * The `products` table holds the cart (cartQuantity above 0) and the favourites (isFavourite 1).
 */
@Dao
public interface ProductDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertProduct(BaseProduct product);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<BaseProduct> products);

    @Query("DELETE FROM products")
    void deleteAll();

    /**
     * COUNT(id) and countCartItems' COUNT(cartQuantity) give the same number, because the filter
     * already excludes null quantities.
     */
    @Query("SELECT COUNT(id) FROM products WHERE cartQuantity>0")
    LiveData<Integer> countCartItemsLive();

    @Query("SELECT COUNT(cartQuantity) FROM products WHERE cartQuantity>0")
    Flowable<Integer> countCartItems();

    /**
     * The row survives if it is still a favourite or in the cart, so calling this after
     * clearFavourite or a zero quantity is what removes it.
     */
    @Query("DELETE FROM products WHERE id LIKE (:productId) AND isFavourite=0 AND cartQuantity=0")
    void deleteUnusedById(String productId);

    @Query("DELETE FROM products WHERE isFavourite=0 AND cartQuantity=0")
    void deleteUnused();

    @Query("UPDATE products SET isFavourite=0 WHERE id LIKE (:productId)")
    void clearFavourite(String productId);

    /**
     * The stored 0 or 1 maps to a Boolean; with no row for the id the Flowable emits nothing.
     */
    @Query("SELECT isFavourite FROM products WHERE id LIKE (:productId) LIMIT 1")
    Flowable<Boolean> isFavourite(String productId);

    /**
     * Setting 0 keeps the row; a later deleteUnused removes it unless it is a favourite.
     */
    @Query("UPDATE products SET cartQuantity=:quantity WHERE id LIKE (:productId)")
    void setCartQuantity(String productId, int quantity);

    /**
     * Empties the whole cart but keeps the rows, so favourites stay until deleteUnused runs.
     */
    @Query("UPDATE products SET cartQuantity=0")
    void resetCartQuantities();

    @Query("SELECT cartQuantity FROM products WHERE id LIKE (:productId)")
    Flowable<Integer> getCartQuantity(String productId);

    @Query("SELECT * FROM products WHERE cartQuantity>0")
    Single<List<BaseProduct>> getCartProducts();

    /**
     * Returns the subset of the given ids that are stored as favourites; unknown ids are simply
     * absent.
     */
    @Query("SELECT id FROM products WHERE id IN (:productIds) AND isFavourite = 1")
    Flowable<List<String>> filterFavouriteIds(List<String> productIds);

    @Query("SELECT * FROM products WHERE isFavourite = 1")
    Flowable<List<BaseProduct>> getFavourites();
}
