package `in`.miberel.gandalf.features.supply.profile

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.features.supply.profile.bank.BankDetailsFragment
import `in`.miberel.gandalf.features.supply.profile.bank.BankDetailsViewModel
import `in`.miberel.gandalf.features.supply.profile.documents.MyDocumentFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * My Documents' bank account row opens the bank details screen, whose details arrive through an
 * enqueued call: its callback sets them on the main thread, as on a phone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class BankDetailsTest {
    @Test
    fun bankDetailsArriveThroughTheCallback() {
        StandInRiderApp.signIn()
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
    }
}
