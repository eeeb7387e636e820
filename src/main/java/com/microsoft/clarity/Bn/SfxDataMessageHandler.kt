package com.microsoft.clarity.Bn

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.features.hyperlocal.dialogs.NewOrderDialogHelpers
import `in`.miberel.gandalf.features.hyperlocal.models.BasicOrderDetails
import `in`.miberel.gandalf.features.hyperlocal.orderPopup.OrderPopupActivity
import `in`.miberel.gandalf.utils.extensions.postToMainThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles an SFX data message (identifier SFX_DATA_FCM) that reached MiberelFCMService.
 *
 * On the channel [NEW_ORDER_CHANNEL] it is a new hyperlocal order: "id" is the order and
 * "order_details" (optional) its [BasicOrderDetails] as JSON. The new-order alert rings and the
 * rider is offered the order: over whatever is on screen (NewOrderDialogHelpers) when the app may
 * draw over other apps, else by the full-screen popup (OrderPopupActivity) of notification 119.
 * The order is fetched and stored, then the open order list hears of it (bus event Yn.HyperlocalOrderEvent) and so
 * does the floating widget (NEW_HL_ORDER_BROADCAST).
 *
 * Any other message is shown as a notification on [channel]: its title and body (from the data,
 * else from the message's notification part); a tap opens the app.
 */
class SfxDataMessageHandler {
    fun b(data: Map<String, String>, message: RemoteMessage, channel: String, service: Service) {
        if (channel == NEW_ORDER_CHANNEL) return newOrder(data, channel, service.applicationContext)
        val title = data["title"] ?: message.notification?.title
        val body = data["body"] ?: data["message"] ?: message.notification?.body
        if (title == null && body == null) return
        createChannel(service, channel)
        val spec = com.microsoft.clarity.lo.NotificationPayload()
        spec.A(title)
        spec.x(body)
        spec.s(channel)
        spec.v((message.messageId ?: "$channel$title$body").hashCode())
        spec.w(Intent(service, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        spec.r(true)
        com.microsoft.clarity.ko.NotificationUtils.f(spec)
    }

    private fun newOrder(data: Map<String, String>, channel: String, context: Context) {
        val orderId = data["id"] ?: return
        val details = data["order_details"]?.let { Gson().fromJson(it, BasicOrderDetails::class.java) }
        com.microsoft.clarity.jo.NewOrderAlert.i(orderId, null)
        // One more popup pending; its accept or reject counts it off.
        com.microsoft.clarity.ti.RiderPreferences.B().let { it.S0(it.y() + 1) }
        if (Settings.canDrawOverlays(context)) {
            NewOrderDialogHelpers.postNewOrderPopup(context, HashMap<String, Any>(data), details)
        } else {
            val popup = Intent(context, OrderPopupActivity::class.java)
                .putExtra("POPUP_ORDER_ID", orderId)
                .putExtra("BASIC_ORDER_DETAILS", details)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val tap = PendingIntent.getActivity(context, POPUP_NOTIFICATION_ID, popup,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            createChannel(context, channel)
            val notification = NotificationCompat.Builder(context, channel)
                .setSmallIcon(context.applicationInfo.icon)
                .setContentTitle(data["title"] ?: "New order $orderId")
                .setContentText(data["body"] ?: details?.seller?.name)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setContentIntent(tap)
                .setFullScreenIntent(tap, true)
                .setAutoCancel(true)
                .build()
            NotificationManagerCompat.from(context).notify(POPUP_NOTIFICATION_ID, notification)
        }
        CoroutineScope(Dispatchers.IO).launch {
            val result = enqueueRoutine {
                com.microsoft.clarity.Tm.h.a.s().getSingleOrder(com.microsoft.clarity.ti.RiderPreferences.B().w0(), orderId)
            }
            val order = (result as? Result.Success)?.data?.data ?: return@launch
            BaseActivity.orderStore().insertOrUpdateOrder(context, order)
            // The screens that take the event redraw their lists, which only the main thread may do.
            postToMainThread {
                com.microsoft.clarity.Vn.CommonUtils.B(com.microsoft.clarity.Yn.HyperlocalOrderEvent(order))
                context.sendBroadcast(Intent("NEW_HL_ORDER_BROADCAST").setPackage(context.packageName))
            }
        }
    }

    private fun createChannel(context: Context, channel: String) {
        NotificationManagerCompat.from(context).createNotificationChannel(
            NotificationChannelCompat.Builder(channel, NotificationManager.IMPORTANCE_HIGH).setName(channel).build()
        )
    }

    companion object {
        /** The channel of new hyperlocal order messages. */
        const val NEW_ORDER_CHANNEL = "NEW_HL_ORDER"

        /** The new-order popup's notification; OrderPopupActivity cancels it when it closes. */
        const val POPUP_NOTIFICATION_ID = 119
    }
}
