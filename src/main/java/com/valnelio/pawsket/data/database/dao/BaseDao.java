/*
 * Declares the write operations that every DAO here inherits: single and bulk inserts that replace
 * a conflicting row, and an update matched by primary key.
 */
package com.valnelio.pawsket.data.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import java.util.List;

@Dao
public interface BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<T> obj);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(T obj);

    @Update
    void update(T obj);
}
