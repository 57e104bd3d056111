/*
 * Implements AutoshipDao on top of Room's runtime helpers. Each write runs one statement inside a
 * transaction on the shared RoomDatabase, and each read maps cursor rows into new Autoship objects
 * one column at a time. The insertion and update adapters bind all thirteen columns in the same
 * order, storing booleans as 1/0 and turning the address and product fields into strings through
 * Converters2. The partial updates reuse pooled SharedSQLiteStatement objects, which must be
 * acquired, bound, executed and released in that order. Reads return either LiveData that
 * re-queries when the autoship table is invalidated, or an Rx Single that fails when no row
 * matches.
 */
package com.valnelio.pawsket.data.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valnelio.pawsket.data.database.Converters2;
import com.valnelio.pawsket.data.model.Autoship;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class AutoshipDaoImpl implements AutoshipDao {
    /**
     * Shared connection owner; every statement, transaction and invalidation tracker used below
     * comes from this one database.
     */
    private final RoomDatabase database;

    /**
     * Writes a whole Autoship with INSERT OR REPLACE, so an insert that conflicts with an existing
     * row deletes that row instead of failing.
     */
    private final EntityInsertionAdapter<Autoship> insertionAdapter;

    /**
     * Rewrites every column of the row whose id matches the entity's own id.
     */
    private final EntityDeletionOrUpdateAdapter<Autoship> updateAdapter;

    /**
     * Compiled once and reused; backs deleteAll.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Backs updateStarted; its three placeholders are started, customShipDate and id, in that
     * order.
     */
    private final SharedSQLiteStatement updateStartedStatement;

    /**
     * Backs updateDeliveryDates; its four placeholders are nextDeliverDate, customShipDate,
     * firstUpcomingOrder and id, in that order.
     */
    private final SharedSQLiteStatement updateDatesStatement;

    /**
     * Builds every adapter and statement up front against the given database; the SQL is compiled
     * later, on first use.
     */
    public AutoshipDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Autoship>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `autoship` (`status`,`started`,`lastDeliveryDate`,`address`,`products`,`discountRate`,`id`,`name`,`repetitionId`,`addressId`,`nextDeliverDate`,`customShipDate`,`firstUpcomingOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Autoship value) {
                final int _tmp;
                // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers
                // below treat any non-zero value as true.
                _tmp = value.isStatus() ? 1 : 0;
                stmt.bindLong(1, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isStarted() ? 1 : 0;
                stmt.bindLong(2, _tmp_1);
                if (value.getLastDeliveryDate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLastDeliveryDate());
                }
                final String _tmp_2;
                // The address object is stored as a single text column. Whatever string
                // Converters2 returns is written, and a null result becomes NULL.
                _tmp_2 = Converters2.addressToJson(value.getAddress());
                if (_tmp_2 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_2);
                }
                final String _tmp_3;
                _tmp_3 = Converters2.productListToJson(value.getProducts());
                if (_tmp_3 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_3);
                }
                // The float discount is widened to double for binding; 0.1f is stored as
                // 0.10000000149011612 and getFloat turns it back into 0.1f when read.
                stmt.bindDouble(6, value.getDiscountRate());
                stmt.bindLong(7, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getName());
                }
                // repetitionId is a primitive and is always bound as a number, so it is never
                // NULL.
                stmt.bindLong(9, value.getRepetitionId());
                if (value.getAddressId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getAddressId());
                }
                if (value.getNextDeliverDate() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getNextDeliverDate());
                }
                if (value.getCustomShipDate() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCustomShipDate());
                }
                if (value.getFirstUpcomingOrder() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getFirstUpcomingOrder());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<Autoship>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `autoship` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Autoship value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Autoship>(database) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT makes a constraint violation fail the statement and undo its
                // changes. The id also appears in the SET list, so it is rewritten with the same
                // value it is matched on.
                return "UPDATE OR ABORT `autoship` SET `status` = ?,`started` = ?,`lastDeliveryDate` = ?,`address` = ?,`products` = ?,`discountRate` = ?,`id` = ?,`name` = ?,`repetitionId` = ?,`addressId` = ?,`nextDeliverDate` = ?,`customShipDate` = ?,`firstUpcomingOrder` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Autoship value) {
                final int _tmp;
                _tmp = value.isStatus() ? 1 : 0;
                stmt.bindLong(1, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isStarted() ? 1 : 0;
                stmt.bindLong(2, _tmp_1);
                if (value.getLastDeliveryDate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLastDeliveryDate());
                }
                final String _tmp_2;
                _tmp_2 = Converters2.addressToJson(value.getAddress());
                if (_tmp_2 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_2);
                }
                final String _tmp_3;
                _tmp_3 = Converters2.productListToJson(value.getProducts());
                if (_tmp_3 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_3);
                }
                stmt.bindDouble(6, value.getDiscountRate());
                stmt.bindLong(7, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getName());
                }
                stmt.bindLong(9, value.getRepetitionId());
                if (value.getAddressId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getAddressId());
                }
                if (value.getNextDeliverDate() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getNextDeliverDate());
                }
                if (value.getCustomShipDate() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCustomShipDate());
                }
                if (value.getFirstUpcomingOrder() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getFirstUpcomingOrder());
                }
                // Fourteenth placeholder: the WHERE id. Indexes 1 to 13 mirror the insertion
                // binding exactly.
                stmt.bindLong(14, value.getId());
            }
        };
        // Has no placeholders, so deleteAll binds nothing before executing it.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM autoship";
                return _query;
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM autoship WHERE id =?";
                return _query;
            }
        };
        this.updateStartedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE autoship SET started =? ,customShipDate =? WHERE id =?";
                return _query;
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE autoship SET nextDeliverDate =? ,customShipDate =? WHERE id =?";
                return _query;
            }
        };
        this.updateDatesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE autoship SET nextDeliverDate =? ,customShipDate =?, firstUpcomingOrder =? WHERE id =?";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list, so no converter classes are declared; the JSON conversions call
     * Converters2's static methods directly.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final Autoship autoship) {
        // Fails fast if called from inside a suspending transaction, where blocking work on this
        // thread is not allowed.
        database.assertNotSuspendingTransaction();
        // Each write opens its own transaction, or nests inside one the caller already has open.
        // If an exception skips setTransactionSuccessful, endTransaction rolls the write back.
        database.beginTransaction();
        try {
            insertionAdapter.insert(autoship);
            database.setTransactionSuccessful();
        } finally {
            // Runs in finally so the transaction is always closed; without it the database would
            // stay locked after a thrown exception.
            database.endTransaction();
        }
    }

    @Override
    public void update(final Autoship autoship) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Matches on the entity's id. When no row has that id, nothing changes and no error is
            // raised, because the affected-row count handle returns is ignored here.
            updateAdapter.handle(autoship);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // Takes the shared compiled statement, or a fresh one if it is already in use, before the
        // transaction starts.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            // Deletes every row; on an empty table it affects zero rows and still commits.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement is returned after the transaction ends, even if executeUpdateDelete
            // threw, so later calls can reuse it.
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public Single<Autoship> findById(int autoshipId) {
        final String _sql = "SELECT * FROM autoship WHERE id =? LIMIT 1";
        // Takes a pooled query object with room for one argument; the finalize override below
        // returns it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound now, at call time, so every subscription to the returned Single looks up
        // this same id.
        _statement.bindLong(_argIndex, autoshipId);
        // RxRoom wraps the callable so the query runs when the Single is subscribed to, not when
        // findById returns.
        return RxRoom.createSingle(new Callable<Autoship>() {
            @Override
            public Autoship call() throws Exception {
                // The two trailing arguments ask for no cursor copy and no cancellation signal.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name, so the mapping does not depend on
                    // the column order that SELECT * returns. A missing column throws instead of
                    // reading the wrong data.
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
                    final int _cursorIndexOfLastDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDeliveryDate");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "products");
                    final int _cursorIndexOfDiscountRate = CursorUtil.getColumnIndexOrThrow(_cursor, "discountRate");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfRepetitionId = CursorUtil.getColumnIndexOrThrow(_cursor, "repetitionId");
                    final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
                    final int _cursorIndexOfNextDeliverDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextDeliverDate");
                    final int _cursorIndexOfCustomShipDate = CursorUtil.getColumnIndexOrThrow(_cursor, "customShipDate");
                    final int _cursorIndexOfFirstUpcomingOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "firstUpcomingOrder");
                    final Autoship _result;
                    // LIMIT 1 leaves at most one row; moveToFirst is false only when no row has
                    // this id.
                    if(_cursor.moveToFirst()) {
                        _result = new Autoship();
                        final boolean _tmpStatus;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfStatus);
                        // Any non-zero integer is read as true. A stored 2, for example, gives
                        // started or status true.
                        _tmpStatus = _tmp != 0;
                        _result.setStatus(_tmpStatus);
                        final boolean _tmpStarted;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfStarted);
                        _tmpStarted = _tmp_1 != 0;
                        _result.setStarted(_tmpStarted);
                        final String _tmpLastDeliveryDate;
                        if (_cursor.isNull(_cursorIndexOfLastDeliveryDate)) {
                            _tmpLastDeliveryDate = null;
                        } else {
                            _tmpLastDeliveryDate = _cursor.getString(_cursorIndexOfLastDeliveryDate);
                        }
                        _result.setLastDeliveryDate(_tmpLastDeliveryDate);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfAddress);
                        }
                        // NULL in the column is passed to Converters2 as null, and the entity gets
                        // whatever the converter returns for it.
                        _result.setAddress(Converters2.jsonToAddress(_tmp_2));
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfProducts)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfProducts);
                        }
                        _result.setProducts(Converters2.jsonToProductList(_tmp_3));
                        final float _tmpDiscountRate;
                        _tmpDiscountRate = _cursor.getFloat(_cursorIndexOfDiscountRate);
                        _result.setDiscountRate(_tmpDiscountRate);
                        final int _tmpId;
                        // id and repetitionId are read with getInt; SQLite reads a NULL integer
                        // column as 0.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _result.setName(_tmpName);
                        final int _tmpRepetitionId;
                        _tmpRepetitionId = _cursor.getInt(_cursorIndexOfRepetitionId);
                        _result.setRepetitionId(_tmpRepetitionId);
                        final String _tmpAddressId;
                        if (_cursor.isNull(_cursorIndexOfAddressId)) {
                            _tmpAddressId = null;
                        } else {
                            _tmpAddressId = _cursor.getString(_cursorIndexOfAddressId);
                        }
                        _result.setAddressId(_tmpAddressId);
                        final String _tmpNextDeliverDate;
                        if (_cursor.isNull(_cursorIndexOfNextDeliverDate)) {
                            _tmpNextDeliverDate = null;
                        } else {
                            _tmpNextDeliverDate = _cursor.getString(_cursorIndexOfNextDeliverDate);
                        }
                        _result.setNextDeliverDate(_tmpNextDeliverDate);
                        final String _tmpCustomShipDate;
                        if (_cursor.isNull(_cursorIndexOfCustomShipDate)) {
                            _tmpCustomShipDate = null;
                        } else {
                            _tmpCustomShipDate = _cursor.getString(_cursorIndexOfCustomShipDate);
                        }
                        _result.setCustomShipDate(_tmpCustomShipDate);
                        final String _tmpFirstUpcomingOrder;
                        if (_cursor.isNull(_cursorIndexOfFirstUpcomingOrder)) {
                            _tmpFirstUpcomingOrder = null;
                        } else {
                            _tmpFirstUpcomingOrder = _cursor.getString(_cursorIndexOfFirstUpcomingOrder);
                        }
                        _result.setFirstUpcomingOrder(_tmpFirstUpcomingOrder);
                    } else {
                        _result = null;
                    }
                    if(_result == null) {
                        // The Single cannot emit null, so a missing id becomes an
                        // EmptyResultSetException error that names the SQL. observeById emits null
                        // for the same case instead.
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // Closed in finally so the cursor is released even when mapping or a converter
                    // throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled query object once this callable is garbage collected, since
                // it may be run again for each subscriber until then.
                _statement.release();
            }
        });
    }

    @Override
    public void insertAll(final List<Autoship> autoshipList) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The whole list is inserted in one transaction, so a failure partway through rolls
            // back the rows already written. An empty list writes nothing and still commits.
            insertionAdapter.insert(autoshipList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<List<Autoship>> getAll() {
        final String _sql = "SELECT * FROM autoship";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The LiveData re-runs the callable whenever the invalidation tracker reports a change to
        // the autoship table. The false argument means the query runs outside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"autoship"}, false, new Callable<List<Autoship>>() {
            @Override
            public List<Autoship> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
                    final int _cursorIndexOfLastDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDeliveryDate");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "products");
                    final int _cursorIndexOfDiscountRate = CursorUtil.getColumnIndexOrThrow(_cursor, "discountRate");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfRepetitionId = CursorUtil.getColumnIndexOrThrow(_cursor, "repetitionId");
                    final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
                    final int _cursorIndexOfNextDeliverDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextDeliverDate");
                    final int _cursorIndexOfCustomShipDate = CursorUtil.getColumnIndexOrThrow(_cursor, "customShipDate");
                    final int _cursorIndexOfFirstUpcomingOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "firstUpcomingOrder");
                    // Sized from the cursor's row count to avoid regrowing; an empty table yields
                    // an empty list, never null.
                    final List<Autoship> _result = new ArrayList<Autoship>(_cursor.getCount());
                    // moveToNext starts before the first row, so every row is visited once, in the
                    // order the database returns them.
                    while(_cursor.moveToNext()) {
                        final Autoship _item;
                        _item = new Autoship();
                        final boolean _tmpStatus;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfStatus);
                        _tmpStatus = _tmp != 0;
                        _item.setStatus(_tmpStatus);
                        final boolean _tmpStarted;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfStarted);
                        _tmpStarted = _tmp_1 != 0;
                        _item.setStarted(_tmpStarted);
                        final String _tmpLastDeliveryDate;
                        if (_cursor.isNull(_cursorIndexOfLastDeliveryDate)) {
                            _tmpLastDeliveryDate = null;
                        } else {
                            _tmpLastDeliveryDate = _cursor.getString(_cursorIndexOfLastDeliveryDate);
                        }
                        _item.setLastDeliveryDate(_tmpLastDeliveryDate);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfAddress);
                        }
                        _item.setAddress(Converters2.jsonToAddress(_tmp_2));
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfProducts)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfProducts);
                        }
                        _item.setProducts(Converters2.jsonToProductList(_tmp_3));
                        final float _tmpDiscountRate;
                        _tmpDiscountRate = _cursor.getFloat(_cursorIndexOfDiscountRate);
                        _item.setDiscountRate(_tmpDiscountRate);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final int _tmpRepetitionId;
                        _tmpRepetitionId = _cursor.getInt(_cursorIndexOfRepetitionId);
                        _item.setRepetitionId(_tmpRepetitionId);
                        final String _tmpAddressId;
                        if (_cursor.isNull(_cursorIndexOfAddressId)) {
                            _tmpAddressId = null;
                        } else {
                            _tmpAddressId = _cursor.getString(_cursorIndexOfAddressId);
                        }
                        _item.setAddressId(_tmpAddressId);
                        final String _tmpNextDeliverDate;
                        if (_cursor.isNull(_cursorIndexOfNextDeliverDate)) {
                            _tmpNextDeliverDate = null;
                        } else {
                            _tmpNextDeliverDate = _cursor.getString(_cursorIndexOfNextDeliverDate);
                        }
                        _item.setNextDeliverDate(_tmpNextDeliverDate);
                        final String _tmpCustomShipDate;
                        if (_cursor.isNull(_cursorIndexOfCustomShipDate)) {
                            _tmpCustomShipDate = null;
                        } else {
                            _tmpCustomShipDate = _cursor.getString(_cursorIndexOfCustomShipDate);
                        }
                        _item.setCustomShipDate(_tmpCustomShipDate);
                        final String _tmpFirstUpcomingOrder;
                        if (_cursor.isNull(_cursorIndexOfFirstUpcomingOrder)) {
                            _tmpFirstUpcomingOrder = null;
                        } else {
                            _tmpFirstUpcomingOrder = _cursor.getString(_cursorIndexOfFirstUpcomingOrder);
                        }
                        _item.setFirstUpcomingOrder(_tmpFirstUpcomingOrder);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void updateDeliveryDates(String autoshipId, String deliveryDate, String customDate,
            String firstUpcomingOrder) {
        database.assertNotSuspendingTransaction();
        // Binding happens before the transaction opens; indexes 1 to 4 follow the placeholder
        // order of the updateDatesStatement SQL.
        final SupportSQLiteStatement _stmt = updateDatesStatement.acquire();
        int _argIndex = 1;
        // A null date writes SQL NULL into that column, so passing null clears the stored date
        // rather than leaving it unchanged.
        if (deliveryDate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, deliveryDate);
        }
        _argIndex = 2;
        if (customDate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, customDate);
        }
        _argIndex = 3;
        if (firstUpcomingOrder == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, firstUpcomingOrder);
        }
        _argIndex = 4;
        // The id is bound as text here. A null id binds NULL, and "id = NULL" never matches in
        // SQL, so no row is updated.
        if (autoshipId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, autoshipId);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released after endTransaction, even on failure, so the shared statement can be
            // reused by the next call.
            updateDatesStatement.release(_stmt);
        }
    }

    @Override
    public void updateStarted(String autoshipId, boolean isStarted, String customDate) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateStartedStatement.acquire();
        int _argIndex = 1;
        final int _tmp;
        // Same 1/0 encoding as the adapters, so readers see the flag consistently.
        _tmp = isStarted ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (customDate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, customDate);
        }
        _argIndex = 3;
        // As in updateDeliveryDates, a null id matches no row and the update silently does
        // nothing.
        if (autoshipId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, autoshipId);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateStartedStatement.release(_stmt);
        }
    }

    @Override
    public LiveData<Autoship> observeById(int autoshipId) {
        final String _sql = "SELECT * FROM autoship WHERE id =? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, autoshipId);
        // Emits a new Autoship each time the autoship table changes, including changes to other
        // rows, so observers may get an equal value again.
        return database.getInvalidationTracker().createLiveData(new String[]{"autoship"}, false, new Callable<Autoship>() {
            @Override
            public Autoship call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
                    final int _cursorIndexOfLastDeliveryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDeliveryDate");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "products");
                    final int _cursorIndexOfDiscountRate = CursorUtil.getColumnIndexOrThrow(_cursor, "discountRate");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfRepetitionId = CursorUtil.getColumnIndexOrThrow(_cursor, "repetitionId");
                    final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
                    final int _cursorIndexOfNextDeliverDate = CursorUtil.getColumnIndexOrThrow(_cursor, "nextDeliverDate");
                    final int _cursorIndexOfCustomShipDate = CursorUtil.getColumnIndexOrThrow(_cursor, "customShipDate");
                    final int _cursorIndexOfFirstUpcomingOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "firstUpcomingOrder");
                    final Autoship _result;
                    if(_cursor.moveToFirst()) {
                        _result = new Autoship();
                        final boolean _tmpStatus;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfStatus);
                        _tmpStatus = _tmp != 0;
                        _result.setStatus(_tmpStatus);
                        final boolean _tmpStarted;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfStarted);
                        _tmpStarted = _tmp_1 != 0;
                        _result.setStarted(_tmpStarted);
                        final String _tmpLastDeliveryDate;
                        if (_cursor.isNull(_cursorIndexOfLastDeliveryDate)) {
                            _tmpLastDeliveryDate = null;
                        } else {
                            _tmpLastDeliveryDate = _cursor.getString(_cursorIndexOfLastDeliveryDate);
                        }
                        _result.setLastDeliveryDate(_tmpLastDeliveryDate);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfAddress);
                        }
                        _result.setAddress(Converters2.jsonToAddress(_tmp_2));
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfProducts)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfProducts);
                        }
                        _result.setProducts(Converters2.jsonToProductList(_tmp_3));
                        final float _tmpDiscountRate;
                        _tmpDiscountRate = _cursor.getFloat(_cursorIndexOfDiscountRate);
                        _result.setDiscountRate(_tmpDiscountRate);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _result.setName(_tmpName);
                        final int _tmpRepetitionId;
                        _tmpRepetitionId = _cursor.getInt(_cursorIndexOfRepetitionId);
                        _result.setRepetitionId(_tmpRepetitionId);
                        final String _tmpAddressId;
                        if (_cursor.isNull(_cursorIndexOfAddressId)) {
                            _tmpAddressId = null;
                        } else {
                            _tmpAddressId = _cursor.getString(_cursorIndexOfAddressId);
                        }
                        _result.setAddressId(_tmpAddressId);
                        final String _tmpNextDeliverDate;
                        if (_cursor.isNull(_cursorIndexOfNextDeliverDate)) {
                            _tmpNextDeliverDate = null;
                        } else {
                            _tmpNextDeliverDate = _cursor.getString(_cursorIndexOfNextDeliverDate);
                        }
                        _result.setNextDeliverDate(_tmpNextDeliverDate);
                        final String _tmpCustomShipDate;
                        if (_cursor.isNull(_cursorIndexOfCustomShipDate)) {
                            _tmpCustomShipDate = null;
                        } else {
                            _tmpCustomShipDate = _cursor.getString(_cursorIndexOfCustomShipDate);
                        }
                        _result.setCustomShipDate(_tmpCustomShipDate);
                        final String _tmpFirstUpcomingOrder;
                        if (_cursor.isNull(_cursorIndexOfFirstUpcomingOrder)) {
                            _tmpFirstUpcomingOrder = null;
                        } else {
                            _tmpFirstUpcomingOrder = _cursor.getString(_cursorIndexOfFirstUpcomingOrder);
                        }
                        _result.setFirstUpcomingOrder(_tmpFirstUpcomingOrder);
                    } else {
                        // No matching row gives null rather than an error, so observers must
                        // handle a null value, for example after deleteAll.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
