package com.microsoft.clarity.Fl

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.supply.authentication.models.Vehicle

/**
 * The vehicle choices of the document-upload step. One vehicle at a time is selected; a pick
 * (by hand or through [t]) is handed to [onVehicle], a pick by hand is also told to [listener].
 */
class P(
    private val activity: Activity,
    private val onVehicle: (Vehicle?) -> Unit,
    private val listener: VehicleSelectionListener
) : RecyclerView.Adapter<P.Holder>() {

    private val vehicles = ArrayList<Vehicle>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.docsa_vehicle_image)
        val name: TextView = view.findViewById(R.id.docsa_vehicle_name)
    }

    /** Shows [list] as the choices. */
    fun u(list: List<Vehicle>) {
        vehicles.clear()
        vehicles.addAll(list)
        notifyDataSetChanged()
    }

    /** Selects the vehicle at [position] and hands it on; a position outside the list is ignored. */
    fun t(position: Int) {
        if (position !in vehicles.indices) return
        select(position)
        onVehicle(vehicles[position])
    }

    /** True when a valid vehicle is selected. */
    fun o(): Boolean = vehicles.any { it.isSelected && it.isValid() }

    /** Clears the selection (no default choice) and hands on that none is chosen. */
    fun r() {
        vehicles.forEach { it.isSelected = false }
        notifyDataSetChanged()
        onVehicle(null)
    }

    private fun select(position: Int) {
        vehicles.forEachIndexed { index, vehicle -> vehicle.isSelected = index == position }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.docsa_item_vehicle, parent, false))

    override fun getItemCount() = vehicles.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val vehicle = vehicles[position]
        holder.name.text = vehicle.name
        holder.itemView.isSelected = vehicle.isSelected
        if (!vehicle.imageUrl.isNullOrEmpty() && !activity.isDestroyed) {
            Glide.with(activity).load(vehicle.imageUrl).into(holder.image)
        } else {
            if (!activity.isDestroyed) Glide.with(activity).clear(holder.image)
            holder.image.setImageDrawable(null)
        }
        holder.itemView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            select(index)
            onVehicle(vehicles[index])
            listener.y1()
        }
    }
}
