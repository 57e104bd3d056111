/*
 * Fulfils the BrandDao contract without touching any database. Every insert and update call throws
 * UnsupportedOperationException, and the class declares no required converters.
 */
package com.valnelio.pawsket.data.database.dao;

import com.valnelio.pawsket.data.model.Brand;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class BrandDaoImpl implements BrandDao {
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // This implementation has no database operations.
    @Override
    public void insertAll(List<Brand> obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void insert(Brand obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void update(Brand obj) {
        throw new UnsupportedOperationException();
    }
}
