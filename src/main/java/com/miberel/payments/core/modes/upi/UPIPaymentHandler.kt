/*
 * Runs a UPI payment as a chain of bottom sheets: a reference sheet gets a payment reference, an
 * amount sheet lets the user pick a UPI app, and a result sheet then reports success, pending or
 * failure to the payment callback. Each sheet replaces the one tracked in bottomSheet through
 * showSheet. launchPayment keeps the first step in paymentRequest so that failure sheets can retry
 * it. The result sheet has to be built by initResultSheet before the pending sheet or
 * dismissAndShowResult read it.
 */
package com.miberel.payments.core.modes.upi

import base.BottomSheet
import base.PaymentCallback
import base.PaymentStateHandler
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import chooser.UpiAppChooser
import com.miberel.payments.R
import com.miberel.payments.core.data.api.PaymentConfig
import com.miberel.payments.core.data.structure.SheetViewContainer
import com.miberel.payments.core.modes.upi.model.enums.PaymentOption
import com.miberel.payments.core.modes.upi.model.enums.UPIApp
import com.miberel.payments.data.source.DatastoreKeys
import listener.UpiEventListener
import sheets.InitReferenceSheet
import sheets.PendingSheet
import sheets.ResultSheet
import sheets.UpiAmountSheet
import datastore.DatastoreHelper
import org.greenrobot.eventbus.EventBus
import outcome.FailureSheet
import outcome.GenericFailureSheet
import outcome.SuccessSheet
import events.TimeoutEvent

internal class UPIPaymentHandler(
    private val paymentControllerCallback: PaymentCallback,
    private val activity: AppCompatActivity,
) : PaymentStateHandler, UpiEventListener {

    private var bottomSheet: BottomSheet? = null
    /**
     * This is registered while the object is being constructed, because AndroidX requires
     * registerForActivityResult to be called before the activity reaches STARTED. The handler
     * therefore has to be created early in the activity's lifecycle.
     */
    private val resultLauncher = registerResultLauncher()

    // Last started payment step, run again when the user retries
    private var paymentRequest: () -> Unit = {}

    /**
     * Assigned by initResultSheet. Reading it before any payment or timeout has built it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var resultSheetWithPaymentResult: ResultSheet

    fun proceedToPayment(
        activity: AppCompatActivity,
        paymentConfig: PaymentConfig
    ) {
        // The stored lambda captures this activity and config, so a retry asks for a new reference
        // with the same inputs.
        launchPayment {
            showInitReferenceSheet(activity = activity, config = paymentConfig)
        }
    }

    /**
     * "Check payment" reopens the existing result sheet instance and does not build a new one.
     * Cancelling reports a dismissal with the reference stored in the datastore.
     */
    override fun onPending(context: AppCompatActivity) {
        val pendingSheet = PendingSheet(
            onCheckPayment = { showSheet(context, resultSheetWithPaymentResult) },
            onCancel = {
                paymentControllerCallback.onDismiss(
                    DatastoreHelper.fetch(
                        key = DatastoreKeys.REFERENCE
                    )
                )
            }
        )
        showSheet(context, pendingSheet)
    }

    override fun onFailure(context: AppCompatActivity) {
        // Retry runs paymentRequest again, which restarts from the reference sheet rather than
        // from the result check.
        val errorSheet = GenericFailureSheet(
            onClose = {
                paymentControllerCallback.onFailure(
                    reference = DatastoreHelper.fetch(key = DatastoreKeys.REFERENCE),
                    throwable = Throwable(message = "Backend responded with failed status"),
                    paymentOption = PaymentOption.UPI
                )
            },
            onRetry = { paymentRequest() }
        )
        showSheet(context, errorSheet)
    }

    override fun onTimeout() {
        // A TimeoutEvent is posted on the default EventBus, then showResult builds a fresh result
        // sheet and shows it.
        EventBus.getDefault().post(TimeoutEvent("UPI_REQ_TIMED_OUT"))
        showResult()
    }

    override fun launchUpiApp(upiApp: UPIApp?, intentString: String) {
        // When an app was chosen, the intent is pinned to that app's package. A null app falls
        // through to openWithAnyUpiApp, which lets the system pick any handler.
        upiApp?.let {
            val upiIntent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(intentString)
                setPackage(it.packageName)
            }
            resultLauncher.launch(upiIntent)
        } ?: openWithAnyUpiApp(intentString)
    }

    override fun onSuccess(context: AppCompatActivity, sheetViewContainer: SheetViewContainer) {
        val successSheet = SuccessSheet(
            viewContainer = sheetViewContainer,
            onClose = {
                paymentControllerCallback.onSuccess(
                    DatastoreHelper.fetch(
                        key = DatastoreKeys.REFERENCE
                    )
                )
            }
        )
        showSheet(context, successSheet)
    }

    /**
     * This sheet is for failures before the UPI app opens. Closing it reports onFailure using
     * whatFailed as the Throwable message, and retrying runs the stored paymentRequest again.
     */
    private fun apiFailureSheet(whatFailed: String, canRetry: Boolean) = FailureSheet(
        whatFailed = whatFailed,
        canRetry = canRetry,
        onClose = {
            paymentControllerCallback.onFailure(
                reference = DatastoreHelper.fetch(key = DatastoreKeys.REFERENCE),
                throwable = Throwable(message = whatFailed),
                paymentOption = PaymentOption.UPI
            )
        },
        onRetry = { paymentRequest() }
    )

    private fun initReferenceSheet(activity: AppCompatActivity, config: PaymentConfig) =
        InitReferenceSheet(
            config = config,
            onReferenceReceived = { reference ->
                startUpiPayment(reference, activity, config)
            },
            onFailure = { what, canRetry ->
                showApiFailure(activity, what, canRetry)
            }
        )

    override fun onCancel() {
        paymentControllerCallback.onFailure(
            reference = DatastoreHelper.fetch(key = DatastoreKeys.REFERENCE),
            throwable = Throwable(message = "Rider Cancelled the payment"),
            paymentOption = PaymentOption.UPI
        )
    }

    /**
     * A new ResultSheet replaces the earlier one each time. It is used after the UPI app returns
     * and on timeout.
     */
    private fun showResult() {
        initResultSheet(activity)
        showSheet(activity, resultSheetWithPaymentResult)
    }

    // Replaces an open amount or pending sheet with the existing result sheet
    fun dismissAndShowResult() {
        // The method returns early only when a sheet is tracked and hidden. When bottomSheet is
        // null, null == false is false, so execution goes on, but neither type check matches and
        // nothing happens.
        if (bottomSheet?.isShowing() == false) {
            return
        }
        if (bottomSheet is UpiAmountSheet || bottomSheet is PendingSheet) {
            bottomSheet?.dismiss()
            showSheet(activity, resultSheetWithPaymentResult)
        }
    }

    private fun showSheet(activity: AppCompatActivity, bottomSheet: BottomSheet) {
        // The value returned by show, not the argument, becomes the tracked sheet.
        this.bottomSheet = bottomSheet.show(activity)
    }

    private fun launchPayment(action: () -> Unit) {
        paymentRequest = action
        action()
    }

    private fun registerResultLauncher(): ActivityResultLauncher<Intent> {
        return activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) {
            // resultCode and data are ignored, so any return from the UPI app, including pressing
            // back, leads to the result sheet.
            showResult()
        }
    }

    private fun initResultSheet(activity: AppCompatActivity) {
        // A failure inside the result check is reported to the callback as onPending, not
        // onFailure. Retry reshows the same result sheet instance, so the check repeats without a
        // new reference.
        resultSheetWithPaymentResult =
            ResultSheet(
                onFailure = { whatFailed, canRetry ->
                    showSheet(
                        activity,
                        FailureSheet(
                            whatFailed = whatFailed,
                            canRetry = canRetry,
                            onClose = {
                                paymentControllerCallback.onPending(
                                    DatastoreHelper.fetch(
                                        key = DatastoreKeys.REFERENCE
                                    )
                                )
                            },
                            onRetry = {
                                showSheet(activity, resultSheetWithPaymentResult)
                            }
                        )
                    )
                },
                upiEventListener = this,
                activity = activity
            )
    }

    private fun openWithAnyUpiApp(intentString: String) {
        val upiIntent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(intentString)
        }
        // If no installed activity can handle the UPI URI, only a toast appears. The current sheet
        // stays open and no result sheet is shown.
        if (upiIntent.resolveActivity(activity.packageManager) != null) {
            resultLauncher.launch(upiIntent)
        } else {
            Toast.makeText(
                activity,
                R.string.no_upi_apps_found,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun startUpiPayment(reference: String, activity: AppCompatActivity, config: PaymentConfig) {
        // The result sheet is built before the amount sheet appears, so the pending sheet and
        // dismissAndShowResult have a sheet to show.
        initResultSheet(activity)
        showSheet(
            activity,
            UpiAmountSheet(
                upiEventListener = this,
                upiAmount = config.upiConfig!!.upiAmount!!,
                sheetTitle = config.title!!,
                reference = reference,
                upiApps = UpiAppChooser.appsFor(reference, activity)
            )
        )
    }

    private fun showApiFailure(activity: AppCompatActivity, whatFailed: String, canRetry: Boolean) {
        // Each API failure replaces the reference sheet with a FailureSheet built from whatFailed
        // and canRetry.
        showSheet(activity, apiFailureSheet(whatFailed, canRetry))
    }

    private fun showInitReferenceSheet(activity: AppCompatActivity, config: PaymentConfig) {
        showSheet(activity, initReferenceSheet(activity, config))
    }
}
