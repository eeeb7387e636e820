/*
 * Cancels AlarmReceiver alarms for slots whose start time has passed, as a one-time WorkManager
 * job. Every companion function funnels into enqueue, which packs a slot-list JSON string and an
 * alarm type into the input Data. doWork rebuilds the slots from that string or from the database.
 * For each past slot it cancels the PendingIntent keyed by tableId and, for alarm type 3, also the
 * one keyed by uniqueAlarmId.
 */
package `in`.miberel.gandalf.features.common.slots.workers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.microsoft.clarity.Zn.DateTimeUtils
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.features.common.slots.models.SlotData
import `in`.miberel.gandalf.utils.receivers.AlarmReceiver

@Instrumented
class CancelPendingSlotAlarmsWorker(private val ctx: Context, params: WorkerParameters) :
    CoroutineWorker(ctx, params) {

    public override suspend fun doWork(): Result {

        val slotLists: ArrayList<SlotData> = ArrayList()

        // 3 is both the default when the key is absent and the only value that also cancels the
        // uniqueAlarmId intent below.
        val alarmType = inputData.getInt("ALARM_TYPE", 3)
        // A missing key leaves the list empty, so nothing is cancelled. An empty string takes
        // every slot getSlotsForActionType returns for a null date and type. Any other text is
        // parsed as a JSON array of SlotData.
        inputData.getString("SLOT_LIST")?.let { slotListStr ->
            if (slotListStr.isEmpty()) {
                slotLists.addAll(BaseActivity.getDatabase().getSlotsForActionType(null, null))
            } else {
                // The parse may yield null, which the let below skips; malformed JSON makes Gson
                // throw, ending the work before any alarm is touched.
                val datum: ArrayList<SlotData>? = GsonInstrumentation.fromJson(Gson(), slotListStr, CancelPendingSlotListType().type)
                datum?.let {
                    slotLists.addAll(it)
                }
            }
        }

        run loop@{
            // Only slots for which DateTimeUtils.b on slotStartTime gives a value below
            // System.currentTimeMillis() are handled, so slots still to start keep their alarms.
            slotLists.forEach { slot ->

                if (
                    DateTimeUtils.b(
                        slot.slotStartTime,
                        "yyyy-MM-dd'T'HH:mm:ss'Z'",
                        "dd-MMM-yyyy hh:mm aa",
                        true
                    ) < System.currentTimeMillis()
                ) {
                    val receiverOffIntent = Intent(ctx, AlarmReceiver::class.java)
                    // With FLAG_UPDATE_CURRENT, getBroadcast hands back any PendingIntent already
                    // matching this request code and intent, so the cancels below reach it. From
                    // Android 12 a mutability flag must be given.
                    val receiverOffIntentPending = PendingIntent.getBroadcast(
                        ctx,
                        slot.tableId,
                        receiverOffIntent,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        else PendingIntent.FLAG_UPDATE_CURRENT,
                    )

                    val alarmManager = ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    // AlarmManager.cancel drops any alarm whose intent matches, and
                    // PendingIntent.cancel then invalidates the token itself.
                    alarmManager.cancel(receiverOffIntentPending)
                    receiverOffIntentPending.cancel()

                    if (alarmType == 3) {
                        val receiverOnIntentPending = PendingIntent.getBroadcast(
                            ctx,
                            slot.uniqueAlarmId,
                            receiverOffIntent,
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                            else PendingIntent.FLAG_UPDATE_CURRENT,
                        )

                        val alarmManager2 = ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        alarmManager2.cancel(receiverOnIntentPending)

                        // A SecurityException here is reported to Crashlytics and swallowed, so
                        // the remaining slots are still processed.
                        try {
                            receiverOnIntentPending.cancel()
                        } catch (e: SecurityException) {
                            FirebaseCrashlytics.getInstance().recordException(
                                IllegalStateException(
                                    "Failed to cancel alarm pending intent due to security exception.",
                                    e,
                                ),
                            )
                        }
                    }
                }
            }
        }
        return Result.success()
    }

    public companion object {

        /** The forms the duty, cleanup and boot code call: an empty list means every stored slot. */
        fun cancelPendingAlarms(context: Context, slotListJson: String, alarmType: Int) = enqueue(context, slotListJson, alarmType)

        fun cancelAlarms(context: Context, slotListJson: String, alarmType: Int) = enqueue(context, slotListJson, alarmType)

        fun cancel(context: Context, slotListJson: String, alarmType: Int) = enqueue(context, slotListJson, alarmType)

        /**
         * Plain enqueue, not unique work, so each call queues an independent job with no ordering
         * against other cancel, delete or set requests.
         */
        fun enqueue(context: Context, slotListJson: String, alarmType: Int) {

            val inputData = Data.Builder()
                .putString("SLOT_LIST", slotListJson)
                .putInt("ALARM_TYPE", alarmType)
                .build()

            val work = OneTimeWorkRequestBuilder<CancelPendingSlotAlarmsWorker>()
                .setInputData(inputData)
                .build()

            WorkManager.getInstance(context).enqueue(work)
        }
    }
}
