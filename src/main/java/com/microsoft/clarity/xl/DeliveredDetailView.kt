package com.microsoft.clarity.xl

import android.graphics.Bitmap
import com.miberel.gandalf.ecom.core.data.reverse.SignedPhotoUrlData

/** The milk-run delivered-detail screen (DeliveredDetailFragment) as its presenter talks to it. */
interface DeliveredDetailView {
    /** Shows [message] in the screen's status line. */
    fun I0(message: String?)

    /** The recipient was accepted: switch to recipient + signature mode for recipient type [mapTag]. */
    fun f1(mapTag: Int?, address: String?, recipientName: String?, recipientPhone: String?)

    /** The signature as [bitmap], to be saved under [ref] and sent for recipient [name]/[phone]. */
    fun A(bitmap: Bitmap?, ref: String?, name: String?, phone: String?)

    /** Upload target [objects] for the signature photo taken at [imageTimeStamp], for orders [ids]. */
    fun D(objects: SignedPhotoUrlData.Post_objects?, imageTimeStamp: String?, ids: ArrayList<*>?)

    /** A short message to the rider. */
    fun a(msg: String?)

    /** The submit step finished (the submit button is usable again). */
    fun d1()

    /** Delivery recorded: leave the delivered-detail screens. */
    fun x0()
}
