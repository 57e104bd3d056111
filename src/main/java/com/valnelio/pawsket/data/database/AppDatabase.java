/*
 * Defines the app's Room database: seven entity tables at schema version 11, Converters2 for
 * column types Room cannot store directly, and six DAO getters that Room implements. getInstance
 * builds one shared instance on first call, with migrations chaining each version to the next. A
 * file at any version from 1 to 10 is upgraded step by step to 11; for example a version-4 file
 * runs seven migrations, 4→5 through 10→11, in order.
 */
package com.valnelio.pawsket.data.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.valnelio.pawsket.data.database.dao.AutoshipDao;
import com.valnelio.pawsket.data.database.dao.AutoshipDao2;
import com.valnelio.pawsket.data.database.dao.CategoryDao;
import com.valnelio.pawsket.data.database.dao.DistrictDao;
import com.valnelio.pawsket.data.database.dao.ProductDao;
import com.valnelio.pawsket.data.database.dao.RepetitionDao;
import com.valnelio.pawsket.data.model.Autoship;
import com.valnelio.pawsket.data.model.AutoshipRepetition;
import com.valnelio.pawsket.data.model.Brand;
import com.valnelio.pawsket.data.model.Category;
import com.valnelio.pawsket.data.model.District;
import com.valnelio.pawsket.data.model.User;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.ui.base.BaseApplication;

/**
 * This version must equal the target of the last migration. Raising it without a matching
 * Migration makes Room fail when opening existing files, since the builder sets no destructive
 * fallback.
 */
@Database(entities = {User.class, BaseProduct.class, Category.class, Brand.class, District.class,
        AutoshipRepetition.class, Autoship.class}, version = 11)
@TypeConverters(Converters2.class)
public abstract class AppDatabase extends RoomDatabase {
    // Written and read only inside synchronized getInstance.
    private static AppDatabase instance;

    // Each migration runs its statements with execSQL in the listed order, and a statement that
    // throws stops the upgrade so the open fails.
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL(h.b.a.a.a(-58152391091203L));
        }
    };

    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL(h.b.a.a.a(-58766571414531L));
            database.execSQL(h.b.a.a.a(-60402953954307L));
        }
    };

    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL(h.b.a.a.a(-61266242380803L));
        }
    };

    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL(h.b.a.a.a(-60763731207171L));
            database.execSQL(h.b.a.a.a(-60677831861251L));
            database.execSQL(h.b.a.a.a(-56262605480963L));
            database.execSQL(h.b.a.a.a(-63546870014979L));
        }
    };

    private static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL(h.b.a.a.a(-63375071323139L));
        }
    };

    private static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL(h.b.a.a.a(-63104488383491L));
        }
    };

    private static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL(h.b.a.a.a(-62846790345731L));
        }
    };

    private static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL(h.b.a.a.a(-62786660803587L));
        }
    };

    private static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL(h.b.a.a.a(-64676446413827L));
        }
    };

    private static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL(h.b.a.a.a(-57890398086147L));
            database.execSQL(h.b.a.a.a(-57813088674819L));
            database.execSQL(h.b.a.a.a(-59307737293827L));
            database.execSQL(h.b.a.a.a(-58916895269891L));
        }
    };

    // Return types, not getter names, decide which DAO each call yields; getUserDao, for instance,
    // returns an AutoshipDao.
    public abstract AutoshipDao getUserDao();

    public abstract CategoryDao getProductDao();

    public abstract DistrictDao getCategoryDao();

    public abstract ProductDao getBrandDao();

    public abstract RepetitionDao getDistrictDao();

    public abstract AutoshipDao2 getAutoshipDao();

    // Synchronized, so concurrent first calls still build one instance. It needs
    // BaseApplication.getAppContext() to be ready. build() does not open the file: Room opens it
    // and runs any needed migrations on first data access.
    public static synchronized AppDatabase getInstance() {
        if (instance == null) {
            instance = Room.databaseBuilder(BaseApplication.getAppContext(), AppDatabase.class,
                    h.b.a.a.a(-64594842035203L))
                    .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5,
                            MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9,
                            MIGRATION_9_10, MIGRATION_10_11)
                    .build();
        }

        return instance;
    }
}
