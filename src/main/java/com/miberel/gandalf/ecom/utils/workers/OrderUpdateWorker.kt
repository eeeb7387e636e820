/*
 * Runs a one-off background job that parses an order-update JSON string from its input data and
 * logs the runsheet id and type. enqueue stores that string under DATA_ARG, the key doWork reads,
 * so both must match. doWork then awaits post-processing and returns success.
 */
package com.miberel.gandalf.ecom.utils.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
class OrderUpdateWorker(val ctx: Context, params: WorkerParameters) :
    CoroutineWorker(ctx, params) {

    override suspend fun doWork(): Result {
        // Defaults of 0 and an empty string are what gets logged when the input or a parsed field
        // is missing.
        var runsheetId = 0
        var type = ""
        val dataArg = inputData.getString("DATA_ARG")
        dataArg?.let {
            // A malformed string makes fromJson throw, which fails the work instead of reaching
            // the success result.
            val orderUpdateFCMData =
                GsonInstrumentation.fromJson(Gson(), dataArg, OrderUpdateFCMData::class.java)
            orderUpdateFCMData.runsheetId?.let { it1 -> runsheetId = it1 }
            orderUpdateFCMData.type?.let { it1 -> type = it1 }
        }
        LogInstrumentation.e("AAA", "RunsheetId: $runsheetId type : $type")
        awaitPostProcessing()
        return Result.success()
    }

    // No post-processing is awaited at the moment.
    suspend fun awaitPostProcessing() {
    }

    companion object {
        fun enqueue(context: Context, dataArgs: String?) {
            // Create input data to pass to the worker
            val inputData = Data.Builder()
            // Without input, no DATA_ARG is stored and doWork logs the defaults.
            if (dataArgs != null) {
                inputData.putString("DATA_ARG", dataArgs)
            }
            val orderUpdateWorker = OneTimeWorkRequest.Builder(OrderUpdateWorker::class.java)
                .setInputData(inputData.build()).build()

            WorkManager.getInstance(context)
                .enqueue(orderUpdateWorker)
        }
    }
}
