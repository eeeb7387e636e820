/*
 * Builds the rows of a navigation drawer and returns them sorted by weight. getItems adds the rows
 * in fixed order into one ArrayList. Some rows are always present. Others depend on feature-flag
 * lookups, stored preferences, build flags or Firebase Remote Config. addReferEarnItem appends the
 * referral row to that same list before the final sort. Each row's intent field holds one of the
 * companion's key strings, so a click can be mapped back to its row.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.annotation.Keep
import com.microsoft.clarity.Em.d
import com.microsoft.clarity.Em.f
import com.microsoft.clarity.Em.n
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.Vn.StringUtils
import com.microsoft.clarity.ti.RiderPreferences
import `in`.miberel.gandalf.features.common.enums.RiderClientIds
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import `in`.miberel.gandalf.utils.extensions.getStringRes
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString

/**
 * One drawer row. highlighted_text and highLighted_text_color style the side label. Lower weight
 * values appear higher in the sorted list.
 */
@Keep
data class NavDrawerData(
    var title: String?,
    var description: String?,
    var imageId: Int?,
    var highlighted_text: String?,
    var highLighted_text_color: Int?,
    var intent: String?,
    var showHighLightedTextBg: Boolean = false,
    val weight: Int,
) {
    /**
     * These string keys go into each row's intent field and identify which row it is.
     */
    companion object {

        const val REFER_EARN = "REFER_EARN"

        const val PAYMENT_TRANSACTIONS = "PAYMENT_TRANSACTIONS"

        const val APP_SETTINGS = "APP_SETTINGS"

        const val CASH_DEPOSIT = "CASH_DEPOSIT"

        const val GURUKUL = "GURUKUL"

        const val APNA_ADDA = "APNA_ADDA"

        const val EV_RENTAL = "EV_RENTAL"

        const val INSURANCE = "INSURANCE"

        const val SFX_SUPER_KING = "SFX_SUPER_KING"

        const val SFX_LABS = "SFX_LABS"

        const val MEDIA_SYNC = "MEDIA_SYNC"

        const val BATTERY_SETTINGS = "BATTERY_SETTINGS"


        /** The drawer's entries for [pendingMediaCount] media still waiting to upload (getItems). */
        fun of(pendingMediaCount: Int): List<NavDrawerData> = getItems(pendingMediaCount)

        /**
         * The parameter is treated as a count, not an image: a positive value adds the MEDIA_SYNC
         * row and is shown as its label. Every title except EV Rental comes from a string
         * resource.
         */
        fun getItems(notDeliveredImageId: Int): List<NavDrawerData> {

            // This stays empty unless the stored balance is positive. For example, a balance of
            // 250 gives "₹ 250".
            val cashDepositBalance = SpannableStringBuilder()
            if (RiderPreferences.B().l0() > 0) {
                cashDepositBalance.append("₹ ").append(RiderPreferences.B().l0().toString())
            }

            val list = ArrayList<NavDrawerData>()

            // The APNA_ADDA row is added only when the IS_APNA_ADDA_ENABLED flag check passes.
            if (getFeatureFlags(list).k("IS_APNA_ADDA_ENABLED")) {
                list.add(
                    NavDrawerData(
                        getStringRes(n.q0),
                        null,
                        f.K1,
                        null,
                        null,
                        APNA_ADDA,
                        weight = 5
                    )
                )
            }

            // The flag check must pass, and then either the stored CLIENT_ID must equal the ECOM
            // client id or NetworkBuildFlags.b() must return true.
            if (getFeatureFlags(list).k("IS_NAVDRAWER_SUPERKING_VISIBLE") && (com.microsoft.clarity.ti.PreferenceStore.g("CLIENT_ID") == RiderClientIds.ECOM.clientId || com.microsoft.clarity.Xg.NetworkBuildFlags.b())) {
                list.add(
                    NavDrawerData(
                        getStringRes(n.Dh),
                        null,
                        f.N1,
                        null,
                        d.a2,
                        SFX_SUPER_KING,
                        true,
                        1
                    )
                )
            }

            // The title is a literal string rather than a resource. The row gets weight 5, the
            // same as APNA_ADDA.
            if (com.microsoft.clarity.ti.PreferenceStore.b("IS_EV_ENABLED")) {
                list.add(
                    NavDrawerData(
                        "EV Rental",
                        null,
                        f.v,
                        getStringRes(n.z9),
                        d.a2,
                        EV_RENTAL,
                        true,
                        5
                    )
                )
            }

            list.add(
                NavDrawerData(
                    getStringRes(n.v0),
                    null,
                    f.k1,
                    null,
                    null,
                    APP_SETTINGS,
                    weight = 10
                )
            )

            // This row is always added. Its label is an empty string when there is no positive
            // balance.
            list.add(
                NavDrawerData(
                    getStringRes(n.d2),
                    null,
                    f.p0,
                    SpannedString(cashDepositBalance).toString(),
                    d.o1,
                    CASH_DEPOSIT,
                    weight = 3
                )
            )

            addReferEarnItem(list)

            // This text is passed as the highlighted label (fourth argument), not as the
            // description. For example, 3 gives "3 pending" and 0 gives "".
            val description =
                if (RiderPreferences.B().j0() > 0)
                    "${RiderPreferences.B().j0()} pending"
                else
                    ""
            list.add(
                NavDrawerData(
                    getStringRes(n.H5),
                    null,
                    f.W,
                    description,
                    d.o1,
                    GURUKUL,
                    weight = 6
                )
            )

            // NavigationBuildFlags.b() alone is enough to add the row. Otherwise both the
            // INSURANCE_URL check and the IS_INSURANCE_ENABLED remote flag must pass.
            if (com.microsoft.clarity.Xg.NetworkBuildFlags.b() || (StringUtils.i(
                    com.microsoft.clarity.ti.PreferenceStore.l("INSURANCE_URL")
                ) && FirebaseRemoteConfig.getInstance().getBoolean("IS_INSURANCE_ENABLED"))) {
                list.add(NavDrawerData(getStringRes(n.I), null, f.H, null, d.a2, INSURANCE, true, weight = 2))
            }

            // For example, 4 adds a row labelled "4", while 0 or a negative value adds no row.
            if (notDeliveredImageId > 0)
                list.add(
                    NavDrawerData(
                        getStringRes(n.y9),
                        null,
                        f.a1,
                        notDeliveredImageId.toString(),
                        d.o1,
                        MEDIA_SYNC,
                        weight = 9
                    )
                )

            list.add(
                NavDrawerData(
                    getStringRes(n.Ed),
                    null,
                    f.y0,
                    null,
                    null,
                    PAYMENT_TRANSACTIONS,
                    weight = 8
                )
            )

            // Rows are sorted in ascending weight, and equal weights keep their insertion order.
            // With every row present the order is 1 SFX_SUPER_KING, 2 INSURANCE, 3 CASH_DEPOSIT, 4
            // REFER_EARN, 5 APNA_ADDA, 5 EV_RENTAL, 6 GURUKUL, 8 PAYMENT_TRANSACTIONS, 9
            // MEDIA_SYNC, 10 APP_SETTINGS.
            return list.sortedWith(WeightComparator())
        }

        /**
         * This function appends to the caller's list instead of returning a new one. getItems
         * relies on it adding the row before the sort.
         */
        fun addReferEarnItem(list: ArrayList<NavDrawerData>) {

            // The flag value is split on commas without trimming. A stored group therefore matches
            // only an entry with exactly the same spelling and spacing.
            val groupsArray: List<String> = getFeatureFlags(list).r("RIDER_GROUPS_ELIGIBLE_FOR_REFERRAL").split(
                                            ","
            )
            val eligibleRiderGroupForReferral = groupsArray.toList()
            val riderGroup = com.microsoft.clarity.ti.PreferenceStore.l("RIDER_GROUP")
            // Riders without a known group always get the referral item; others only when their group is eligible
            var shouldAddReferral = !isNotNullOrNullString(riderGroup)
            if (!shouldAddReferral) shouldAddReferral = eligibleRiderGroupForReferral.contains(riderGroup)

            if (shouldAddReferral) {

                // For example, a value of 500 gives "Upto ₹500/referral". A value of 0 or less
                // leaves the label empty.
                val highLightedText =
                    if (RiderPreferences.B().c0() > 0) {
                        "Upto " + "\u20B9" + RiderPreferences.B()
                            .c0() + "/referral"
                    } else {
                        ""
                    }

                list.add(
                    NavDrawerData(
                        getStringRes(n.Jf),
                        null,
                        f.E1,
                        highLightedText,
                        d.o1,
                        REFER_EARN,
                        weight = 4
                    )
                )
            }
        }

        /**
         * This comparator orders rows by weight in ascending order. Its !! means a null row throws
         * a NullPointerException.
         */
        internal class WeightComparator : Comparator<NavDrawerData> {
            override fun compare(p0: NavDrawerData?, p1: NavDrawerData?): Int {
                return p0!!.weight.compareTo(p1!!.weight)
            }
        }

    }

}
