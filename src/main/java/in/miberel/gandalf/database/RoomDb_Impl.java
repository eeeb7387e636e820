/*
 * Builds the SQLite schema behind the app's Room database and hands out the DAO objects that read
 * it. createOpenHelper gives Room a delegate whose methods run at set points. On a new file Room
 * calls createAllTables and then onCreate. On an upgrade it calls onPreMigrate, runs the
 * migrations, checks the result with onValidateSchema and then calls onPostMigrate. On every open
 * it calls onOpen, which turns on foreign keys and starts invalidation tracking. Each SQL
 * statement goes through New Relic's SQLiteInstrumentation when the handle is a framework
 * SQLiteDatabase, and through the handle's own execSQL otherwise. The DAO getters all lock on this
 * object, and each builds its DAO at most once.
 */
package in.miberel.gandalf.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for schema version 54. It creates, drops, validates and clears the tables and
 * hands out lazily built DAOs. The table list appears in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables, and all five must stay in step.
 */
@SuppressWarnings({"unchecked", "deprecation"})
@Instrumented
public final class RoomDb_Impl extends RoomDb {
  // Cached object returned by getArrivalDao. It is null until that getter first runs, then set
  // once under the lock on this database and never replaced. It is volatile so that a thread which
  // sees it non-null without the lock also sees the object fully built.
  public volatile com.microsoft.clarity.ej.a chapterDetailDao;

  // Cache behind getBookedSlotDao. It is filled on the first call with an instance built from this
  // database, and that instance is returned from then on.
  public volatile com.microsoft.clarity.cj.a answerDao;

  // Cache behind getValidatorDao. It follows the same lazy, lock-guarded, set-once rule as every
  // other DAO field here.
  public volatile com.microsoft.clarity.gj.a validatorDao;

  // Cache behind getCustArrivalDao. It stays null if that getter is never called, so no object is
  // made for a DAO nobody asks for.
  public volatile com.microsoft.clarity.Gi.a custArrivalDao;

  // Cache behind getOrderIndexDao. It is created on first request, with this database passed to
  // its constructor.
  public volatile com.microsoft.clarity.ol.c orderIndexDao;

  // Cache behind getOrderDao. The getter reads it first without the lock, which is correct only
  // because the field is volatile.
  public volatile com.microsoft.clarity.ol.a orderDao;

  // Cache behind getActiveCityDao. It is written at most once, while holding this database's
  // monitor.
  public volatile com.microsoft.clarity.Ki.a activeCityDao;

  // Cache behind getReferralDao. It holds the instance built in that getter, typed as the getter's
  // return type.
  public volatile com.microsoft.clarity.Ji.b referralDao;

  // Cache behind getSlotOptionsDao. It is null until the first call and then keeps that first
  // instance.
  public volatile com.microsoft.clarity.Fi.e slotOptionsDao;

  // Cache behind getBatterySaverDao. It is set once, under the shared lock, by its getter.
  public volatile com.microsoft.clarity.Bi.a batterySaverDao;

  // Cache behind getChapterDao. It is filled lazily and reused for every later call.
  public volatile com.microsoft.clarity.Fi.c chapterDao;

  // Cache behind getEcomDao, not behind a getter of its own name. Go by the getter when tracing
  // where this field is used.
  public volatile com.microsoft.clarity.Ei.a issueCategoryDao;

  // Cache behind getIssueTagDao, not behind a getter of its own name. It is set once on the first
  // call.
  public volatile com.microsoft.clarity.Ii.a reportingLocationDao;

  // Cache behind getSlotItemDao. It is declared as SlotOptionsDao because that is the getter's
  // return type.
  public volatile com.microsoft.clarity.Ii.SlotOptionsDao slotItemDao;

  // Cache behind getSlotVerticalDao. It is filled lazily under the database lock.
  public volatile com.microsoft.clarity.Ii.g slotVerticalDao;

  // Cache behind getCallMaskDao. It is null until first requested.
  public volatile com.microsoft.clarity.Li.a callMaskDao;

  // Cache behind getPlaceAddressDao. Follow that getter, not the field name, to find its users.
  public volatile com.microsoft.clarity.Ci.a issueTagDao;

  // Cache behind getSlotPlaceDao. Follow that getter, not the field name, to find its users.
  public volatile com.microsoft.clarity.Ci.c liveOrderIssueTagDao;

  // Cache behind getReportingDao. It is set once on the first call.
  public volatile com.microsoft.clarity.Ci.g remarksDao;

  // Cache behind getS3UploadDao. It is built on first use and kept for the life of this database
  // object.
  public volatile com.microsoft.clarity.Ci.i s3UploadDao;

  // Cache behind getSlotDao. It is filled lazily under the shared lock.
  public volatile com.microsoft.clarity.Ai.a slotDao;

  // Cache behind getVerticalDetailsDao. Follow that getter, not the field name, to find its users.
  public volatile com.microsoft.clarity.Ci.e ncIvrDao;

  // Cache behind getTripDao. It is set once on the first call.
  public volatile com.microsoft.clarity.Di.a tripDao;

  // Cache behind getSellerDao. It is null until first requested.
  public volatile com.microsoft.clarity.rk.a sellerDao;

  // Cache behind getSupportReasonDao. It is filled lazily under the shared lock.
  public volatile com.microsoft.clarity.Hi.a supportReasonDao;

  // Cache behind I0. It holds the one DAO whose implementation class, LocalStorageDao_Impl, is
  // named in full.
  public volatile LocalStorageDao localStorageDao;

  // Room calls this once while it builds the database object. The method only wires callbacks and
  // opens nothing, so the delegate methods below first run when something asks the returned helper
  // for a readable or writable database. Each CREATE statement below has a twin description in
  // onValidateSchema. The two must agree on column names, types, NOT NULL flags, keys and
  // defaults, or a migrated file fails validation.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // 54 is the schema version stored in the file. Raising it without a migration path from the
    // old version makes Room fail to open an existing file, unless the database was built to fall
    // back to dropAllTables. The two hash strings at the end of this call are checked against
    // room_master_table on open, and the first must match the text createAllTables inserts.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(54) {
      // Called for a file that has no schema yet, and again after dropAllTables when Room falls
      // back to a destructive migration. When the framework open helper runs it, the call is
      // wrapped in a transaction, so a statement that throws leaves no tables behind. IF NOT
      // EXISTS turns each statement into a no-op for a table that is already there. A table that
      // exists in the wrong shape is therefore kept as it is, and only validation catches it.
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Framework databases go through New Relic's instrumentation, others run the statement directly
        final boolean _isSQLiteDatabase = (Object) db instanceof SQLiteDatabase;
        // The instanceof result is taken once and reused by every statement below, since the
        // handle cannot change during the call. Each statement text appears twice, once per route.
        // Editing only one copy would give the two routes different schemas.
        if (!_isSQLiteDatabase) {
          // ChapterData is keyed by chapterId alone, so a second row for the same chapter
          // conflicts with the first. isViewed, attemptCount, isPassed and sequenceNo are NOT NULL
          // with no default, so every insert must supply them. The other nine columns may be NULL.
          db.execSQL("CREATE TABLE IF NOT EXISTS `ChapterData` (`isViewed` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `attemptCount` INTEGER NOT NULL, `isPassed` INTEGER NOT NULL, `amtEarned` INTEGER, `sequenceNo` INTEGER NOT NULL, `category` TEXT, `reward` INTEGER, `passPercent` INTEGER, `titleUrl` TEXT, `title` TEXT, `languages` TEXT, `score` INTEGER, `created` TEXT, PRIMARY KEY(`chapterId`))");
        } else {
             // The cast through Object links two types the compiler sees as unrelated. The
             // instanceof test above guarantees the cast succeeds at run time.
             SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"CREATE TABLE IF NOT EXISTS `ChapterData` (`isViewed` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `attemptCount` INTEGER NOT NULL, `isPassed` INTEGER NOT NULL, `amtEarned` INTEGER, `sequenceNo` INTEGER NOT NULL, `category` TEXT, `reward` INTEGER, `passPercent` INTEGER, `titleUrl` TEXT, `title` TEXT, `languages` TEXT, `score` INTEGER, `created` TEXT, PRIMARY KEY(`chapterId`))");

        }
        if (!_isSQLiteDatabase) {
          // Keyed by id. passPercent and reward are NOT NULL here, although columns of the same
          // names are nullable in ChapterData. A null value taken from a ChapterData row cannot be
          // written here unchanged.
          db.execSQL("CREATE TABLE IF NOT EXISTS `ChapterDetailData` (`id` INTEGER NOT NULL, `title` TEXT, `titleUrl` TEXT, `questionData` TEXT, `passPercent` INTEGER NOT NULL, `status` INTEGER NOT NULL, `contents` TEXT, `reward` INTEGER NOT NULL, `sequenceNo` INTEGER NOT NULL, `trainingNecessity` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
             SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"CREATE TABLE IF NOT EXISTS `ChapterDetailData` (`id` INTEGER NOT NULL, `title` TEXT, `titleUrl` TEXT, `questionData` TEXT, `passPercent` INTEGER NOT NULL, `status` INTEGER NOT NULL, `contents` TEXT, `reward` INTEGER NOT NULL, `sequenceNo` INTEGER NOT NULL, `trainingNecessity` INTEGER NOT NULL, PRIMARY KEY(`id`))");

        }
        if (!_isSQLiteDatabase) {
          // The two-column key lets one chapter hold many answers, one per questionId. For
          // example, rows (3,'q1') and (3,'q2') coexist, while a second (3,'q1') collides with the
          // first. answerKey is the only nullable column.
          db.execSQL("CREATE TABLE IF NOT EXISTS `AnswerData` (`chapterId` INTEGER NOT NULL, `questionId` TEXT NOT NULL, `answerKey` TEXT, PRIMARY KEY(`chapterId`, `questionId`))");
        } else {
             SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"CREATE TABLE IF NOT EXISTS `AnswerData` (`chapterId` INTEGER NOT NULL, `questionId` TEXT NOT NULL, `answerKey` TEXT, PRIMARY KEY(`chapterId`, `questionId`))");

        }
        if (!_isSQLiteDatabase) {
          // One row per orderId. isDialogShown is a nullable INTEGER, so a row can hold 0, 1 or
          // NULL, and readers have to handle all three.
          db.execSQL("CREATE TABLE IF NOT EXISTS `CustArrivalData` (`orderId` TEXT NOT NULL, `isDialogShown` INTEGER, PRIMARY KEY(`orderId`))");
        } else {
             SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"CREATE TABLE IF NOT EXISTS `CustArrivalData` (`orderId` TEXT NOT NULL, `isDialogShown` INTEGER, PRIMARY KEY(`orderId`))");

        }
        if (!_isSQLiteDatabase) {
          // One row per orderId. validatorFeatureData is a single TEXT value and may be NULL.
          db.execSQL("CREATE TABLE IF NOT EXISTS `ValidatorData` (`orderId` TEXT NOT NULL, `validatorFeatureData` TEXT, PRIMARY KEY(`orderId`))");
        } else {
             SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"CREATE TABLE IF NOT EXISTS `ValidatorData` (`orderId` TEXT NOT NULL, `validatorFeatureData` TEXT, PRIMARY KEY(`orderId`))");

        }
        if (!_isSQLiteDatabase) {
          // Keyed by the pair (orderId, questionId), so each order holds one answer per question.
          // No foreign key ties orderId to ValidatorData. Deleting an order there leaves its
          // answers here until they are deleted on their own.
          db.execSQL("CREATE TABLE IF NOT EXISTS `ValidatorAnswerData` (`orderId` TEXT NOT NULL, `questionId` TEXT NOT NULL, `userAnswer` TEXT, PRIMARY KEY(`orderId`, `questionId`))");
        } else {
             SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"CREATE TABLE IF NOT EXISTS `ValidatorAnswerData` (`orderId` TEXT NOT NULL, `questionId` TEXT NOT NULL, `userAnswer` TEXT, PRIMARY KEY(`orderId`, `questionId`))");

        }
        if (!_isSQLiteDatabase) {
          // Same columns and key as CustArrivalData, but a separate table. The same orderId may
          // appear in both, each with its own isDialogShown value.
          db.execSQL("CREATE TABLE IF NOT EXISTS `SellerArrivalData` (`orderId` TEXT NOT NULL, `isDialogShown` INTEGER, PRIMARY KEY(`orderId`))");
        } else {
             SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"CREATE TABLE IF NOT EXISTS `SellerArrivalData` (`orderId` TEXT NOT NULL, `isDialogShown` INTEGER, PRIMARY KEY(`orderId`))");

        }
        if (!_isSQLiteDatabase) {
          // The key is name, not id or number. Two contacts with the same name and different
          // numbers cannot both be stored, and the writing DAO decides what happens on that
          // conflict. All three columns are NOT NULL with no default.
          db.execSQL("CREATE TABLE IF NOT EXISTS `referral_contacts` (`name` TEXT NOT NULL, `number` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`name`))");
        } else {
             SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"CREATE TABLE IF NOT EXISTS `referral_contacts` (`name` TEXT NOT NULL, `number` TEXT NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`name`))");

        }
        if (!_isSQLiteDatabase) {
          // id is a rowid alias with AUTOINCREMENT. SQLite hands out a value above the largest
          // ever used and records it in sqlite_sequence, so ids are not reused after deletes.
          // tripId is not unique, so several rows may share one tripId. Three flags default to 0
          // when an insert leaves them out. source and isMod are NOT NULL with no default and must
          // always be given.
          db.execSQL("CREATE TABLE IF NOT EXISTS `trip_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tripId` INTEGER NOT NULL, `orderList` TEXT, `displayOrderList` TEXT, `tripStatus` INTEGER NOT NULL, `tripType` INTEGER NOT NULL, `clientLogo` TEXT, `orderAmount` REAL, `tripCreationTime` TEXT, `orderTime` TEXT NOT NULL, `orderCount` INTEGER NOT NULL, `seller` TEXT, `pickupOtp` TEXT, `inventory` TEXT, `isGroupPickup` INTEGER NOT NULL, `isArriveEnabled` INTEGER NOT NULL, `isInventoryPicked` INTEGER NOT NULL, `pickupGeofenceRadius` INTEGER NOT NULL, `clientRiderId` TEXT, `showClientRiderId` INTEGER NOT NULL, `slotDetails` TEXT, `isHandoverEnabled` INTEGER NOT NULL, `tripDistance` REAL, `isLeanHandOverEnabled` INTEGER NOT NULL DEFAULT 0, `tripRejectAllowed` INTEGER NOT NULL DEFAULT 0, `sellerAutoArrivalMarkEnabled` INTEGER NOT NULL DEFAULT 0, `tripEarnings` REAL, `earningsBreakup` TEXT, `tripMGPointsData` TEXT, `source` INTEGER NOT NULL, `isMod` INTEGER NOT NULL)");
        } else {
             SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"CREATE TABLE IF NOT EXISTS `trip_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tripId` INTEGER NOT NULL, `orderList` TEXT, `displayOrderList` TEXT, `tripStatus` INTEGER NOT NULL, `tripType` INTEGER NOT NULL, `clientLogo` TEXT, `orderAmount` REAL, `tripCreationTime` TEXT, `orderTime` TEXT NOT NULL, `orderCount` INTEGER NOT NULL, `seller` TEXT, `pickupOtp` TEXT, `inventory` TEXT, `isGroupPickup` INTEGER NOT NULL, `isArriveEnabled` INTEGER NOT NULL, `isInventoryPicked` INTEGER NOT NULL, `pickupGeofenceRadius` INTEGER NOT NULL, `clientRiderId` TEXT, `showClientRiderId` INTEGER NOT NULL, `slotDetails` TEXT, `isHandoverEnabled` INTEGER NOT NULL, `tripDistance` REAL, `isLeanHandOverEnabled` INTEGER NOT NULL DEFAULT 0, `tripRejectAllowed` INTEGER NOT NULL DEFAULT 0, `sellerAutoArrivalMarkEnabled` INTEGER NOT NULL DEFAULT 0, `tripEarnings` REAL, `earningsBreakup` TEXT, `tripMGPointsData` TEXT, `source` INTEGER NOT NULL, `isMod` INTEGER NOT NULL)");

        }
        if (!_isSQLiteDatabase) {
          // Keyed by awbNumber. id is NOT NULL but is neither a key nor unique. The column named
          // index is backquoted because INDEX is an SQL keyword, and hand-written queries must
          // quote it the same way. Apart from id, awbNumber and index, all 73 remaining columns
          // accept NULL.
          db.execSQL("CREATE TABLE IF NOT EXISTS `ecom_fwd_data_table` (`id` INTEGER NOT NULL, `client` TEXT, `upiId` TEXT, `runsheet` INTEGER, `isFake` INTEGER, `hubName` TEXT, `codAmount` INTEGER, `isOtpReq` INTEGER, `orderDate` TEXT, `requestType` INTEGER, `products` TEXT, `orderStatus` TEXT, `paymentMode` TEXT, `attemptNumber` INTEGER, `orderRemarks` TEXT, `clientOrderId` TEXT, `notDeliveredOtp` INTEGER, `awbNumber` TEXT NOT NULL, `contactlessMode` TEXT, `notDeliveredCcOtp` INTEGER, `isGenerateQrCode` INTEGER, `requestTypeDisplay` TEXT, `customerDirectCall` INTEGER, `isContactlessEnabled` INTEGER, `doorstepPaymentStatus` INTEGER, `sellerOrderDataList` TEXT, `productsDetails` TEXT, `codOnlinePaymentEligibility` INTEGER, `paymentCollected` INTEGER, `paymentReceived` INTEGER, `isClubbingEnabled` INTEGER, `calledCustomer` INTEGER, `isScanned` INTEGER, `oldMissedCallCount` INTEGER, `index` INTEGER NOT NULL, `podPhotos` TEXT, `isExchangeOrder` INTEGER, `exchangeAwbNumber` TEXT, `isTamperedEnabled` INTEGER, `packetId` TEXT, `inputPacketId` TEXT, `inputPacketIdTimestamp` INTEGER, `packetIdStatus` INTEGER, `deliveryImageRequired` INTEGER, `orderTags` TEXT, `expressExpiryTime` TEXT, `expressExpiryFlag` INTEGER, `alternateCustomerContact` TEXT, `customerAddress` TEXT, `customerCity` TEXT, `customerContact` TEXT, `customerLatitude` TEXT, `customerLongitude` TEXT, `locationConfidence` TEXT, `customerName` TEXT, `customerState` TEXT, `isCallMasked` INTEGER, `missedCallsCount` INTEGER, `pincode` INTEGER, `secCustomerContact` TEXT, `secAlternateCustomerContact` TEXT, `statuses` TEXT, `otp` TEXT, `isNcIvrEnabled` INTEGER, `ncIvrIsCustomerAvailable` INTEGER, `ncIvrLastCallTime` INTEGER, `showNcButton` INTEGER, `message` TEXT, `sellerUndelivered` TEXT, `locationBasedNudge` INTEGER, `isFeatureEnabled` INTEGER, `whatsappMessage` TEXT, `lastCalledAt` INTEGER, `callDuration` INTEGER, `ringTime` INTEGER, `callStatus` TEXT, PRIMARY KEY(`awbNumber`))");
        } else {
             SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"CREATE TABLE IF NOT EXISTS `ecom_fwd_data_table` (`id` INTEGER NOT NULL, `client` TEXT, `upiId` TEXT, `runsheet` INTEGER, `isFake` INTEGER, `hubName` TEXT, `codAmount` INTEGER, `isOtpReq` INTEGER, `orderDate` TEXT, `requestType` INTEGER, `products` TEXT, `orderStatus` TEXT, `paymentMode` TEXT, `attemptNumber` INTEGER, `orderRemarks` TEXT, `clientOrderId` TEXT, `notDeliveredOtp` INTEGER, `awbNumber` TEXT NOT NULL, `contactlessMode` TEXT, `notDeliveredCcOtp` INTEGER, `isGenerateQrCode` INTEGER, `requestTypeDisplay` TEXT, `customerDirectCall` INTEGER, `isContactlessEnabled` INTEGER, `doorstepPaymentStatus` INTEGER, `sellerOrderDataList` TEXT, `productsDetails` TEXT, `codOnlinePaymentEligibility` INTEGER, `paymentCollected` INTEGER, `paymentReceived` INTEGER, `isClubbingEnabled` INTEGER, `calledCustomer` INTEGER, `isScanned` INTEGER, `oldMissedCallCount` INTEGER, `index` INTEGER NOT NULL, `podPhotos` TEXT, `isExchangeOrder` INTEGER, `exchangeAwbNumber` TEXT, `isTamperedEnabled` INTEGER, `packetId` TEXT, `inputPacketId` TEXT, `inputPacketIdTimestamp` INTEGER, `packetIdStatus` INTEGER, `deliveryImageRequired` INTEGER, `orderTags` TEXT, `expressExpiryTime` TEXT, `expressExpiryFlag` INTEGER, `alternateCustomerContact` TEXT, `customerAddress` TEXT, `customerCity` TEXT, `customerContact` TEXT, `customerLatitude` TEXT, `customerLongitude` TEXT, `locationConfidence` TEXT, `customerName` TEXT, `customerState` TEXT, `isCallMasked` INTEGER, `missedCallsCount` INTEGER, `pincode` INTEGER, `secCustomerContact` TEXT, `secAlternateCustomerContact` TEXT, `statuses` TEXT, `otp` TEXT, `isNcIvrEnabled` INTEGER, `ncIvrIsCustomerAvailable` INTEGER, `ncIvrLastCallTime` INTEGER, `showNcButton` INTEGER, `message` TEXT, `sellerUndelivered` TEXT, `locationBasedNudge` INTEGER, `isFeatureEnabled` INTEGER, `whatsappMessage` TEXT, `lastCalledAt` INTEGER, `callDuration` INTEGER, `ringTime` INTEGER, `callStatus` TEXT, PRIMARY KEY(`awbNumber`))");

        }
        if (!_isSQLiteDatabase) {
          // Also keyed by awbNumber, but independent of the forward table: one awbNumber may have
          // a row here and in ecom_fwd_data_table at the same time. Of its 63 columns, only
          // awbNumber and index are NOT NULL, and index again needs backquotes.
          db.execSQL("CREATE TABLE IF NOT EXISTS `ecom_rev_data_table` (`status` TEXT, `runsheet` INTEGER, `created` TEXT, `hubName` TEXT, `qcEnabled` INTEGER, `pickupType` TEXT, `clientName` TEXT, `awbList` TEXT, `kycRequired` INTEGER, `slotEndTime` TEXT, `statusDisplay` TEXT, `referenceCode` TEXT, `clientOrderId` TEXT, `slotStartTime` TEXT, `awbNumber` TEXT NOT NULL, `qcRequiredFlag` INTEGER, `skuImagesRequired` INTEGER, `customerDirectCall` INTEGER, `qcFailPickupEnabled` INTEGER, `partialPickupDisabled` INTEGER, `ecomSkuDetailData` TEXT, `pickupSignatureEnabled` INTEGER, `sellerOrderDataList` TEXT, `isClubbingEnabled` INTEGER, `isBarcodeRequired` INTEGER, `kycBackPath` TEXT, `kycFrontPath` TEXT, `oldMissedCallCount` INTEGER, `calledCustomer` INTEGER, `index` INTEGER NOT NULL, `podPhotos` TEXT, `pickupBarcode` TEXT, `isExchangeOrder` INTEGER, `cancelledAwbList` TEXT, `isIvrEnabled` INTEGER, `ivrStatus` INTEGER, `ivrLastCallTime` INTEGER, `orderTags` TEXT, `alternateCustomerContact` TEXT, `customerAddress` TEXT, `customerCity` TEXT, `customerContact` TEXT, `customerLatitude` TEXT, `customerLongitude` TEXT, `locationConfidence` TEXT, `customerName` TEXT, `customerState` TEXT, `isCallMasked` INTEGER, `missedCallsCount` INTEGER, `pincode` INTEGER, `secCustomerContact` TEXT, `secAlternateCustomerContact` TEXT, `sellerUndelivered` TEXT, `locationBasedNudge` INTEGER, `isFeatureEnabled` INTEGER, `whatsappMessage` TEXT, `statuses` TEXT, `otp` TEXT, `isNcIvrEnabled` INTEGER, `ncIvrIsCustomerAvailable` INTEGER, `ncIvrLastCallTime` INTEGER, `showNcButton` INTEGER, `message` TEXT, PRIMARY KEY(`awbNumber`))");
        } else {
             SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"CREATE TABLE IF NOT EXISTS `ecom_rev_data_table` (`status` TEXT, `runsheet` INTEGER, `created` TEXT, `hubName` TEXT, `qcEnabled` INTEGER, `pickupType` TEXT, `clientName` TEXT, `awbList` TEXT, `kycRequired` INTEGER, `slotEndTime` TEXT, `statusDisplay` TEXT, `referenceCode` TEXT, `clientOrderId` TEXT, `slotStartTime` TEXT, `awbNumber` TEXT NOT NULL, `qcRequiredFlag` INTEGER, `skuImagesRequired` INTEGER, `customerDirectCall` INTEGER, `qcFailPickupEnabled` INTEGER, `partialPickupDisabled` INTEGER, `ecomSkuDetailData` TEXT, `pickupSignatureEnabled` INTEGER, `sellerOrderDataList` TEXT, `isClubbingEnabled` INTEGER, `isBarcodeRequired` INTEGER, `kycBackPath` TEXT, `kycFrontPath` TEXT, `oldMissedCallCount` INTEGER, `calledCustomer` INTEGER, `index` INTEGER NOT NULL, `podPhotos` TEXT, `pickupBarcode` TEXT, `isExchangeOrder` INTEGER, `cancelledAwbList` TEXT, `isIvrEnabled` INTEGER, `ivrStatus` INTEGER, `ivrLastCallTime` INTEGER, `orderTags` TEXT, `alternateCustomerContact` TEXT, `customerAddress` TEXT, `customerCity` TEXT, `customerContact` TEXT, `customerLatitude` TEXT, `customerLongitude` TEXT, `locationConfidence` TEXT, `customerName` TEXT, `customerState` TEXT, `isCallMasked` INTEGER, `missedCallsCount` INTEGER, `pincode` INTEGER, `secCustomerContact` TEXT, `secAlternateCustomerContact` TEXT, `sellerUndelivered` TEXT, `locationBasedNudge` INTEGER, `isFeatureEnabled` INTEGER, `whatsappMessage` TEXT, `statuses` TEXT, `otp` TEXT, `isNcIvrEnabled` INTEGER, `ncIvrIsCustomerAvailable` INTEGER, `ncIvrLastCallTime` INTEGER, `showNcButton` INTEGER, `message` TEXT, PRIMARY KEY(`awbNumber`))");

        }
        if (!_isSQLiteDatabase) {
          // primary is backquoted for the same reason as index, because PRIMARY is a keyword.
          // There is one row per orderId, and both other columns are nullable.
          db.execSQL("CREATE TABLE IF NOT EXISTS `call_mask` (`orderId` TEXT NOT NULL, `primary` TEXT, `secondary` TEXT, PRIMARY KEY(`orderId`))");
        } else {
             SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"CREATE TABLE IF NOT EXISTS `call_mask` (`orderId` TEXT NOT NULL, `primary` TEXT, `secondary` TEXT, PRIMARY KEY(`orderId`))");

        }
        if (!_isSQLiteDatabase) {
          // Keyed by the INTEGER status, so each status maps to at most one support_reason text.
          // The column shares its name with the table, which SQLite allows but which needs care in
          // joins.
          db.execSQL("CREATE TABLE IF NOT EXISTS `support_reason` (`status` INTEGER NOT NULL, `support_reason` TEXT, PRIMARY KEY(`status`))");
        } else {
             SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"CREATE TABLE IF NOT EXISTS `support_reason` (`status` INTEGER NOT NULL, `support_reason` TEXT, PRIMARY KEY(`status`))");

        }
        if (!_isSQLiteDatabase) {
          // Keyed by awbNumber, one row per order. isScanned defaults to 0 when an insert leaves
          // it out. index has no default and must be given.
          db.execSQL("CREATE TABLE IF NOT EXISTS `ecom_order_index_table` (`awbNumber` TEXT NOT NULL, `index` INTEGER NOT NULL, `isScanned` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`awbNumber`))");
        } else {
             SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"CREATE TABLE IF NOT EXISTS `ecom_order_index_table` (`awbNumber` TEXT NOT NULL, `index` INTEGER NOT NULL, `isScanned` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`awbNumber`))");

        }
        if (!_isSQLiteDatabase) {
          // Keyed by the TEXT id. filePath, status, timestamp and selfieTimeInterval are NOT NULL
          // with no default. mediaType falls back to 101 when an insert leaves it out, and that
          // exact text must also appear as the column default in onValidateSchema.
          db.execSQL("CREATE TABLE IF NOT EXISTS `s3_upload_table` (`filePath` TEXT NOT NULL, `status` INTEGER NOT NULL, `type` TEXT, `error` TEXT, `id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `mediaType` INTEGER NOT NULL DEFAULT 101, `sequence_no` TEXT, `sku_id` TEXT, `url` TEXT, `message` TEXT, `riderDayOffTime` TEXT, `selfieTimeInterval` INTEGER NOT NULL, `xAmzDate` TEXT, `acl` TEXT, `policy` TEXT, `xAmzCredential` TEXT, `xAmzAlgorithm` TEXT, `xAmzSignature` TEXT, `key` TEXT, `xAmzSecurityToken` TEXT, PRIMARY KEY(`id`))");
        } else {
             SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"CREATE TABLE IF NOT EXISTS `s3_upload_table` (`filePath` TEXT NOT NULL, `status` INTEGER NOT NULL, `type` TEXT, `error` TEXT, `id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `mediaType` INTEGER NOT NULL DEFAULT 101, `sequence_no` TEXT, `sku_id` TEXT, `url` TEXT, `message` TEXT, `riderDayOffTime` TEXT, `selfieTimeInterval` INTEGER NOT NULL, `xAmzDate` TEXT, `acl` TEXT, `policy` TEXT, `xAmzCredential` TEXT, `xAmzAlgorithm` TEXT, `xAmzSignature` TEXT, `key` TEXT, `xAmzSecurityToken` TEXT, PRIMARY KEY(`id`))");

        }
        if (!_isSQLiteDatabase) {
          // Keyed by the INTEGER id. All three columns are NOT NULL, so a row here always has a
          // name and an isNearest value.
          db.execSQL("CREATE TABLE IF NOT EXISTS `active_city_table` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `isNearest` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
             SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"CREATE TABLE IF NOT EXISTS `active_city_table` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `isNearest` INTEGER NOT NULL, PRIMARY KEY(`id`))");

        }
        if (!_isSQLiteDatabase) {
          // Parent of slot_item_data through id. Once onOpen has turned foreign keys on, deleting
          // a row here also deletes every slot_item_data row whose reportingLocationId equals that
          // id. distance and name are NOT NULL alongside the key.
          db.execSQL("CREATE TABLE IF NOT EXISTS `booked_slot_reporting_location` (`addressTag` TEXT, `addressType` TEXT, `category` TEXT, `cityId` TEXT, `distance` REAL NOT NULL, `id` TEXT NOT NULL, `latitude` TEXT, `longitude` TEXT, `name` TEXT NOT NULL, `outletName` TEXT, `showCompactList` INTEGER, `showSegmentation` INTEGER, `slotList` TEXT, `status` TEXT, `subClusterSellers` TEXT, `bookedDate` TEXT, `iconUrl` TEXT, `description` TEXT, PRIMARY KEY(`id`))");
        } else {
             SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"CREATE TABLE IF NOT EXISTS `booked_slot_reporting_location` (`addressTag` TEXT, `addressType` TEXT, `category` TEXT, `cityId` TEXT, `distance` REAL NOT NULL, `id` TEXT NOT NULL, `latitude` TEXT, `longitude` TEXT, `name` TEXT NOT NULL, `outletName` TEXT, `showCompactList` INTEGER, `showSegmentation` INTEGER, `slotList` TEXT, `status` TEXT, `subClusterSellers` TEXT, `bookedDate` TEXT, `iconUrl` TEXT, `description` TEXT, PRIMARY KEY(`id`))");

        }
        if (!_isSQLiteDatabase) {
          // Keyed by slotId. Once foreign keys are on, reportingLocationId must be NULL or match
          // an id in booked_slot_reporting_location. Its default of '' passes that check only if a
          // parent row with id '' exists. ON UPDATE NO ACTION means changing a parent id is
          // refused while child rows still point at it.
          db.execSQL("CREATE TABLE IF NOT EXISTS `slot_item_data` (`availableCount` INTEGER NOT NULL, `availableText` TEXT NOT NULL, `isBreakEnabled` INTEGER NOT NULL, `isAvailable` INTEGER NOT NULL, `expectedInTime` TEXT NOT NULL, `expectedOutTime` TEXT NOT NULL, `slotDate` TEXT NOT NULL, `slotId` INTEGER NOT NULL, `slotType` TEXT, `subtitle` TEXT NOT NULL, `status` TEXT NOT NULL, `slotTag` TEXT, `reportingLocationId` TEXT DEFAULT '', `tagName` TEXT, `stars` INTEGER NOT NULL DEFAULT 0, `autoselect` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`slotId`), FOREIGN KEY(`reportingLocationId`) REFERENCES `booked_slot_reporting_location`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        } else {
             SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"CREATE TABLE IF NOT EXISTS `slot_item_data` (`availableCount` INTEGER NOT NULL, `availableText` TEXT NOT NULL, `isBreakEnabled` INTEGER NOT NULL, `isAvailable` INTEGER NOT NULL, `expectedInTime` TEXT NOT NULL, `expectedOutTime` TEXT NOT NULL, `slotDate` TEXT NOT NULL, `slotId` INTEGER NOT NULL, `slotType` TEXT, `subtitle` TEXT NOT NULL, `status` TEXT NOT NULL, `slotTag` TEXT, `reportingLocationId` TEXT DEFAULT '', `tagName` TEXT, `stars` INTEGER NOT NULL DEFAULT 0, `autoselect` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`slotId`), FOREIGN KEY(`reportingLocationId`) REFERENCES `booked_slot_reporting_location`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");

        }
        if (!_isSQLiteDatabase) {
          // Lets SQLite find a parent's child rows by reportingLocationId without a full scan,
          // which the cascade above needs on each parent delete. onValidateSchema checks the index
          // name. Renaming it here without changing the validation entry makes a migrated file
          // fail the check.
          db.execSQL("CREATE INDEX IF NOT EXISTS `index_slot_item_data_reportingLocationId` ON `slot_item_data` (`reportingLocationId`)");
        } else {
             SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"CREATE INDEX IF NOT EXISTS `index_slot_item_data_reportingLocationId` ON `slot_item_data` (`reportingLocationId`)");

        }
        if (!_isSQLiteDatabase) {
          // Another AUTOINCREMENT id, so rows get ever-growing ids. slotTypes, verticalGridInfo,
          // verticalTypes and slotChains are NOT NULL with no default. timestamp is a nullable
          // INTEGER.
          db.execSQL("CREATE TABLE IF NOT EXISTS `slot_options_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `displayFreq` INTEGER NOT NULL, `slotTypes` TEXT NOT NULL, `verticalGridInfo` TEXT NOT NULL, `verticalTypes` TEXT NOT NULL, `slotChains` TEXT NOT NULL, `filterHeadingText` TEXT, `filterSubHeadingText` TEXT, `slotCancellationWarning` TEXT, `timestamp` INTEGER)");
        } else {
             SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"CREATE TABLE IF NOT EXISTS `slot_options_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `displayFreq` INTEGER NOT NULL, `slotTypes` TEXT NOT NULL, `verticalGridInfo` TEXT NOT NULL, `verticalTypes` TEXT NOT NULL, `slotChains` TEXT NOT NULL, `filterHeadingText` TEXT, `filterSubHeadingText` TEXT, `slotCancellationWarning` TEXT, `timestamp` INTEGER)");

        }
        if (!_isSQLiteDatabase) {
          // Keyed by the TEXT id. city is NOT NULL but defaults to the empty string, so an insert
          // may leave it out. latitude and longitude are REAL and required.
          db.execSQL("CREATE TABLE IF NOT EXISTS `slot_place_address` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `addressText` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `accessedTime` INTEGER NOT NULL, `city` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))");
        } else {
             SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"CREATE TABLE IF NOT EXISTS `slot_place_address` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `addressText` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `accessedTime` INTEGER NOT NULL, `city` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))");

        }
        if (!_isSQLiteDatabase) {
          // The key is name, not id. id is NOT NULL but may repeat, while two rows with the same
          // name conflict. Every column except markedInterestMessage and redirectIntent is NOT
          // NULL with no default.
          db.execSQL("CREATE TABLE IF NOT EXISTS `slot_vertical_details` (`logoIcons` TEXT NOT NULL, `gurukulVideoDescription` TEXT NOT NULL, `isInterested` INTEGER NOT NULL, `name` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `bulletPoints` TEXT NOT NULL, `preRequisites` TEXT NOT NULL, `requiredSkills` TEXT NOT NULL, `gurukulVideo` TEXT NOT NULL, `description` TEXT NOT NULL, `markedInterestMessage` TEXT, `redirectIntent` TEXT, `id` TEXT NOT NULL, PRIMARY KEY(`name`))");
        } else {
             SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"CREATE TABLE IF NOT EXISTS `slot_vertical_details` (`logoIcons` TEXT NOT NULL, `gurukulVideoDescription` TEXT NOT NULL, `isInterested` INTEGER NOT NULL, `name` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `bulletPoints` TEXT NOT NULL, `preRequisites` TEXT NOT NULL, `requiredSkills` TEXT NOT NULL, `gurukulVideo` TEXT NOT NULL, `description` TEXT NOT NULL, `markedInterestMessage` TEXT, `redirectIntent` TEXT, `id` TEXT NOT NULL, PRIMARY KEY(`name`))");

        }
        if (!_isSQLiteDatabase) {
          // A single-column table keyed by issueTag, so it holds a set of distinct tag strings and
          // nothing else.
          db.execSQL("CREATE TABLE IF NOT EXISTS `IssueTagData` (`issueTag` TEXT NOT NULL, PRIMARY KEY(`issueTag`))");
        } else {
             SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"CREATE TABLE IF NOT EXISTS `IssueTagData` (`issueTag` TEXT NOT NULL, PRIMARY KEY(`issueTag`))");

        }
        if (!_isSQLiteDatabase) {
          // Keyed by the INTEGER id, with three required TEXT columns and no defaults.
          db.execSQL("CREATE TABLE IF NOT EXISTS `battery_saver_info` (`id` INTEGER NOT NULL, `steps` TEXT NOT NULL, `autostartSteps` TEXT NOT NULL, `optimizationSteps` TEXT NOT NULL, PRIMARY KEY(`id`))");
        } else {
             SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"CREATE TABLE IF NOT EXISTS `battery_saver_info` (`id` INTEGER NOT NULL, `steps` TEXT NOT NULL, `autostartSteps` TEXT NOT NULL, `optimizationSteps` TEXT NOT NULL, PRIMARY KEY(`id`))");

        }
        if (!_isSQLiteDatabase) {
          // lastUpdateTime is declared INTEGER PRIMARY KEY without NOT NULL, so it aliases the
          // rowid. Inserting NULL there makes SQLite assign the next rowid instead of storing
          // NULL. Two remark sets with the same lastUpdateTime conflict.
          db.execSQL("CREATE TABLE IF NOT EXISTS `ecom_remarks_table` (`lastUpdateTime` INTEGER, `sellerDeliveryRemarks` TEXT, `customerDeliveryRemarks` TEXT, `sellerPickupRemarks` TEXT, `customerPickupRemarks` TEXT, `lmaDeliveryRemarks` TEXT, PRIMARY KEY(`lastUpdateTime`))");
        } else {
             SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"CREATE TABLE IF NOT EXISTS `ecom_remarks_table` (`lastUpdateTime` INTEGER, `sellerDeliveryRemarks` TEXT, `customerDeliveryRemarks` TEXT, `sellerPickupRemarks` TEXT, `customerPickupRemarks` TEXT, `lmaDeliveryRemarks` TEXT, PRIMARY KEY(`lastUpdateTime`))");

        }
        if (!_isSQLiteDatabase) {
          // Keyed by the INTEGER id. timestamp is the only other NOT NULL column, and it has no
          // default.
          db.execSQL("CREATE TABLE IF NOT EXISTS `issue_category` (`id` INTEGER NOT NULL, `title` TEXT, `image_url` TEXT, `category` TEXT, `description` TEXT, `select_path` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
             SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"CREATE TABLE IF NOT EXISTS `issue_category` (`id` INTEGER NOT NULL, `title` TEXT, `image_url` TEXT, `category` TEXT, `description` TEXT, `select_path` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");

        }
        if (!_isSQLiteDatabase) {
          // One row per awbNumber. lastIvrAttemptedTimeInMillis defaults to 0 when an insert
          // leaves it out.
          db.execSQL("CREATE TABLE IF NOT EXISTS `nc_ivr_data_table` (`awbNumber` TEXT NOT NULL, `lastIvrAttemptedTimeInMillis` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`awbNumber`))");
        } else {
             SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"CREATE TABLE IF NOT EXISTS `nc_ivr_data_table` (`awbNumber` TEXT NOT NULL, `lastIvrAttemptedTimeInMillis` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`awbNumber`))");

        }
        if (!_isSQLiteDatabase) {
          // One row per orderId, holding issueTagList as a single nullable TEXT value. Nothing
          // links it to IssueTagData, so its contents are not checked against that table.
          db.execSQL("CREATE TABLE IF NOT EXISTS `LiveOrderIssueTagData` (`orderId` TEXT NOT NULL, `issueTagList` TEXT, PRIMARY KEY(`orderId`))");
        } else {
             SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"CREATE TABLE IF NOT EXISTS `LiveOrderIssueTagData` (`orderId` TEXT NOT NULL, `issueTagList` TEXT, PRIMARY KEY(`orderId`))");

        }
        // Both columns together form the key, so the same key string under two storage types gives
        // two rows. For example, (1,'a') and (2,'a') coexist, while writing (1,'a') again collides
        // with the first.
        if (!_isSQLiteDatabase) {
          // Cached local storage, one row per type and key (schema 54, LocalStorageDao).
          db.execSQL("CREATE TABLE IF NOT EXISTS `local_storage` (`localStorageType` INTEGER NOT NULL, `key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`localStorageType`, `key`))");
        } else {
             SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"CREATE TABLE IF NOT EXISTS `local_storage` (`localStorageType` INTEGER NOT NULL, `key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`localStorageType`, `key`))");

        }
        if (!_isSQLiteDatabase) {
          // Room's bookkeeping table, not an entity table. It is not dropped, validated, tracked
          // or cleared by the other methods here, so it survives both a destructive fallback and
          // clearAllTables.
          db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
             SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");

        }
        if (!_isSQLiteDatabase) {
          // INSERT OR REPLACE on a fixed id keeps exactly one row. Running createAllTables again
          // after dropAllTables therefore overwrites the stored hash instead of failing on a
          // duplicate key.
          db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e94b7677edca2489ffc108341f5e142c')");
        } else {
             SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e94b7677edca2489ffc108341f5e142c')");

        }
      }

      // Room runs this only when an upgrade or downgrade has no migration path and the database
      // was built to allow destructive fallback. createAllTables runs right after it, and every
      // row in these tables is lost. IF EXISTS keeps a statement from failing when its table is
      // already gone, for example one an older schema never had.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Same per-call choice of route as in createAllTables. Each statement below takes the
        // matching route.
        final boolean _isSQLiteDatabase = (Object) db instanceof SQLiteDatabase;
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `ChapterData`");
        } else {
           SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"DROP TABLE IF EXISTS `ChapterData`");

        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `ChapterDetailData`");
        } else {
           SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"DROP TABLE IF EXISTS `ChapterDetailData`");

        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `AnswerData`");
        } else {
           SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"DROP TABLE IF EXISTS `AnswerData`");

        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `CustArrivalData`");
        } else {
           SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"DROP TABLE IF EXISTS `CustArrivalData`");

        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `ValidatorData`");
        } else {
           SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"DROP TABLE IF EXISTS `ValidatorData`");

        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `ValidatorAnswerData`");
        } else {
           SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"DROP TABLE IF EXISTS `ValidatorAnswerData`");

        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `SellerArrivalData`");
        } else {
           SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"DROP TABLE IF EXISTS `SellerArrivalData`");

        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `referral_contacts`");
        } else {
           SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"DROP TABLE IF EXISTS `referral_contacts`");

        }
        if (!_isSQLiteDatabase) {
          // Dropping trip_data, and later slot_options_info, also removes the table's counter row
          // from sqlite_sequence. Ids start again from 1 once createAllTables rebuilds the table.
          db.execSQL("DROP TABLE IF EXISTS `trip_data`");
        } else {
           SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"DROP TABLE IF EXISTS `trip_data`");

        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `ecom_fwd_data_table`");
        } else {
           SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"DROP TABLE IF EXISTS `ecom_fwd_data_table`");

        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `ecom_rev_data_table`");
        } else {
           SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"DROP TABLE IF EXISTS `ecom_rev_data_table`");

        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `call_mask`");
        } else {
           SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"DROP TABLE IF EXISTS `call_mask`");

        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `support_reason`");
        } else {
           SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"DROP TABLE IF EXISTS `support_reason`");

        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `ecom_order_index_table`");
        } else {
           SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"DROP TABLE IF EXISTS `ecom_order_index_table`");

        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `s3_upload_table`");
        } else {
           SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"DROP TABLE IF EXISTS `s3_upload_table`");

        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `active_city_table`");
        } else {
           SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"DROP TABLE IF EXISTS `active_city_table`");

        }
        if (!_isSQLiteDatabase) {
          // Dropped before its child slot_item_data. With foreign keys on, SQLite first deletes
          // this table's rows, which cascades into slot_item_data, so no child row left pointing
          // here stops the drop.
          db.execSQL("DROP TABLE IF EXISTS `booked_slot_reporting_location`");
        } else {
           SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"DROP TABLE IF EXISTS `booked_slot_reporting_location`");

        }
        if (!_isSQLiteDatabase) {
          // Dropping slot_item_data also removes index_slot_item_data_reportingLocationId, so no
          // separate DROP INDEX is needed before createAllTables recreates both.
          db.execSQL("DROP TABLE IF EXISTS `slot_item_data`");
        } else {
           SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"DROP TABLE IF EXISTS `slot_item_data`");

        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `slot_options_info`");
        } else {
           SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"DROP TABLE IF EXISTS `slot_options_info`");

        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `slot_place_address`");
        } else {
           SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"DROP TABLE IF EXISTS `slot_place_address`");

        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `slot_vertical_details`");
        } else {
           SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"DROP TABLE IF EXISTS `slot_vertical_details`");

        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `IssueTagData`");
        } else {
           SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"DROP TABLE IF EXISTS `IssueTagData`");

        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `battery_saver_info`");
        } else {
           SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"DROP TABLE IF EXISTS `battery_saver_info`");

        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `ecom_remarks_table`");
        } else {
           SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"DROP TABLE IF EXISTS `ecom_remarks_table`");

        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `issue_category`");
        } else {
           SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"DROP TABLE IF EXISTS `issue_category`");

        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `nc_ivr_data_table`");
        } else {
           SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"DROP TABLE IF EXISTS `nc_ivr_data_table`");

        }
        if (!_isSQLiteDatabase) {
          db.execSQL("DROP TABLE IF EXISTS `LiveOrderIssueTagData`");
        } else {
           SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"DROP TABLE IF EXISTS `LiveOrderIssueTagData`");

        }
        if (!_isSQLiteDatabase) {
          // local_storage is dropped last. Outside the parent and child pair above, the order of
          // the drops does not change the result.
          db.execSQL("DROP TABLE IF EXISTS `local_storage`");
        } else {
           SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"DROP TABLE IF EXISTS `local_storage`");

        }
        // Callbacks hear about the destructive migration after every table is gone and before
        // createAllTables runs, so they see an empty schema. mCallbacks is null when the builder
        // was given no callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs only for a brand-new file, after createAllTables, so registered callbacks can seed
      // rows into the empty tables. It is not called after a destructive fallback, which reports
      // through onDestructiveMigration instead.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // Null when no callback was registered, in which case nothing runs.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Called on every open, after any create or upgrade has finished and before DAOs get the
      // database.
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Stores the handle on the database class first, because the tracker setup below and later
        // queries use it.
        mDatabase = db;
        if (!((Object) db instanceof SQLiteDatabase)) {
          // foreign_keys is a per-connection setting that SQLite leaves off by default, so it is
          // set on every open. Without it, the slot_item_data foreign key is neither checked nor
          // cascaded.
          db.execSQL("PRAGMA foreign_keys = ON");
        } else {
           SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"PRAGMA foreign_keys = ON");

        }
        // Sets up invalidation tracking on this handle before any user callback runs, so the
        // tracker is ready when a callback first touches the tables.
        internalInitInvalidationTracker(db);
        // The field is read once into a local, so the null check and the loop use the same list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).onOpen(db);
          }
        }
      }

      // Nothing needs to happen after migrations. Room calls it once the schema check has passed.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Removes Room's FTS content-sync triggers before migrations run, so that a migration can
      // alter tables without old triggers firing. None of the tables declared here is an FTS
      // table.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Called after migrations, and when opening a non-empty file that has no identity row yet,
      // to check that the file matches the entity shapes. Each table is described in memory, read
      // back from the file with TableInfo.read, and the two are compared. The first mismatch
      // returns a failed result, so tables further down go unchecked in that run. Column order
      // does not matter, because columns are compared as maps keyed by name.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // The initial capacity matches the 14 columns that follow, so the map fills without
        // resizing. It has no effect on the check.
        final HashMap<String, TableInfo.Column> _columnsChapterData = new HashMap<String, TableInfo.Column>(14);
        // Column arguments are: name, declared type, NOT NULL, 1-based position in the primary key
        // with 0 for none, default value as SQL text or null, and a marker saying this description
        // comes from the entity. Here isViewed is INTEGER, required, outside the key and has no
        // default.
        _columnsChapterData.put("isViewed", new TableInfo.Column("isViewed", "INTEGER", true, 0, null, 1));
        // chapterId carries position 1 and no other column has a non-zero position, matching
        // PRIMARY KEY(chapterId) alone.
        _columnsChapterData.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 1, null, 1));
        _columnsChapterData.put("attemptCount", new TableInfo.Column("attemptCount", "INTEGER", true, 0, null, 1));
        _columnsChapterData.put("isPassed", new TableInfo.Column("isPassed", "INTEGER", true, 0, null, 1));
        _columnsChapterData.put("amtEarned", new TableInfo.Column("amtEarned", "INTEGER", false, 0, null, 1));
        _columnsChapterData.put("sequenceNo", new TableInfo.Column("sequenceNo", "INTEGER", true, 0, null, 1));
        _columnsChapterData.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsChapterData.put("reward", new TableInfo.Column("reward", "INTEGER", false, 0, null, 1));
        _columnsChapterData.put("passPercent", new TableInfo.Column("passPercent", "INTEGER", false, 0, null, 1));
        _columnsChapterData.put("titleUrl", new TableInfo.Column("titleUrl", "TEXT", false, 0, null, 1));
        _columnsChapterData.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsChapterData.put("languages", new TableInfo.Column("languages", "TEXT", false, 0, null, 1));
        _columnsChapterData.put("score", new TableInfo.Column("score", "INTEGER", false, 0, null, 1));
        _columnsChapterData.put("created", new TableInfo.Column("created", "TEXT", false, 0, null, 1));
        // Empty because ChapterData declares no foreign key. A foreign key found in the file would
        // then fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChapterData = new HashSet<TableInfo.ForeignKey>(0);
        // Also empty, so an index added to this table by hand in the file would make the
        // comparison fail too.
        final HashSet<TableInfo.Index> _indicesChapterData = new HashSet<TableInfo.Index>(0);
        // The in-memory description of the table as the entity expects it.
        final TableInfo _infoChapterData = new TableInfo("ChapterData", _columnsChapterData, _foreignKeysChapterData, _indicesChapterData);
        // Reads the table's columns, foreign keys and indices from the open file. A table that
        // does not exist reads back with no columns, so it never equals the expected shape.
        final TableInfo _existingChapterData = TableInfo.read(db, "ChapterData");
        // Compares name, columns, foreign keys and indices. For columns, that covers type, NOT
        // NULL, key position and default text.
        if (!_infoChapterData.equals(_existingChapterData)) {
          // Room turns this failed result into an exception that stops the open. The message
          // prints both shapes side by side.
          return new RoomOpenHelper.ValidationResult(false, "ChapterData(in.miberel.gandalf.features.common.gurukul.chapter_list.models.ChapterData).\n"
                  + " Expected:\n" + _infoChapterData + "\n"
                  + " Found:\n" + _existingChapterData);
        }
        // Ten columns, keyed by id alone. passPercent and reward are expected NOT NULL here,
        // unlike in ChapterData, so keep the two checks apart when editing either table.
        final HashMap<String, TableInfo.Column> _columnsChapterDetailData = new HashMap<String, TableInfo.Column>(10);
        _columnsChapterDetailData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsChapterDetailData.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsChapterDetailData.put("titleUrl", new TableInfo.Column("titleUrl", "TEXT", false, 0, null, 1));
        _columnsChapterDetailData.put("questionData", new TableInfo.Column("questionData", "TEXT", false, 0, null, 1));
        _columnsChapterDetailData.put("passPercent", new TableInfo.Column("passPercent", "INTEGER", true, 0, null, 1));
        _columnsChapterDetailData.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsChapterDetailData.put("contents", new TableInfo.Column("contents", "TEXT", false, 0, null, 1));
        _columnsChapterDetailData.put("reward", new TableInfo.Column("reward", "INTEGER", true, 0, null, 1));
        _columnsChapterDetailData.put("sequenceNo", new TableInfo.Column("sequenceNo", "INTEGER", true, 0, null, 1));
        _columnsChapterDetailData.put("trainingNecessity", new TableInfo.Column("trainingNecessity", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChapterDetailData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChapterDetailData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChapterDetailData = new TableInfo("ChapterDetailData", _columnsChapterDetailData, _foreignKeysChapterDetailData, _indicesChapterDetailData);
        final TableInfo _existingChapterDetailData = TableInfo.read(db, "ChapterDetailData");
        if (!_infoChapterDetailData.equals(_existingChapterDetailData)) {
          return new RoomOpenHelper.ValidationResult(false, "ChapterDetailData(in.miberel.gandalf.features.common.gurukul.chapter.models.ChapterDetailData).\n"
                  + " Expected:\n" + _infoChapterDetailData + "\n"
                  + " Found:\n" + _existingChapterDetailData);
        }
        // Positions 1 and 2 encode the order of PRIMARY KEY(chapterId, questionId). A file whose
        // key lists questionId first has the same columns but still fails the check.
        final HashMap<String, TableInfo.Column> _columnsAnswerData = new HashMap<String, TableInfo.Column>(3);
        _columnsAnswerData.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 1, null, 1));
        _columnsAnswerData.put("questionId", new TableInfo.Column("questionId", "TEXT", true, 2, null, 1));
        _columnsAnswerData.put("answerKey", new TableInfo.Column("answerKey", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnswerData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnswerData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnswerData = new TableInfo("AnswerData", _columnsAnswerData, _foreignKeysAnswerData, _indicesAnswerData);
        final TableInfo _existingAnswerData = TableInfo.read(db, "AnswerData");
        if (!_infoAnswerData.equals(_existingAnswerData)) {
          return new RoomOpenHelper.ValidationResult(false, "AnswerData(in.miberel.gandalf.features.common.gurukul.quiz.models.AnswerData).\n"
                  + " Expected:\n" + _infoAnswerData + "\n"
                  + " Found:\n" + _existingAnswerData);
        }
        // Two columns. orderId is the whole key, and isDialogShown is expected nullable with no
        // default.
        final HashMap<String, TableInfo.Column> _columnsCustArrivalData = new HashMap<String, TableInfo.Column>(2);
        _columnsCustArrivalData.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, 1));
        _columnsCustArrivalData.put("isDialogShown", new TableInfo.Column("isDialogShown", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustArrivalData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustArrivalData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustArrivalData = new TableInfo("CustArrivalData", _columnsCustArrivalData, _foreignKeysCustArrivalData, _indicesCustArrivalData);
        final TableInfo _existingCustArrivalData = TableInfo.read(db, "CustArrivalData");
        if (!_infoCustArrivalData.equals(_existingCustArrivalData)) {
          return new RoomOpenHelper.ValidationResult(false, "CustArrivalData(in.miberel.gandalf.database.tables.custArrival.CustArrivalData).\n"
                  + " Expected:\n" + _infoCustArrivalData + "\n"
                  + " Found:\n" + _existingCustArrivalData);
        }
        // validatorFeatureData must be nullable TEXT, so a migration that gave it NOT NULL would
        // fail here.
        final HashMap<String, TableInfo.Column> _columnsValidatorData = new HashMap<String, TableInfo.Column>(2);
        _columnsValidatorData.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, 1));
        _columnsValidatorData.put("validatorFeatureData", new TableInfo.Column("validatorFeatureData", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysValidatorData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesValidatorData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoValidatorData = new TableInfo("ValidatorData", _columnsValidatorData, _foreignKeysValidatorData, _indicesValidatorData);
        final TableInfo _existingValidatorData = TableInfo.read(db, "ValidatorData");
        if (!_infoValidatorData.equals(_existingValidatorData)) {
          return new RoomOpenHelper.ValidationResult(false, "ValidatorData(in.miberel.gandalf.features.hyperlocal.validator.data.ValidatorData).\n"
                  + " Expected:\n" + _infoValidatorData + "\n"
                  + " Found:\n" + _existingValidatorData);
        }
        // Three columns with a two-part key, orderId first and questionId second. No foreign key
        // is expected, matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsValidatorAnswerData = new HashMap<String, TableInfo.Column>(3);
        _columnsValidatorAnswerData.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, 1));
        _columnsValidatorAnswerData.put("questionId", new TableInfo.Column("questionId", "TEXT", true, 2, null, 1));
        _columnsValidatorAnswerData.put("userAnswer", new TableInfo.Column("userAnswer", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysValidatorAnswerData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesValidatorAnswerData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoValidatorAnswerData = new TableInfo("ValidatorAnswerData", _columnsValidatorAnswerData, _foreignKeysValidatorAnswerData, _indicesValidatorAnswerData);
        final TableInfo _existingValidatorAnswerData = TableInfo.read(db, "ValidatorAnswerData");
        if (!_infoValidatorAnswerData.equals(_existingValidatorAnswerData)) {
          return new RoomOpenHelper.ValidationResult(false, "ValidatorAnswerData(in.miberel.gandalf.features.hyperlocal.validator.data.ValidatorAnswerData).\n"
                  + " Expected:\n" + _infoValidatorAnswerData + "\n"
                  + " Found:\n" + _existingValidatorAnswerData);
        }
        // Same shape as the CustArrivalData check, but reported under its own table and entity
        // name so a failure points at the right table.
        final HashMap<String, TableInfo.Column> _columnsSellerArrivalData = new HashMap<String, TableInfo.Column>(2);
        _columnsSellerArrivalData.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, 1));
        _columnsSellerArrivalData.put("isDialogShown", new TableInfo.Column("isDialogShown", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSellerArrivalData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSellerArrivalData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSellerArrivalData = new TableInfo("SellerArrivalData", _columnsSellerArrivalData, _foreignKeysSellerArrivalData, _indicesSellerArrivalData);
        final TableInfo _existingSellerArrivalData = TableInfo.read(db, "SellerArrivalData");
        if (!_infoSellerArrivalData.equals(_existingSellerArrivalData)) {
          return new RoomOpenHelper.ValidationResult(false, "SellerArrivalData(in.miberel.gandalf.database.tables.sellerArrival.SellerArrivalData).\n"
                  + " Expected:\n" + _infoSellerArrivalData + "\n"
                  + " Found:\n" + _existingSellerArrivalData);
        }
        // All three columns are expected NOT NULL, with name as the key. A file that keyed this
        // table on id would fail even though its column set is the same.
        final HashMap<String, TableInfo.Column> _columnsReferralContacts = new HashMap<String, TableInfo.Column>(3);
        _columnsReferralContacts.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
        _columnsReferralContacts.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
        _columnsReferralContacts.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReferralContacts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReferralContacts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReferralContacts = new TableInfo("referral_contacts", _columnsReferralContacts, _foreignKeysReferralContacts, _indicesReferralContacts);
        final TableInfo _existingReferralContacts = TableInfo.read(db, "referral_contacts");
        if (!_infoReferralContacts.equals(_existingReferralContacts)) {
          return new RoomOpenHelper.ValidationResult(false, "referral_contacts(in.miberel.gandalf.database.tables.referral.ReferralContacts).\n"
                  + " Expected:\n" + _infoReferralContacts + "\n"
                  + " Found:\n" + _existingReferralContacts);
        }
        // Thirty-one columns. id carries key position 1 and is expected NOT NULL because the
        // CREATE statement declares it so. AUTOINCREMENT is not part of the column description and
        // is not compared.
        final HashMap<String, TableInfo.Column> _columnsTripData = new HashMap<String, TableInfo.Column>(31);
        _columnsTripData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTripData.put("tripId", new TableInfo.Column("tripId", "INTEGER", true, 0, null, 1));
        _columnsTripData.put("orderList", new TableInfo.Column("orderList", "TEXT", false, 0, null, 1));
        _columnsTripData.put("displayOrderList", new TableInfo.Column("displayOrderList", "TEXT", false, 0, null, 1));
        _columnsTripData.put("tripStatus", new TableInfo.Column("tripStatus", "INTEGER", true, 0, null, 1));
        _columnsTripData.put("tripType", new TableInfo.Column("tripType", "INTEGER", true, 0, null, 1));
        _columnsTripData.put("clientLogo", new TableInfo.Column("clientLogo", "TEXT", false, 0, null, 1));
        _columnsTripData.put("orderAmount", new TableInfo.Column("orderAmount", "REAL", false, 0, null, 1));
        _columnsTripData.put("tripCreationTime", new TableInfo.Column("tripCreationTime", "TEXT", false, 0, null, 1));
        _columnsTripData.put("orderTime", new TableInfo.Column("orderTime", "TEXT", true, 0, null, 1));
        _columnsTripData.put("orderCount", new TableInfo.Column("orderCount", "INTEGER", true, 0, null, 1));
        _columnsTripData.put("seller", new TableInfo.Column("seller", "TEXT", false, 0, null, 1));
        _columnsTripData.put("pickupOtp", new TableInfo.Column("pickupOtp", "TEXT", false, 0, null, 1));
        _columnsTripData.put("inventory", new TableInfo.Column("inventory", "TEXT", false, 0, null, 1));
        _columnsTripData.put("isGroupPickup", new TableInfo.Column("isGroupPickup", "INTEGER", true, 0, null, 1));
        _columnsTripData.put("isArriveEnabled", new TableInfo.Column("isArriveEnabled", "INTEGER", true, 0, null, 1));
        _columnsTripData.put("isInventoryPicked", new TableInfo.Column("isInventoryPicked", "INTEGER", true, 0, null, 1));
        _columnsTripData.put("pickupGeofenceRadius", new TableInfo.Column("pickupGeofenceRadius", "INTEGER", true, 0, null, 1));
        _columnsTripData.put("clientRiderId", new TableInfo.Column("clientRiderId", "TEXT", false, 0, null, 1));
        _columnsTripData.put("showClientRiderId", new TableInfo.Column("showClientRiderId", "INTEGER", true, 0, null, 1));
        _columnsTripData.put("slotDetails", new TableInfo.Column("slotDetails", "TEXT", false, 0, null, 1));
        _columnsTripData.put("isHandoverEnabled", new TableInfo.Column("isHandoverEnabled", "INTEGER", true, 0, null, 1));
        _columnsTripData.put("tripDistance", new TableInfo.Column("tripDistance", "REAL", false, 0, null, 1));
        // The default is the SQL text of the DEFAULT clause, here 0. A file whose column has a
        // different default text fails the comparison.
        _columnsTripData.put("isLeanHandOverEnabled", new TableInfo.Column("isLeanHandOverEnabled", "INTEGER", true, 0, "0", 1));
        _columnsTripData.put("tripRejectAllowed", new TableInfo.Column("tripRejectAllowed", "INTEGER", true, 0, "0", 1));
        _columnsTripData.put("sellerAutoArrivalMarkEnabled", new TableInfo.Column("sellerAutoArrivalMarkEnabled", "INTEGER", true, 0, "0", 1));
        _columnsTripData.put("tripEarnings", new TableInfo.Column("tripEarnings", "REAL", false, 0, null, 1));
        _columnsTripData.put("earningsBreakup", new TableInfo.Column("earningsBreakup", "TEXT", false, 0, null, 1));
        _columnsTripData.put("tripMGPointsData", new TableInfo.Column("tripMGPointsData", "TEXT", false, 0, null, 1));
        // source and isMod are required with no default. SQLite's ALTER TABLE ADD COLUMN rejects
        // NOT NULL without a non-null default, so a later column like these would need the table
        // rebuilt.
        _columnsTripData.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null, 1));
        _columnsTripData.put("isMod", new TableInfo.Column("isMod", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTripData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTripData = new TableInfo("trip_data", _columnsTripData, _foreignKeysTripData, _indicesTripData);
        final TableInfo _existingTripData = TableInfo.read(db, "trip_data");
        if (!_infoTripData.equals(_existingTripData)) {
          return new RoomOpenHelper.ValidationResult(false, "trip_data(in.miberel.gandalf.database.tables.TripOrderData).\n"
                  + " Expected:\n" + _infoTripData + "\n"
                  + " Found:\n" + _existingTripData);
        }
        // Seventy-six columns. awbNumber is the only key column. id is expected NOT NULL but has
        // position 0, so it is an ordinary column.
        final HashMap<String, TableInfo.Column> _columnsEcomFwdDataTable = new HashMap<String, TableInfo.Column>(76);
        _columnsEcomFwdDataTable.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsEcomFwdDataTable.put("client", new TableInfo.Column("client", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("upiId", new TableInfo.Column("upiId", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("runsheet", new TableInfo.Column("runsheet", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("isFake", new TableInfo.Column("isFake", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("hubName", new TableInfo.Column("hubName", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("codAmount", new TableInfo.Column("codAmount", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("isOtpReq", new TableInfo.Column("isOtpReq", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("orderDate", new TableInfo.Column("orderDate", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("requestType", new TableInfo.Column("requestType", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("products", new TableInfo.Column("products", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("orderStatus", new TableInfo.Column("orderStatus", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("paymentMode", new TableInfo.Column("paymentMode", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("attemptNumber", new TableInfo.Column("attemptNumber", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("orderRemarks", new TableInfo.Column("orderRemarks", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("clientOrderId", new TableInfo.Column("clientOrderId", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("notDeliveredOtp", new TableInfo.Column("notDeliveredOtp", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("awbNumber", new TableInfo.Column("awbNumber", "TEXT", true, 1, null, 1));
        _columnsEcomFwdDataTable.put("contactlessMode", new TableInfo.Column("contactlessMode", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("notDeliveredCcOtp", new TableInfo.Column("notDeliveredCcOtp", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("isGenerateQrCode", new TableInfo.Column("isGenerateQrCode", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("requestTypeDisplay", new TableInfo.Column("requestTypeDisplay", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("customerDirectCall", new TableInfo.Column("customerDirectCall", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("isContactlessEnabled", new TableInfo.Column("isContactlessEnabled", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("doorstepPaymentStatus", new TableInfo.Column("doorstepPaymentStatus", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("sellerOrderDataList", new TableInfo.Column("sellerOrderDataList", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("productsDetails", new TableInfo.Column("productsDetails", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("codOnlinePaymentEligibility", new TableInfo.Column("codOnlinePaymentEligibility", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("paymentCollected", new TableInfo.Column("paymentCollected", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("paymentReceived", new TableInfo.Column("paymentReceived", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("isClubbingEnabled", new TableInfo.Column("isClubbingEnabled", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("calledCustomer", new TableInfo.Column("calledCustomer", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("isScanned", new TableInfo.Column("isScanned", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("oldMissedCallCount", new TableInfo.Column("oldMissedCallCount", "INTEGER", false, 0, null, 1));
        // The map key and column name are plain index. Only the SQL text needs backquotes, and
        // this description never contains them.
        _columnsEcomFwdDataTable.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, 1));
        _columnsEcomFwdDataTable.put("podPhotos", new TableInfo.Column("podPhotos", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("isExchangeOrder", new TableInfo.Column("isExchangeOrder", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("exchangeAwbNumber", new TableInfo.Column("exchangeAwbNumber", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("isTamperedEnabled", new TableInfo.Column("isTamperedEnabled", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("packetId", new TableInfo.Column("packetId", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("inputPacketId", new TableInfo.Column("inputPacketId", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("inputPacketIdTimestamp", new TableInfo.Column("inputPacketIdTimestamp", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("packetIdStatus", new TableInfo.Column("packetIdStatus", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("deliveryImageRequired", new TableInfo.Column("deliveryImageRequired", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("orderTags", new TableInfo.Column("orderTags", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("expressExpiryTime", new TableInfo.Column("expressExpiryTime", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("expressExpiryFlag", new TableInfo.Column("expressExpiryFlag", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("alternateCustomerContact", new TableInfo.Column("alternateCustomerContact", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("customerAddress", new TableInfo.Column("customerAddress", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("customerCity", new TableInfo.Column("customerCity", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("customerContact", new TableInfo.Column("customerContact", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("customerLatitude", new TableInfo.Column("customerLatitude", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("customerLongitude", new TableInfo.Column("customerLongitude", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("locationConfidence", new TableInfo.Column("locationConfidence", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("customerName", new TableInfo.Column("customerName", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("customerState", new TableInfo.Column("customerState", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("isCallMasked", new TableInfo.Column("isCallMasked", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("missedCallsCount", new TableInfo.Column("missedCallsCount", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("pincode", new TableInfo.Column("pincode", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("secCustomerContact", new TableInfo.Column("secCustomerContact", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("secAlternateCustomerContact", new TableInfo.Column("secAlternateCustomerContact", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("statuses", new TableInfo.Column("statuses", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("otp", new TableInfo.Column("otp", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("isNcIvrEnabled", new TableInfo.Column("isNcIvrEnabled", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("ncIvrIsCustomerAvailable", new TableInfo.Column("ncIvrIsCustomerAvailable", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("ncIvrLastCallTime", new TableInfo.Column("ncIvrLastCallTime", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("showNcButton", new TableInfo.Column("showNcButton", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("sellerUndelivered", new TableInfo.Column("sellerUndelivered", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("locationBasedNudge", new TableInfo.Column("locationBasedNudge", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("isFeatureEnabled", new TableInfo.Column("isFeatureEnabled", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("whatsappMessage", new TableInfo.Column("whatsappMessage", "TEXT", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("lastCalledAt", new TableInfo.Column("lastCalledAt", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("callDuration", new TableInfo.Column("callDuration", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("ringTime", new TableInfo.Column("ringTime", "INTEGER", false, 0, null, 1));
        _columnsEcomFwdDataTable.put("callStatus", new TableInfo.Column("callStatus", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEcomFwdDataTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEcomFwdDataTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEcomFwdDataTable = new TableInfo("ecom_fwd_data_table", _columnsEcomFwdDataTable, _foreignKeysEcomFwdDataTable, _indicesEcomFwdDataTable);
        final TableInfo _existingEcomFwdDataTable = TableInfo.read(db, "ecom_fwd_data_table");
        if (!_infoEcomFwdDataTable.equals(_existingEcomFwdDataTable)) {
          return new RoomOpenHelper.ValidationResult(false, "ecom_fwd_data_table(com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData).\n"
                  + " Expected:\n" + _infoEcomFwdDataTable + "\n"
                  + " Found:\n" + _existingEcomFwdDataTable);
        }
        // Sixty-three columns keyed by awbNumber. Only awbNumber and index are expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsEcomRevDataTable = new HashMap<String, TableInfo.Column>(63);
        _columnsEcomRevDataTable.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsEcomRevDataTable.put("runsheet", new TableInfo.Column("runsheet", "INTEGER", false, 0, null, 1));
        _columnsEcomRevDataTable.put("created", new TableInfo.Column("created", "TEXT", false, 0, null, 1));
        _columnsEcomRevDataTable.put("hubName", new TableInfo.Column("hubName", "TEXT", false, 0, null, 1));
        _columnsEcomRevDataTable.put("qcEnabled", new TableInfo.Column("qcEnabled", "INTEGER", false, 0, null, 1));
        _columnsEcomRevDataTable.put("pickupType", new TableInfo.Column("pickupType", "TEXT", false, 0, null, 1));
        _columnsEcomRevDataTable.put("clientName", new TableInfo.Column("clientName", "TEXT", false, 0, null, 1));
        _columnsEcomRevDataTable.put("awbList", new TableInfo.Column("awbList", "TEXT", false, 0, null, 1));
        _columnsEcomRevDataTable.put("kycRequired", new TableInfo.Column("kycRequired", "INTEGER", false, 0, null, 1));
        _columnsEcomRevDataTable.put("slotEndTime", new TableInfo.Column("slotEndTime", "TEXT", false, 0, null, 1));
        _columnsEcomRevDataTable.put("statusDisplay", new TableInfo.Column("statusDisplay", "TEXT", false, 0, null, 1));
        _columnsEcomRevDataTable.put("referenceCode", new TableInfo.Column("referenceCode", "TEXT", false, 0, null, 1));
        _columnsEcomRevDataTable.put("clientOrderId", new TableInfo.Column("clientOrderId", "TEXT", false, 0, null, 1));
        _columnsEcomRevDataTable.put("slotStartTime", new TableInfo.Column("slotStartTime", "TEXT", false, 0, null, 1));
        // awbNumber holds position 1 here, as in the forward table. The two checks are separate,
        // so each table can fail on its own.
        _columnsEcomRevDataTable.put("awbNumber", new TableInfo.Column("awbNumber", "TEXT", true, 1, null, 1));
        _columnsEcomRevDataTable.put("qcRequiredFlag", new TableInfo.Column("qcRequiredFlag", "INTEGER", false, 0, null, 1));
        _columnsEcomRevDataTable.put("skuImagesRequired", new TableInfo.Column("skuImagesRequired", "INTEGER", false, 0, null, 1));
        _columnsEcomRevDataTable.put("customerDirectCall", new TableInfo.Column("customerDirectCall", "INTEGER", false, 0, null, 1));
        _columnsEcomRevDataTable.put("qcFailPickupEnabled", new TableInfo.Column("qcFailPickupEnabled", "INTEGER", false, 0, null, 1));
        _columnsEcomRevDataTable.put("partialPickupDisabled", new TableInfo.Column("partialPickupDisabled", "INTEGER", false, 0, null, 1));
        _columnsEcomRevDataTable.put("ecomSkuDetailData", new TableInfo.Column("ecomSkuDetailData", "TEXT", false, 0, null, 1));
        _columnsEcomRevDataTable.put("pickupSignatureEnabled", new TableInfo.Column("pickupSignatureEnabled", "INTEGER", false, 0, null, 1));
        _columnsEcomRevDataTable.put("sellerOrderDataList", new TableInfo.Column("sellerOrderDataList", "TEXT", false, 0, null, 1));
        _columnsEcomRevDataTable.put("isClubbingEnabled", new TableInfo.Column("isClubbingEnabled", "INTEGER", false, 0, null, 1));
        _columnsEcomRevDataTable.put("isBarcodeRequired", new TableInfo.Column("isBarcodeRequired", "INTEGER", false, 0, null, 1));
        _columnsEcomRevDataTable.put("kycBackPath", new TableInfo.Column("kycBackPath", "TEXT", false, 0, null, 1));
        _columnsEcomRevDataTable.put("kycFrontPath", new TableInfo.Column("kycFrontPath", "TEXT", false, 0, null, 1));
        _columnsEcomRevDataTable.put("oldMissedCallCount", new TableInfo.Column("oldMissedCallCount", "INTEGER", false, 0, null, 1));
        _columnsEcomRevDataTable.put("calledCustomer", new TableInfo.Column("calledCustomer", "INTEGER", false, 0, null, 1));
        _columnsEcomRevDataTable.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, 1));
        _columnsEcomRevDataTable.put("podPhotos", new TableInfo.Column("podPhotos", "TEXT", false, 0, null, 1));
        _columnsEcomRevDataTable.put("pickupBarcode", new TableInfo.Column("pickupBarcode", "TEXT", false, 0, null, 1));
        _columnsEcomRevDataTable.put("isExchangeOrder", new TableInfo.Column("isExchangeOrder", "INTEGER", false, 0, null, 1));
        _columnsEcomRevDataTable.put("cancelledAwbList", new TableInfo.Column("cancelledAwbList", "TEXT", false, 0, null, 1));
        _columnsEcomRevDataTable.put("isIvrEnabled", new TableInfo.Column("isIvrEnabled", "INTEGER", false, 0, null, 1));
        _columnsEcomRevDataTable.put("ivrStatus", new TableInfo.Column("ivrStatus", "INTEGER", false, 0, null, 1));
        _columnsEcomRevDataTable.put("ivrLastCallTime", new TableInfo.Column("ivrLastCallTime", "INTEGER", false, 0, null, 1));
        _columnsEcomRevDataTable.put("orderTags", new TableInfo.Column("orderTags", "TEXT", false, 0, null, 1));
        _columnsEcomRevDataTable.put("alternateCustomerContact", new TableInfo.Column("alternateCustomerContact", "TEXT", false, 0, null, 1));
        _columnsEcomRevDataTable.put("customerAddress", new TableInfo.Column("customerAddress", "TEXT", false, 0, null, 1));
        _columnsEcomRevDataTable.put("customerCity", new TableInfo.Column("customerCity", "TEXT", false, 0, null, 1));
        _columnsEcomRevDataTable.put("customerContact", new TableInfo.Column("customerContact", "TEXT", false, 0, null, 1));
        _columnsEcomRevDataTable.put("customerLatitude", new TableInfo.Column("customerLatitude", "TEXT", false, 0, null, 1));
        _columnsEcomRevDataTable.put("customerLongitude", new TableInfo.Column("customerLongitude", "TEXT", false, 0, null, 1));
        _columnsEcomRevDataTable.put("locationConfidence", new TableInfo.Column("locationConfidence", "TEXT", false, 0, null, 1));
        _columnsEcomRevDataTable.put("customerName", new TableInfo.Column("customerName", "TEXT", false, 0, null, 1));
        _columnsEcomRevDataTable.put("customerState", new TableInfo.Column("customerState", "TEXT", false, 0, null, 1));
        _columnsEcomRevDataTable.put("isCallMasked", new TableInfo.Column("isCallMasked", "INTEGER", false, 0, null, 1));
        _columnsEcomRevDataTable.put("missedCallsCount", new TableInfo.Column("missedCallsCount", "INTEGER", false, 0, null, 1));
        _columnsEcomRevDataTable.put("pincode", new TableInfo.Column("pincode", "INTEGER", false, 0, null, 1));
        _columnsEcomRevDataTable.put("secCustomerContact", new TableInfo.Column("secCustomerContact", "TEXT", false, 0, null, 1));
        _columnsEcomRevDataTable.put("secAlternateCustomerContact", new TableInfo.Column("secAlternateCustomerContact", "TEXT", false, 0, null, 1));
        _columnsEcomRevDataTable.put("sellerUndelivered", new TableInfo.Column("sellerUndelivered", "TEXT", false, 0, null, 1));
        _columnsEcomRevDataTable.put("locationBasedNudge", new TableInfo.Column("locationBasedNudge", "INTEGER", false, 0, null, 1));
        _columnsEcomRevDataTable.put("isFeatureEnabled", new TableInfo.Column("isFeatureEnabled", "INTEGER", false, 0, null, 1));
        _columnsEcomRevDataTable.put("whatsappMessage", new TableInfo.Column("whatsappMessage", "TEXT", false, 0, null, 1));
        _columnsEcomRevDataTable.put("statuses", new TableInfo.Column("statuses", "TEXT", false, 0, null, 1));
        _columnsEcomRevDataTable.put("otp", new TableInfo.Column("otp", "TEXT", false, 0, null, 1));
        _columnsEcomRevDataTable.put("isNcIvrEnabled", new TableInfo.Column("isNcIvrEnabled", "INTEGER", false, 0, null, 1));
        _columnsEcomRevDataTable.put("ncIvrIsCustomerAvailable", new TableInfo.Column("ncIvrIsCustomerAvailable", "INTEGER", false, 0, null, 1));
        _columnsEcomRevDataTable.put("ncIvrLastCallTime", new TableInfo.Column("ncIvrLastCallTime", "INTEGER", false, 0, null, 1));
        _columnsEcomRevDataTable.put("showNcButton", new TableInfo.Column("showNcButton", "INTEGER", false, 0, null, 1));
        _columnsEcomRevDataTable.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEcomRevDataTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEcomRevDataTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEcomRevDataTable = new TableInfo("ecom_rev_data_table", _columnsEcomRevDataTable, _foreignKeysEcomRevDataTable, _indicesEcomRevDataTable);
        final TableInfo _existingEcomRevDataTable = TableInfo.read(db, "ecom_rev_data_table");
        if (!_infoEcomRevDataTable.equals(_existingEcomRevDataTable)) {
          return new RoomOpenHelper.ValidationResult(false, "ecom_rev_data_table(com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData).\n"
                  + " Expected:\n" + _infoEcomRevDataTable + "\n"
                  + " Found:\n" + _existingEcomRevDataTable);
        }
        // Three columns keyed by orderId. The column named primary is written plainly here even
        // though the SQL quotes it.
        final HashMap<String, TableInfo.Column> _columnsCallMask = new HashMap<String, TableInfo.Column>(3);
        _columnsCallMask.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, 1));
        _columnsCallMask.put("primary", new TableInfo.Column("primary", "TEXT", false, 0, null, 1));
        _columnsCallMask.put("secondary", new TableInfo.Column("secondary", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCallMask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCallMask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCallMask = new TableInfo("call_mask", _columnsCallMask, _foreignKeysCallMask, _indicesCallMask);
        final TableInfo _existingCallMask = TableInfo.read(db, "call_mask");
        if (!_infoCallMask.equals(_existingCallMask)) {
          return new RoomOpenHelper.ValidationResult(false, "call_mask(in.miberel.gandalf.database.tables.CallMasks).\n"
                  + " Expected:\n" + _infoCallMask + "\n"
                  + " Found:\n" + _existingCallMask);
        }
        // The key is the INTEGER status. support_reason is the nullable TEXT column that shares
        // the table's name.
        final HashMap<String, TableInfo.Column> _columnsSupportReason = new HashMap<String, TableInfo.Column>(2);
        _columnsSupportReason.put("status", new TableInfo.Column("status", "INTEGER", true, 1, null, 1));
        _columnsSupportReason.put("support_reason", new TableInfo.Column("support_reason", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSupportReason = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSupportReason = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSupportReason = new TableInfo("support_reason", _columnsSupportReason, _foreignKeysSupportReason, _indicesSupportReason);
        final TableInfo _existingSupportReason = TableInfo.read(db, "support_reason");
        if (!_infoSupportReason.equals(_existingSupportReason)) {
          return new RoomOpenHelper.ValidationResult(false, "support_reason(in.miberel.gandalf.features.hyperlocal.rider_support.SupportReasonData).\n"
                  + " Expected:\n" + _infoSupportReason + "\n"
                  + " Found:\n" + _existingSupportReason);
        }
        // Three columns keyed by awbNumber. isScanned is expected NOT NULL with default 0.
        final HashMap<String, TableInfo.Column> _columnsEcomOrderIndexTable = new HashMap<String, TableInfo.Column>(3);
        _columnsEcomOrderIndexTable.put("awbNumber", new TableInfo.Column("awbNumber", "TEXT", true, 1, null, 1));
        _columnsEcomOrderIndexTable.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, 1));
        // The default 0 must match the DEFAULT clause in the file. A table created without that
        // clause fails here even if its columns otherwise agree.
        _columnsEcomOrderIndexTable.put("isScanned", new TableInfo.Column("isScanned", "INTEGER", true, 0, "0", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEcomOrderIndexTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEcomOrderIndexTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEcomOrderIndexTable = new TableInfo("ecom_order_index_table", _columnsEcomOrderIndexTable, _foreignKeysEcomOrderIndexTable, _indicesEcomOrderIndexTable);
        final TableInfo _existingEcomOrderIndexTable = TableInfo.read(db, "ecom_order_index_table");
        if (!_infoEcomOrderIndexTable.equals(_existingEcomOrderIndexTable)) {
          return new RoomOpenHelper.ValidationResult(false, "ecom_order_index_table(com.miberel.gandalf.ecom.core.data.common.EcomOrderIndexData).\n"
                  + " Expected:\n" + _infoEcomOrderIndexTable + "\n"
                  + " Found:\n" + _existingEcomOrderIndexTable);
        }
        // Twenty-one columns keyed by id. filePath, status, id, timestamp, mediaType and
        // selfieTimeInterval are expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsS3UploadTable = new HashMap<String, TableInfo.Column>(21);
        _columnsS3UploadTable.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
        _columnsS3UploadTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsS3UploadTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsS3UploadTable.put("error", new TableInfo.Column("error", "TEXT", false, 0, null, 1));
        _columnsS3UploadTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsS3UploadTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        // Expected default text is 101, exactly as written in the CREATE statement. Changing only
        // one of the two breaks validation.
        _columnsS3UploadTable.put("mediaType", new TableInfo.Column("mediaType", "INTEGER", true, 0, "101", 1));
        _columnsS3UploadTable.put("sequence_no", new TableInfo.Column("sequence_no", "TEXT", false, 0, null, 1));
        _columnsS3UploadTable.put("sku_id", new TableInfo.Column("sku_id", "TEXT", false, 0, null, 1));
        _columnsS3UploadTable.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsS3UploadTable.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsS3UploadTable.put("riderDayOffTime", new TableInfo.Column("riderDayOffTime", "TEXT", false, 0, null, 1));
        _columnsS3UploadTable.put("selfieTimeInterval", new TableInfo.Column("selfieTimeInterval", "INTEGER", true, 0, null, 1));
        _columnsS3UploadTable.put("xAmzDate", new TableInfo.Column("xAmzDate", "TEXT", false, 0, null, 1));
        _columnsS3UploadTable.put("acl", new TableInfo.Column("acl", "TEXT", false, 0, null, 1));
        _columnsS3UploadTable.put("policy", new TableInfo.Column("policy", "TEXT", false, 0, null, 1));
        _columnsS3UploadTable.put("xAmzCredential", new TableInfo.Column("xAmzCredential", "TEXT", false, 0, null, 1));
        _columnsS3UploadTable.put("xAmzAlgorithm", new TableInfo.Column("xAmzAlgorithm", "TEXT", false, 0, null, 1));
        _columnsS3UploadTable.put("xAmzSignature", new TableInfo.Column("xAmzSignature", "TEXT", false, 0, null, 1));
        _columnsS3UploadTable.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, 1));
        _columnsS3UploadTable.put("xAmzSecurityToken", new TableInfo.Column("xAmzSecurityToken", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysS3UploadTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesS3UploadTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoS3UploadTable = new TableInfo("s3_upload_table", _columnsS3UploadTable, _foreignKeysS3UploadTable, _indicesS3UploadTable);
        final TableInfo _existingS3UploadTable = TableInfo.read(db, "s3_upload_table");
        if (!_infoS3UploadTable.equals(_existingS3UploadTable)) {
          return new RoomOpenHelper.ValidationResult(false, "s3_upload_table(in.miberel.gandalf.workmanager.uploads.models.S3ImgData).\n"
                  + " Expected:\n" + _infoS3UploadTable + "\n"
                  + " Found:\n" + _existingS3UploadTable);
        }
        // Three required columns keyed by the INTEGER id.
        final HashMap<String, TableInfo.Column> _columnsActiveCityTable = new HashMap<String, TableInfo.Column>(3);
        _columnsActiveCityTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsActiveCityTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsActiveCityTable.put("isNearest", new TableInfo.Column("isNearest", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActiveCityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActiveCityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActiveCityTable = new TableInfo("active_city_table", _columnsActiveCityTable, _foreignKeysActiveCityTable, _indicesActiveCityTable);
        final TableInfo _existingActiveCityTable = TableInfo.read(db, "active_city_table");
        if (!_infoActiveCityTable.equals(_existingActiveCityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "active_city_table(in.miberel.gandalf.database.tables.ActiveCityEntity).\n"
                  + " Expected:\n" + _infoActiveCityTable + "\n"
                  + " Found:\n" + _existingActiveCityTable);
        }
        // Eighteen columns. id and name are TEXT NOT NULL, distance is REAL NOT NULL, and
        // everything else is nullable. No foreign key appears here, because the link is declared
        // on the child table.
        final HashMap<String, TableInfo.Column> _columnsBookedSlotReportingLocation = new HashMap<String, TableInfo.Column>(18);
        _columnsBookedSlotReportingLocation.put("addressTag", new TableInfo.Column("addressTag", "TEXT", false, 0, null, 1));
        _columnsBookedSlotReportingLocation.put("addressType", new TableInfo.Column("addressType", "TEXT", false, 0, null, 1));
        _columnsBookedSlotReportingLocation.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsBookedSlotReportingLocation.put("cityId", new TableInfo.Column("cityId", "TEXT", false, 0, null, 1));
        _columnsBookedSlotReportingLocation.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, 1));
        _columnsBookedSlotReportingLocation.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsBookedSlotReportingLocation.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, 1));
        _columnsBookedSlotReportingLocation.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, 1));
        _columnsBookedSlotReportingLocation.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsBookedSlotReportingLocation.put("outletName", new TableInfo.Column("outletName", "TEXT", false, 0, null, 1));
        _columnsBookedSlotReportingLocation.put("showCompactList", new TableInfo.Column("showCompactList", "INTEGER", false, 0, null, 1));
        _columnsBookedSlotReportingLocation.put("showSegmentation", new TableInfo.Column("showSegmentation", "INTEGER", false, 0, null, 1));
        _columnsBookedSlotReportingLocation.put("slotList", new TableInfo.Column("slotList", "TEXT", false, 0, null, 1));
        _columnsBookedSlotReportingLocation.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsBookedSlotReportingLocation.put("subClusterSellers", new TableInfo.Column("subClusterSellers", "TEXT", false, 0, null, 1));
        _columnsBookedSlotReportingLocation.put("bookedDate", new TableInfo.Column("bookedDate", "TEXT", false, 0, null, 1));
        _columnsBookedSlotReportingLocation.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, 1));
        _columnsBookedSlotReportingLocation.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookedSlotReportingLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookedSlotReportingLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookedSlotReportingLocation = new TableInfo("booked_slot_reporting_location", _columnsBookedSlotReportingLocation, _foreignKeysBookedSlotReportingLocation, _indicesBookedSlotReportingLocation);
        final TableInfo _existingBookedSlotReportingLocation = TableInfo.read(db, "booked_slot_reporting_location");
        if (!_infoBookedSlotReportingLocation.equals(_existingBookedSlotReportingLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "booked_slot_reporting_location(in.miberel.gandalf.features.common.slots.models.SlotReportingLocation).\n"
                  + " Expected:\n" + _infoBookedSlotReportingLocation + "\n"
                  + " Found:\n" + _existingBookedSlotReportingLocation);
        }
        // Sixteen columns for the child table, plus the only foreign key and the only index in the
        // whole schema.
        final HashMap<String, TableInfo.Column> _columnsSlotItemData = new HashMap<String, TableInfo.Column>(16);
        _columnsSlotItemData.put("availableCount", new TableInfo.Column("availableCount", "INTEGER", true, 0, null, 1));
        _columnsSlotItemData.put("availableText", new TableInfo.Column("availableText", "TEXT", true, 0, null, 1));
        _columnsSlotItemData.put("isBreakEnabled", new TableInfo.Column("isBreakEnabled", "INTEGER", true, 0, null, 1));
        _columnsSlotItemData.put("isAvailable", new TableInfo.Column("isAvailable", "INTEGER", true, 0, null, 1));
        _columnsSlotItemData.put("expectedInTime", new TableInfo.Column("expectedInTime", "TEXT", true, 0, null, 1));
        _columnsSlotItemData.put("expectedOutTime", new TableInfo.Column("expectedOutTime", "TEXT", true, 0, null, 1));
        _columnsSlotItemData.put("slotDate", new TableInfo.Column("slotDate", "TEXT", true, 0, null, 1));
        _columnsSlotItemData.put("slotId", new TableInfo.Column("slotId", "INTEGER", true, 1, null, 1));
        _columnsSlotItemData.put("slotType", new TableInfo.Column("slotType", "TEXT", false, 0, null, 1));
        _columnsSlotItemData.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, 1));
        _columnsSlotItemData.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsSlotItemData.put("slotTag", new TableInfo.Column("slotTag", "TEXT", false, 0, null, 1));
        // The default is two single quotes, the SQL text of an empty string. It must be written
        // that way to equal what the file reports.
        _columnsSlotItemData.put("reportingLocationId", new TableInfo.Column("reportingLocationId", "TEXT", false, 0, "''", 1));
        _columnsSlotItemData.put("tagName", new TableInfo.Column("tagName", "TEXT", false, 0, null, 1));
        // stars and autoselect are NOT NULL with defaults 0 and false. The text false is compared
        // as written, so it cannot become 0 here without the same change in the CREATE statement.
        _columnsSlotItemData.put("stars", new TableInfo.Column("stars", "INTEGER", true, 0, "0", 1));
        _columnsSlotItemData.put("autoselect", new TableInfo.Column("autoselect", "INTEGER", true, 0, "false", 1));
        // Capacity one, for the single foreign key that follows.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSlotItemData = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the parent table, the ON DELETE action, the ON UPDATE action, the child
        // columns and the parent columns. They pair the same way as FOREIGN
        // KEY(reportingLocationId) REFERENCES booked_slot_reporting_location(id).
        _foreignKeysSlotItemData.add(new TableInfo.ForeignKey("booked_slot_reporting_location", "CASCADE", "NO ACTION", Arrays.asList("reportingLocationId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSlotItemData = new HashSet<TableInfo.Index>(1);
        // Arguments are the index name, whether it is unique, its columns and their sort orders.
        // The name and the non-unique flag must match the CREATE INDEX statement.
        _indicesSlotItemData.add(new TableInfo.Index("index_slot_item_data_reportingLocationId", false, Arrays.asList("reportingLocationId"), Arrays.asList("ASC")));
        final TableInfo _infoSlotItemData = new TableInfo("slot_item_data", _columnsSlotItemData, _foreignKeysSlotItemData, _indicesSlotItemData);
        final TableInfo _existingSlotItemData = TableInfo.read(db, "slot_item_data");
        if (!_infoSlotItemData.equals(_existingSlotItemData)) {
          return new RoomOpenHelper.ValidationResult(false, "slot_item_data(in.miberel.gandalf.features.common.slots.models.SlotItemData).\n"
                  + " Expected:\n" + _infoSlotItemData + "\n"
                  + " Found:\n" + _existingSlotItemData);
        }
        // Ten columns keyed by the AUTOINCREMENT id. slotTypes through slotChains are expected NOT
        // NULL, and the last four columns are nullable.
        final HashMap<String, TableInfo.Column> _columnsSlotOptionsInfo = new HashMap<String, TableInfo.Column>(10);
        _columnsSlotOptionsInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSlotOptionsInfo.put("displayFreq", new TableInfo.Column("displayFreq", "INTEGER", true, 0, null, 1));
        _columnsSlotOptionsInfo.put("slotTypes", new TableInfo.Column("slotTypes", "TEXT", true, 0, null, 1));
        _columnsSlotOptionsInfo.put("verticalGridInfo", new TableInfo.Column("verticalGridInfo", "TEXT", true, 0, null, 1));
        _columnsSlotOptionsInfo.put("verticalTypes", new TableInfo.Column("verticalTypes", "TEXT", true, 0, null, 1));
        _columnsSlotOptionsInfo.put("slotChains", new TableInfo.Column("slotChains", "TEXT", true, 0, null, 1));
        _columnsSlotOptionsInfo.put("filterHeadingText", new TableInfo.Column("filterHeadingText", "TEXT", false, 0, null, 1));
        _columnsSlotOptionsInfo.put("filterSubHeadingText", new TableInfo.Column("filterSubHeadingText", "TEXT", false, 0, null, 1));
        _columnsSlotOptionsInfo.put("slotCancellationWarning", new TableInfo.Column("slotCancellationWarning", "TEXT", false, 0, null, 1));
        _columnsSlotOptionsInfo.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSlotOptionsInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSlotOptionsInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSlotOptionsInfo = new TableInfo("slot_options_info", _columnsSlotOptionsInfo, _foreignKeysSlotOptionsInfo, _indicesSlotOptionsInfo);
        final TableInfo _existingSlotOptionsInfo = TableInfo.read(db, "slot_options_info");
        if (!_infoSlotOptionsInfo.equals(_existingSlotOptionsInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "slot_options_info(in.miberel.gandalf.features.common.slots.models.SlotOptionsInfo).\n"
                  + " Expected:\n" + _infoSlotOptionsInfo + "\n"
                  + " Found:\n" + _existingSlotOptionsInfo);
        }
        // Seven columns, all NOT NULL, keyed by the TEXT id. city is expected with an empty-string
        // default.
        final HashMap<String, TableInfo.Column> _columnsSlotPlaceAddress = new HashMap<String, TableInfo.Column>(7);
        _columnsSlotPlaceAddress.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSlotPlaceAddress.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSlotPlaceAddress.put("addressText", new TableInfo.Column("addressText", "TEXT", true, 0, null, 1));
        _columnsSlotPlaceAddress.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsSlotPlaceAddress.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsSlotPlaceAddress.put("accessedTime", new TableInfo.Column("accessedTime", "INTEGER", true, 0, null, 1));
        _columnsSlotPlaceAddress.put("city", new TableInfo.Column("city", "TEXT", true, 0, "''", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSlotPlaceAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSlotPlaceAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSlotPlaceAddress = new TableInfo("slot_place_address", _columnsSlotPlaceAddress, _foreignKeysSlotPlaceAddress, _indicesSlotPlaceAddress);
        final TableInfo _existingSlotPlaceAddress = TableInfo.read(db, "slot_place_address");
        if (!_infoSlotPlaceAddress.equals(_existingSlotPlaceAddress)) {
          return new RoomOpenHelper.ValidationResult(false, "slot_place_address(in.miberel.gandalf.features.common.slots.models.SlotPlaceAddress).\n"
                  + " Expected:\n" + _infoSlotPlaceAddress + "\n"
                  + " Found:\n" + _existingSlotPlaceAddress);
        }
        // Thirteen columns. name carries the key position, and id is expected NOT NULL but outside
        // the key.
        final HashMap<String, TableInfo.Column> _columnsSlotVerticalDetails = new HashMap<String, TableInfo.Column>(13);
        _columnsSlotVerticalDetails.put("logoIcons", new TableInfo.Column("logoIcons", "TEXT", true, 0, null, 1));
        _columnsSlotVerticalDetails.put("gurukulVideoDescription", new TableInfo.Column("gurukulVideoDescription", "TEXT", true, 0, null, 1));
        _columnsSlotVerticalDetails.put("isInterested", new TableInfo.Column("isInterested", "INTEGER", true, 0, null, 1));
        _columnsSlotVerticalDetails.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
        _columnsSlotVerticalDetails.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", true, 0, null, 1));
        _columnsSlotVerticalDetails.put("bulletPoints", new TableInfo.Column("bulletPoints", "TEXT", true, 0, null, 1));
        _columnsSlotVerticalDetails.put("preRequisites", new TableInfo.Column("preRequisites", "TEXT", true, 0, null, 1));
        _columnsSlotVerticalDetails.put("requiredSkills", new TableInfo.Column("requiredSkills", "TEXT", true, 0, null, 1));
        _columnsSlotVerticalDetails.put("gurukulVideo", new TableInfo.Column("gurukulVideo", "TEXT", true, 0, null, 1));
        _columnsSlotVerticalDetails.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsSlotVerticalDetails.put("markedInterestMessage", new TableInfo.Column("markedInterestMessage", "TEXT", false, 0, null, 1));
        _columnsSlotVerticalDetails.put("redirectIntent", new TableInfo.Column("redirectIntent", "TEXT", false, 0, null, 1));
        _columnsSlotVerticalDetails.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSlotVerticalDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSlotVerticalDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSlotVerticalDetails = new TableInfo("slot_vertical_details", _columnsSlotVerticalDetails, _foreignKeysSlotVerticalDetails, _indicesSlotVerticalDetails);
        final TableInfo _existingSlotVerticalDetails = TableInfo.read(db, "slot_vertical_details");
        if (!_infoSlotVerticalDetails.equals(_existingSlotVerticalDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "slot_vertical_details(in.miberel.gandalf.features.common.slots.models.SlotVerticalDetails).\n"
                  + " Expected:\n" + _infoSlotVerticalDetails + "\n"
                  + " Found:\n" + _existingSlotVerticalDetails);
        }
        // One column, which is also the whole key.
        final HashMap<String, TableInfo.Column> _columnsIssueTagData = new HashMap<String, TableInfo.Column>(1);
        _columnsIssueTagData.put("issueTag", new TableInfo.Column("issueTag", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIssueTagData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIssueTagData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIssueTagData = new TableInfo("IssueTagData", _columnsIssueTagData, _foreignKeysIssueTagData, _indicesIssueTagData);
        final TableInfo _existingIssueTagData = TableInfo.read(db, "IssueTagData");
        if (!_infoIssueTagData.equals(_existingIssueTagData)) {
          return new RoomOpenHelper.ValidationResult(false, "IssueTagData(in.miberel.gandalf.database.tables.support.IssueTagData).\n"
                  + " Expected:\n" + _infoIssueTagData + "\n"
                  + " Found:\n" + _existingIssueTagData);
        }
        // Four required columns keyed by the INTEGER id.
        final HashMap<String, TableInfo.Column> _columnsBatterySaverInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsBatterySaverInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBatterySaverInfo.put("steps", new TableInfo.Column("steps", "TEXT", true, 0, null, 1));
        _columnsBatterySaverInfo.put("autostartSteps", new TableInfo.Column("autostartSteps", "TEXT", true, 0, null, 1));
        _columnsBatterySaverInfo.put("optimizationSteps", new TableInfo.Column("optimizationSteps", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBatterySaverInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBatterySaverInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBatterySaverInfo = new TableInfo("battery_saver_info", _columnsBatterySaverInfo, _foreignKeysBatterySaverInfo, _indicesBatterySaverInfo);
        final TableInfo _existingBatterySaverInfo = TableInfo.read(db, "battery_saver_info");
        if (!_infoBatterySaverInfo.equals(_existingBatterySaverInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "battery_saver_info(in.miberel.gandalf.features.common.battery_settings.models.OptimizationData).\n"
                  + " Expected:\n" + _infoBatterySaverInfo + "\n"
                  + " Found:\n" + _existingBatterySaverInfo);
        }
        // Six columns keyed by lastUpdateTime, all nullable.
        final HashMap<String, TableInfo.Column> _columnsEcomRemarksTable = new HashMap<String, TableInfo.Column>(6);
        // Expected nullable even though it is the key, because the CREATE statement gives it no
        // NOT NULL. SQLite reports such a rowid-alias key as nullable, so true here would fail.
        _columnsEcomRemarksTable.put("lastUpdateTime", new TableInfo.Column("lastUpdateTime", "INTEGER", false, 1, null, 1));
        _columnsEcomRemarksTable.put("sellerDeliveryRemarks", new TableInfo.Column("sellerDeliveryRemarks", "TEXT", false, 0, null, 1));
        _columnsEcomRemarksTable.put("customerDeliveryRemarks", new TableInfo.Column("customerDeliveryRemarks", "TEXT", false, 0, null, 1));
        _columnsEcomRemarksTable.put("sellerPickupRemarks", new TableInfo.Column("sellerPickupRemarks", "TEXT", false, 0, null, 1));
        _columnsEcomRemarksTable.put("customerPickupRemarks", new TableInfo.Column("customerPickupRemarks", "TEXT", false, 0, null, 1));
        _columnsEcomRemarksTable.put("lmaDeliveryRemarks", new TableInfo.Column("lmaDeliveryRemarks", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEcomRemarksTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEcomRemarksTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEcomRemarksTable = new TableInfo("ecom_remarks_table", _columnsEcomRemarksTable, _foreignKeysEcomRemarksTable, _indicesEcomRemarksTable);
        final TableInfo _existingEcomRemarksTable = TableInfo.read(db, "ecom_remarks_table");
        if (!_infoEcomRemarksTable.equals(_existingEcomRemarksTable)) {
          return new RoomOpenHelper.ValidationResult(false, "ecom_remarks_table(com.miberel.gandalf.ecom.core.data.common.EcomRemarkCollection).\n"
                  + " Expected:\n" + _infoEcomRemarksTable + "\n"
                  + " Found:\n" + _existingEcomRemarksTable);
        }
        // Seven columns keyed by id. id and timestamp are the only ones expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsIssueCategory = new HashMap<String, TableInfo.Column>(7);
        _columnsIssueCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsIssueCategory.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsIssueCategory.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
        _columnsIssueCategory.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsIssueCategory.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsIssueCategory.put("select_path", new TableInfo.Column("select_path", "TEXT", false, 0, null, 1));
        _columnsIssueCategory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIssueCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIssueCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIssueCategory = new TableInfo("issue_category", _columnsIssueCategory, _foreignKeysIssueCategory, _indicesIssueCategory);
        final TableInfo _existingIssueCategory = TableInfo.read(db, "issue_category");
        if (!_infoIssueCategory.equals(_existingIssueCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "issue_category(in.miberel.gandalf.features.common.help.issues.data.IssueCategory).\n"
                  + " Expected:\n" + _infoIssueCategory + "\n"
                  + " Found:\n" + _existingIssueCategory);
        }
        // Two columns keyed by awbNumber. The time column must carry default 0.
        final HashMap<String, TableInfo.Column> _columnsNcIvrDataTable = new HashMap<String, TableInfo.Column>(2);
        _columnsNcIvrDataTable.put("awbNumber", new TableInfo.Column("awbNumber", "TEXT", true, 1, null, 1));
        _columnsNcIvrDataTable.put("lastIvrAttemptedTimeInMillis", new TableInfo.Column("lastIvrAttemptedTimeInMillis", "INTEGER", true, 0, "0", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNcIvrDataTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNcIvrDataTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNcIvrDataTable = new TableInfo("nc_ivr_data_table", _columnsNcIvrDataTable, _foreignKeysNcIvrDataTable, _indicesNcIvrDataTable);
        final TableInfo _existingNcIvrDataTable = TableInfo.read(db, "nc_ivr_data_table");
        if (!_infoNcIvrDataTable.equals(_existingNcIvrDataTable)) {
          return new RoomOpenHelper.ValidationResult(false, "nc_ivr_data_table(com.miberel.gandalf.ecom.core.data.common.nc.NCIvrData).\n"
                  + " Expected:\n" + _infoNcIvrDataTable + "\n"
                  + " Found:\n" + _existingNcIvrDataTable);
        }
        // Two columns keyed by orderId, with issueTagList nullable.
        final HashMap<String, TableInfo.Column> _columnsLiveOrderIssueTagData = new HashMap<String, TableInfo.Column>(2);
        _columnsLiveOrderIssueTagData.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, 1));
        _columnsLiveOrderIssueTagData.put("issueTagList", new TableInfo.Column("issueTagList", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveOrderIssueTagData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiveOrderIssueTagData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveOrderIssueTagData = new TableInfo("LiveOrderIssueTagData", _columnsLiveOrderIssueTagData, _foreignKeysLiveOrderIssueTagData, _indicesLiveOrderIssueTagData);
        final TableInfo _existingLiveOrderIssueTagData = TableInfo.read(db, "LiveOrderIssueTagData");
        if (!_infoLiveOrderIssueTagData.equals(_existingLiveOrderIssueTagData)) {
          return new RoomOpenHelper.ValidationResult(false, "LiveOrderIssueTagData(in.miberel.gandalf.database.tables.liveOrderSupport.LiveOrderIssueTagData).\n"
                  + " Expected:\n" + _infoLiveOrderIssueTagData + "\n"
                  + " Found:\n" + _existingLiveOrderIssueTagData);
        }
        // Three columns with a two-part key, localStorageType first and key second.
        final HashMap<String, TableInfo.Column> _columnsLocalStorage = new HashMap<String, TableInfo.Column>(3);
        _columnsLocalStorage.put("localStorageType", new TableInfo.Column("localStorageType", "INTEGER", true, 1, null, 1));
        _columnsLocalStorage.put("key", new TableInfo.Column("key", "TEXT", true, 2, null, 1));
        _columnsLocalStorage.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        // The empty foreign-key and index sets are built inline here, with the same effect as the
        // separate variables used for the other tables.
        final TableInfo _infoLocalStorage = new TableInfo("local_storage", _columnsLocalStorage, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingLocalStorage = TableInfo.read(db, "local_storage");
        if (!_infoLocalStorage.equals(_existingLocalStorage)) {
          return new RoomOpenHelper.ValidationResult(false, "local_storage.\n"
                  + " Expected:\n" + _infoLocalStorage + "\n"
                  + " Found:\n" + _existingLocalStorage);
        }
        // Reached only when every table above matched. Room then records the identity hash and
        // carries on with the open.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e94b7677edca2489ffc108341f5e142c", "d65d3196cae8aaccf95d79acf8bfaced");
    // Wraps the delegate in the open-helper configuration. A null config.name gives an in-memory
    // database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _cfg = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openHelper).build();
    // The factory comes from the database builder. It decides the concrete open helper, and so
    // whether handles are framework SQLiteDatabase objects.
    final SupportSQLiteOpenHelper _db = config.sqliteOpenHelperFactory.create(_cfg);
    return _db;
  }

  // Lists every table that queries can observe. A table left out here cannot be observed, and
  // registering an observer on an unlisted name throws.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Empty because no table here is an FTS table with a separate content table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema declares no views.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names must equal the SQL table names, such as ecom_fwd_data_table, not the entity class
    // names.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ChapterData","ChapterDetailData","AnswerData","CustArrivalData","ValidatorData","ValidatorAnswerData","SellerArrivalData","referral_contacts","trip_data","ecom_fwd_data_table","ecom_rev_data_table","call_mask","support_reason","ecom_order_index_table","s3_upload_table","active_city_table","booked_slot_reporting_location","slot_item_data","slot_options_info","slot_place_address","slot_vertical_details","IssueTagData","battery_saver_info","ecom_remarks_table","issue_category","nc_ivr_data_table","LiveOrderIssueTagData","local_storage");
  }

  // Deletes every row from every entity table in one transaction while keeping the tables, then
  // checkpoints and compacts the file. room_master_table is not touched, so the identity hash
  // survives.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // this work touches every table.
    super.assertNotMainThread();
    // Getting the writable handle may itself create or migrate the file before anything is
    // deleted.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Started through the database class rather than on _db directly, so Room's own transaction
      // bookkeeping, including the invalidation tracker, sees it.
      super.beginTransaction();
      if (!((Object) _db instanceof SQLiteDatabase)) {
        // Postpones foreign-key checks to commit, so the deletes below can run in any order
        // without a brief dangling reference failing a statement. SQLite resets this setting when
        // the transaction ends.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"PRAGMA defer_foreign_keys = TRUE");

      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        // Each DELETE has no WHERE clause and removes all rows. If one throws, the rest are
        // skipped and the transaction rolls back.
        _db.execSQL("DELETE FROM `ChapterData`");
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `ChapterData`");

      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `ChapterDetailData`");
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `ChapterDetailData`");

      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `AnswerData`");
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `AnswerData`");

      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `CustArrivalData`");
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `CustArrivalData`");

      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `ValidatorData`");
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `ValidatorData`");

      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `ValidatorAnswerData`");
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `ValidatorAnswerData`");

      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `SellerArrivalData`");
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `SellerArrivalData`");

      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `referral_contacts`");
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `referral_contacts`");

      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        // Deleting rows does not reset AUTOINCREMENT. If the highest id ever used was 57, the next
        // trip_data row gets 58 even after this clear; only dropping the table resets it.
        _db.execSQL("DELETE FROM `trip_data`");
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `trip_data`");

      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `ecom_fwd_data_table`");
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `ecom_fwd_data_table`");

      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `ecom_rev_data_table`");
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `ecom_rev_data_table`");

      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `call_mask`");
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `call_mask`");

      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `support_reason`");
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `support_reason`");

      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `ecom_order_index_table`");
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `ecom_order_index_table`");

      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `s3_upload_table`");
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `s3_upload_table`");

      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `active_city_table`");
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `active_city_table`");

      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        // Deleting the parents first also cascades into slot_item_data while foreign keys are on.
        // The next statement then removes only child rows that had no matching parent.
        _db.execSQL("DELETE FROM `booked_slot_reporting_location`");
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `booked_slot_reporting_location`");

      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        // Clears the slot_item_data rows the cascade did not reach, such as rows whose
        // reportingLocationId is NULL.
        _db.execSQL("DELETE FROM `slot_item_data`");
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `slot_item_data`");

      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `slot_options_info`");
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `slot_options_info`");

      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `slot_place_address`");
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `slot_place_address`");

      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `slot_vertical_details`");
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `slot_vertical_details`");

      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `IssueTagData`");
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `IssueTagData`");

      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `battery_saver_info`");
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `battery_saver_info`");

      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `ecom_remarks_table`");
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `ecom_remarks_table`");

      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `issue_category`");
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `issue_category`");

      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `nc_ivr_data_table`");
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `nc_ivr_data_table`");

      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `LiveOrderIssueTagData`");
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `LiveOrderIssueTagData`");

      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        // local_storage is cleared last. After this, every entity table is empty inside the
        // still-open transaction.
        _db.execSQL("DELETE FROM `local_storage`");
      } else {
         SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `local_storage`");

      }
      // Marks the transaction for commit only when every delete has run. Any exception skips this
      // line, and endTransaction rolls all the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back. If the caller already held an outer transaction, nothing is
      // committed until that outer one ends.
      super.endTransaction();
      // A full WAL checkpoint copies the write-ahead log into the main file. The returned cursor
      // is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so compaction runs only when no outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // Rebuilds the file so the space freed by the deletes is returned to the file system.
          _db.execSQL("VACUUM");
        } else {
           SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"VACUUM");

        }
      }
    }
  }

  // Maps the class returned by each DAO getter to the converter classes its implementation needs.
  // During init Room checks that every listed converter was supplied to the builder, and throws if
  // one was not.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each value list comes from a static call on the class that the matching getter constructs.
    // For example, this entry uses the class built in getArrivalDao.
    _typeConvertersMap.put(com.microsoft.clarity.ej.a.class, com.microsoft.clarity.ej.b.f());
    _typeConvertersMap.put(com.microsoft.clarity.cj.a.class, com.microsoft.clarity.cj.b.d());
    _typeConvertersMap.put(com.microsoft.clarity.gj.a.class, com.microsoft.clarity.gj.b.d());
    _typeConvertersMap.put(com.microsoft.clarity.Gi.a.class, com.microsoft.clarity.Gi.b.e());
    _typeConvertersMap.put(com.microsoft.clarity.ol.c.class, com.microsoft.clarity.ol.d.d());
    _typeConvertersMap.put(com.microsoft.clarity.ol.a.class, com.microsoft.clarity.ol.b.f());
    _typeConvertersMap.put(com.microsoft.clarity.Ki.a.class, com.microsoft.clarity.Ki.b.d());
    _typeConvertersMap.put(com.microsoft.clarity.Ji.b.class, com.microsoft.clarity.Ji.c.d());
    _typeConvertersMap.put(com.microsoft.clarity.Fi.e.class, com.microsoft.clarity.Fi.f.h());
    _typeConvertersMap.put(com.microsoft.clarity.Bi.a.class, com.microsoft.clarity.Bi.b.g0());
    _typeConvertersMap.put(com.microsoft.clarity.Fi.c.class, com.microsoft.clarity.Fi.d.c());
    _typeConvertersMap.put(com.microsoft.clarity.Ei.a.class, com.microsoft.clarity.Ei.b.g0());
    _typeConvertersMap.put(com.microsoft.clarity.Ii.c.class, com.microsoft.clarity.Ii.d.g0());
    _typeConvertersMap.put(com.microsoft.clarity.Ii.a.class, com.microsoft.clarity.Ii.b.i0());
    _typeConvertersMap.put(com.microsoft.clarity.Ii.SlotOptionsDao.class, com.microsoft.clarity.Ii.f.j0());
    _typeConvertersMap.put(com.microsoft.clarity.Ii.i.class, com.microsoft.clarity.Ii.j.g0());
    _typeConvertersMap.put(com.microsoft.clarity.Ii.g.class, com.microsoft.clarity.Ii.h.i0());
    _typeConvertersMap.put(com.microsoft.clarity.Li.a.class, com.microsoft.clarity.Li.b.b());
    _typeConvertersMap.put(com.microsoft.clarity.Ci.a.class, com.microsoft.clarity.Ci.b.j0());
    _typeConvertersMap.put(com.microsoft.clarity.Ci.c.class, com.microsoft.clarity.Ci.d.k0());
    _typeConvertersMap.put(com.microsoft.clarity.Ci.g.class, com.microsoft.clarity.Ci.h.j0());
    _typeConvertersMap.put(com.microsoft.clarity.Ci.i.class, com.microsoft.clarity.Ci.j.m0());
    _typeConvertersMap.put(com.microsoft.clarity.Ai.a.class, com.microsoft.clarity.Ai.b.j0());
    _typeConvertersMap.put(com.microsoft.clarity.Ci.e.class, com.microsoft.clarity.Ci.f.j0());
    _typeConvertersMap.put(com.microsoft.clarity.Di.a.class, com.microsoft.clarity.Di.b.g0());
    _typeConvertersMap.put(com.microsoft.clarity.rk.a.class, com.microsoft.clarity.rk.b.k0());
    _typeConvertersMap.put(com.microsoft.clarity.Hi.a.class, com.microsoft.clarity.Hi.b.e());
    // The only entry whose implementation class is named in full. Its list comes from
    // LocalStorageDao_Impl.getRequiredConverters.
    _typeConvertersMap.put(LocalStorageDao.class, LocalStorageDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set, so no entry in getAutoMigrations needs a spec object supplied through
  // the builder.
  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final HashSet<Class<?>> _autoMigrationSpecsSet = new HashSet<Class<?>>();
    return _autoMigrationSpecsSet;
  }

  // Room reads the returned list as its automatic migrations and, during init, adds them to the
  // migrations given to the builder. Each call creates twenty-one new objects, one per line below.
  @Override
  public List getAutoMigrations(final Map autoMigrationSpecs) {
    final List<Object> _migrations = new ArrayList<Object>();
    _migrations.add(new com.microsoft.clarity.yi.b());
    _migrations.add(new com.microsoft.clarity.yi.c());
    _migrations.add(new com.microsoft.clarity.yi.d());
    _migrations.add(new com.microsoft.clarity.yi.e());
    _migrations.add(new com.microsoft.clarity.yi.f());
    _migrations.add(new com.microsoft.clarity.yi.g());
    _migrations.add(new com.microsoft.clarity.yi.h());
    _migrations.add(new com.microsoft.clarity.yi.i());
    _migrations.add(new com.microsoft.clarity.yi.j());
    _migrations.add(new com.microsoft.clarity.yi.k());
    _migrations.add(new com.microsoft.clarity.yi.l());
    _migrations.add(new com.microsoft.clarity.yi.m());
    _migrations.add(new com.microsoft.clarity.yi.n());
    _migrations.add(new com.microsoft.clarity.yi.o());
    _migrations.add(new com.microsoft.clarity.yi.p());
    _migrations.add(new com.microsoft.clarity.yi.q());
    _migrations.add(new com.microsoft.clarity.yi.r());
    _migrations.add(new com.microsoft.clarity.yi.s());
    _migrations.add(new com.microsoft.clarity.yi.t());
    _migrations.add(new com.microsoft.clarity.yi.u());
    _migrations.add(new com.microsoft.clarity.yi.v());
    return _migrations;
  }

  // Double-checked lazy creation. The unlocked read returns the cached DAO on every call after the
  // first, and only the first callers contend for the lock. If two threads race on the first call,
  // they enter the synchronized block in turn; the second finds the field set and returns the same
  // instance. The lock is this database object, shared with every other getter here.
  @Override
  public com.microsoft.clarity.ej.a getArrivalDao() {
    // Fast path without locking, which relies on chapterDetailDao being volatile.
    if (chapterDetailDao != null) {
      return chapterDetailDao;
    } else {
      synchronized(this) {
        // Re-checks under the lock, because another thread may have filled the field between the
        // unlocked read and taking the monitor.
        if(chapterDetailDao == null) {
          // The new object receives this database and is assigned before the lock is released, so
          // no caller can get a second instance.
          chapterDetailDao = new com.microsoft.clarity.ej.b(this);
        }
        return chapterDetailDao;
      }
    }
  }

  // Returns the DAO held in answerDao, building it on first use with the same two reads as
  // getArrivalDao. The first read skips the lock in the common case, and the second, under the
  // lock, rules out a second instance.
  @Override
  public com.microsoft.clarity.cj.a getBookedSlotDao() {
    if (answerDao != null) {
      return answerDao;
    } else {
      synchronized(this) {
        if(answerDao == null) {
          answerDao = new com.microsoft.clarity.cj.b(this);
        }
        return answerDao;
      }
    }
  }

  // Lazy getter for validatorDao. The instance is tied to this database object and is kept as long
  // as that object is.
  @Override
  public com.microsoft.clarity.gj.a getValidatorDao() {
    if (validatorDao != null) {
      return validatorDao;
    } else {
      synchronized(this) {
        if(validatorDao == null) {
          validatorDao = new com.microsoft.clarity.gj.b(this);
        }
        return validatorDao;
      }
    }
  }

  // Lazy getter for custArrivalDao. Because the lock is this database, a first call here waits
  // briefly if another thread is creating a different DAO at that moment.
  @Override
  public com.microsoft.clarity.Gi.a getCustArrivalDao() {
    if (custArrivalDao != null) {
      return custArrivalDao;
    } else {
      synchronized(this) {
        if(custArrivalDao == null) {
          custArrivalDao = new com.microsoft.clarity.Gi.b(this);
        }
        return custArrivalDao;
      }
    }
  }

  // Lazy getter for orderIndexDao. The class constructed differs from the declared return type,
  // and the field holds it through the return type.
  @Override
  public com.microsoft.clarity.ol.c getOrderIndexDao() {
    if (orderIndexDao != null) {
      return orderIndexDao;
    } else {
      synchronized(this) {
        if(orderIndexDao == null) {
          orderIndexDao = new com.microsoft.clarity.ol.d(this);
        }
        return orderIndexDao;
      }
    }
  }

  // Lazy getter for orderDao. After the first call it never takes the lock again.
  @Override
  public com.microsoft.clarity.ol.a getOrderDao() {
    if (orderDao != null) {
      return orderDao;
    } else {
      synchronized(this) {
        if(orderDao == null) {
          orderDao = new com.microsoft.clarity.ol.b(this);
        }
        return orderDao;
      }
    }
  }

  // Lazy getter for activeCityDao. Callers may keep the returned object, since the same instance
  // comes back on every later call.
  @Override
  public com.microsoft.clarity.Ki.a getActiveCityDao() {
    if (activeCityDao != null) {
      return activeCityDao;
    } else {
      synchronized(this) {
        if(activeCityDao == null) {
          activeCityDao = new com.microsoft.clarity.Ki.b(this);
        }
        return activeCityDao;
      }
    }
  }

  // Lazy getter for referralDao. The volatile write inside the lock publishes the new object to
  // threads that later take the unlocked path.
  @Override
  public com.microsoft.clarity.Ji.b getReferralDao() {
    if (referralDao != null) {
      return referralDao;
    } else {
      synchronized(this) {
        if(referralDao == null) {
          referralDao = new com.microsoft.clarity.Ji.c(this);
        }
        return referralDao;
      }
    }
  }

  // Lazy getter for slotOptionsDao, using the same check, lock, re-check and assign order. Without
  // the re-check, two racing threads could each build one.
  @Override
  public com.microsoft.clarity.Fi.e getSlotOptionsDao() {
    if (slotOptionsDao != null) {
      return slotOptionsDao;
    } else {
      synchronized(this) {
        if(slotOptionsDao == null) {
          slotOptionsDao = new com.microsoft.clarity.Fi.f(this);
        }
        return slotOptionsDao;
      }
    }
  }

  // Lazy getter for batterySaverDao. The DAO is built the first time any caller asks, not when the
  // database object is created.
  @Override
  public com.microsoft.clarity.Bi.a getBatterySaverDao() {
    if (batterySaverDao != null) {
      return batterySaverDao;
    } else {
      synchronized(this) {
        if(batterySaverDao == null) {
          batterySaverDao = new com.microsoft.clarity.Bi.b(this);
        }
        return batterySaverDao;
      }
    }
  }

  // Lazy getter for chapterDao. It returns the same object to every caller on every thread.
  @Override
  public com.microsoft.clarity.Fi.c getChapterDao() {
    if (chapterDao != null) {
      return chapterDao;
    } else {
      synchronized(this) {
        if(chapterDao == null) {
          chapterDao = new com.microsoft.clarity.Fi.d(this);
        }
        return chapterDao;
      }
    }
  }

  // Returns the object cached in issueCategoryDao, building it on first call. The field name and
  // the getter name differ, so search by getter when following callers.
  @Override
  public com.microsoft.clarity.Ei.a getEcomDao() {
    if (issueCategoryDao != null) {
      return issueCategoryDao;
    } else {
      synchronized(this) {
        if(issueCategoryDao == null) {
          issueCategoryDao = new com.microsoft.clarity.Ei.b(this);
        }
        return issueCategoryDao;
      }
    }
  }

  // Returns the object cached in reportingLocationDao, building it on first call under the
  // database lock.
  @Override
  public com.microsoft.clarity.Ii.a getIssueTagDao() {
    if (reportingLocationDao != null) {
      return reportingLocationDao;
    } else {
      synchronized(this) {
        if(reportingLocationDao == null) {
          reportingLocationDao = new com.microsoft.clarity.Ii.b(this);
        }
        return reportingLocationDao;
      }
    }
  }

  // Returns the object cached in slotItemDao, whose declared type is SlotOptionsDao, building it
  // on first call.
  @Override
  public com.microsoft.clarity.Ii.SlotOptionsDao getSlotItemDao() {
    if (slotItemDao != null) {
      return slotItemDao;
    } else {
      synchronized(this) {
        if(slotItemDao == null) {
          slotItemDao = new com.microsoft.clarity.Ii.f(this);
        }
        return slotItemDao;
      }
    }
  }

  // Lazy getter for slotVerticalDao. Concurrent first calls still end up with one shared instance.
  @Override
  public com.microsoft.clarity.Ii.g getSlotVerticalDao() {
    if (slotVerticalDao != null) {
      return slotVerticalDao;
    } else {
      synchronized(this) {
        if(slotVerticalDao == null) {
          slotVerticalDao = new com.microsoft.clarity.Ii.h(this);
        }
        return slotVerticalDao;
      }
    }
  }

  // Lazy getter for callMaskDao. It is built from this database on first use and then cached.
  @Override
  public com.microsoft.clarity.Li.a getCallMaskDao() {
    if (callMaskDao != null) {
      return callMaskDao;
    } else {
      synchronized(this) {
        if(callMaskDao == null) {
          callMaskDao = new com.microsoft.clarity.Li.b(this);
        }
        return callMaskDao;
      }
    }
  }

  // Returns the object cached in issueTagDao, building it on first call.
  @Override
  public com.microsoft.clarity.Ci.a getPlaceAddressDao() {
    if (issueTagDao != null) {
      return issueTagDao;
    } else {
      synchronized(this) {
        if(issueTagDao == null) {
          issueTagDao = new com.microsoft.clarity.Ci.b(this);
        }
        return issueTagDao;
      }
    }
  }

  // Returns the object cached in liveOrderIssueTagDao, building it on first call.
  @Override
  public com.microsoft.clarity.Ci.c getSlotPlaceDao() {
    if (liveOrderIssueTagDao != null) {
      return liveOrderIssueTagDao;
    } else {
      synchronized(this) {
        if(liveOrderIssueTagDao == null) {
          liveOrderIssueTagDao = new com.microsoft.clarity.Ci.d(this);
        }
        return liveOrderIssueTagDao;
      }
    }
  }

  // Returns the object cached in remarksDao, building it on first call under the shared lock.
  @Override
  public com.microsoft.clarity.Ci.g getReportingDao() {
    if (remarksDao != null) {
      return remarksDao;
    } else {
      synchronized(this) {
        if(remarksDao == null) {
          remarksDao = new com.microsoft.clarity.Ci.h(this);
        }
        return remarksDao;
      }
    }
  }

  // Lazy getter for s3UploadDao. Later calls return the cached instance without locking.
  @Override
  public com.microsoft.clarity.Ci.i getS3UploadDao() {
    if (s3UploadDao != null) {
      return s3UploadDao;
    } else {
      synchronized(this) {
        if(s3UploadDao == null) {
          s3UploadDao = new com.microsoft.clarity.Ci.j(this);
        }
        return s3UploadDao;
      }
    }
  }

  // Lazy getter for slotDao, following the same set-once pattern as the getters above.
  @Override
  public com.microsoft.clarity.Ai.a getSlotDao() {
    if (slotDao != null) {
      return slotDao;
    } else {
      synchronized(this) {
        if(slotDao == null) {
          slotDao = new com.microsoft.clarity.Ai.b(this);
        }
        return slotDao;
      }
    }
  }

  // Returns the object cached in ncIvrDao, building it on first call.
  @Override
  public com.microsoft.clarity.Ci.e getVerticalDetailsDao() {
    if (ncIvrDao != null) {
      return ncIvrDao;
    } else {
      synchronized(this) {
        if(ncIvrDao == null) {
          ncIvrDao = new com.microsoft.clarity.Ci.f(this);
        }
        return ncIvrDao;
      }
    }
  }

  // Lazy getter for tripDao. The instance is created once per database object.
  @Override
  public com.microsoft.clarity.Di.a getTripDao() {
    if (tripDao != null) {
      return tripDao;
    } else {
      synchronized(this) {
        if(tripDao == null) {
          tripDao = new com.microsoft.clarity.Di.b(this);
        }
        return tripDao;
      }
    }
  }

  // Lazy getter for sellerDao. Racing first calls are serialized by the database lock.
  @Override
  public com.microsoft.clarity.rk.a getSellerDao() {
    if (sellerDao != null) {
      return sellerDao;
    } else {
      synchronized(this) {
        if(sellerDao == null) {
          sellerDao = new com.microsoft.clarity.rk.b(this);
        }
        return sellerDao;
      }
    }
  }

  // Lazy getter for supportReasonDao. It is built from this database on first use.
  @Override
  public com.microsoft.clarity.Hi.a getSupportReasonDao() {
    if (supportReasonDao != null) {
      return supportReasonDao;
    } else {
      synchronized(this) {
        if(supportReasonDao == null) {
          supportReasonDao = new com.microsoft.clarity.Hi.b(this);
        }
        return supportReasonDao;
      }
    }
  }

  // Lazy getter for localStorageDao, creating a LocalStorageDao_Impl bound to this database on the
  // first call and returning that same instance afterwards.
  @Override
  public LocalStorageDao I0() {
    if (localStorageDao != null) {
      return localStorageDao;
    } else {
      synchronized(this) {
        if(localStorageDao == null) {
          localStorageDao = new LocalStorageDao_Impl(this);
        }
        return localStorageDao;
      }
    }
  }
}
