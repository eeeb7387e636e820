/*
 * Shows the given UPI apps as centered text cells, each with the app's icon above its name. A tap
 * calls the listener's e with that app and the one upi request string the adapter was built with.
 */
package com.microsoft.clarity.mh

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miberel.payments.core.modes.upi.model.enums.UPIApp

/** The UPI apps row of the cash-deposit QR sheet: each app's icon and name; a tap hands the request to that app. */
class UpiAppsAdapter(
    private val upiIntent: String,
    private val context: Context,
    private val apps: List<UPIApp>,
    private val listener: com.microsoft.clarity.nh.UpiAppPickListener
) : RecyclerView.Adapter<UpiAppsAdapter.Holder>() {

    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        /**
         * Cells are built in code, so viewType is ignored and a single holder type serves every
         * row.
         */
        val view = TextView(context)
        view.gravity = Gravity.CENTER
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val app = apps[position]
        holder.view.text = app.appName
        // Arguments are the left, top, right and bottom drawables, and 0 means none, so only the
        // top slot gets the icon.
        holder.view.setCompoundDrawablesWithIntrinsicBounds(0, app.resourceId, 0, 0)
        // The click lambda captures this position's app; every row passes the same upiIntent.
        holder.view.setOnClickListener { listener.e(app, upiIntent) }
    }

    override fun getItemCount(): Int = apps.size
}
