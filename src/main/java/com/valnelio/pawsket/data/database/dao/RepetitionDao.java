/*
 * Room keeps the repetitions table, refilled from lists and read back whole or by the id an
 * autoship refers to.
 */
package com.valnelio.pawsket.data.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.valnelio.pawsket.data.model.AutoshipRepetition;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface RepetitionDao {

    /**
     * A repetition with an already stored id overwrites the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRepetitions(List<AutoshipRepetition> repetitions);

    @Query("SELECT * FROM repetitions")
    Single<List<AutoshipRepetition>> getAllRepetitions();

    /**
     * With no row for the id the Single fails instead of emitting null.
     */
    @Query("SELECT * FROM repetitions WHERE id = :id LIMIT 1")
    Single<AutoshipRepetition> getRepetitionById(int id);

    @Query("DELETE FROM repetitions")
    void deleteAll();
}
