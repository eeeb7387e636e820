package `in`.miberel.gandalf.ecom.reverse

import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import com.miberel.gandalf.ecom.reverse.features.otp.RevOtpFragment
import com.miberel.gandalf.ecom.reverse.features.qc.overview.QCOverviewFragment
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.signInRider
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.database.RoomDb
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import `in`.miberel.gandalf.onDbThread

/**
 * A customer pickup from its OTP on (the order screen's "picked" opens RevOtpFragment): a wrong code
 * is refused, the customer's code opens the QC overview, which lists the pickup's item; completing
 * it sends the QC pickup, records the pickup as picked and queues its QC photo as proof of pickup.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class CustomerPickupTest {

    @Test
    fun aCustomerPickupGoesThroughOtpAndQcToItsProofOfPickup() {
        signInRider()
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "qc-9001-1.jpg").apply { writeBytes(ByteArray(16)) }
        val pickup = Gson().fromJson(
            """{"awb_number": "CPK400001", "status": "ofp", "runsheet": 55, "qc_enabled": true,
               "otp_data": {"status": ["picked"], "otp": "5273"},
               "sku_details": [{"id": 9001, "picked": "no", "quantity": 1, "product_name": "Blue kurta",
                 "product_images": [], "qcStatus": 1,
                 "qc_details": [{"id": 1, "group": 1, "fail": false, "sequence": 1, "group_sequence": 1,
                   "value": "Yes", "productPhotos": ["${photo.path}"],
                   "operation": {"id": 1, "name": "Tag intact?", "expected_value": "Yes"}}]}]}""",
            EcomRevOrderData::class.java
        )
        onDbThread { it.clearAllTables(); it.reportingDao.W(pickup) }
        val activity = Robolectric.buildActivity(EcomHomeActivity::class.java).setup().get()
        fun <T : Fragment> shown(type: Class<T>): T? =
            activity.supportFragmentManager.fragments.filterIsInstance(type).firstOrNull()?.takeIf { it.isResumed }

        EcomBaseFragment.showFragment(activity, RevOtpFragment.newInstance("CPK400001", "picked", true))
        await("the OTP screen") { shown(RevOtpFragment::class.java) != null }
        val code = shown(RevOtpFragment::class.java)!!.requireView().findViewById<EditText>(R.id.otp_validation_edit_text)
        code.setText("1111")
        await("the wrong code refused") {
            shown(RevOtpFragment::class.java)?.view?.findViewById<android.view.View>(R.id.status_text)?.isShown == true
        }
        assertEquals(null, shown(QCOverviewFragment::class.java))

        code.setText("5273")
        await("the item listed in the QC overview") {
            shown(QCOverviewFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.sku_recycler_view)?.adapter?.itemCount == 1
        }
        val complete = shown(QCOverviewFragment::class.java)!!.requireView().findViewById<android.view.View>(R.id.complete_button)
        await("the QC step offered") { complete.isShown }
        complete.performClick()

        await("the flow closed") { activity.supportFragmentManager.backStackEntryCount == 0 }
        assertEquals("picked", onDbThread { it.reportingDao.m("CPK400001") }?.status)
        await("the QC photo queued as proof of pickup") {
            onDbThread { it.s3UploadDao.getEntries(0, 2) }.any { it.filePath == photo.path && it.type == "Proof of Pickup" }
        }
    }
}
