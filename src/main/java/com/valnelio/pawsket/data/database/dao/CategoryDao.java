/*
 * Room DAO for the categories table. It reads every row once as an Rx Single and deletes all rows,
 * on top of BaseDao's inserts and update.
 */
package com.valnelio.pawsket.data.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.valnelio.pawsket.data.model.Category;

import io.reactivex.Single;

import java.util.List;

@SuppressWarnings("unused")
@Dao
public interface CategoryDao extends BaseDao<Category> {
    @Query("SELECT * FROM categories")
    public Single<List<Category>> getAll();

    @Query("DELETE FROM categories")
    public void deleteAll();
}
