/*
 * Holds the app's single Room database and the schema steps that upgrade an older database file to
 * the current layout. The abstract class exposes DAO getters for Room's generated code to
 * implement, and a set of aliases that forward to those same getters under other names. The
 * companion caches one shared RoomDb. getInstance and its three aliases return it, and the first
 * call builds it through Room.databaseBuilder with every Migration declared below plus a
 * destructive fallback. Each migration runs its SQL through SQLiteInstrumentation.execSQL when the
 * handle is a framework SQLiteDatabase, and through SupportSQLiteDatabase.execSQL otherwise. From
 * the 25→26 step on, each step catches SQLiteException and reports it to Crashlytics instead of
 * failing the open.
 */
package `in`.miberel.gandalf.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.Ci.i
import androidx.sqlite.db.SupportSQLiteDatabase
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation

/**
 * Room generates the concrete subclass of this abstract class, and that generated code supplies
 * the bodies of the abstract getters. The concrete members here only forward to those getters.
 * Instances are meant to come from the companion, which holds one shared object in a static field.
 */
abstract class RoomDb : RoomDatabase() {

    /**
     * Each abstract getter returns the DAO type named in its signature, and Room fills in the
     * body. Changing a return type or removing a getter changes the generated code. Callers that
     * reach that DAO through one of the aliases further down are affected too.
     */
    abstract fun getTripDao(): com.microsoft.clarity.Di.a
    abstract fun getCallMaskDao(): com.microsoft.clarity.Li.a
    abstract fun getSupportReasonDao(): com.microsoft.clarity.Hi.a
    abstract fun getSellerDao(): com.microsoft.clarity.rk.a
    abstract fun getSlotDao(): com.microsoft.clarity.Ai.a
    abstract fun getReferralDao(): com.microsoft.clarity.Ji.b
    abstract fun getChapterDao(): com.microsoft.clarity.Fi.c
    abstract fun getS3UploadDao(): i
    abstract fun getActiveCityDao(): com.microsoft.clarity.Ki.a
    abstract fun getSlotItemDao(): com.microsoft.clarity.Ii.SlotOptionsDao
    abstract fun getSlotVerticalDao(): com.microsoft.clarity.Ii.g
    abstract fun getSlotOptionsDao(): com.microsoft.clarity.Fi.e

    /** The trip DAO under the name the order list reads it by. */
    fun tripOrderDao(): com.microsoft.clarity.Fi.e = getSlotOptionsDao()

    abstract fun getOrderDao(): com.microsoft.clarity.ol.a
    abstract fun getOrderIndexDao(): com.microsoft.clarity.ol.c
    abstract fun getEcomDao(): com.microsoft.clarity.Ei.a
    abstract fun getValidatorDao(): com.microsoft.clarity.gj.a
    abstract fun getIssueTagDao(): com.microsoft.clarity.Ii.a
    abstract fun getBatterySaverDao(): com.microsoft.clarity.Bi.a
    abstract fun getArrivalDao(): com.microsoft.clarity.ej.a
    abstract fun getBookedSlotDao(): com.microsoft.clarity.cj.a
    abstract fun getCustArrivalDao(): com.microsoft.clarity.Gi.a
    /**
     * getPlaceAddressDao is the only source for four aliases below: the placeAddressDao and
     * fwdOrderDao properties, and the forwardOrderDao and ecomFwdOrderDao functions. A change to
     * its return type reaches all of them.
     */
    abstract fun getPlaceAddressDao(): com.microsoft.clarity.Ci.a
    abstract fun getSlotPlaceDao(): com.microsoft.clarity.Ci.c
    abstract fun getVerticalDetailsDao(): com.microsoft.clarity.Ci.e
    abstract fun getReportingDao(): com.microsoft.clarity.Ci.g

    /** The cached local storage, kept by type (the off-duty sync clears it). */
    abstract fun I0(): LocalStorageDao

    /** The e-com DAOs under the property names the e-com screens read them by. */
    @get:JvmName("placeAddressDao") val placeAddressDao get() = getPlaceAddressDao()
    @get:JvmName("fwdOrderDao") val fwdOrderDao get() = getPlaceAddressDao()
    /**
     * forwardOrderDao and ecomFwdOrderDao are plain function forms of the same
     * getPlaceAddressDao() call. Renaming any of these aliases breaks the callers that use that
     * name, even though the value returned would not change.
     */
    fun forwardOrderDao() = getPlaceAddressDao()
    fun ecomFwdOrderDao() = getPlaceAddressDao()
    @get:JvmName("reportingDao") val reportingDao get() = getReportingDao()
    @get:JvmName("slotPlaceDao") val slotPlaceDao get() = getSlotPlaceDao()
    @get:JvmName("sellerDao") val sellerDao get() = getSellerDao()
    @get:JvmName("s3UploadDao") val s3UploadDao get() = getS3UploadDao()

    /**
     * Returns null when context is null or when com.microsoft.clarity.Vn.PhoneContactsReader.a.a returns null.
     * Otherwise the non-null list is passed to referralDao.b and then returned. The DAO used is
     * the one passed in, not this database's getReferralDao().
     */
    fun importReferralContacts(referralDao: com.microsoft.clarity.Ji.b, context: Application?): List<`in`.miberel.gandalf.database.tables.referral.ReferralContacts>? {
        return context?.let {
            // also runs the insert as a side effect and then yields the same list it received. The
            // value returned is therefore exactly the list handed to referralDao.b, and this
            // method adds no filtering or change of its own.
            com.microsoft.clarity.Vn.PhoneContactsReader.a.a(it)?.also {
                referralDao.b(it)
            }
        }
    }

    /**
     * The companion owns the shared database. instance caches it, getInstance and its three
     * aliases read it, and buildDatabase is the only place that calls Room.databaseBuilder. The
     * private Migration fields below are used only in buildDatabase's builder chain.
     */
    companion object {

        @Volatile
        private var instance: RoomDb? = null

        /** The same shared database under the name some callers use. */
        @JvmStatic
        fun getDatabase(): RoomDb = getInstance()

        /** The same shared database under another name its callers use. */
        @JvmStatic
        fun getOrCreateInstance(): RoomDb = getInstance()

        /** The same shared database under the short name some callers use. */
        @JvmStatic
        fun b(): RoomDb = getInstance()

        /**
         * Returns the cached database without taking a lock when it already exists. Otherwise it
         * calls buildDatabase, which locks and re-checks, and stores what that returns. If two
         * threads both see null, both enter buildDatabase, but the second finds instance already
         * set once it gets the lock and receives the same object. Only one RoomDb is built.
         */
        @JvmStatic
        fun getInstance(): RoomDb {
            instance?.let {
                return it // return instance if not null
            } ?: kotlin.run {
                // The Application comes from android.app.ActivityThread.currentApplication()
                // instead of a parameter, so callers need no context. This relies on the process's
                // Application object already existing at the first call. The assignment repeats
                // the one buildDatabase makes and stores the same object.
                instance = buildDatabase(android.app.ActivityThread.currentApplication())
                // instance has just been assigned a non-null value and is never reset to null in
                // this class, so the !! does not throw here.
                return instance!!
            }
        }

        @Synchronized
        fun buildDatabase(application: Application): RoomDb {
            // When another thread built the database while this one waited for the lock, the whole
            // builder chain below is skipped.
            if (instance == null) {
                // Room orders migrations by their start and end versions, not by the order of
                // these addMigrations calls. When the file is opened it searches for a chain from
                // the file's version to the version it expects. Two steps start at 7 here. Room
                // takes the one reaching furthest without passing the target, so a version 7 file
                // upgraded to 9 or later runs migration7To9 and skips migration7To8 and
                // migration8To9.
                instance = Room.databaseBuilder<RoomDb>(
                    application, RoomDb::class.java, "gandalf-room-db"
                )
                    .addMigrations(migration1To2)
                    .addMigrations(migration2To3)
                    .addMigrations(migration3To4)
                    .addMigrations(migration4To5)
                    .addMigrations(migration5To6)
                    .addMigrations(migration6To7)
                    .addMigrations(migration7To8)
                    .addMigrations(migration7To9)
                    .addMigrations(migration8To9)
                    .addMigrations(migration9To10)
                    .addMigrations(migration10To11)
                    .addMigrations(migration11To12)
                    .addMigrations(migration12To13)
                    .addMigrations(migration13To14)
                    .addMigrations(migration14To15)
                    .addMigrations(migration15To16)
                    .addMigrations(migration16To17)
                    .addMigrations(migration17To18)
                    .addMigrations(migration18To19)
                    .addMigrations(migration19To20)
                    .addMigrations(migration20To21)
                    .addMigrations(migration21To22)
                    .addMigrations(migration22To23)
                    .addMigrations(migration23To24)
                    .addMigrations(migration24To25)
                    .addMigrations(migration25To26)
                    .addMigrations(migration26To27)
                    .addMigrations(migration27To28)
                    .addMigrations(migration28To29)
                    .addMigrations(migration29To30)
                    .addMigrations(migration31To32)
                    .addMigrations(Companion.migration40To41)
                    .addMigrations(migration49To50)
                    .fallbackToDestructiveMigration()
                    .build() as RoomDb

            }

            // Because of fallbackToDestructiveMigration, a file with no chain of registered steps
            // to the expected version is rebuilt with empty tables instead of failing to open. For
            // example, no step here starts at 30, so a version 30 file opened at a later version
            // loses its rows. instance is non-null at this point, set either by this call or by an
            // earlier one.
            return instance!!
        }

        /**
         * Step 1→2 creates custarrivaldata keyed by orderId, so each order has at most one row.
         * isDialogShown is a nullable INTEGER, which is how Room stores a Boolean column.
         */
        private val migration1To2: Migration =
            object : Migration(1, 2) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    val createTableQuery =
                        "CREATE TABLE IF NOT EXISTS custarrivaldata (orderId TEXT NOT NULL, isDialogShown INTEGER, PRIMARY KEY(`orderId`))"

                    // The cast to Any lets the compiler accept an is-check between
                    // SupportSQLiteDatabase and the framework SQLiteDatabase class. A framework
                    // SQLiteDatabase handle gets the SQL through SQLiteInstrumentation.execSQL;
                    // any other handle runs it directly with db.execSQL. Both branches send the
                    // same string. Every migration below repeats this two-way dispatch once per
                    // statement.
                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, createTableQuery)
                    } else {
                        db.execSQL(createTableQuery)
                    }
                }
            }

        /**
         * Step 2→3 adds a nullable amtEarned INTEGER to chapterdata, so existing chapter rows read
         * NULL for it. The doubled space in the SQL is ignored by SQLite.
         */
        private val migration2To3: Migration =
            object : Migration(2, 3) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    val addCntQueryTable = "ALTER TABLE chapterdata  ADD COLUMN amtEarned INTEGER"

                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, addCntQueryTable)
                    } else {
                        db.execSQL(addCntQueryTable)
                    }
                }
            }

        /**
         * Step 3→4 creates two tables, each with its own dispatch. validatordata is keyed by
         * orderId. validatoranswerdata is keyed by the pair (orderId, questionId), so an order
         * holds at most one stored answer per question and the same pair cannot appear twice.
         */
        private val migration3To4: Migration =
            object : Migration(3, 4) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    val createTableQuery =
                        "CREATE TABLE IF NOT EXISTS validatordata (orderId TEXT NOT NULL, validatorFeatureData TEXT, PRIMARY KEY(`orderId`))"

                    if ((database as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(database as SQLiteDatabase, createTableQuery)
                    } else {
                        database.execSQL(createTableQuery)
                    }

                    val createValidatorAnswerTable =
                        "CREATE TABLE IF NOT EXISTS validatoranswerdata (orderId TEXT NOT NULL, questionId TEXT NOT NULL, userAnswer TEXT, PRIMARY KEY(`orderId`,`questionId`))"
                    if ((database as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(database as SQLiteDatabase, createValidatorAnswerTable)
                    } else {
                        database.execSQL(createValidatorAnswerTable)
                    }
                }

            }

        /**
         * Step 4→5 creates sellerarrivaldata with the same two-column shape as custarrivaldata
         * from 1→2: one row per orderId and a nullable isDialogShown flag.
         */
        private val migration4To5: Migration =
            object : Migration(4, 5) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    val createTableQuery =
                        "CREATE TABLE IF NOT EXISTS sellerarrivaldata (orderId TEXT NOT NULL, isDialogShown INTEGER, PRIMARY KEY(`orderId`))"

                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, createTableQuery)
                    } else {
                        db.execSQL(createTableQuery)
                    }
                }
            }

        /**
         * Step 5→6 adds a nullable languages TEXT column to chapterdata. Rows present at upgrade
         * read NULL for it.
         */
        private val migration5To6: Migration =
            object : Migration(5, 6) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    val addCntQueryTable = "ALTER TABLE chapterdata  ADD COLUMN languages TEXT"

                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, addCntQueryTable)
                    } else {
                        db.execSQL(addCntQueryTable)
                    }
                }
            }

        /**
         * Step 6→7 creates referral_contacts with primary key name rather than id, so two contacts
         * sharing a name cannot both be stored. id, number and name are all NOT NULL with no
         * default, so every insert must supply all three.
         */
        private val migration6To7: Migration =
            object : Migration(6, 7) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    val createTableQuery =
                        "CREATE TABLE IF NOT EXISTS referral_contacts (id TEXT NOT NULL, number TEXT  NOT NULL,name TEXT  NOT NULL, PRIMARY KEY(`name`))"

                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, createTableQuery)
                    } else {
                        db.execSQL(createTableQuery)
                    }
                }
            }

        /**
         * Step 7→8 creates trip_data with an AUTOINCREMENT id, so SQLite never hands out the id of
         * a deleted row again. In this definition isGroupPickup is nullable, while 8→9 and 7→9
         * declare it NOT NULL.
         */
        private val migration7To8: Migration =
            object : Migration(7, 8) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    val createTableQuery = "CREATE TABLE IF NOT EXISTS `trip_data` " +
                            "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`tripId` INTEGER NOT NULL, " +
                            "`orderList` TEXT, " +
                            "`displayOrderList` TEXT, " +
                            "`tripStatus` INTEGER NOT NULL, " +
                            "`tripType` INTEGER NOT NULL, " +
                            "`clientLogo` TEXT, " +
                            "`orderAmount` REAL, " +
                            "`tripCreationTime` TEXT, " +
                            "`orderTime` TEXT NOT NULL, " +
                            "`orderCount` INTEGER NOT NULL, " +
                            "`seller` TEXT, " +
                            "`pickupOtp` TEXT, " +
                            "`inventory` TEXT, " +
                            "`isGroupPickup` INTEGER, " +
                            "`isArriveEnabled` INTEGER NOT NULL, " +
                            "`isInventoryPicked` INTEGER NOT NULL, " +
                            "`pickupGeofenceRadius` INTEGER NOT NULL, " +
                            "`clientRiderId` TEXT, " +
                            "`showClientRiderId` INTEGER NOT NULL, " +
                            "`slotDetails` TEXT, " +
                            "`source` INTEGER NOT NULL," +
                            " `isMod` INTEGER NOT NULL)"

                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, createTableQuery)
                    } else {
                        db.execSQL(createTableQuery)
                    }
                }
            }

        /**
         * Step 8→9 changes only isGroupPickup, from nullable to NOT NULL, and ALTER TABLE cannot
         * change a column's constraints. So it creates trip_data_temp with the new definition,
         * drops trip_data and renames the new table into place. No INSERT ... SELECT runs between
         * the create and the drop, so trip_data holds no rows after this step.
         */
        private val migration8To9: Migration =
            object : Migration(8, 9) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    val createTableQuery = "CREATE TABLE IF NOT EXISTS `trip_data_temp` " +
                            "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`tripId` INTEGER NOT NULL, " +
                            "`orderList` TEXT, " +
                            "`displayOrderList` TEXT, " +
                            "`tripStatus` INTEGER NOT NULL, " +
                            "`tripType` INTEGER NOT NULL, " +
                            "`clientLogo` TEXT, " +
                            "`orderAmount` REAL, " +
                            "`tripCreationTime` TEXT, " +
                            "`orderTime` TEXT NOT NULL, " +
                            "`orderCount` INTEGER NOT NULL, " +
                            "`seller` TEXT, " +
                            "`pickupOtp` TEXT, " +
                            "`inventory` TEXT, " +
                            "`isGroupPickup` INTEGER NOT NULL, " +
                            " `isArriveEnabled` INTEGER NOT NULL, " +
                            "`isInventoryPicked` INTEGER NOT NULL, " +
                            "`pickupGeofenceRadius` INTEGER NOT NULL, " +
                            "`clientRiderId` TEXT, " +
                            "`showClientRiderId` INTEGER NOT NULL, " +
                            "`slotDetails` TEXT, " +
                            "`source` INTEGER NOT NULL," +
                            " `isMod` INTEGER NOT NULL)"

                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, createTableQuery)
                    } else {
                        db.execSQL(createTableQuery)
                    }

                    // Drop old table
                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        // DROP TABLE has no IF EXISTS and this step has no catch, so it requires
                        // trip_data to exist. On this path, 7→8 has just created it.
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, "DROP TABLE `trip_data`")
                    } else {
                        db.execSQL("DROP TABLE `trip_data`")
                    }

                    // Change the table name to the correct one
                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        // The rename must follow the drop: while the old trip_data still exists,
                        // renaming to that name would collide and fail.
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, "ALTER TABLE `trip_data_temp` RENAME TO `trip_data`")
                    } else {
                        db.execSQL("ALTER TABLE `trip_data_temp` RENAME TO `trip_data`")
                    }
                }
            }

        /**
         * Step 7→9 reaches version 9 in one step and creates trip_data directly with the
         * definition 8→9 ends with, including isGroupPickup NOT NULL. Because of IF NOT EXISTS, a
         * trip_data table already present in a version 7 file is left unchanged and this statement
         * does nothing.
         */
        private val migration7To9: Migration =
            object : Migration(7, 9) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    val createTableQuery = "CREATE TABLE IF NOT EXISTS `trip_data` " +
                            "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`tripId` INTEGER NOT NULL, " +
                            "`orderList` TEXT, " +
                            "`displayOrderList` TEXT, " +
                            "`tripStatus` INTEGER NOT NULL, " +
                            "`tripType` INTEGER NOT NULL, " +
                            "`clientLogo` TEXT, " +
                            "`orderAmount` REAL, " +
                            "`tripCreationTime` TEXT, " +
                            "`orderTime` TEXT NOT NULL, " +
                            "`orderCount` INTEGER NOT NULL, " +
                            "`seller` TEXT, " +
                            "`pickupOtp` TEXT, " +
                            "`inventory` TEXT, " +
                            "`isGroupPickup` INTEGER NOT NULL, " +
                            " `isArriveEnabled` INTEGER NOT NULL, " +
                            "`isInventoryPicked` INTEGER NOT NULL, " +
                            "`pickupGeofenceRadius` INTEGER NOT NULL, " +
                            "`clientRiderId` TEXT, " +
                            "`showClientRiderId` INTEGER NOT NULL, " +
                            "`slotDetails` TEXT, " +
                            "`source` INTEGER NOT NULL," +
                            " `isMod` INTEGER NOT NULL)"

                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, createTableQuery)
                    } else {
                        db.execSQL(createTableQuery)
                    }
                }
            }

        /**
         * Step 9→10 creates the forward and reverse e-com order tables, each keyed by awbNumber,
         * so each table holds at most one row per awbNumber. index is wrapped in backticks because
         * INDEX is an SQL keyword; left bare, the CREATE TABLE would not parse.
         */
        private val migration9To10: Migration =
            object : Migration(9, 10) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    val ecomFwdCreateTableQuery = "CREATE TABLE IF NOT EXISTS `ecom_fwd_data_table` " +
                            "(`id` INTEGER NOT NULL," +
                            " `client` TEXT," +
                            " `upiId` TEXT," +
                            " `runsheet` INTEGER," +
                            " `isFake` INTEGER," +
                            " `hubName` TEXT," +
                            " `codAmount` INTEGER," +
                            " `isOtpReq` INTEGER," +
                            " `orderDate` TEXT," +
                            " `requestType` INTEGER," +
                            " `products` TEXT," +
                            " `orderStatus` TEXT," +
                            " `paymentMode` TEXT," +
                            " `attemptNumber` INTEGER," +
                            " `orderRemarks` TEXT," +
                            " `clientOrderId` TEXT," +
                            " `notDeliveredOtp` INTEGER," +
                            " `awbNumber` TEXT NOT NULL," +
                            " `contactlessMode` TEXT," +
                            " `notDeliveredCcOtp` INTEGER," +
                            " `isGenerateQrCode` INTEGER," +
                            " `requestTypeDisplay` TEXT," +
                            " `customerDirectCall` INTEGER," +
                            " `isContactlessEnabled` INTEGER," +
                            " `doorstepPaymentStatus` INTEGER," +
                            " `sellerOrderDataList` TEXT," +
                            " `productsDetails` TEXT," +
                            " `codOnlinePaymentEligibility` INTEGER," +
                            " `calledCustomer` INTEGER," +
                            " `isScanned` INTEGER," +
                            " `oldMissedCallCount` INTEGER," +
                            " `index` INTEGER NOT NULL," +
                            " `podPhotos` TEXT," +
                            " `alternateCustomerContact` TEXT," +
                            " `customerAddress` TEXT," +
                            " `customerCity` TEXT," +
                            " `customerContact` TEXT," +
                            " `customerLatitude` TEXT," +
                            " `customerLongitude` TEXT," +
                            " `customerName` TEXT," +
                            " `customerState` TEXT," +
                            " `isCallMasked` INTEGER," +
                            " `missedCallsCount` INTEGER," +
                            " `pincode` INTEGER," +
                            " `secCustomerContact` TEXT," +
                            " `secAlternateCustomerContact` TEXT," +
                            " PRIMARY KEY(`awbNumber`))"

                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, ecomFwdCreateTableQuery)
                    } else {
                        db.execSQL(ecomFwdCreateTableQuery)
                    }

                    // The reverse table ends with the same customer and contact block as the
                    // forward table, from index through secAlternateCustomerContact, with
                    // coordinates stored as TEXT. Its leading columns are its own pickup, QC and
                    // KYC fields.
                    val ecomRevCreateTableQuery = "CREATE TABLE IF NOT EXISTS `ecom_rev_data_table` " +
                            "(`status` TEXT," +
                            " `runsheet` INTEGER," +
                            " `created` TEXT," +
                            " `hubName` TEXT," +
                            " `qcEnabled` INTEGER," +
                            " `pickupType` TEXT," +
                            " `clientName` TEXT," +
                            " `awbList` TEXT," +
                            " `kycRequired` INTEGER," +
                            " `slotEndTime` TEXT," +
                            " `statusDisplay` TEXT," +
                            " `referenceCode` TEXT," +
                            " `clientOrderId` TEXT," +
                            " `slotStartTime` TEXT," +
                            " `awbNumber` TEXT NOT NULL," +
                            " `qcRequiredFlag` INTEGER," +
                            " `skuImagesRequired` INTEGER," +
                            " `customerDirectCall` INTEGER," +
                            " `qcFailPickupEnabled` INTEGER," +
                            " `partialPickupDisabled` INTEGER," +
                            " `ecomSkuDetailData` TEXT," +
                            " `pickupSignatureEnabled` INTEGER," +
                            " `sellerOrderDataList` TEXT," +
                            " `kycBackPath` TEXT," +
                            " `kycFrontPath` TEXT," +
                            " `oldMissedCallCount` INTEGER," +
                            " `calledCustomer` INTEGER," +
                            " `index` INTEGER NOT NULL," +
                            " `podPhotos` TEXT," +
                            " `alternateCustomerContact` TEXT," +
                            " `customerAddress` TEXT," +
                            " `customerCity` TEXT," +
                            " `customerContact` TEXT," +
                            " `customerLatitude` TEXT," +
                            " `customerLongitude` TEXT," +
                            " `customerName` TEXT," +
                            " `customerState` TEXT," +
                            " `isCallMasked` INTEGER," +
                            " `missedCallsCount` INTEGER," +
                            " `pincode` INTEGER," +
                            " `secCustomerContact` TEXT," +
                            " `secAlternateCustomerContact` TEXT," +
                            " PRIMARY KEY(`awbNumber`))"

                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, ecomRevCreateTableQuery)
                    } else {
                        db.execSQL(ecomRevCreateTableQuery)
                    }
                }
            }

        /**
         * Step 10→11 runs three statements in order: two ALTERs, each adding a nullable INTEGER
         * column, then the creation of call_mask. Nothing here catches a failure, so an exception
         * from any of them ends the step.
         */
        private val migration10To11: Migration =
            object : Migration(10, 11) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    val fwdAlterQuery = "ALTER TABLE ecom_fwd_data_table ADD COLUMN paymentCollected INTEGER "
                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, fwdAlterQuery)
                    } else {
                        db.execSQL(fwdAlterQuery)
                    }

                    val revAlterQuery = "ALTER TABLE ecom_fwd_data_table ADD COLUMN paymentReceived INTEGER "
                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, revAlterQuery)
                    } else {
                        db.execSQL(revAlterQuery)
                    }

                    // primary is quoted because PRIMARY is an SQL keyword. call_mask holds at most
                    // one row per orderId, with two nullable TEXT columns.
                    val CREATE_CALL_MASK_TABLE = "CREATE TABLE IF NOT EXISTS `call_mask` (" +
                            "`orderId` TEXT NOT NULL, " +
                            "`primary` TEXT, " +
                            "`secondary` TEXT, " +
                            "PRIMARY KEY(`orderId`))"

                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, CREATE_CALL_MASK_TABLE)
                    } else {
                        db.execSQL(CREATE_CALL_MASK_TABLE)
                    }
                }
            }

        /**
         * Step 11→12 creates support_reason keyed by the integer status, so each status maps to at
         * most one support_reason text. SQLite allows a column to share its table's name, as
         * support_reason does here.
         */
        private val migration11To12: Migration =
            object : Migration(11, 12) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    val SUPPORT_REASON_MASK_TABLE = "CREATE TABLE IF NOT EXISTS `support_reason` (" +
                            "`status` INTEGER NOT NULL, " +
                            "`support_reason` TEXT, " +
                            "PRIMARY KEY(`status`))"

                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, SUPPORT_REASON_MASK_TABLE)
                    } else {
                        db.execSQL(SUPPORT_REASON_MASK_TABLE)
                    }
                }
            }

        /**
         * Step 12→13 creates ecom_order_index_table, which stores one required integer index per
         * awbNumber. index is backticked for the same keyword reason as in 9→10.
         */
        private val migration12To13: Migration =
            object : Migration(12, 13) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    val ECOM_ORDER_INDEX_TABLE = "CREATE TABLE IF NOT EXISTS `ecom_order_index_table` (" +
                            "`awbNumber` TEXT NOT NULL, " +
                            "`index` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`awbNumber`))"

                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, ECOM_ORDER_INDEX_TABLE)
                    } else {
                        db.execSQL(ECOM_ORDER_INDEX_TABLE)
                    }
                }
            }

        private val migration13To14: Migration =
            object : Migration(13, 14) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    // SQLite accepts ADD COLUMN with NOT NULL only when a non-null DEFAULT is
                    // given, because existing rows need a value. Every trip_data row present at
                    // upgrade therefore gets isHandoverEnabled = 0.
                    val isHandoverEnabled = "ALTER TABLE `trip_data`  ADD COLUMN isHandoverEnabled INTEGER DEFAULT 0 NOT NULL"

                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, isHandoverEnabled)
                    } else {
                        db.execSQL(isHandoverEnabled)
                    }
                }
            }

        /**
         * Step 14→15 creates s3_upload_table keyed by the TEXT id rather than filePath, so the
         * same file path can appear under several ids. status, timestamp and selfieTimeInterval
         * are NOT NULL with no default, so every insert must provide them.
         */
        private val migration14To15: Migration =
            object : Migration(14, 15) {

                override fun migrate(db: SupportSQLiteDatabase) {

                    val createTableQuery = "CREATE TABLE IF NOT EXISTS `s3_upload_table` (" +
                            "`filePath` TEXT NOT NULL, " +
                            "`status` INTEGER NOT NULL, " +
                            "`type` TEXT, " +
                            "`error` TEXT, " +
                            "`id` TEXT NOT NULL, " +
                            "`timestamp` INTEGER NOT NULL, " +
                            "`sequence_no` TEXT, " +
                            "`sku_id` TEXT, " +
                            "`url` TEXT, " +
                            "`message` TEXT, " +
                            "`riderDayOffTime` TEXT, " +
                            "`selfieTimeInterval` INTEGER NOT NULL, " +
                            "`xAmzDate` TEXT, " +
                            "`acl` TEXT, " +
                            "`policy` TEXT, " +
                            "`xAmzCredential` TEXT, " +
                            "`xAmzAlgorithm` TEXT, " +
                            "`xAmzSignature` TEXT, " +
                            "`key` TEXT, " +
                            "PRIMARY KEY(`id`))"

                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, createTableQuery)
                    } else {
                        db.execSQL(createTableQuery)
                    }
                }
            }

        private val migration15To16: Migration =
            object : Migration(15, 16) {
                override fun migrate(db: SupportSQLiteDatabase) {

                    // Step 15→16 adds three columns to chapterdata and two to ChapterDetailData.
                    // The NOT NULL ones carry DEFAULT 0, as in 13→14; category stays nullable.
                    // There is no catch, so if any ALTER fails, for example because the column
                    // already exists, the exception leaves migrate and the later ALTERs do not
                    // run.
                    val sequenceNo = "ALTER TABLE chapterdata ADD COLUMN sequenceNo INTEGER NOT NULL DEFAULT 0"
                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, sequenceNo)
                    } else {
                        db.execSQL(sequenceNo)
                    }

                    val category = "ALTER TABLE chapterdata ADD COLUMN category TEXT"
                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, category)
                    } else {
                        db.execSQL(category)
                    }

                    val isViewed = "ALTER TABLE chapterdata ADD COLUMN isViewed INTEGER NOT NULL DEFAULT 0"
                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, isViewed)
                    } else {
                        db.execSQL(isViewed)
                    }

                    // The backticks around ChapterDetailData only quote the name. SQLite matches
                    // table names without regard to case either way.
                    val sequenceNoChapter = "ALTER TABLE `ChapterDetailData` ADD COLUMN sequenceNo INTEGER NOT NULL DEFAULT 0"
                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, sequenceNoChapter)
                    } else {
                        db.execSQL(sequenceNoChapter)
                    }

                    val trainingNecessity = "ALTER TABLE `ChapterDetailData` ADD COLUMN trainingNecessity INTEGER NOT NULL DEFAULT 0"
                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, trainingNecessity)
                    } else {
                        db.execSQL(trainingNecessity)
                    }
                }
            }

        /**
         * Step 16→17 creates active_city_table keyed by integer id. name and isNearest are NOT
         * NULL with no default, so inserts must supply both.
         */
        private val migration16To17: Migration =
            object : Migration(16, 17) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    val createTableQuery = "CREATE TABLE IF NOT EXISTS `active_city_table` (" +
                            "`id` INTEGER NOT NULL, " +
                            "`name` TEXT NOT NULL, " +
                            "`isNearest` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`id`))"
                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, createTableQuery)
                    } else {
                        db.execSQL(createTableQuery)
                    }
                }
            }

        /**
         * Step 17→18 adds the same nullable isClubbingEnabled INTEGER to both the forward and the
         * reverse e-com table, one ALTER each, forward first.
         */
        private val migration17To18: Migration =
            object : Migration(17, 18) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    val alterTableQuery = "ALTER TABLE ecom_fwd_data_table ADD COLUMN isClubbingEnabled INTEGER "
                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, alterTableQuery)
                    } else {
                        db.execSQL(alterTableQuery)
                    }
                    val revAlterQuery = "ALTER TABLE ecom_rev_data_table ADD COLUMN isClubbingEnabled INTEGER "
                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, revAlterQuery)
                    } else {
                        db.execSQL(revAlterQuery)
                    }
                }
            }

        private val migration18To19: Migration =
            object : Migration(18, 19) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    // Step 18→19 runs six statements: five CREATE TABLEs and one CREATE INDEX,
                    // none inside a catch. booked_slot_reporting_location comes first, so the
                    // table that slot_item_data's foreign key names already exists when
                    // slot_item_data is created.
                    val bookedSlotQuery = "CREATE TABLE IF NOT EXISTS `booked_slot_reporting_location` (" +
                            "`addressTag` TEXT, " +
                            "`addressType` TEXT, " +
                            "`category` TEXT, " +
                            "`cityId` TEXT, " +
                            "`distance` REAL NOT NULL, " +
                            "`id` TEXT NOT NULL, " +
                            "`latitude` TEXT, " +
                            "`longitude` TEXT, " +
                            "`name` TEXT NOT NULL, " +
                            "`outletName` TEXT, " +
                            "`showCompactList` INTEGER, " +
                            "`showSegmentation` INTEGER, " +
                            "`slotList` TEXT, " +
                            "`status` TEXT, " +
                            "`subClusterSellers` TEXT, " +
                            "`bookedDate` TEXT, " +
                            "`iconUrl` TEXT, " +
                            "`description` TEXT, PRIMARY KEY(`id`))"
                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, bookedSlotQuery)
                    } else {
                        db.execSQL(bookedSlotQuery)
                    }
                    // slot_item_data is keyed by slotId, and each row points at a reporting
                    // location id. ON DELETE CASCADE means that deleting a
                    // booked_slot_reporting_location row also removes its slot items whenever
                    // SQLite foreign-key enforcement is on.
                    val slotItemDataQuery = "CREATE TABLE IF NOT EXISTS `slot_item_data` (" +
                            "`availableCount` INTEGER NOT NULL, " +
                            "`availableText` TEXT NOT NULL, " +
                            "`isBreakEnabled` INTEGER NOT NULL, " +
                            "`isAvailable` INTEGER NOT NULL, " +
                            "`expectedInTime` TEXT NOT NULL, " +
                            "`expectedOutTime` TEXT NOT NULL, " +
                            "`slotDate` TEXT NOT NULL, " +
                            "`slotId` INTEGER NOT NULL, " +
                            "`slotType` TEXT, " +
                            "`subtitle` TEXT NOT NULL, " +
                            "`status` TEXT NOT NULL, " +
                            "`slotTag` TEXT, " +
                            "`reportingLocationId` TEXT NOT NULL, " +
                            "PRIMARY KEY(`slotId`), " +
                            "FOREIGN KEY(`reportingLocationId`) " +
                            "REFERENCES `booked_slot_reporting_location`(`id`) " +
                            "ON UPDATE NO ACTION ON DELETE CASCADE )"
                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, slotItemDataQuery)
                    } else {
                        db.execSQL(slotItemDataQuery)
                    }
                    // The index name follows Room's index_<table>_<column> pattern for the
                    // foreign-key column. Room compares the migrated schema, indices included,
                    // with its entity definitions, so a differently named index would not match.
                    val slotItemDataIndex = "CREATE INDEX IF NOT EXISTS `index_slot_item_data_reportingLocationId`" +
                            " ON `slot_item_data` (`reportingLocationId`)"
                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, slotItemDataIndex)
                    } else {
                        db.execSQL(slotItemDataIndex)
                    }
                    // slot_options_info rows get an AUTOINCREMENT id, and timestamp is the only
                    // nullable column. 23→24 later drops and recreates this table with four more
                    // columns.
                    val slotOptionsInfo = "CREATE TABLE IF NOT EXISTS `slot_options_info` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`displayFreq` INTEGER NOT NULL, " +
                            "`slotTypes` TEXT NOT NULL, " +
                            "`verticalGridInfo` TEXT NOT NULL, " +
                            "`verticalTypes` TEXT NOT NULL, " +
                            "`timestamp` INTEGER) "
                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, slotOptionsInfo)
                    } else {
                        db.execSQL(slotOptionsInfo)
                    }
                    // slot_place_address is keyed by id and stores latitude and longitude as REAL.
                    // booked_slot_reporting_location, created above, keeps its coordinates as
                    // TEXT.
                    val slotPlaceAddress = "CREATE TABLE IF NOT EXISTS `slot_place_address` (" +
                            "`id` TEXT NOT NULL, " +
                            "`name` TEXT NOT NULL, " +
                            "`addressText` TEXT NOT NULL, " +
                            "`latitude` REAL NOT NULL, " +
                            "`longitude` REAL NOT NULL, " +
                            "`accessedTime` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`id`))"
                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, slotPlaceAddress)
                    } else {
                        db.execSQL(slotPlaceAddress)
                    }
                    // slot_vertical_details is keyed by name rather than id, so two verticals with
                    // the same name cannot both be stored. Every column here is NOT NULL; 24→25
                    // later adds a nullable one.
                    val verticalDetailQuery = "CREATE TABLE IF NOT EXISTS `slot_vertical_details` (" +
                            "`id` TEXT NOT NULL, " +
                            "`logoIcons` TEXT NOT NULL, " +
                            "`gurukulVideoDescription` TEXT NOT NULL, " +
                            "`isInterested` INTEGER NOT NULL, " +
                            "`name` TEXT NOT NULL, " +
                            "`iconUrl` TEXT NOT NULL, " +
                            "`bulletPoints` TEXT NOT NULL, " +
                            "`preRequisites` TEXT NOT NULL, " +
                            "`requiredSkills` TEXT NOT NULL, " +
                            "`gurukulVideo` TEXT NOT NULL, " +
                            "`description` TEXT NOT NULL, " +
                            "PRIMARY KEY(`name`))"
                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, verticalDetailQuery)
                    } else {
                        db.execSQL(verticalDetailQuery)
                    }
                }
            }

        /**
         * Step 19→20 adds a nullable xAmzSecurityToken TEXT to s3_upload_table, so upload rows
         * present at upgrade read NULL for it.
         */
        private val migration19To20: Migration =
            object : Migration(19, 20) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    val alterS3Upload = "ALTER TABLE s3_upload_table ADD COLUMN xAmzSecurityToken TEXT "
                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, alterS3Upload)
                    } else {
                        db.execSQL(alterS3Upload)
                    }
                }
            }

        private val migration20To21: Migration =
            object : Migration(20, 21) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    val alterCreationQuery = "CREATE TABLE IF NOT EXISTS `issuetagdata` ("
                    // The template joins the prefix and the column list into one statement: CREATE
                    // TABLE IF NOT EXISTS `issuetagdata` (`issueTag` TEXT NOT NULL, PRIMARY
                    // KEY(`issueTag`)). The result is a one-column table where each tag string is
                    // stored at most once.
                    val alterS3Upload = "${alterCreationQuery}`issueTag` TEXT NOT NULL, PRIMARY KEY(`issueTag`))"
                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, alterS3Upload)
                    } else {
                        db.execSQL(alterS3Upload)
                    }
                }
            }

        /**
         * Step 21→22 adds a nullable tripDistance REAL to trip_data, so trips present at upgrade
         * read NULL for it.
         */
        private val migration21To22: Migration =
            object : Migration(21, 22) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    val dropRtoTotalOrdersQuery = "ALTER TABLE trip_data ADD COLUMN tripDistance REAL"
                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, dropRtoTotalOrdersQuery)
                    } else {
                        db.execSQL(dropRtoTotalOrdersQuery)
                    }
                }
            }

        private val migration22To23: Migration =
            object : Migration(22, 23) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    // Step 22→23 rebuilds slot_item_data so that reportingLocationId drops NOT
                    // NULL and gains DEFAULT ''. SQLite cannot alter a column's constraints in
                    // place. The step creates the new table, copies every row, drops the old
                    // table, renames the new one and recreates the index, in that order.
                    val createTemporaryTableQuery = "CREATE TABLE IF NOT EXISTS `slot_item_data_temporary` (" +
                            "`availableCount` INTEGER NOT NULL, " +
                            "`availableText` TEXT NOT NULL, " +
                            "`isBreakEnabled` INTEGER NOT NULL, " +
                            "`isAvailable` INTEGER NOT NULL, " +
                            "`expectedInTime` TEXT NOT NULL, " +
                            "`expectedOutTime` TEXT NOT NULL, " +
                            "`slotDate` TEXT NOT NULL, " +
                            "`slotId` INTEGER NOT NULL, " +
                            "`slotType` TEXT, " +
                            "`subtitle` TEXT NOT NULL, " +
                            "`status` TEXT NOT NULL, " +
                            "`slotTag` TEXT, " +
                            "`reportingLocationId` TEXT DEFAULT '', " +
                            "PRIMARY KEY(`slotId`), " +
                            "FOREIGN KEY(`reportingLocationId`) " +
                            "REFERENCES `booked_slot_reporting_location`(`id`) " +
                            "ON UPDATE NO ACTION ON DELETE CASCADE )"
                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, createTemporaryTableQuery)
                    } else {
                        db.execSQL(createTemporaryTableQuery)
                    }
                    // The copy runs before the drop so no slot rows are lost. Columns are named on
                    // both sides, so the copy does not depend on the column order of either table.
                    val insertTemporaryDataQuery = "INSERT INTO slot_item_data_temporary" +
                            "(availableCount, availableText, isBreakEnabled, isAvailable, " +
                            "expectedInTime, expectedOutTime, slotDate, slotId, " +
                            "slotType, subtitle, status, slotTag, reportingLocationId) " +
                            "SELECT availableCount, availableText, " +
                            "isBreakEnabled, isAvailable, expectedInTime, " +
                            "expectedOutTime, slotDate, slotId, slotType," +
                            " subtitle, status, slotTag, reportingLocationId " +
                            "FROM `slot_item_data`"
                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, insertTemporaryDataQuery)
                    } else {
                        db.execSQL(insertTemporaryDataQuery)
                    }
                    // Dropping slot_item_data also drops its index, which is why the index is
                    // created again after the rename.
                    val dropSlotItemDataTableQuery = "DROP TABLE `slot_item_data`"
                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, dropSlotItemDataTableQuery)
                    } else {
                        db.execSQL(dropSlotItemDataTableQuery)
                    }
                    // The rename must come after the drop, because slot_item_data would otherwise
                    // still exist under that name.
                    val alterTempToActualTable = "ALTER TABLE `slot_item_data_temporary` RENAME TO `slot_item_data`"
                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, alterTempToActualTable)
                    } else {
                        db.execSQL(alterTempToActualTable)
                    }
                    val slotItemDataIndex = "CREATE INDEX IF NOT EXISTS `index_slot_item_data_reportingLocationId`" +
                            " ON `slot_item_data` (`reportingLocationId`)"
                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, slotItemDataIndex)
                    } else {
                        db.execSQL(slotItemDataIndex)
                    }
                }
            }

        private val migration23To24: Migration =
            object : Migration(23, 24) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    // Step 23→24 discards slot_options_info together with its rows, then recreates
                    // it with slotChains, filterHeadingText, filterSubHeadingText and
                    // slotCancellationWarning added. The drop has no IF EXISTS and the step has no
                    // catch, so it expects the table created in 18→19 to be present.
                    val dropqueryTable = "DROP TABLE `slot_options_info`"
                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, dropqueryTable)
                    } else {
                        db.execSQL(dropqueryTable)
                    }
                    val slotOptionsInfo = "CREATE TABLE IF NOT EXISTS `slot_options_info` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`displayFreq` INTEGER NOT NULL, " +
                            "`slotTypes` TEXT NOT NULL, " +
                            "`verticalGridInfo` TEXT NOT NULL, " +
                            "`verticalTypes` TEXT NOT NULL, " +
                            "`slotChains` TEXT NOT NULL, " +
                            "`filterHeadingText` TEXT, " +
                            "`filterSubHeadingText` TEXT, " +
                            "`slotCancellationWarning` TEXT, " +
                            "`timestamp` INTEGER)"
                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, slotOptionsInfo)
                    } else {
                        db.execSQL(slotOptionsInfo)
                    }
                }
            }

        /**
         * Step 24→25 adds a nullable markedInterestMessage TEXT to slot_vertical_details.
         */
        private val migration24To25: Migration =
            object : Migration(24, 25) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    val messageColumn = "ALTER TABLE `slot_vertical_details` ADD COLUMN markedInterestMessage TEXT "
                    if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                        SQLiteInstrumentation.execSQL(db as SQLiteDatabase, messageColumn)
                    } else {
                        db.execSQL(messageColumn)
                    }
                }
            }

        private val migration25To26: Migration =
            object : Migration(25, 26) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    // From this step on, each migration wraps its statements in one try that
                    // catches SQLiteException, so migrate returns normally even when a statement
                    // fails. Statements after the failing one are skipped. If this ALTER fails,
                    // for example because isLeanHandOverEnabled already exists, battery_saver_info
                    // is not created in this step.
                    try {
                        val messageColumn = "ALTER TABLE `trip_data` ADD COLUMN `isLeanHandOverEnabled` INTEGER NOT NULL DEFAULT 0"
                        if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                            SQLiteInstrumentation.execSQL(db as SQLiteDatabase, messageColumn)
                        } else {
                            db.execSQL(messageColumn)
                        }

                        val queryCreateBatterySaverSteps = "CREATE TABLE IF NOT EXISTS `battery_saver_info` (" +
                                "`id` INTEGER NOT NULL, " +
                                "`steps` TEXT NOT NULL, " +
                                "`autostartSteps` TEXT NOT NULL, " +
                                "`optimizationSteps` TEXT NOT NULL, " +
                                "PRIMARY KEY(`id`))"
                        // This check names SQLiteDatabase through the import rather than the full
                        // package path. It is the same type as in every other check.
                        if ((db as Any) is SQLiteDatabase) {
                            SQLiteInstrumentation.execSQL(db as SQLiteDatabase, queryCreateBatterySaverSteps)
                        } else {
                            db.execSQL(queryCreateBatterySaverSteps)
                        }
                    } catch (e: SQLiteException) {
                        // Only SQLiteException is caught here. Any other exception type still
                        // propagates out of migrate.
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }

        private val migration26To27: Migration =
            object : Migration(26, 27) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    try {
                        // Step 26→27 adds a nullable isBarcodeRequired INTEGER to
                        // ecom_rev_data_table. DEFAULT NULL gives existing rows the same value a
                        // column without a default would.
                        val alteredBarcodeColumn = "ALTER TABLE `ecom_rev_data_table` ADD COLUMN `isBarcodeRequired` INTEGER DEFAULT NULL"
                        if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                            SQLiteInstrumentation.execSQL(db as SQLiteDatabase, alteredBarcodeColumn)
                        } else {
                            db.execSQL(alteredBarcodeColumn)
                        }
                    } catch (e: SQLiteException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }

        private val migration27To28: Migration =
            object : Migration(27, 28) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    try {
                        // Step 27→28 adds tripRejectAllowed as NOT NULL DEFAULT 0, so every trip
                        // present at upgrade starts at 0.
                        val alteredTripRejectionColumn = "ALTER TABLE `trip_data` ADD COLUMN `tripRejectAllowed` INTEGER NOT NULL DEFAULT 0"
                        if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                            SQLiteInstrumentation.execSQL(db as SQLiteDatabase, alteredTripRejectionColumn)
                        } else {
                            db.execSQL(alteredTripRejectionColumn)
                        }
                    } catch (e: SQLiteException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }

        private val migration28To29: Migration =
            object : Migration(28, 29) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    try {
                        // The two string pieces join into one statement that adds
                        // sellerAutoArrivalMarkEnabled to trip_data as NOT NULL DEFAULT 0.
                        val queryAddColSellerAutoArrAtt =
                            "ALTER TABLE `trip_data` " + "ADD COLUMN `sellerAutoArrivalMarkEnabled` INTEGER NOT NULL DEFAULT 0"
                        if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                            SQLiteInstrumentation.execSQL(db as SQLiteDatabase, queryAddColSellerAutoArrAtt)
                        } else {
                            db.execSQL(queryAddColSellerAutoArrAtt)
                        }
                    } catch (e: SQLiteException) {
                        FirebaseCrashlytics.getInstance().recordException(e)

                    }
                }
            }

        private val migration29To30: Migration =
            object : Migration(29, 30) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    try {
                        // Step 29→30 adds a nullable pickupBarcode TEXT to ecom_rev_data_table.
                        // Existing reverse rows read NULL for it.
                        val rrlColumn = "ALTER TABLE `ecom_rev_data_table` ADD COLUMN `pickupBarcode` TEXT DEFAULT NULL"

                        if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                            SQLiteInstrumentation.execSQL(db as SQLiteDatabase, rrlColumn)
                        } else {
                            db.execSQL(rrlColumn)
                        }
                    } catch (e: SQLiteException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }

        private val migration31To32: Migration =
            object : Migration(31, 32) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    // Step 31→32 adds otp and statuses to the forward table, then to the reverse
                    // table. All four ALTERs share one try. If the first fails, for example in a
                    // file where otp already exists, neither statuses nor the reverse table's
                    // columns are added in this step.
                    try {
                        val otpFwdColumn = "ALTER TABLE `ecom_fwd_data_table` ADD COLUMN `otp` TEXT DEFAULT NULL"
                        if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                            SQLiteInstrumentation.execSQL(db as SQLiteDatabase, otpFwdColumn)
                        } else {
                            db.execSQL(otpFwdColumn)
                        }
                        val statusFwdColumn = "ALTER TABLE `ecom_fwd_data_table` ADD COLUMN `statuses` TEXT DEFAULT NULL"
                        if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                            SQLiteInstrumentation.execSQL(db as SQLiteDatabase, statusFwdColumn)
                        } else {
                            db.execSQL(statusFwdColumn)
                        }
                        val otpRevColumn = "ALTER TABLE `ecom_rev_data_table` ADD COLUMN `otp` TEXT DEFAULT NULL"
                        if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                            SQLiteInstrumentation.execSQL(db as SQLiteDatabase, otpRevColumn)
                        } else {
                            db.execSQL(otpRevColumn)
                        }
                        val statusRevColumn = "ALTER TABLE `ecom_rev_data_table` ADD COLUMN `statuses` TEXT DEFAULT NULL"
                        if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                            SQLiteInstrumentation.execSQL(db as SQLiteDatabase, statusRevColumn)
                        } else {
                            db.execSQL(statusRevColumn)
                        }

                    } catch (e: SQLiteException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }

        private val migration40To41: Migration =
            object : Migration(40, 41) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    try {
                        // Step 40→41 adds mediaType to s3_upload_table as NOT NULL DEFAULT 101, so
                        // every upload row present at upgrade reads mediaType 101.
                        val category = "ALTER TABLE `s3_upload_table` ADD COLUMN `mediaType` INTEGER NOT NULL DEFAULT 101"
                        if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                            SQLiteInstrumentation.execSQL(db as SQLiteDatabase, category)
                        } else {
                            db.execSQL(category)
                        }

                    } catch (e: SQLiteException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }

        private val migration49To50: Migration =
            object : Migration(49, 50) {
                override fun migrate(db: SupportSQLiteDatabase) {
                    // Step 49→50 drops the forward, reverse and order-index e-com tables in that
                    // order, with all their rows. DROP TABLE has no IF EXISTS, so a missing table
                    // raises SQLiteException. The catch records it and the remaining drops are
                    // skipped: if ecom_fwd_data_table is already gone, the other two tables stay.
                    try {
                        val ecomFwdDropTable = "DROP TABLE `ecom_fwd_data_table`"
                        if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                            SQLiteInstrumentation.execSQL(db as SQLiteDatabase, ecomFwdDropTable)
                        } else {
                            db.execSQL(ecomFwdDropTable)
                        }

                        val ecomRevDropTable = "DROP TABLE `ecom_rev_data_table`"
                        if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                            SQLiteInstrumentation.execSQL(db as SQLiteDatabase, ecomRevDropTable)
                        } else {
                            db.execSQL(ecomRevDropTable)
                        }

                        val ecomOrderIndexTable = "DROP TABLE `ecom_order_index_table`"
                        if ((db as Any) is android.database.sqlite.SQLiteDatabase) {
                            SQLiteInstrumentation.execSQL(db as SQLiteDatabase, ecomOrderIndexTable)
                        } else {
                            db.execSQL(ecomOrderIndexTable)
                        }

                    } catch (e: SQLiteException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
    }
}
