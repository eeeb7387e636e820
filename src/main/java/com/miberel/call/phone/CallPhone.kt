/*
 * Places a phone call from an Activity, either on a given SIM slot, through a SIM chooser, or with
 * a plain ACTION_VIEW tel: intent. dialNumber is the entry point: it asks for a permission set
 * through PermissionWrapper. On grant it runs dialPreferSim, and on either kind of denial it runs
 * dialDirect. dialPreferSim checks the telephony feature and the count of active subscriptions,
 * then sends the call to dialWithSimChoice or dialOnSim. Any IllegalStateException raised on that
 * path ends in dialDirect.
 */
package com.miberel.call.phone

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import bg.SimChooser
import com.miberel.call.phone.structure.CallingPhoneUtility
import com.miberel.call.phone.structure.SimInfo
import com.miberel.call.phone.structure.SimResolver
import com.miberel.permissions.constructs.data.PermissionWrapper
import mh.ChooserOptions

@Suppress("unused")
class CallPhone {
    /**
     * Helper that dialOnSim hands the slot, activity and number to.
     */
    private val utility = CallingPhoneUtility()

    /**
     * The permission callbacks reach the class through this shared object, not the receiver, so
     * they always run on this one instance.
     */
    companion object {
        @JvmStatic
        val instance = CallPhone()
    }

    fun dialOnSim(simSlot: Int?, activity: Activity, phoneNumber: String) {
        utility.callPhoneWithPermissionCheck(simSlot, activity, phoneNumber)
    }

    fun dialWithSimChoice(activity: Activity, phoneNumber: String, simChoices: ArrayList<SimInfo>?) {
        // Only the first value of the pair picks the branch. The other branch needs simChoices to
        // be non-null, or the !! throws NullPointerException.
        val (isMulti, simSlot) = SimResolver.instance.resolve(activity)
        if (isMulti) {
            dialOnSim(simSlot, activity, phoneNumber)
        } else {
            SimChooser(activity, phoneNumber, ChooserOptions.DEFAULT).choose(simChoices!!)
        }
    }

    /**
     * Returns true with the list only when at least two SimInfo entries exist. For example, 0 or 1
     * entries give (false, null).
     */
    fun resolveSimChoices(context: Context): Pair<Boolean, ArrayList<SimInfo>?> = listSimInfo(context).let {
        when {
            it.isEmpty() -> false to null
            it.size == 1 -> false to null
            it.size > 1 -> true to it
            else -> false to null
        }
    }

    fun dialDirect(activity: Activity, phoneNumber: String) {
        // Fallback call path for denied permissions or a failed SIM lookup.
        Intent(Intent.ACTION_VIEW, Uri.parse("tel: $phoneNumber")).also { intent ->
            intent.action = Intent.ACTION_VIEW
            activity.startActivity(intent)
        }
    }

    /**
     * A null context throws IllegalStateException, which dialPreferSim catches. Subscriptions that
     * report no number are skipped, so the list can be shorter than the active count.
     */
    fun listSimInfo(context: Context?): ArrayList<SimInfo> {
        val simItems = ArrayList<SimInfo>()
        if (context == null) throw IllegalStateException("Context is null!")
        val subscriptionManager = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager?
        subscriptionManager?.let { manager ->
            val activeSubscriptions: List<SubscriptionInfo> = manager.activeSubscriptionInfoList
            if (activeSubscriptions.isNotEmpty()) {
                activeSubscriptions.forEach { subscriptionInfo ->
                    subscriptionInfo.number?.let {
                        val simInfo = SimInfo(
                            subscriptionInfo.simSlotIndex,
                            subscriptionInfo.carrierName?.toString() ?: "Carrier ",
                            it
                        )
                        simItems.add(simInfo)
                    }
                }
            }
        }

        return simItems
    }

    /**
     * requireTelephony throws before the query. A null list or fewer than two subscriptions gives
     * false.
     */
    fun hasMultipleSims(context: Context?, hasTelephonyMethod: Boolean): Boolean {
        requireTelephony(context, hasTelephonyMethod)
        val manager = context!!.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
        val subscriptionInfoList = manager.activeSubscriptionInfoList
        return subscriptionInfoList != null && subscriptionInfoList.size >= 2
    }

    fun requireTelephony(context: Context?, hasTelephonyMethod: Boolean) {
        // The null context is checked first, so it wins over a missing feature.
        when {
            context == null -> throw IllegalStateException("Context is null!")
            !hasTelephonyMethod -> throw IllegalStateException("Feature not present")
        }
    }

    fun hasTelephonyFeature(activity: Activity): Boolean = activity.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)

    fun dialNumber(activity: Activity, phoneNumber: String) {
        // READ_PHONE_NUMBERS exists from API 26 (O), so it is requested only there. Older versions
        // ask for CALL_PHONE and READ_PHONE_STATE only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dialWithAllPermissions(activity, phoneNumber)
        } else {
            dialWithBasicPermissions(activity, phoneNumber)
        }
    }

    fun dialPreferSim(activity: Activity, hasTelephonyMethod: Boolean, phoneNumber: String) {
        try {
            val (isMulti, simChoices) = loadSimChoices(activity, hasTelephonyMethod)
            if (isMulti) {
                dialWithSimChoice(activity, phoneNumber, simChoices)
            } else {
                // Single-SIM case: a null slot is passed on.
                dialOnSim(null, activity, phoneNumber)
            }
        } catch (e: IllegalStateException) {
            dialDirect(activity, phoneNumber)
        }
    }

    fun dialWithAllPermissions(activity: Activity, phoneNumber: String) {
        // The feature check runs inside the grant callback, after permissions are settled.
        PermissionWrapper.Builder(activity, arrayOf(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS), { instance.dialPreferSim(activity, instance.hasTelephonyFeature(activity), phoneNumber) })
            .setOnPermanentDenial { instance.dialDirect(activity, phoneNumber) }
            .setOnTemporaryDenial { instance.dialDirect(activity, phoneNumber) }
            .execute()
    }

    fun dialWithBasicPermissions(activity: Activity, phoneNumber: String) {
        PermissionWrapper.Builder(activity, arrayOf(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE), { instance.dialPreferSim(activity, instance.hasTelephonyFeature(activity), phoneNumber) })
            .setOnPermanentDenial { instance.dialDirect(activity, phoneNumber) }
            .setOnTemporaryDenial { instance.dialDirect(activity, phoneNumber) }
            .execute()
    }

    /**
     * Counts subscriptions first, then rebuilds the list. Two active SIMs with only one number
     * therefore yield (false, null).
     */
    fun loadSimChoices(context: Context, hasTelephonyMethod: Boolean): Pair<Boolean, ArrayList<SimInfo>?> = if (hasMultipleSims(context, hasTelephonyMethod)) {
        resolveSimChoices(context)
    } else {
        false to null
    }
}
