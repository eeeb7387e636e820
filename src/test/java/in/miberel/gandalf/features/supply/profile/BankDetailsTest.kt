package `in`.miberel.gandalf.features.supply.profile

import `in`.miberel.gandalf.signInRider
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.features.supply.profile.bank.BankDetailsFragment
import `in`.miberel.gandalf.features.supply.profile.bank.BankDetailsViewModel
import `in`.miberel.gandalf.features.supply.profile.documents.MyDocumentFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * My Documents' bank account row opens the bank details screen, whose details arrive through an
 * enqueued call: its callback sets them on the main thread, as on a phone. The saved details have
 * no account number yet, so the rider types one: an IFSC the backend does not know is refused, a
 * known one names its bank, and the submitted details are kept by the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class BankDetailsTest {
    @Test
    fun bankDetailsArriveAndAVerifiedIfscSavesThem() {
        signInRider()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ProfileActivity::class.java)
            .putExtra("ARG_PROFILE_LINK", app.getString(com.microsoft.clarity.Em.n.p6))
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        val fragments = activity.supportFragmentManager
        await("the documents screen") { fragments.fragments.any { it is MyDocumentFragment && it.view != null } }
        fragments.fragments.filterIsInstance<MyDocumentFragment>().first().binding.x.performClick()
        await("the bank details screen") { fragments.fragments.any { it is BankDetailsFragment } }

        val bank = ViewModelProvider(fragments.fragments.filterIsInstance<BankDetailsFragment>().first())
            .get(BankDetailsViewModel::class.java)
        // stubs/backend-data.json: the account is Ravi Kumar's.
        await("the bank details") { bank.bankInfoLiveData.value?.holderName == "Ravi Kumar" }

        val form = fragments.fragments.filterIsInstance<BankDetailsFragment>().first().requireView()
        fun field(id: Int) = form.findViewById<TextInputLayout>(id).editText!!
        field(R.id.holder_name_layout).setText("Ravi Kumar")
        field(R.id.account_number_layout).setText("123456789012")
        field(R.id.confirm_account_number_layout).setText("123456789012")
        field(R.id.ifsc_layout).setText("SBIN0009999")
        form.findViewById<View>(R.id.verify_ifsc_button).performClick()
        await("the unknown IFSC refused") { bank.errorMessageLiveData.value == "Invalid IFSC code" }

        field(R.id.ifsc_layout).setText("HDFC0000123")
        form.findViewById<View>(R.id.verify_ifsc_button).performClick()
        await("the IFSC's bank") { form.findViewById<TextView>(R.id.bank_branch_text).text.startsWith("HDFC Bank") }
        form.findViewById<View>(R.id.submit_button).performClick()
        await("the details kept") {
            StandInRiderApp.backend!!.snapshot().getAsJsonObject("resources")
                .getAsJsonObject("core-service.example/app/v1/bank-account-details").get("account_number").asString == "123456789012"
        }
        val saved = StandInRiderApp.backend!!.snapshot().getAsJsonObject("resources")
            .getAsJsonObject("core-service.example/app/v1/bank-account-details")
        assertEquals("HDFC0000123", saved.get("IFSC").asString)
        assertEquals("HDFC Bank", saved.get("bank").asString)
    }
}
