/*
 * Sets AlarmManager wake-up alarms for slots, as work queued in one named chain. The companion
 * functions put an optional date, status, slot-list JSON and ON_OFF flag into the input Data, then
 * append a request to the ALARMS unique work. doWork merges parsed slots with stored ones and
 * builds an AlarmReceiver broadcast carrying the slot and flag. It then cancels whatever alarm
 * shares that request code and sets a new one.
 */
package `in`.miberel.gandalf.features.common.slots.workers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.microsoft.clarity.Vn.StringUtils
import com.microsoft.clarity.Zn.DateTimeUtils
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.features.common.slots.models.SlotData
import `in`.miberel.gandalf.utils.extensions.withWorkerSuffix
import `in`.miberel.gandalf.utils.receivers.AlarmReceiver
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Schedules one AlarmReceiver broadcast per slot that passes StringUtils.i and has not yet ended. With
 * ON_OFF it fires 15 minutes before start, otherwise at end time.
 */
@Instrumented
class SetPendingSlotAlarmsWorker(private val ctx: Context, params: WorkerParameters) :
    CoroutineWorker(ctx, params) {

    public override suspend fun doWork(): Result {

        val slotDate: String? = inputData.getString("SLOT_DATE")
        val alarmType: String? = inputData.getString("ALARM_TYPE")
        val slotLists: ArrayList<SlotData> = ArrayList()
        // ON_OFF picks the trigger time below and also travels in the extras as onOrOffDuty; it
        // defaults to false, the end-time alarm.
        val onOff = inputData.getBoolean("ON_OFF", false)

        // Unlike the cancel and delete workers, an empty string adds nothing here; stored slots
        // come only from the ALARM_TYPE branch.
        inputData.getString("SLOT_LIST")?.let { slotListStr ->
            if (slotListStr.isNotEmpty()) {
                val datum: ArrayList<SlotData>? = GsonInstrumentation.fromJson(Gson(), slotListStr, SetPendingSlotListType().type)
                datum?.let {
                    slotLists.addAll(it)
                }
            }
        }
        // When both inputs are given the lists are concatenated without removing duplicates; a
        // repeated slot is re-armed with the same request code, so the last one set stands.
        alarmType?.let {
            slotLists.addAll(BaseActivity.getDatabase().getSlotsForActionType(slotDate, it))
        }

        // The end time gates both modes: an ON_OFF slot that has started but not ended is still
        // armed, with a trigger time already in the past.
        slotLists.forEach { slotData ->

            if (StringUtils.i(slotData.slotEndTime) && System.currentTimeMillis() <= DateTimeUtils.b(slotData.slotEndTime, "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd-MMM-yyyy hh:mm aa", true)
            ) {

                val alarmManager = ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager


                val alarmUniqueIdReceiverOn = slotData.tableId
                val intent = Intent(com.microsoft.clarity.co.AppId.b())
                val extras = Bundle()
                // The slot goes into a nested Bundle stored under SLOT_DATA, so a receiver must
                // read that bundle before the SlotData and onOrOffDuty keys.
                extras.putSerializable("SlotData", slotData)
                extras.putBoolean("onOrOffDuty", onOff)
                extras.putInt("intentUniqueId", 1)
                intent.putExtra("SLOT_DATA", extras)
                val pacMan = ctx.packageManager
                val objects = pacMan.queryBroadcastReceivers(intent, 0)

                if (objects.size > 0) {
                    val sysBroadCastRcv = pacMan.queryBroadcastReceivers(intent, 0)[0]
                    val startServiceName = sysBroadCastRcv.activityInfo.name
                    val startServicePackageName = sysBroadCastRcv.activityInfo.applicationInfo.packageName
                    val componentName = ComponentName(startServicePackageName, startServiceName)
                    intent.component = componentName
                    intent.setPackage(sysBroadCastRcv.activityInfo.packageName)
                }

                // setClass sets the component to AlarmReceiver last, so that is the receiver this
                // PendingIntent targets whatever the query returned.
                intent.setClass(ctx, AlarmReceiver::class.java)

                // FLAG_UPDATE_CURRENT swaps the new extras into an existing PendingIntent with
                // this request code and intent, so a re-run changes onOrOffDuty without creating a
                // second one.
                val receiverOnIntentPending = PendingIntent.getBroadcast(ctx, alarmUniqueIdReceiverOn, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                else PendingIntent.FLAG_UPDATE_CURRENT,)

                val format: DateFormat = SimpleDateFormat("dd-MMM-yyyy hh:mm aa", Locale.ENGLISH)
                val calendar = Calendar.getInstance()
                alarmManager.cancel(receiverOnIntentPending)   //cancel any previous pending intent that might have registered
                if (onOff) {
                    // Example: a start that DateTimeUtils.b turns into 10:00 gives a trigger of
                    // 09:45, since 15 * 60 * 1000 = 900000 ms.
                    calendar.timeInMillis = DateTimeUtils.b(slotData.slotStartTime, "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd-MMM-yyyy hh:mm aa", true) - 15 * 60 * 1000
                    format.format(calendar.time)
                    // RTC_WAKEUP reads the time as wall-clock epoch millis and wakes the device
                    // when the alarm fires.
                    com.microsoft.clarity.Vn.AlarmHelper.b(alarmManager, AlarmManager.RTC_WAKEUP, calendar.timeInMillis, receiverOnIntentPending)
                } else {
                    com.microsoft.clarity.Vn.AlarmHelper.b(alarmManager, AlarmManager.RTC_WAKEUP, DateTimeUtils.b(slotData.slotEndTime, "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd-MMM-yyyy hh:mm aa", true), receiverOnIntentPending)
                }
            }
        }

        return Result.success()
    }

    companion object {
        /**
         * A slot's alarms share one PendingIntent (its request code), so the one asked last must be set
         * last: the workers run one after another, in the order they were queued.
         */
        private val ALARMS = "SET PENDING SLOT ALARMS".withWorkerSuffix()

        fun enqueueForDate(context: Context, slotDate: String?, alarmType: String?, onOff: Boolean) {

            val inputData = Data.Builder()
                .apply { slotDate?.let { putString("SLOT_DATE", it) } }
                .apply { alarmType?.let { putString("ALARM_TYPE", it) } }
                .putBoolean("ON_OFF", onOff)
                .build()

            val work = OneTimeWorkRequestBuilder<SetPendingSlotAlarmsWorker>()
                .setInputData(inputData)
                .build()

            // APPEND_OR_REPLACE queues this after any work still in the chain. If the previous
            // chain failed or was cancelled, it starts a fresh one instead, so one bad run does
            // not block later requests.
            WorkManager.getInstance(context).enqueueUniqueWork(ALARMS, ExistingWorkPolicy.APPEND_OR_REPLACE, work)
        }

        /** The forms the receivers call: stored slots of a date and status, or a slot list. */
        fun enqueueForStatus(context: Context, slotDate: String?, alarmType: String?, onOff: Boolean) =
            enqueueForDate(context, slotDate, alarmType, onOff)

        fun enqueue(context: Context, slotListJson: String?, onOff: Boolean) = enqueueForList(context, slotListJson, onOff)

        /**
         * A null list omits SLOT_LIST and sets no ALARM_TYPE, so that run arms nothing.
         */
        fun enqueueForList(context: Context, slotListJson: String?, onOff: Boolean) {

            val inputData = Data.Builder()
                .apply { slotListJson?.let { putString("SLOT_LIST", it) } }
                .putBoolean("ON_OFF", onOff)
                .build()

            val work = OneTimeWorkRequestBuilder<SetPendingSlotAlarmsWorker>()
                .setInputData(inputData)
                .build()

            WorkManager.getInstance(context).enqueueUniqueWork(ALARMS, ExistingWorkPolicy.APPEND_OR_REPLACE, work)
        }
    }
}
