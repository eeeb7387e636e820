package com.microsoft.clarity.Vn

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import bootstrap.ContextAttacher
import `in`.miberel.gandalf.utils.receivers.GeofenceBroadcastReceiver
import `in`.miberel.gandalf.utils.services.GeofenceTransitionsIntentService

/**
 * Geofences of hyperlocal orders and trips: [d] puts one up round a place (the receiver learns
 * from the "geofence" bundle whether it is a trip and which order/trip it is), [l] takes one
 * down, and [k]/[j] mark the seller arrival on the stored order.
 */
object OrderGeofences {
    @JvmField
    val a_4: OrderGeofences = this

    /**
     * Registers a geofence [identifier] of [radius] metres round [lat]/[lng], reported on entry and
     * dwell to GeofenceBroadcastReceiver ([toReceiver]) or GeofenceTransitionsIntentService.
     */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun d(
        context: Context?, toReceiver: Boolean, isTrip: Boolean, identifier: String, tripId: Int,
        lat: Double, lng: Double, radius: Int
    ) {
        val ctx = context ?: return
        val bundle = Bundle()
        bundle.putBoolean("isTrip", isTrip)
        bundle.putInt("tripId", tripId)
        bundle.putString("identifier", identifier)
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        val pendingIntent = if (toReceiver) {
            val intent = Intent(ctx, GeofenceBroadcastReceiver::class.java).putExtra("geofence", bundle)
            PendingIntent.getBroadcast(ctx, identifier.hashCode(), intent, flags)
        } else {
            val intent = Intent(ctx, GeofenceTransitionsIntentService::class.java).putExtra("geofence", bundle)
            PendingIntent.getService(ctx, identifier.hashCode(), intent, flags)
        }
        val geofence = Geofence.Builder()
            .setRequestId(identifier)
            .setCircularRegion(lat, lng, radius.toFloat())
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .setLoiteringDelay(5000)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_DWELL)
            .build()
        val request = GeofencingRequest.Builder()
            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
            .addGeofence(geofence)
            .build()
        try {
            LocationServices.getGeofencingClient(ctx).addGeofences(request, pendingIntent)
        } catch (e: SecurityException) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /** Takes down the geofence [identifier]. */
    @JvmStatic
    fun l(identifier: String) {
        LocationServices.getGeofencingClient(ContextAttacher.getContext()).removeGeofences(listOf(identifier))
    }

    /** Marks the seller arrival on the stored order ([autoMarked]: by the geofence, not the rider). */
    @JvmStatic
    fun k(orderId: String?, autoMarked: Boolean) {
        val database = com.microsoft.clarity.yi.SqliteHelperProvider.b()
        val order = database.getOrderDisplayData(orderId) ?: return
        order.isArrivedBtnClicked = true
        order.setWasSellerArrivalAutoMarked(autoMarked)
        database.updateOrderDisplayData(ContextAttacher.getContext(), order)
    }

    /** The same for an order of trip [tripId]; the order row carries its trip. */
    @JvmStatic
    fun j(orderId: String?, autoMarked: Boolean, tripId: Int?) = k(orderId, autoMarked)
}
