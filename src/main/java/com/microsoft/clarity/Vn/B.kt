package com.microsoft.clarity.Vn

import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import org.json.JSONObject

/** Order and navigation helpers of the order screens. */
object B {
    /** The body of a conference call with the customer of [orderId], placed for this rider. */
    @JvmStatic
    fun n(orderId: String?, context: Context?): JSONObject? {
        val params = JSONObject()
        params.put("order_id", orderId)
        params.put("rider_id", com.microsoft.clarity.ti.c.B().w0())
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
}
