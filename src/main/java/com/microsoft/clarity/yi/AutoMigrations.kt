/*
 * Defines one Migration per version step, each a thin subclass of AutoMigrationStep that only
 * fixes its start and end versions and the SQL it runs. Only s and v carry statements. Every other
 * step runs nothing, and Room just records the new version. Room chains steps by their start and
 * end versions to reach the current schema. Afterwards, Room checks the tables against its
 * entities. So an empty step only holds where the schema did not change across it.
 */
package com.microsoft.clarity.yi

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * RoomDb's automatic migrations (RoomDb_Impl.getAutoMigrations): one step for each version that the
 * hand-written migrations in RoomDb leave open (30, 32 to 39, 41 to 48 and 50 to 53). The schema files
 * they were generated from are not in the tree; a step runs only the statements known for it: 50 to 51
 * brings back the three e-com tables that 49 to 50 drops, in the shape of schema 53. 53 to 54 adds the
 * cached local storage (RoomDb.I0).
 */
abstract class AutoMigrationStep(from: Int, to: Int, private vararg val statements: String) : Migration(from, to) {
    /**
     * Runs the statements in the given order. An empty vararg makes this a no-op. A failing
     * statement throws out of migrate, so the upgrade does not complete.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        statements.forEach { db.execSQL(it) }
    }
}

/**
 * Empty step: moves the version from 30 to 31 without touching any table.
 */
class b : AutoMigrationStep(30, 31)

class c : AutoMigrationStep(32, 33)

class d : AutoMigrationStep(33, 34)

class e : AutoMigrationStep(34, 35)

class f : AutoMigrationStep(35, 36)

class g : AutoMigrationStep(36, 37)

class h : AutoMigrationStep(37, 38)

class i : AutoMigrationStep(38, 39)

/**
 * j ends at 40 and k starts at 41, so nothing in this file covers 40 to 41.
 */
class j : AutoMigrationStep(39, 40)

class k : AutoMigrationStep(41, 42)

class l : AutoMigrationStep(42, 43)

class m : AutoMigrationStep(43, 44)

class n : AutoMigrationStep(44, 45)

class o : AutoMigrationStep(45, 46)

class p : AutoMigrationStep(46, 47)

class q : AutoMigrationStep(47, 48)

/**
 * r ends at 49 and s starts at 50, so 49 to 50 has no step in this file either.
 */
class r : AutoMigrationStep(48, 49)

/**
 * IF NOT EXISTS leaves any table already present untouched. Each table is keyed by awbNumber.
 * Column names are backtick-quoted, which `index` needs as an SQL keyword. isScanned defaults to
 * 0, so index rows inserted without it stay valid.
 */
class s : AutoMigrationStep(50, 51,
    "CREATE TABLE IF NOT EXISTS `ecom_fwd_data_table` (`id` INTEGER NOT NULL, `client` TEXT, `upiId` TEXT, `runsheet` INTEGER, `isFake` INTEGER, `hubName` TEXT, `codAmount` INTEGER, `isOtpReq` INTEGER, `orderDate` TEXT, `requestType` INTEGER, `products` TEXT, `orderStatus` TEXT, `paymentMode` TEXT, `attemptNumber` INTEGER, `orderRemarks` TEXT, `clientOrderId` TEXT, `notDeliveredOtp` INTEGER, `awbNumber` TEXT NOT NULL, `contactlessMode` TEXT, `notDeliveredCcOtp` INTEGER, `isGenerateQrCode` INTEGER, `requestTypeDisplay` TEXT, `customerDirectCall` INTEGER, `isContactlessEnabled` INTEGER, `doorstepPaymentStatus` INTEGER, `sellerOrderDataList` TEXT, `productsDetails` TEXT, `codOnlinePaymentEligibility` INTEGER, `paymentCollected` INTEGER, `paymentReceived` INTEGER, `isClubbingEnabled` INTEGER, `calledCustomer` INTEGER, `isScanned` INTEGER, `oldMissedCallCount` INTEGER, `index` INTEGER NOT NULL, `podPhotos` TEXT, `isExchangeOrder` INTEGER, `exchangeAwbNumber` TEXT, `isTamperedEnabled` INTEGER, `packetId` TEXT, `inputPacketId` TEXT, `inputPacketIdTimestamp` INTEGER, `packetIdStatus` INTEGER, `deliveryImageRequired` INTEGER, `orderTags` TEXT, `expressExpiryTime` TEXT, `expressExpiryFlag` INTEGER, `alternateCustomerContact` TEXT, `customerAddress` TEXT, `customerCity` TEXT, `customerContact` TEXT, `customerLatitude` TEXT, `customerLongitude` TEXT, `locationConfidence` TEXT, `customerName` TEXT, `customerState` TEXT, `isCallMasked` INTEGER, `missedCallsCount` INTEGER, `pincode` INTEGER, `secCustomerContact` TEXT, `secAlternateCustomerContact` TEXT, `statuses` TEXT, `otp` TEXT, `isNcIvrEnabled` INTEGER, `ncIvrIsCustomerAvailable` INTEGER, `ncIvrLastCallTime` INTEGER, `showNcButton` INTEGER, `message` TEXT, `sellerUndelivered` TEXT, `locationBasedNudge` INTEGER, `isFeatureEnabled` INTEGER, `whatsappMessage` TEXT, `lastCalledAt` INTEGER, `callDuration` INTEGER, `ringTime` INTEGER, `callStatus` TEXT, PRIMARY KEY(`awbNumber`))", 
    "CREATE TABLE IF NOT EXISTS `ecom_rev_data_table` (`status` TEXT, `runsheet` INTEGER, `created` TEXT, `hubName` TEXT, `qcEnabled` INTEGER, `pickupType` TEXT, `clientName` TEXT, `awbList` TEXT, `kycRequired` INTEGER, `slotEndTime` TEXT, `statusDisplay` TEXT, `referenceCode` TEXT, `clientOrderId` TEXT, `slotStartTime` TEXT, `awbNumber` TEXT NOT NULL, `qcRequiredFlag` INTEGER, `skuImagesRequired` INTEGER, `customerDirectCall` INTEGER, `qcFailPickupEnabled` INTEGER, `partialPickupDisabled` INTEGER, `ecomSkuDetailData` TEXT, `pickupSignatureEnabled` INTEGER, `sellerOrderDataList` TEXT, `isClubbingEnabled` INTEGER, `isBarcodeRequired` INTEGER, `kycBackPath` TEXT, `kycFrontPath` TEXT, `oldMissedCallCount` INTEGER, `calledCustomer` INTEGER, `index` INTEGER NOT NULL, `podPhotos` TEXT, `pickupBarcode` TEXT, `isExchangeOrder` INTEGER, `cancelledAwbList` TEXT, `isIvrEnabled` INTEGER, `ivrStatus` INTEGER, `ivrLastCallTime` INTEGER, `orderTags` TEXT, `alternateCustomerContact` TEXT, `customerAddress` TEXT, `customerCity` TEXT, `customerContact` TEXT, `customerLatitude` TEXT, `customerLongitude` TEXT, `locationConfidence` TEXT, `customerName` TEXT, `customerState` TEXT, `isCallMasked` INTEGER, `missedCallsCount` INTEGER, `pincode` INTEGER, `secCustomerContact` TEXT, `secAlternateCustomerContact` TEXT, `sellerUndelivered` TEXT, `locationBasedNudge` INTEGER, `isFeatureEnabled` INTEGER, `whatsappMessage` TEXT, `statuses` TEXT, `otp` TEXT, `isNcIvrEnabled` INTEGER, `ncIvrIsCustomerAvailable` INTEGER, `ncIvrLastCallTime` INTEGER, `showNcButton` INTEGER, `message` TEXT, PRIMARY KEY(`awbNumber`))", 
    "CREATE TABLE IF NOT EXISTS `ecom_order_index_table` (`awbNumber` TEXT NOT NULL, `index` INTEGER NOT NULL, `isScanned` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`awbNumber`))"
)

/**
 * Empty step from 51 to 52.
 */
class t : AutoMigrationStep(51, 52)

/**
 * Empty step from 52 to 53.
 */
class u : AutoMigrationStep(52, 53)

/**
 * Uses a composite primary key, so a key is unique only within its localStorageType. The same key
 * may appear under different types, and value may be null.
 */
class v : AutoMigrationStep(53, 54,
    "CREATE TABLE IF NOT EXISTS `local_storage` (`localStorageType` INTEGER NOT NULL, `key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`localStorageType`, `key`))"
)
