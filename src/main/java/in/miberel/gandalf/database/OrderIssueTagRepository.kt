package `in`.miberel.gandalf.database

import `in`.miberel.gandalf.database.tables.liveOrderSupport.LiveOrderIssueTagData
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import `in`.miberel.gandalf.utils.extensions.isNotEmpty

object OrderIssueTagRepository {
    /**
     * This will check with FF IS_TRIP_CONTACT_SUPPORT_ENABLED and return value.
     * @return [Boolean] whether FF is enabled/disabled
     */
    fun isTripContactSupportEnabled(): Boolean = getFeatureFlags(this).isEnabled("IS_TRIP_CONTACT_SUPPORT_ENABLED")

    /**
     * This function returns the global issue tags from shared pref, adding the ones stored in room db
     * when FF is enabled and the shared pref check fails
     */
    fun getAllIssueTags(): ArrayList<String> {
        // Shared-pref tags come first, and Room tags are appended after them in getAll() order.
        val globalIssueTagList: ArrayList<String> = com.microsoft.clarity.yi.SqliteHelperProvider.b().s1()
        if (isTripContactSupportEnabled() && !isGlobalIssueTagListEmpty()) {
            val supportReasonDao = RoomDb.getInstance().getSupportReasonDao()
            for (liveOrderIssueTagData : LiveOrderIssueTagData in supportReasonDao.getAll()) {
                // Rows with a null issueTagList are skipped. addAll does not dedupe, so a tag
                // found in several rows or in shared pref appears more than once.
                liveOrderIssueTagData.issueTagList?.let { globalIssueTagList.addAll(it) }
            }
        }
        return globalIssueTagList
    }

    /**
     * This function returns the issue tags data from shared pref if FF is disabled or else based on OrderID
     */
    fun getIssueTags(orderId: String): ArrayList<String>? {
        // This is the same condition saveIssueTags uses, so a read goes to the store the write
        // chose, as long as the flag and this order's shared-pref list have not changed in
        // between.
        return if (isTripContactSupportEnabled() && !isOrderIssueTagListEmpty(orderId)) {
            val supportReasonDao = RoomDb.getInstance().getSupportReasonDao()
            // Null when there is no row for orderId or the row's list is null.
            supportReasonDao.getByOrderId(orderId)?.issueTagList
        } else {
            com.microsoft.clarity.yi.SqliteHelperProvider.b().Y1(orderId)
        }
    }

    /**
     * This will check whether the shared pref global issue tags list is empty
     * @return [Boolean] whether it is empty/not
     */
    fun isGlobalIssueTagListEmpty() =
        isNotEmpty(com.microsoft.clarity.yi.SqliteHelperProvider.b().s1())

    /**
     * This will check whether the shared pref issue tags list is empty based on a specific orderId
     * @return [Boolean] whether it is empty/not
     */
    fun isOrderIssueTagListEmpty(orderId: String) =
        isNotEmpty(com.microsoft.clarity.yi.SqliteHelperProvider.b().Y1(orderId))

    /**
     * @param orderId [String]
     * @param orderIssueTagList [ArrayList]
     * This will save the data into shared pref if FF is disabled or else in room db
     */
    fun saveIssueTags(orderId: String, orderIssueTagList: ArrayList<String>) {
        // The condition must stay identical to the one in getIssueTags, or saved tags are looked
        // up in the other store.
        if (isTripContactSupportEnabled() && !isOrderIssueTagListEmpty(orderId)) {
            val issueTagData = LiveOrderIssueTagData(orderId, orderIssueTagList)

            val tripOrderIssueTagDao = RoomDb.getInstance().getSupportReasonDao()
            tripOrderIssueTagDao.insert(issueTagData)
        } else {
            com.microsoft.clarity.yi.SqliteHelperProvider.b().j2(orderId, orderIssueTagList)
        }
    }
}
