/*
 * Room reads and writes the districts table, filling it from lists and reading it back whole or by
 * id.
 */
package com.valnelio.pawsket.data.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.valnelio.pawsket.data.model.District;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface DistrictDao {

    /**
     * A district whose id is already stored replaces the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDistricts(List<District> districts);

    @Query("SELECT * FROM districts")
    Single<List<District>> getAllDistricts();

    /**
     * With no matching id the Single fails instead of emitting null.
     */
    @Query("SELECT * FROM districts WHERE id = :districtId LIMIT 1")
    Single<District> getDistrictById(int districtId);
}
