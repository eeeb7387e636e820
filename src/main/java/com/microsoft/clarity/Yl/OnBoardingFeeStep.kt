package com.microsoft.clarity.Yl

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.miberel.payments.core.data.api.PaymentConfig
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.features.supply.feecollection.view.model.OnBoardingFeeViewModel
import `in`.miberel.gandalf.utils.extensions.findActivity

/**
 * The onboarding-fee step (the book-now sheet starts it when a booking is refused for an unpaid fee;
 * "Pay fee" opens it too): [n] fetches the fee's payment config through [viewModel], a failure is told
 * in a toast; the config is paid by UPI through the activity's payment controller. A paid fee runs
 * [onDone] (the sheet repeats its booking); an unpaid one, or a failed fetch, runs [onUnpaid].
 */
class OnBoardingFeeStep(
    private val activityComponent: Any?,
    private val viewModel: OnBoardingFeeViewModel,
    private val context: Context,
    private val onDone: () -> Unit,
    private val onUnpaid: () -> Unit = {},
) : com.microsoft.clarity.Zl.OnBoardingFeeResult {
    private val main = Handler(Looper.getMainLooper())

    fun n(): OnBoardingFeeStep {
        viewModel.fetchOnBoardingPaymentConfig(this)
        return this
    }

    override fun a() {}

    override fun b(errorMessage: String?) {
        main.post {
            Toast.makeText(context, errorMessage ?: "Something went wrong", Toast.LENGTH_SHORT).show()
            onUnpaid()
        }
    }

    override fun c(config: PaymentConfig) {
        main.post {
            (context.findActivity() as BaseActivity).paymentController.a(config) { paid -> if (paid) onDone() else onUnpaid() }
        }
    }
}
