/*
 * Declares Room access to the autoship table, on top of the inserts and update inherited from
 * BaseDao. It offers reads that re-emit whenever the table changes, a one-shot Rx lookup by id,
 * two updates that set only some columns, and a delete of every row. AutoshipDaoImpl supplies the
 * SQL binding and the row mapping for each of these.
 */
package com.valnelio.pawsket.data.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.valnelio.pawsket.data.model.Autoship;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface AutoshipDao extends BaseDao<Autoship>{

    @Query("SELECT * FROM autoship")
    public LiveData<List<Autoship>> getAll();

    @Query("SELECT * FROM autoship WHERE id =:autoshipId LIMIT 1")
    public LiveData<Autoship> observeById(int autoshipId);

    @Query("UPDATE autoship SET nextDeliverDate =:deliveryDate ,customShipDate =:customDate, firstUpcomingOrder =:firstUpcomingOrder WHERE id =:autoshipId")
    public void updateDeliveryDates(String autoshipId, String deliveryDate, String customDate, String firstUpcomingOrder);

    @Query("UPDATE autoship SET started =:isStarted ,customShipDate =:customDate WHERE id =:autoshipId")
    public void updateStarted(String autoshipId, boolean isStarted, String customDate);

    @Query("SELECT * FROM autoship WHERE id =:autoshipId LIMIT 1")
    public Single<Autoship> findById(int autoshipId);

    @Query("DELETE FROM autoship")
    public void deleteAll();
}
