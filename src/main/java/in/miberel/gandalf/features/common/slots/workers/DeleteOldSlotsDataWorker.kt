/*
 * Deletes stored slots that satisfy SlotTiming.e, as a one-time WorkManager job. The companion
 * queues a request carrying either one slot id or a slot-list JSON string. doWork gathers
 * candidates from those inputs and checks each again before deleteSlot removes it by slotId.
 */
package `in`.miberel.gandalf.features.common.slots.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.microsoft.clarity.Vn.SlotTiming
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.features.common.slots.models.SlotData

@Instrumented
class DeleteOldSlotsDataWorker(private val ctx: Context, params: WorkerParameters)
    : CoroutineWorker(ctx, params) {

    public override suspend fun doWork(): Result {

        val slotLists: ArrayList<SlotData> = ArrayList()

        // The slot looked up by id is kept only if SlotTiming.e holds; an id with no stored slot
        // adds nothing.
        inputData.getString("SLOT_ID")?.let { slotId ->
            val slotData: SlotData? = BaseActivity.getDatabase().getSlotByID(slotId)
            slotData?.let {
                if (SlotTiming.e(slotData))
                    slotLists.add(it)
            }
        }

        // An empty string pulls every slot from getSlotsForActionType(null, null), while any other
        // text is parsed as a JSON array of SlotData.
        inputData.getString("SLOT_LIST")?.let { slotListStr ->
            if (slotListStr.isEmpty()) {
                slotLists.addAll(BaseActivity.getDatabase().getSlotsForActionType(null, null))
            } else {
                val datum: ArrayList<SlotData>? = GsonInstrumentation.fromJson(Gson(), slotListStr, DeleteOldSlotsListType().getType())
                datum?.let {
                    slotLists.addAll(it)
                }
            }
        }

        run loop@{
            // The check is repeated because list entries were not filtered when collected; an
            // entry added from SLOT_ID passes it twice.
            slotLists.forEach { slot ->
                if (SlotTiming.e(slot)) {
                    BaseActivity.getDatabase().deleteSlot(slot.slotId)
                }
            }}

        return Result.success()
    }

    companion object {

        fun enqueueSlotList(context: Context, slotListJson: String) {

            val inputData = Data.Builder()
                .putString("SLOT_LIST", slotListJson)
                .build()

            val work = OneTimeWorkRequestBuilder<DeleteOldSlotsDataWorker>()
                .setInputData(inputData)
                .build()

            WorkManager.getInstance(context).enqueue(work)
        }

        /**
         * Puts only SLOT_ID, so the SLOT_LIST branch does not run for this request.
         */
        fun enqueueSlotId(context: Context, slotId: String) {

            WorkManager.getInstance(context).enqueue(OneTimeWorkRequestBuilder<DeleteOldSlotsDataWorker>()
                .setInputData(Data.Builder().putString("SLOT_ID", slotId).build())
                .build())
        }
    }
}
