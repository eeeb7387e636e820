// Stand-in for the UPI app on the phone that pays a upi://pay request (a billing service: not rebuilt
// here). As a UPI app does, it answers the app with an activity result and the response text UPI apps
// give ("txnRef=...&Status=..."). It answers unpaid: nothing is paid, so the payments backend hears of
// no payment. Only a test may give it a payer that pays.
package stubs.upi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class UpiAppStandIn : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val reference = intent.data?.getQueryParameter("tr")
        val paid = payer?.invoke(reference) == true
        val status = if (paid) "SUCCESS" else "FAILURE"
        setResult(if (paid) RESULT_OK else RESULT_CANCELED, Intent().putExtra("response", "txnRef=$reference&Status=$status"))
        finish()
    }

    companion object {
        /** Pays the request of a payment reference and says whether it did: none, so nothing is paid. Tests alone set one. */
        @JvmStatic
        var payer: ((String?) -> Boolean)? = null
    }
}
