/*
 * Stores and reads product rows in the products table of a Room database, backing the favourite
 * and cart state of each product. The constructor compiles one insertion adapter and several
 * reusable statements. Each write method acquires one of these statements, binds its arguments,
 * runs it inside a transaction and then releases it. Each read method builds a pooled query and
 * wraps it in a LiveData, Flowable or Single. The LiveData and Flowable reads watch the products
 * table, so a committed write to that table makes them run their query again and emit a fresh
 * result. Brand, discount, image lists and sub-category lists are stored as JSON text through
 * Converters2, and each of the two categories of a product is flattened into seven prefixed
 * columns that the readers fold back into a Category or null.
 */
package com.valnelio.pawsket.data.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valnelio.pawsket.data.database.Converters2;
import com.valnelio.pawsket.data.model.Category;
import com.valnelio.pawsket.data.model.product.BaseProduct;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ProductDaoImpl implements ProductDao {
  /**
   * Database that owns every statement and transaction in this DAO; it is the same instance the
   * readers query and whose invalidation tracker drives the observable results.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once and reused by both insertProduct and insertAll, so the column list and the bind
   * order below are the single place where a product is turned into a row.
   */
  private final EntityInsertionAdapter<BaseProduct> __insertionAdapterOfBaseProduct;

  /**
   * Each SharedSQLiteStatement field holds one compiled statement that a method acquires, binds,
   * executes and releases; two concurrent callers do not share one bound statement, because
   * acquire hands a second caller a fresh one while the first is still in use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUnfavouredById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUnfavoured;

  private final SharedSQLiteStatement __preparedStmtOfUnfavourite;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCartQuantity;

  private final SharedSQLiteStatement __preparedStmtOfClearCart;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Per-DAO instance used for the brand and discount conversions, which are instance methods,
   * while the list conversions are called statically on Converters2.
   */
  private final Converters2 converters = new Converters2();

  /**
   * Only compiles the statements and adapters; nothing touches the database until a DAO method
   * runs, so constructing this object is cheap and needs no open transaction.
   */
  public ProductDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The bind method of this adapter must fill all 38 placeholders in exactly the order of the
    // column list in createQuery, because SQLite matches values to columns by position only.
    this.__insertionAdapterOfBaseProduct = new EntityInsertionAdapter<BaseProduct>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes with an existing one on a unique or primary key is
        // deleted and written again. The stored isFavourite and cartQuantity are therefore taken
        // from the incoming object, not kept from the old row: re-inserting a product whose
        // cartQuantity is 0 sets the stored cart quantity back to 0.
        return "INSERT OR REPLACE INTO `products` (`id`,`productItemCode`,`title`,`imageUrl`,`description`,`stockQuantity`,`isFavourite`,`price`,`minOrderQuantity`,`max_discount`,`brand`,`brandId`,`brandName`,`unitOfMeasure`,`parentId`,`discount`,`isAutoship`,`autoshipId`,`autoShipQuantity`,`autoShipTimes`,`autoshipPrice`,`cartQuantity`,`totalPrice`,`hasVariants`,`main_category_id`,`main_category_title`,`main_category_code`,`main_category_imagesUrl`,`main_category_hasSubCategories`,`main_category_icon`,`main_category_subCategories`,`sub_category_id`,`sub_category_title`,`sub_category_code`,`sub_category_imagesUrl`,`sub_category_hasSubCategories`,`sub_category_icon`,`sub_category_subCategories`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Turns one BaseProduct into the 38 bound values. Nullable strings become SQL NULL, booleans
      // become 0 or 1, and structured fields become JSON text through Converters2.
      @Override
      public void bind(SupportSQLiteStatement stmt, BaseProduct value) {
        // Each nullable string follows this pattern, because binding a Java null through
        // bindString is not allowed, so NULL has to be bound explicitly.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getProductItemCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductItemCode());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        // The image URL list is stored as one JSON text column. The converter result is checked
        // for null on its own, since a null list or a converter failure has to end up as SQL NULL
        // instead of a string.
        final String _tmp = Converters2.stringListToJson(value.getImageUrl());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        // Primitive int fields bind directly with bindLong and can never be NULL, so a stored row
        // always carries a number here, 0 at the least.
        stmt.bindLong(6, value.getStockQuantity());
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers map any
        // non-zero value back to true.
        final int _tmp_1 = value.isFavourite() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // Price is bound as a double, but the readers fetch it with getFloat into a float, so a
        // stored price comes back at float precision.
        stmt.bindDouble(8, value.getPrice());
        stmt.bindLong(9, value.getMinOrderQuantity());
        stmt.bindLong(10, value.getMax_discount());
        // Brand and discount go through the instance converter; a null result, for example from a
        // null brand, binds NULL for this column.
        final String _tmp_2 = converters.brandToJson(value.getBrand());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        if (value.getBrandId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBrandId());
        }
        if (value.getBrandName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBrandName());
        }
        if (value.getUnitOfMeasure() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUnitOfMeasure());
        }
        // The parent id is a plain int column. A product without a parent is stored with whatever
        // number getParentId returns, not with NULL.
        stmt.bindLong(15, value.getParentId());
        final String _tmp_3 = converters.discountToJson(value.getDiscount());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_3);
        }
        // Autoship flag, id, quantity, times and price are written as they stand on the object; no
        // method in this DAO changes them later, so a row keeps them until it is inserted again.
        final int _tmp_4 = value.isAutoship() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        stmt.bindLong(18, value.getAutoshipId());
        stmt.bindLong(19, value.getAutoShipQuantity());
        stmt.bindLong(20, value.getAutoShipTimes());
        stmt.bindDouble(21, value.getAutoshipPrice());
        // The cart quantity written here is what the cart queries test with cartQuantity>0, so
        // inserting a product with a positive value puts it straight into the cart counts.
        stmt.bindLong(22, value.getCartQuantity());
        stmt.bindDouble(23, value.getTotalPrice());
        final int _tmp_5 = value.isHasVariants() ? 1 : 0;
        stmt.bindLong(24, _tmp_5);
        // The main category is flattened into placeholders 25 to 31 with the main_category_
        // prefix, not stored as a separate row or as JSON.
        final Category _tmpMain_category = value.getMainCategory();
        if (_tmpMain_category != null) {
          if (_tmpMain_category.getId() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpMain_category.getId());
          }
          if (_tmpMain_category.getTitle() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpMain_category.getTitle());
          }
          if (_tmpMain_category.getCode() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpMain_category.getCode());
          }
          final String _tmp_6 = Converters2.stringListToJson(_tmpMain_category.getImagesUrl());
          if (_tmp_6 == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmp_6);
          }
          // Whenever a category is present this column gets 0 or 1, never NULL. The readers rely
          // on this: they treat a category as absent only when all seven of its columns are NULL,
          // so any stored category, even one whose other fields are null, reads back as an object.
          final int _tmp_7 = _tmpMain_category.hasSubCategories() ? 1 : 0;
          stmt.bindLong(29, _tmp_7);
          if (_tmpMain_category.getIcon() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpMain_category.getIcon());
          }
          // Nested sub-categories of the main category are serialised to JSON as a whole. Only the
          // first level of the category is spread over separate columns.
          final String _tmp_8 = Converters2.categoryListToJson(_tmpMain_category.getSubCategories());
          if (_tmp_8 == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmp_8);
          }
        } else {
          // A missing main category writes NULL into all seven columns, including the flag column.
          // This is the exact pattern the readers test for to restore a null main category.
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
        }
        // The sub-category uses the same seven-column layout in placeholders 32 to 38 with the
        // sub_category_ prefix, under the same presence rule as the main category.
        final Category _tmpSub_category = value.getSubCategory();
        if (_tmpSub_category != null) {
          if (_tmpSub_category.getId() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpSub_category.getId());
          }
          if (_tmpSub_category.getTitle() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpSub_category.getTitle());
          }
          if (_tmpSub_category.getCode() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpSub_category.getCode());
          }
          final String _tmp_9 = Converters2.stringListToJson(_tmpSub_category.getImagesUrl());
          if (_tmp_9 == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmp_9);
          }
          final int _tmp_10 = _tmpSub_category.hasSubCategories() ? 1 : 0;
          stmt.bindLong(36, _tmp_10);
          if (_tmpSub_category.getIcon() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpSub_category.getIcon());
          }
          final String _tmp_11 = Converters2.categoryListToJson(_tmpSub_category.getSubCategories());
          if (_tmp_11 == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmp_11);
          }
        } else {
          // All seven sub-category columns are NULL here, so the reader returns a null
          // sub-category for this row.
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
        }
      }
    };
    // The delete and update adapters are built but not kept by this DAO.
    new EntityDeletionOrUpdateAdapter<BaseProduct>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `products` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaseProduct value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<BaseProduct>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `products` SET `id` = ?,`productItemCode` = ?,`title` = ?,`imageUrl` = ?,`description` = ?,`stockQuantity` = ?,`isFavourite` = ?,`price` = ?,`minOrderQuantity` = ?,`max_discount` = ?,`brand` = ?,`brandId` = ?,`brandName` = ?,`unitOfMeasure` = ?,`parentId` = ?,`discount` = ?,`isAutoship` = ?,`autoshipId` = ?,`autoShipQuantity` = ?,`autoShipTimes` = ?,`autoshipPrice` = ?,`cartQuantity` = ?,`totalPrice` = ?,`hasVariants` = ?,`main_category_id` = ?,`main_category_title` = ?,`main_category_code` = ?,`main_category_imagesUrl` = ?,`main_category_hasSubCategories` = ?,`main_category_icon` = ?,`main_category_subCategories` = ?,`sub_category_id` = ?,`sub_category_title` = ?,`sub_category_code` = ?,`sub_category_imagesUrl` = ?,`sub_category_hasSubCategories` = ?,`sub_category_icon` = ?,`sub_category_subCategories` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BaseProduct value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getProductItemCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductItemCode());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        final String _tmp = Converters2.stringListToJson(value.getImageUrl());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        stmt.bindLong(6, value.getStockQuantity());
        final int _tmp_1 = value.isFavourite() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindDouble(8, value.getPrice());
        stmt.bindLong(9, value.getMinOrderQuantity());
        stmt.bindLong(10, value.getMax_discount());
        final String _tmp_2 = converters.brandToJson(value.getBrand());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        if (value.getBrandId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBrandId());
        }
        if (value.getBrandName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBrandName());
        }
        if (value.getUnitOfMeasure() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUnitOfMeasure());
        }
        stmt.bindLong(15, value.getParentId());
        final String _tmp_3 = converters.discountToJson(value.getDiscount());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_3);
        }
        final int _tmp_4 = value.isAutoship() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        stmt.bindLong(18, value.getAutoshipId());
        stmt.bindLong(19, value.getAutoShipQuantity());
        stmt.bindLong(20, value.getAutoShipTimes());
        stmt.bindDouble(21, value.getAutoshipPrice());
        stmt.bindLong(22, value.getCartQuantity());
        stmt.bindDouble(23, value.getTotalPrice());
        final int _tmp_5 = value.isHasVariants() ? 1 : 0;
        stmt.bindLong(24, _tmp_5);
        final Category _tmpMain_category = value.getMainCategory();
        if (_tmpMain_category != null) {
          if (_tmpMain_category.getId() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpMain_category.getId());
          }
          if (_tmpMain_category.getTitle() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpMain_category.getTitle());
          }
          if (_tmpMain_category.getCode() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpMain_category.getCode());
          }
          final String _tmp_6 = Converters2.stringListToJson(_tmpMain_category.getImagesUrl());
          if (_tmp_6 == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmp_6);
          }
          final int _tmp_7 = _tmpMain_category.hasSubCategories() ? 1 : 0;
          stmt.bindLong(29, _tmp_7);
          if (_tmpMain_category.getIcon() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpMain_category.getIcon());
          }
          final String _tmp_8 = Converters2.categoryListToJson(_tmpMain_category.getSubCategories());
          if (_tmp_8 == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmp_8);
          }
        } else {
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
        }
        final Category _tmpSub_category = value.getSubCategory();
        if (_tmpSub_category != null) {
          if (_tmpSub_category.getId() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpSub_category.getId());
          }
          if (_tmpSub_category.getTitle() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpSub_category.getTitle());
          }
          if (_tmpSub_category.getCode() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpSub_category.getCode());
          }
          final String _tmp_9 = Converters2.stringListToJson(_tmpSub_category.getImagesUrl());
          if (_tmp_9 == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmp_9);
          }
          final int _tmp_10 = _tmpSub_category.hasSubCategories() ? 1 : 0;
          stmt.bindLong(36, _tmp_10);
          if (_tmpSub_category.getIcon() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpSub_category.getIcon());
          }
          final String _tmp_11 = Converters2.categoryListToJson(_tmpSub_category.getSubCategories());
          if (_tmp_11 == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmp_11);
          }
        } else {
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
        }
        if (value.getId() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getId());
        }
      }
    };
    // Statement behind deleteUnusedById. It removes the row for one id only when that product is
    // neither a favourite nor in the cart.
    this.__preparedStmtOfDeleteUnfavouredById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE in SQLite compares ASCII letters without regard to case and treats % and _ in the
        // bound id as wildcards. All id lookups in this DAO that use LIKE share that behaviour,
        // while filterFavouriteIds uses IN, which needs an exact match.
        final String _query = "DELETE FROM products WHERE id LIKE (?) AND isFavourite=0 AND cartQuantity=0";
        return _query;
      }
    };
    // Statement behind deleteUnused. It is the table-wide form of the query above, with no id
    // argument.
    this.__preparedStmtOfDeleteUnfavoured = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM products WHERE isFavourite=0 AND cartQuantity=0";
        return _query;
      }
    };
    // Statement behind clearFavourite. It only resets the flag and leaves the row in place.
    this.__preparedStmtOfUnfavourite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE products SET isFavourite=0 WHERE id LIKE (?)";
        return _query;
      }
    };
    // The autoship statements are built but not kept by this DAO.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE products SET autoShipQuantity = 0, autoShipTimes = 0, isAutoship = 0 WHERE id LIKE (?)";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE products SET autoShipQuantity = 0, autoShipTimes = 0, isAutoship = 0";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE products SET cartQuantity=?, autoShipQuantity=?, autoShipTimes=?, isAutoship=1 WHERE id LIKE (?)";
        return _query;
      }
    };
    // Placeholder 1 is the new quantity and placeholder 2 is the id. setCartQuantity binds them in
    // that order.
    this.__preparedStmtOfUpdateCartQuantity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE products SET cartQuantity=? WHERE id LIKE (?)";
        return _query;
      }
    };
    // Statement behind resetCartQuantities. It sets every row to 0 whatever its current value.
    this.__preparedStmtOfClearCart = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE products SET cartQuantity=0";
        return _query;
      }
    };
    // Statement behind deleteAll. It has no WHERE clause, so favourites and cart rows are removed
    // as well.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM products";
        return _query;
      }
    };
  }

  /**
   * Returns no converter classes, because this DAO creates its Converters2 instance itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Writes one product through the insertion adapter, replacing any clashing row as described for
   * the INSERT OR REPLACE query.
   */
  @Override
  public void insertProduct(final BaseProduct product) {
    // Room throws here if the call is made from inside a transaction that is suspended in a
    // coroutine, because this blocking write could otherwise run on a thread that does not own
    // that transaction.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. If this method is called inside a transaction the
    // caller already holds, it nests into it and commits only when the outer transaction does.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBaseProduct.insert(product);
      // Reached only when the insert did not throw. Without this mark, endTransaction rolls the
      // work back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs even after an exception, so the transaction is always closed and a failed insert
      // leaves the table as it was.
      __db.endTransaction();
    }
  }

  /**
   * Empties the products table in one statement. Every observer of the table then emits again, for
   * example an empty favourites list and a cart count of 0.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts and released in the finally
    // block after the transaction ends, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Counts products in the cart as a LiveData that Room recomputes whenever the products table
   * changes.
   */
  @Override
  public LiveData<Integer> countCartItemsLive() {
    // Counts rows, not units: rows with cartQuantity 2, 0 and 5 give 2, not 7. COUNT(id) also
    // skips rows whose id is NULL.
    final String _sql = "SELECT COUNT(id) FROM products WHERE cartQuantity>0";
    // Pooled query with zero arguments. It stays bound for the life of the LiveData and is
    // returned to the pool only from finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing false runs each computation outside a transaction. The String array names the tables
    // whose changes trigger a new computation; only products is watched.
    return __db.getInvalidationTracker().createLiveData(new String[]{"products"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Each run opens a new cursor on the same pooled query, and the finally block below closes
        // it so no cursor leaks between runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An aggregate query always returns exactly one row, so this branch is taken in
          // practice. The null paths only matter if the query is ever changed to one that can
          // return no row.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query only when the callable is garbage collected, because the query
      // has to stay valid for every future run of the observable. Releasing it earlier would let
      // the pool reuse it while the observable still needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Flowable form of the cart count: it emits when subscribed and again after each change to
   * products.
   */
  @Override
  public Flowable<Integer> countCartItems() {
    // COUNT(cartQuantity) counts non-NULL values, and the WHERE clause already keeps only rows
    // with a positive quantity. The result therefore matches a row count, such as 2 for rows with
    // quantities 2, 0 and 5.
    final String _sql = "SELECT COUNT(cartQuantity) FROM products WHERE cartQuantity>0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom watches products through the invalidation tracker and runs the callable again on each
    // change.
    return RxRoom.createFlowable(__db, false, new String[]{"products"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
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

  /**
   * Deletes one product row, only when isFavourite and cartQuantity are both 0. A product that is
   * a favourite or in the cart stays, so calling this freely after an update is harmless to those
   * rows.
   */
  @Override
  public void deleteUnusedById(final String productId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUnfavouredById.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and id LIKE NULL never matches, so the delete then removes nothing.
    if (productId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productId);
    }
    // The argument is bound before the transaction begins. Only the execution itself sits inside
    // the try block, whose finally block ends the transaction and then releases the statement.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUnfavouredById.release(_stmt);
    }
  }

  /**
   * Inserts the whole list in one transaction, so either every product is written or, if one
   * insert throws, none is. An empty list commits an empty transaction.
   */
  @Override
  public void insertAll(final List<BaseProduct> products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter loops over the list with one acquired statement. Products with clashing keys
      // later in the list replace earlier ones, so the last duplicate wins.
      __insertionAdapterOfBaseProduct.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the favourite flag of matching rows but keeps them. A row that is now neither a
   * favourite nor in the cart stays until deleteUnusedById or deleteUnused removes it.
   */
  @Override
  public void clearFavourite(final String productId) {
    // Same acquire, bind, transaction, release sequence as deleteUnusedById; a null id updates no
    // row.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUnfavourite.acquire();
    int _argIndex = 1;
    if (productId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUnfavourite.release(_stmt);
    }
  }

  /**
   * Sweeps every row that is neither a favourite nor in the cart. For rows flagged (favourite 1,
   * cart 0), (0, 3) and (0, 0), only the last one is deleted.
   */
  @Override
  public void deleteUnused() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUnfavoured.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUnfavoured.release(_stmt);
    }
  }

  /**
   * Streams the favourite flag of one product. It emits again whenever anything in products
   * changes, not only this product.
   */
  @Override
  public Flowable<Boolean> isFavourite(final String productId) {
    // LIMIT 1 keeps a single row even when the LIKE pattern matches several ids.
    final String _sql = "SELECT isFavourite FROM products WHERE id LIKE (?) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The id is bound once, here. Every later run of the Flowable reuses this same bound query, so
    // the stream always follows the id given at call time.
    int _argIndex = 1;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"products"}, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // The stored 0 or 1 becomes false or true. A NULL flag or a missing row leaves the
            // result null, which RxJava 2 does not accept as an item value.
            if (_tmp == null) {
              _result = null;
            } else {
              _result = _tmp != 0;
            }
          } else {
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

  /**
   * Sets the cart quantity of matching rows without any range check. 0 or a negative value takes
   * the product out of every cartQuantity>0 query, and with 0 it becomes removable by deleteUnused
   * unless it is a favourite.
   */
  @Override
  public void setCartQuantity(final String productId, final int quantity) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCartQuantity.acquire();
    int _argIndex = 1;
    // The quantity goes to placeholder 1 and the id to placeholder 2, matching the SET and WHERE
    // order of the shared statement. Swapping them would bind the id as the quantity.
    _stmt.bindLong(_argIndex, quantity);
    _argIndex = 2;
    if (productId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCartQuantity.release(_stmt);
    }
  }

  /**
   * Empties the cart for all products in one update. Afterwards both cart counts emit 0, and every
   * non-favourite row becomes removable by deleteUnused.
   */
  @Override
  public void resetCartQuantities() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCart.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearCart.release(_stmt);
    }
  }

  /**
   * Streams the cart quantity for an id and emits again after each change to products.
   */
  @Override
  public Flowable<Integer> getCartQuantity(final String productId) {
    // There is no LIMIT, but the cursor code below reads only the first row, so when the pattern
    // matches several ids the quantity of the first row SQLite returns wins.
    final String _sql = "SELECT cartQuantity FROM products WHERE id LIKE (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"products"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // With no matching row the result is null, just as in isFavourite, so a product absent
          // from the table yields no usable quantity.
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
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

  /**
   * Reads every product with a positive cart quantity once. Unlike the Flowable reads, a Single
   * does not run again after later changes.
   */
  @Override
  public Single<List<BaseProduct>> getCartProducts() {
    final String _sql = "SELECT * FROM products WHERE cartQuantity>0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle runs the callable when subscribed. Because it is not tied to the invalidation
    // tracker, the products table name is not passed here.
    return RxRoom.createSingle(new Callable<List<BaseProduct>>() {
      @Override
      public List<BaseProduct> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run, by name. The lookup throws if a column is
          // missing, so the entity's columns and the SELECT * result must stay in step.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProductItemCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productItemCode");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStockQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "stockQuantity");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfMinOrderQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "minOrderQuantity");
          final int _cursorIndexOfMaxDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "max_discount");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
          final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "brandName");
          final int _cursorIndexOfUnitOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "unitOfMeasure");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final int _cursorIndexOfIsAutoship = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoship");
          final int _cursorIndexOfAutoshipId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoshipId");
          final int _cursorIndexOfAutoShipQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "autoShipQuantity");
          final int _cursorIndexOfAutoShipTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "autoShipTimes");
          final int _cursorIndexOfAutoshipPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "autoshipPrice");
          final int _cursorIndexOfCartQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "cartQuantity");
          final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
          final int _cursorIndexOfHasVariants = CursorUtil.getColumnIndexOrThrow(_cursor, "hasVariants");
          final int _cursorIndexOfMainCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "main_category_id");
          final int _cursorIndexOfMainCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "main_category_title");
          final int _cursorIndexOfMainCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "main_category_code");
          final int _cursorIndexOfMainCategoryImagesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "main_category_imagesUrl");
          final int _cursorIndexOfMainCategoryHasSubCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "main_category_hasSubCategories");
          final int _cursorIndexOfMainCategoryIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "main_category_icon");
          final int _cursorIndexOfMainCategorySubCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "main_category_subCategories");
          final int _cursorIndexOfSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_category_id");
          final int _cursorIndexOfSubCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_category_title");
          final int _cursorIndexOfSubCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_category_code");
          final int _cursorIndexOfSubCategoryImagesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_category_imagesUrl");
          final int _cursorIndexOfSubCategoryHasSubCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_category_hasSubCategories");
          final int _cursorIndexOfSubCategoryIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_category_icon");
          final int _cursorIndexOfSubCategorySubCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_category_subCategories");
          // The list is sized from the cursor row count, and an empty cart gives an empty list
          // rather than null.
          final List<BaseProduct> _result = new ArrayList<BaseProduct>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Category _tmpMainCategory;
            // The category counts as absent only when all seven of its columns are NULL, which is
            // the pattern bind writes for a null category. Any single non-NULL column, such as the
            // hasSubCategories flag, restores an object.
            if (_cursor.isNull(_cursorIndexOfMainCategoryId) && _cursor.isNull(_cursorIndexOfMainCategoryTitle) && _cursor.isNull(_cursorIndexOfMainCategoryCode) && _cursor.isNull(_cursorIndexOfMainCategoryImagesUrl) && _cursor.isNull(_cursorIndexOfMainCategoryHasSubCategories) && _cursor.isNull(_cursorIndexOfMainCategoryIcon) && _cursor.isNull(_cursorIndexOfMainCategorySubCategories)) {
              _tmpMainCategory = null;
            } else {
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfMainCategoryTitle)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfMainCategoryTitle);
              }
              // The title is passed to the constructor and the other fields are set afterwards, so
              // a NULL title column gives a Category built with a null title.
              _tmpMainCategory = new Category(_tmp_1);
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfMainCategoryId)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfMainCategoryId);
              }
              _tmpMainCategory.setId(_tmp_2);
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfMainCategoryCode)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfMainCategoryCode);
              }
              _tmpMainCategory.setCode(_tmp_3);
              final ArrayList<String> _tmp_4;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfMainCategoryImagesUrl)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfMainCategoryImagesUrl);
              }
              // The JSON image list is turned back into an ArrayList, and a NULL column is passed
              // on to the converter as null.
              _tmp_4 = Converters2.jsonToStringList(_tmp_5);
              _tmpMainCategory.setImagesUrl(_tmp_4);
              final boolean _tmp_6;
              // The flag is read with getInt and compared to 0, so 1 becomes true. Inside this
              // branch bind has always written 0 or 1 for it.
              _tmp_6 = _cursor.getInt(_cursorIndexOfMainCategoryHasSubCategories) != 0;
              _tmpMainCategory.setHasSubCategories(_tmp_6);
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfMainCategoryIcon)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfMainCategoryIcon);
              }
              _tmpMainCategory.setIcon(_tmp_7);
              final ArrayList<Category> _tmp_8;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfMainCategorySubCategories)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfMainCategorySubCategories);
              }
              // The nested sub-categories come back from one JSON column, mirroring
              // categoryListToJson on the write side.
              _tmp_8 = Converters2.jsonToCategoryList(_tmp_9);
              _tmpMainCategory.setSubCategories(_tmp_8);
            }
            final Category _tmpSubCategory;
            // Same seven-column rule for the sub-category, using the sub_category_ columns.
            if (_cursor.isNull(_cursorIndexOfSubCategoryId) && _cursor.isNull(_cursorIndexOfSubCategoryTitle) && _cursor.isNull(_cursorIndexOfSubCategoryCode) && _cursor.isNull(_cursorIndexOfSubCategoryImagesUrl) && _cursor.isNull(_cursorIndexOfSubCategoryHasSubCategories) && _cursor.isNull(_cursorIndexOfSubCategoryIcon) && _cursor.isNull(_cursorIndexOfSubCategorySubCategories)) {
              _tmpSubCategory = null;
            } else {
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfSubCategoryTitle)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfSubCategoryTitle);
              }
              _tmpSubCategory = new Category(_tmp_10);
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfSubCategoryId)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfSubCategoryId);
              }
              _tmpSubCategory.setId(_tmp_11);
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfSubCategoryCode)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfSubCategoryCode);
              }
              _tmpSubCategory.setCode(_tmp_12);
              final ArrayList<String> _tmp_13;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfSubCategoryImagesUrl)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfSubCategoryImagesUrl);
              }
              _tmp_13 = Converters2.jsonToStringList(_tmp_14);
              _tmpSubCategory.setImagesUrl(_tmp_13);
              final boolean _tmp_15;
              _tmp_15 = _cursor.getInt(_cursorIndexOfSubCategoryHasSubCategories) != 0;
              _tmpSubCategory.setHasSubCategories(_tmp_15);
              final String _tmp_16;
              if (_cursor.isNull(_cursorIndexOfSubCategoryIcon)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getString(_cursorIndexOfSubCategoryIcon);
              }
              _tmpSubCategory.setIcon(_tmp_16);
              final ArrayList<Category> _tmp_17;
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfSubCategorySubCategories)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfSubCategorySubCategories);
              }
              _tmp_17 = Converters2.jsonToCategoryList(_tmp_18);
              _tmpSubCategory.setSubCategories(_tmp_17);
            }
            final BaseProduct _item;
            // The product is built with the no-argument constructor and filled field by field
            // through setters, in the same column order as the insert.
            _item = new BaseProduct();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpProductItemCode;
            if (_cursor.isNull(_cursorIndexOfProductItemCode)) {
              _tmpProductItemCode = null;
            } else {
              _tmpProductItemCode = _cursor.getString(_cursorIndexOfProductItemCode);
            }
            _item.setProductItemCode(_tmpProductItemCode);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final ArrayList<String> _tmpImageUrl;
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfImageUrl);
            }
            // The product image list takes the same JSON route as the category image lists.
            _tmpImageUrl = Converters2.jsonToStringList(_tmp_19);
            _item.setImageUrl(_tmpImageUrl);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final int _tmpStockQuantity;
            _tmpStockQuantity = _cursor.getInt(_cursorIndexOfStockQuantity);
            _item.setStockQuantity(_tmpStockQuantity);
            final boolean _tmpIsFavourite;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfIsFavourite);
            // Any non-zero stored value becomes true, so 1 reads back as a favourite and 0 as not.
            _tmpIsFavourite = _tmp_20 != 0;
            _item.setFavourite(_tmpIsFavourite);
            final float _tmpPrice;
            // Prices are read with getFloat, so a value stored as a double comes back narrowed to
            // float.
            _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
            _item.setPrice(_tmpPrice);
            final int _tmpMinOrderQuantity;
            _tmpMinOrderQuantity = _cursor.getInt(_cursorIndexOfMinOrderQuantity);
            _item.setMinOrderQuantity(_tmpMinOrderQuantity);
            final int _tmpMax_discount;
            _tmpMax_discount = _cursor.getInt(_cursorIndexOfMaxDiscount);
            _item.setMax_discount(_tmpMax_discount);
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfBrand)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfBrand);
            }
            // Brand and discount are decoded by the instance converter from their JSON text
            // columns, the reverse of brandToJson and discountToJson.
            _item.setBrand(converters.jsonToBrand(_tmp_21));
            final String _tmpBrandId;
            if (_cursor.isNull(_cursorIndexOfBrandId)) {
              _tmpBrandId = null;
            } else {
              _tmpBrandId = _cursor.getString(_cursorIndexOfBrandId);
            }
            _item.setBrandId(_tmpBrandId);
            final String _tmpBrandName;
            if (_cursor.isNull(_cursorIndexOfBrandName)) {
              _tmpBrandName = null;
            } else {
              _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
            }
            _item.setBrandName(_tmpBrandName);
            final String _tmpUnitOfMeasure;
            if (_cursor.isNull(_cursorIndexOfUnitOfMeasure)) {
              _tmpUnitOfMeasure = null;
            } else {
              _tmpUnitOfMeasure = _cursor.getString(_cursorIndexOfUnitOfMeasure);
            }
            _item.setUnitOfMeasure(_tmpUnitOfMeasure);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            _item.setParentId(_tmpParentId);
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfDiscount)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfDiscount);
            }
            _item.setDiscount(converters.jsonToDiscount(_tmp_22));
            final boolean _tmpIsAutoship;
            final int _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfIsAutoship);
            _tmpIsAutoship = _tmp_23 != 0;
            _item.setAutoship(_tmpIsAutoship);
            final int _tmpAutoshipId;
            _tmpAutoshipId = _cursor.getInt(_cursorIndexOfAutoshipId);
            _item.setAutoshipId(_tmpAutoshipId);
            final int _tmpAutoShipQuantity;
            _tmpAutoShipQuantity = _cursor.getInt(_cursorIndexOfAutoShipQuantity);
            _item.setAutoShipQuantity(_tmpAutoShipQuantity);
            final int _tmpAutoShipTimes;
            _tmpAutoShipTimes = _cursor.getInt(_cursorIndexOfAutoShipTimes);
            _item.setAutoShipTimes(_tmpAutoShipTimes);
            final float _tmpAutoshipPrice;
            _tmpAutoshipPrice = _cursor.getFloat(_cursorIndexOfAutoshipPrice);
            _item.setAutoshipPrice(_tmpAutoshipPrice);
            final int _tmpCartQuantity;
            // The cart quantity read back here is always positive for this query, since the WHERE
            // clause keeps only cartQuantity>0.
            _tmpCartQuantity = _cursor.getInt(_cursorIndexOfCartQuantity);
            _item.setCartQuantity(_tmpCartQuantity);
            final float _tmpTotalPrice;
            _tmpTotalPrice = _cursor.getFloat(_cursorIndexOfTotalPrice);
            _item.setTotalPrice(_tmpTotalPrice);
            final boolean _tmpHasVariants;
            final int _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfHasVariants);
            _tmpHasVariants = _tmp_24 != 0;
            _item.setHasVariants(_tmpHasVariants);
            // The categories are attached last, after the scalar fields, using the objects or
            // nulls decided at the top of the loop.
            _item.setMainCategory(_tmpMainCategory);
            _item.setSubCategory(_tmpSubCategory);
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

  /**
   * Returns, as a stream, the subset of the given ids whose rows are flagged as favourite. Ids
   * that are absent or not favourites are simply left out.
   */
  @Override
  public Flowable<List<String>> filterFavouriteIds(final List<String> productIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT id FROM products WHERE id IN (");
    // A null list throws at this point, before any query is built.
    final int _inputSize = productIds.size();
    // One placeholder is added per id: three ids give IN (?,?,?). An empty list gives IN (), which
    // SQLite accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND isFavourite = 1 ");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders appended above, or binding would
    // run past the end of the pooled query.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound from index 1 in list order, null entries as NULL, which IN never matches. They
    // are bound once, so changing the list afterwards does not change the stream.
    for (String _item : productIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The query runs again on every change to products, so toggling a favourite elsewhere updates
    // this result.
    return RxRoom.createFlowable(__db, false, new String[]{"products"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          // There is no ORDER BY, so the output order is whatever SQLite returns, not the order of
          // the input list. An id given twice still matches its row once.
          while(_cursor.moveToNext()) {
            final String _item_1;
            if (_cursor.isNull(0)) {
              _item_1 = null;
            } else {
              _item_1 = _cursor.getString(0);
            }
            _result.add(_item_1);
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

  /**
   * Streams the full favourite products, emitted when subscribed and again whenever products
   * changes.
   */
  @Override
  public Flowable<List<BaseProduct>> getFavourites() {
    // Only rows whose flag is exactly 1 count as favourites here, while the mapping below treats
    // any non-zero value as true.
    final String _sql = "SELECT * FROM products WHERE isFavourite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"products"}, new Callable<List<BaseProduct>>() {
      @Override
      public List<BaseProduct> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved the same way as in getCartProducts, once per run and by
          // name.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProductItemCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productItemCode");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStockQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "stockQuantity");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfMinOrderQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "minOrderQuantity");
          final int _cursorIndexOfMaxDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "max_discount");
          final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
          final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
          final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "brandName");
          final int _cursorIndexOfUnitOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "unitOfMeasure");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
          final int _cursorIndexOfIsAutoship = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoship");
          final int _cursorIndexOfAutoshipId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoshipId");
          final int _cursorIndexOfAutoShipQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "autoShipQuantity");
          final int _cursorIndexOfAutoShipTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "autoShipTimes");
          final int _cursorIndexOfAutoshipPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "autoshipPrice");
          final int _cursorIndexOfCartQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "cartQuantity");
          final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
          final int _cursorIndexOfHasVariants = CursorUtil.getColumnIndexOrThrow(_cursor, "hasVariants");
          final int _cursorIndexOfMainCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "main_category_id");
          final int _cursorIndexOfMainCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "main_category_title");
          final int _cursorIndexOfMainCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "main_category_code");
          final int _cursorIndexOfMainCategoryImagesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "main_category_imagesUrl");
          final int _cursorIndexOfMainCategoryHasSubCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "main_category_hasSubCategories");
          final int _cursorIndexOfMainCategoryIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "main_category_icon");
          final int _cursorIndexOfMainCategorySubCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "main_category_subCategories");
          final int _cursorIndexOfSubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_category_id");
          final int _cursorIndexOfSubCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_category_title");
          final int _cursorIndexOfSubCategoryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_category_code");
          final int _cursorIndexOfSubCategoryImagesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_category_imagesUrl");
          final int _cursorIndexOfSubCategoryHasSubCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_category_hasSubCategories");
          final int _cursorIndexOfSubCategoryIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_category_icon");
          final int _cursorIndexOfSubCategorySubCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_category_subCategories");
          // The mapping loop below matches the one in getCartProducts field for field, so a change
          // to a column must be made in both readers and in bind.
          final List<BaseProduct> _result = new ArrayList<BaseProduct>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Category _tmpMainCategory;
            // A null main category is restored only when all seven main_category_ columns are
            // NULL.
            if (_cursor.isNull(_cursorIndexOfMainCategoryId) && _cursor.isNull(_cursorIndexOfMainCategoryTitle) && _cursor.isNull(_cursorIndexOfMainCategoryCode) && _cursor.isNull(_cursorIndexOfMainCategoryImagesUrl) && _cursor.isNull(_cursorIndexOfMainCategoryHasSubCategories) && _cursor.isNull(_cursorIndexOfMainCategoryIcon) && _cursor.isNull(_cursorIndexOfMainCategorySubCategories)) {
              _tmpMainCategory = null;
            } else {
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfMainCategoryTitle)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfMainCategoryTitle);
              }
              _tmpMainCategory = new Category(_tmp_1);
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfMainCategoryId)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfMainCategoryId);
              }
              _tmpMainCategory.setId(_tmp_2);
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfMainCategoryCode)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfMainCategoryCode);
              }
              _tmpMainCategory.setCode(_tmp_3);
              final ArrayList<String> _tmp_4;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfMainCategoryImagesUrl)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfMainCategoryImagesUrl);
              }
              _tmp_4 = Converters2.jsonToStringList(_tmp_5);
              _tmpMainCategory.setImagesUrl(_tmp_4);
              final boolean _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfMainCategoryHasSubCategories) != 0;
              _tmpMainCategory.setHasSubCategories(_tmp_6);
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfMainCategoryIcon)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfMainCategoryIcon);
              }
              _tmpMainCategory.setIcon(_tmp_7);
              final ArrayList<Category> _tmp_8;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfMainCategorySubCategories)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfMainCategorySubCategories);
              }
              _tmp_8 = Converters2.jsonToCategoryList(_tmp_9);
              _tmpMainCategory.setSubCategories(_tmp_8);
            }
            final Category _tmpSubCategory;
            // The same all-NULL test decides whether the sub-category is null.
            if (_cursor.isNull(_cursorIndexOfSubCategoryId) && _cursor.isNull(_cursorIndexOfSubCategoryTitle) && _cursor.isNull(_cursorIndexOfSubCategoryCode) && _cursor.isNull(_cursorIndexOfSubCategoryImagesUrl) && _cursor.isNull(_cursorIndexOfSubCategoryHasSubCategories) && _cursor.isNull(_cursorIndexOfSubCategoryIcon) && _cursor.isNull(_cursorIndexOfSubCategorySubCategories)) {
              _tmpSubCategory = null;
            } else {
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfSubCategoryTitle)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfSubCategoryTitle);
              }
              _tmpSubCategory = new Category(_tmp_10);
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfSubCategoryId)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfSubCategoryId);
              }
              _tmpSubCategory.setId(_tmp_11);
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfSubCategoryCode)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfSubCategoryCode);
              }
              _tmpSubCategory.setCode(_tmp_12);
              final ArrayList<String> _tmp_13;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfSubCategoryImagesUrl)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfSubCategoryImagesUrl);
              }
              _tmp_13 = Converters2.jsonToStringList(_tmp_14);
              _tmpSubCategory.setImagesUrl(_tmp_13);
              final boolean _tmp_15;
              _tmp_15 = _cursor.getInt(_cursorIndexOfSubCategoryHasSubCategories) != 0;
              _tmpSubCategory.setHasSubCategories(_tmp_15);
              final String _tmp_16;
              if (_cursor.isNull(_cursorIndexOfSubCategoryIcon)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getString(_cursorIndexOfSubCategoryIcon);
              }
              _tmpSubCategory.setIcon(_tmp_16);
              final ArrayList<Category> _tmp_17;
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfSubCategorySubCategories)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfSubCategorySubCategories);
              }
              _tmp_17 = Converters2.jsonToCategoryList(_tmp_18);
              _tmpSubCategory.setSubCategories(_tmp_17);
            }
            final BaseProduct _item;
            // Each row becomes a new BaseProduct, and the returned list is a new ArrayList on
            // every run, so observers get a fresh list each time.
            _item = new BaseProduct();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpProductItemCode;
            if (_cursor.isNull(_cursorIndexOfProductItemCode)) {
              _tmpProductItemCode = null;
            } else {
              _tmpProductItemCode = _cursor.getString(_cursorIndexOfProductItemCode);
            }
            _item.setProductItemCode(_tmpProductItemCode);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmpTitle);
            final ArrayList<String> _tmpImageUrl;
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfImageUrl);
            }
            _tmpImageUrl = Converters2.jsonToStringList(_tmp_19);
            _item.setImageUrl(_tmpImageUrl);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final int _tmpStockQuantity;
            _tmpStockQuantity = _cursor.getInt(_cursorIndexOfStockQuantity);
            _item.setStockQuantity(_tmpStockQuantity);
            final boolean _tmpIsFavourite;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIsFavourite = _tmp_20 != 0;
            // The favourite flag is always true in this result, since the query keeps only rows
            // flagged 1.
            _item.setFavourite(_tmpIsFavourite);
            final float _tmpPrice;
            _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
            _item.setPrice(_tmpPrice);
            final int _tmpMinOrderQuantity;
            _tmpMinOrderQuantity = _cursor.getInt(_cursorIndexOfMinOrderQuantity);
            _item.setMinOrderQuantity(_tmpMinOrderQuantity);
            final int _tmpMax_discount;
            _tmpMax_discount = _cursor.getInt(_cursorIndexOfMaxDiscount);
            _item.setMax_discount(_tmpMax_discount);
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfBrand)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfBrand);
            }
            // Brand JSON is decoded by the per-DAO converter instance.
            _item.setBrand(converters.jsonToBrand(_tmp_21));
            final String _tmpBrandId;
            if (_cursor.isNull(_cursorIndexOfBrandId)) {
              _tmpBrandId = null;
            } else {
              _tmpBrandId = _cursor.getString(_cursorIndexOfBrandId);
            }
            _item.setBrandId(_tmpBrandId);
            final String _tmpBrandName;
            if (_cursor.isNull(_cursorIndexOfBrandName)) {
              _tmpBrandName = null;
            } else {
              _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
            }
            _item.setBrandName(_tmpBrandName);
            final String _tmpUnitOfMeasure;
            if (_cursor.isNull(_cursorIndexOfUnitOfMeasure)) {
              _tmpUnitOfMeasure = null;
            } else {
              _tmpUnitOfMeasure = _cursor.getString(_cursorIndexOfUnitOfMeasure);
            }
            _item.setUnitOfMeasure(_tmpUnitOfMeasure);
            final int _tmpParentId;
            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            _item.setParentId(_tmpParentId);
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfDiscount)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfDiscount);
            }
            // Discount JSON is decoded by the same converter instance.
            _item.setDiscount(converters.jsonToDiscount(_tmp_22));
            final boolean _tmpIsAutoship;
            final int _tmp_23;
            _tmp_23 = _cursor.getInt(_cursorIndexOfIsAutoship);
            _tmpIsAutoship = _tmp_23 != 0;
            _item.setAutoship(_tmpIsAutoship);
            final int _tmpAutoshipId;
            _tmpAutoshipId = _cursor.getInt(_cursorIndexOfAutoshipId);
            _item.setAutoshipId(_tmpAutoshipId);
            final int _tmpAutoShipQuantity;
            _tmpAutoShipQuantity = _cursor.getInt(_cursorIndexOfAutoShipQuantity);
            _item.setAutoShipQuantity(_tmpAutoShipQuantity);
            final int _tmpAutoShipTimes;
            _tmpAutoShipTimes = _cursor.getInt(_cursorIndexOfAutoShipTimes);
            _item.setAutoShipTimes(_tmpAutoShipTimes);
            final float _tmpAutoshipPrice;
            _tmpAutoshipPrice = _cursor.getFloat(_cursorIndexOfAutoshipPrice);
            _item.setAutoshipPrice(_tmpAutoshipPrice);
            final int _tmpCartQuantity;
            _tmpCartQuantity = _cursor.getInt(_cursorIndexOfCartQuantity);
            _item.setCartQuantity(_tmpCartQuantity);
            final float _tmpTotalPrice;
            _tmpTotalPrice = _cursor.getFloat(_cursorIndexOfTotalPrice);
            _item.setTotalPrice(_tmpTotalPrice);
            final boolean _tmpHasVariants;
            final int _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfHasVariants);
            _tmpHasVariants = _tmp_24 != 0;
            _item.setHasVariants(_tmpHasVariants);
            // The categories decided at the start of the loop are attached last.
            _item.setMainCategory(_tmpMainCategory);
            _item.setSubCategory(_tmpSubCategory);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Keeps the pooled favourites query alive for every re-run and returns it to the pool only
      // once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
