/*
 * Room reads and writes the users table, where the signed-in user's row is looked up by its stored
 * access token.
 */
package com.valnelio.pawsket.data.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.valnelio.pawsket.data.model.User;

import io.reactivex.Single;

/**
 * The signed-in user's row, found by its access token.
 */
@Dao
public interface AutoshipDao2 {

    /**
     * REPLACE overwrites any stored row with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUser(User user);

    @Update
    void updateUser(User user);

    /**
     * LIMIT 1 returns the first match; with no matching row the Single ends in an error, not null.
     */
    @Query("SELECT * FROM users WHERE accessToken = :token LIMIT 1")
    Single<User> getUserByToken(String token);

    @Query("DELETE FROM users")
    void deleteAll();
}
