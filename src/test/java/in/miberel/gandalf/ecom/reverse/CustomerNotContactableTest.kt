package `in`.miberel.gandalf.ecom.reverse

import `in`.miberel.gandalf.shownWord
import `in`.miberel.gandalf.touchMiddle
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.home.features.common.nc.NcBSDialog
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import com.miberel.gandalf.ecom.reverse.features.otp.RevOtpFragment
import com.miberel.gandalf.ecom.reverse.features.unpick.UnpickAllOrdersFragment
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.awaitWithClock
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.signInRider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import `in`.miberel.gandalf.onDbThread

/**
 * A customer pickup whose customer can't be reached ("not picked", the customer-unreachable reason):
 * the NC sheet, finding no call on the phone's log, has the rider call the customer, then the masked
 * number the backend gives (generate_call_masking_for_nc), each through the call library; with no
 * call on the log and none at the backend (get_call_details), it offers the IVR call (trigger_ivr),
 * whose unanswered result marks the customer not contactable, and the pickup is recorded not picked (nc),
 * its screens closed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class CustomerNotContactableTest {

    @Test
    fun anUnreachableCustomerIsCalledThenCalledByIvrAndMarkedNotContactable() {
        val (activity, sheet) = callUntilTheIvrIsPlaced()
        // Its result is asked for once WAIT_TIME_FOR_NC_IVR (60 s) has passed.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)

        // The pickup goes on as not picked with the NC reason (the OTP screen sends it, then closes).
        awaitWithClock("the pickup recorded not contactable") { onDbThread { it.reportingDao.m("CPK400001")?.status } == "nc" }
        // Its screens close: the NC sheet, the not-picked OTP screen and the flow's back stack.
        awaitWithClock("the NC sheet and the OTP screen closed") {
            sheet() == null && activity.supportFragmentManager.fragments.none { it is RevOtpFragment } &&
                activity.supportFragmentManager.backStackEntryCount == 0
        }
    }

    @Test
    fun anIvrThatReachesTheCustomerLeavesMarkingNotContactableToTheRider() {
        val (_, sheet) = callUntilTheIvrIsPlaced()
        // The IVR provider's notice to the backend: the customer answered the IVR call.
        val notice = """{"awb_number": "CPK400001", "customer_available": true}""".toRequestBody("application/json".toMediaType())
        val token = StandInRiderApp.backend!!.snapshot().getAsJsonObject("session").get("token").asString
        OkHttpClient().newCall(Request.Builder().url("http://${StandInRiderApp.backendAddress}/app/v1/ivr_result/")
            .header("Authorization", "Token $token").post(notice).build()).execute().close()
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)

        // The sheet tells the rider the customer answered, and leaves marking not contactable to the rider's touch.
        val mark = { sheet()!!.requireView().findViewById<TextView>(R.id.fm_e) }
        await("\"Mark not contactable\" offered") { mark().isShown && mark().height > 0 }
        mark().touchMiddle()
        awaitWithClock("the pickup recorded not contactable") { onDbThread { it.reportingDao.m("CPK400001")?.status } == "nc" }
    }

    /** The rider's not-picked with the customer-unreachable reason, through the calls, up to the IVR call placed. */
    private fun callUntilTheIvrIsPlaced(): Pair<EcomHomeActivity, () -> NcBSDialog?> {
        signInRider()
        com.microsoft.clarity.ti.RiderPreferences.B().Z1(1001)
        onDbThread { it.clearAllTables() }
        val activity = Robolectric.buildActivity(EcomHomeActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_CALL_LOG)
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
        await("the runsheet's pickup") { onDbThread { it.reportingDao.m("CPK400001") } != null }
        EcomBaseFragment.showFragment(activity, UnpickAllOrdersFragment.newInstance(onDbThread { it.reportingDao.m("CPK400001") }!!))

        val unpick = { activity.supportFragmentManager.fragments.filterIsInstance<UnpickAllOrdersFragment>().firstOrNull() }
        val reasons = { unpick()?.view?.findViewById<RecyclerView>(R.id.rv_remarks)?.adapter as com.microsoft.clarity.Hg.NotPickedRemarksAdapter? }
        await("the customer's reasons") { reasons()?.itemCount == 2 }
        reasons()!!.z(1)
        unpick()!!.requireView().findViewById<View>(R.id.btn_send_remark).performClick()
        val sheet = { activity.supportFragmentManager.findFragmentByTag("NCBSFragment") as NcBSDialog? }
        awaitWithClock("the NC sheet") { sheet()?.view != null }
        // "Mark not contactable" waits for the calls to allow it (show_nc_button).
        assertEquals(null, sheet()!!.requireView().findViewById<View>(R.id.fm_e).shownWord())

        val call = { sheet()!!.requireView().findViewById<TextView>(R.id.fm_h) }
        val phone = shadowOf(activity.getSystemService(TelephonyManager::class.java))
        fun callAndHangUp(number: String) {
            call().performClick()
            val placed = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_CALL, placed.action)
            assertEquals("tel:$number", placed.dataString)
            phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK)
            phone.setCallState(TelephonyManager.CALL_STATE_IDLE)
        }
        await("the call asked for") { call().text.toString() == activity.getString(com.microsoft.clarity.Em.n.M1) }
        callAndHangUp("9000000301")
        await("the masked number") { call().isShown && call().text.toString() == "08040000301" }
        callAndHangUp("08040000301")

        // The sheet asks for the call's details 10 s after the call, then offers the IVR.
        await("the call's details asked for") {
            sheet()!!.requireView().findViewById<TextView>(R.id.fm_z).text.toString() == "Please wait while we get call details"
        }
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        val ivrYes = { sheet()!!.requireView().findViewById<View>(R.id.fm_d) }
        await("the IVR offered") { sheet()!!.requireView().findViewById<View>(R.id.fm_o).isShown }
        assertEquals("Yes", ivrYes().shownWord())
        ivrYes().performClick()
        await("the IVR call placed") { ncCall().get("ivr_call_submitted").asBoolean }
        return activity to sheet
    }

    /** The stand-in's record of the pickup's NC calls. */
    private fun ncCall() = StandInRiderApp.backend!!.snapshot().getAsJsonObject("resources")
        .getAsJsonObject("api.delivery-backend.example/app/v1/nc_call/CPK400001")
}
