package com.microsoft.clarity.Yl

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.miberel.payments.core.data.api.PaymentConfig
import `in`.miberel.gandalf.features.supply.feecollection.view.model.OnBoardingFeeViewModel

/**
 * The onboarding-fee step the book-now sheet starts when a booking is refused for an unpaid fee:
 * [n] fetches the fee's payment config through [viewModel]; a failure is told in a toast. [onDone]
 * (the sheet repeats its booking) is for a paid fee; the payment screen (com.miberel.payments) is
 * not in this build, so the step ends unpaid: the rider is told, and the booking is not repeated.
 */
class j(
    private val activityComponent: Any?,
    private val viewModel: OnBoardingFeeViewModel,
    private val context: Context,
    private val onDone: () -> Unit,
) : com.microsoft.clarity.Zl.a {
    private val main = Handler(Looper.getMainLooper())

    fun n(): j {
        viewModel.fetchOnBoardingPaymentConfig(this)
        return this
    }

    override fun a() {}

    override fun b(errorMessage: String?) {
        main.post {
            Toast.makeText(context, errorMessage ?: "Something went wrong", Toast.LENGTH_SHORT).show()
        }
    }

    override fun c(config: PaymentConfig) {
        main.post { Toast.makeText(context, "Onboarding fee unpaid", Toast.LENGTH_SHORT).show() }
    }
}
