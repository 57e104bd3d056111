/*
 * Room DAO for Brand that adds nothing beyond BaseDao's writes.
 */
package com.valnelio.pawsket.data.database.dao;

import androidx.room.Dao;

import com.valnelio.pawsket.data.model.Brand;

@Dao
public interface BrandDao extends BaseDao<Brand> {
}
