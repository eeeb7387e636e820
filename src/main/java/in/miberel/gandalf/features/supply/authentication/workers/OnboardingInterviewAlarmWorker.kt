/*
 * Background job that posts a notification telling a rider the date of their onboarding interview.
 * It reads the time and name from the work input, checks the time, reformats it to day, month and
 * year, and shows the message. An invalid time is logged but reported as success, so the work ends
 * without a notification; a thrown exception is logged and reported as failure.
 */
package `in`.miberel.gandalf.features.supply.authentication.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.utils.extensions.getStringRes
import `in`.miberel.gandalf.utils.extensions.isValidDate
import logging.AppLogger
import datetime.DateUtils
import notifications.NotificationHelper

class OnboardingInterviewAlarmWorker(private val context: Context, private val workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        try {
            val inputData = workerParams.inputData

            // Missing input falls back to defaults, and the default time still has to pass the
            // check below.
            val interviewTime = inputData.getString("interview_time") ?: "tomorrow"
            val riderName = inputData.getString("rider_name") ?: "Rider"

            if (!interviewTime.isValidDate()) {
                // Log error: not able to convert interview date/time to the appropriate format
                AppLogger.instance.logException(
                    IllegalStateException(
                        "Worker: Invalid interviewTime => $interviewTime"
                    )
                )
                // Returning success rather than failure ends this work quietly when the time is
                // invalid.
                return Result.success()
            }
            // Parses a timestamp with a literal T and Z and keeps only the day, short month name
            // and year, so the time of day is dropped.
            val interviewTimeFormatted = DateUtils.convertDateFormat(
                interviewTime,
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                "dd MMM yyyy"
            )

            val interviewTimeMessage =
                buildInterviewMessage(riderName, interviewTimeFormatted)

            NotificationHelper.showNotification(context, interviewTimeMessage)
            return Result.success()

        } catch (exception: Exception) {
            exception.printStackTrace()
            AppLogger.instance.logException(exception)
            return Result.failure()
        }
    }

    /**
     * The start time in the text is fixed at 10:00am rather than taken from the input, and the
     * closing sentence comes from string resources.
     */
    private fun buildInterviewMessage(riderName: String, interviewTime: String): String {
        return "Hello $riderName! Your interview is set for $interviewTime, starting at 10:00am. ${getStringRes(R.string.get_activated_message)}"
    }
}
