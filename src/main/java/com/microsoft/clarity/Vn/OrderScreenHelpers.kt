package com.microsoft.clarity.Vn

import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import com.miberel.network.api.sync.enqueueCallback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/** Order and navigation helpers of the order screens. */
object OrderScreenHelpers {
    /** The body of a conference call with the customer of [orderId], placed for this rider. */
    @JvmStatic
    fun n(orderId: String?, context: Context?): JSONObject? {
        val params = JSONObject()
        params.put("order_id", orderId)
        params.put("rider_id", com.microsoft.clarity.ti.RiderPreferences.B().w0())
        return params
    }

    /** Lets a container animate its children appearing and going. */
    @JvmStatic
    fun E(view: View?) {
        if (view is ViewGroup) view.layoutTransition = LayoutTransition()
    }

    /**
     * Sets up a navigate button ([navButton] and its [navLayout]) to [lat]/[lng]: when [enabled],
     * a tap opens turn-by-turn navigation (and is recorded under [label]); otherwise it shows
     * [errorMessage]. [container] is shown with the button when given.
     */
    @JvmStatic
    fun G(
        context: Context?, order: OrderDisplayData?, navButton: View, navLayout: View, orderId: String?,
        lat: String?, lng: String?, label: String, container: View?, enabled: Boolean, errorMessage: String?
    ) {
        container?.visibility = View.VISIBLE
        navLayout.visibility = View.VISIBLE
        val onClick = View.OnClickListener { view ->
            if (enabled) {
                com.microsoft.clarity.ri.b.B(label, "order_id", orderId ?: "null")
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=$lat,$lng"))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                view.context.startActivity(intent)
            } else {
                Toast.makeText(view.context, errorMessage, Toast.LENGTH_LONG).show()
            }
        }
        navButton.setOnClickListener(onClick)
        navLayout.setOnClickListener(onClick)
    }

    /** Drops the stored hyperlocal orders placed on an earlier day (the daily cleanup of expired orders). */
    @JvmStatic
    fun m() {
        val db = com.microsoft.clarity.yi.SqliteHelperProvider.b()
        for (order in db.getOrderDisplayDataList()) {
            val placedAt = com.microsoft.clarity.Zn.DateTimeUtils.d(order.orderTime, "yyyy-MM-dd'T'HH:mm:ss'Z'") ?: continue
            if (placedAt < System.currentTimeMillis() && !com.microsoft.clarity.Zn.DateTimeUtils.C(placedAt)) db.deleteOrder(order.orderId)
        }
    }

    /** Opens turn-by-turn navigation to [lat]/[lng] (recorded under [label] for milk run [milkRunId]). */
    @JvmStatic
    fun I(label: String, milkRunId: String?, context: Context, lat: String?, lng: String?) {
        com.microsoft.clarity.ri.b.B(label, "milk_run_id", milkRunId ?: "null")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=$lat,$lng"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** True when there is a current [location] and [lat]/[lng] are a real place to navigate to. */
    @JvmStatic
    fun o(location: android.location.Location?, lat: String?, lng: String?): Boolean {
        val latitude = lat?.toDoubleOrNull() ?: return false
        val longitude = lng?.toDoubleOrNull() ?: return false
        return location != null && !(latitude == 0.0 && longitude == 0.0)
    }

    /** Sets up the navigate button [navButton] (in [navLayout]) to [lat]/[lng]; a tap is recorded under [label]. */
    @JvmStatic
    fun F(context: Context?, navLayout: View, navButton: View, orderId: String?, lat: String?, lng: String?, label: String) =
        G(context, null, navButton, navLayout, orderId, lat, lng, label, null, true, null)

    /** Asks the backend to connect the rider with the customer of [orderId] (a masked call) and shows its answer. */
    @JvmStatic
    fun k(context: Context?, orderId: String?) {
        val body = JSONObject().put("orderId", orderId).toString()
            .toRequestBody("application/json".toMediaType())
        com.microsoft.clarity.Tm.h.s().callCustomerWithMaskingEnqueue(com.microsoft.clarity.ti.RiderPreferences.B().w0(), body)
            .enqueueCallback(object : retrofit2.Callback<`in`.miberel.gandalf.dom.CommonNetworkClasses.ResponseBean> {
                override fun onResponse(
                    call: retrofit2.Call<`in`.miberel.gandalf.dom.CommonNetworkClasses.ResponseBean>,
                    response: retrofit2.Response<`in`.miberel.gandalf.dom.CommonNetworkClasses.ResponseBean>
                ) = CommonUtils.u(context, response.body()?.message, Toast.LENGTH_SHORT)

                override fun onFailure(call: retrofit2.Call<`in`.miberel.gandalf.dom.CommonNetworkClasses.ResponseBean>, t: Throwable) =
                    CommonUtils.u(context, t.message, Toast.LENGTH_SHORT)
            })
    }
}
