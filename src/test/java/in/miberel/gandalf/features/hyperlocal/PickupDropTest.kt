package `in`.miberel.gandalf.features.hyperlocal

import `in`.miberel.gandalf.shownWord
import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.StandInRiderApp
import `in`.miberel.gandalf.await
import `in`.miberel.gandalf.awaitWithClock
import `in`.miberel.gandalf.database.DatabaseProvider
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.hyperlocal.bb_partial.PartialDeliveryActivity
import `in`.miberel.gandalf.features.hyperlocal.bb_partial.PartialDeliverySkuListFrag
import `in`.miberel.gandalf.features.hyperlocal.bb_partial.SkuEditDelivery.SkuEditDeliveryFrag
import `in`.miberel.gandalf.features.hyperlocal.bb_partial.partial_delivery_approval.PartialDeliveryApprovalFrag
import `in`.miberel.gandalf.features.hyperlocal.custom_pick.BarCodeScanFragment
import `in`.miberel.gandalf.features.hyperlocal.custom_pick.BarCodeScanViewModel
import `in`.miberel.gandalf.features.hyperlocal.rider_support.RiderSupportOptionsBottomSheet
import `in`.miberel.gandalf.features.hyperlocal.models.InteractionData
import `in`.miberel.gandalf.features.hyperlocal.rider_support.v2.OrderSupportBottomSheet
import `in`.miberel.gandalf.features.hyperlocal.validator.ValidatorActivity
import `in`.miberel.gandalf.features.hyperlocal.validator.ValidatorFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import `in`.miberel.gandalf.onDbThread

/**
 * The rider takes accepted orders (stubs/backend-data.json) from the order list through pickup
 * (arrival at the seller, the bin scan, the validator's questions, pick) and drop (delivered with
 * proof or in part, not delivered with a reason).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApp::class)
class PickupDropTest {
    private lateinit var activity: HyperlocalActivity
    private val screen get() = activity.supportFragmentManager.findFragmentById(R.id.em_g_bh)

    @Before
    fun openTheOrderList() {
        StandInRiderApp.signIn()
        activity = Robolectric.buildActivity(HyperlocalActivity::class.java).setup().get()
        await("the order list") { (screen as? OrderListFragment)?.orderList?.isNotEmpty() == true }
    }

    /** Order [id]'s pickup, opened from the list. */
    private fun pickup(id: String): PickupFragment {
        (screen as OrderListFragment).row(id).performClick()
        await("the pickup of $id") { (screen as? PickupFragment)?.shows(id) == true }
        return screen as PickupFragment
    }

    /** The activity that the screen on show started for its result, once started. */
    private fun startedForResult(): ShadowActivity.IntentForResult {
        var request: ShadowActivity.IntentForResult? = null
        await("an activity started for its result") { request = shadowOf(activity).nextStartedActivityForResult; request != null }
        return request!!
    }

    @Test
    fun twoOrdersArePickedUpAndDropped() {
        // 9201 is delivered with proof of who took it, 9202 is not delivered, with the reason the rider picks.
        // Only 9201 allows "not collected": its slider shows with the pick slider, 9202's does not.
        val first = pickup("9201")
        await("the arrival slider") { first.view?.findViewById<View>(R.id.fm_e0)?.isShown == true }
        assertEquals("Slide to confirm arrival", first.binding().e0.text.toString())
        slide(first.requireView().findViewById(R.id.fm_e0))
        await("the pick slider after the arrival") { first.requireView().findViewById<View>(R.id.fm_c0).isShown }
        assertEquals("Slide to confirm pickup", first.binding().c0.text.toString())
        assertTrue(first.binding().d0.isShown)
        slide(first.requireView().findViewById(R.id.fm_c0))
        await("the drop") { (screen as? DropFragment)?.shows("9201") == true }
        screen!!.requireView().findViewById<View>(R.id.delivered_button).performClick()
        await("the proof of delivery") { recipients(screen)?.childCount == 2 }
        recipients(screen)!!.getChildAt(0).findViewById<View>(R.id.fm_b_3).performClick()
        await("the list after the delivery") { (screen as? OrderListFragment)?.view != null }
        assertEquals("5", backendOrder(9201).get("status").asString)
        assertEquals("0", backendOrder(9201).get("recipient_type").asString)

        await("the list loaded") { (screen as OrderListFragment).orderList.isNotEmpty() }
        val second = pickup("9202")
        await("the pick slider") { second.view?.findViewById<View>(R.id.fm_c0)?.isShown == true }
        assertFalse(second.binding().d0.isShown)
        slide(second.requireView().findViewById(R.id.fm_c0))
        await("the drop") { (screen as? DropFragment)?.shows("9202") == true }
        screen!!.requireView().findViewById<View>(R.id.not_delivered_button).performClick()
        await("the reasons") {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.listView?.adapter?.let { it.count > 1 } == true
        }
        val reasons = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals("Door locked", (reasons.adapter.getItem(1) as CharSequence).toString())
        reasons.performItemClick(reasons.getChildAt(1), 1, 1)
        await("the list after the report") { screen is OrderListFragment }
        assertEquals("6", backendOrder(9202).get("status").asString)
        assertEquals("62", backendOrder(9202).get("remark_id").asString)
    }

    /** A slot of one time (stored on order 9201) opens the pickup without the slot's from-to row. */
    @Test
    fun aSlotOfOneTimeOpensThePickup() {
        val sqlite = DatabaseProvider.getSqliteHelper()
        val order = sqlite.getOrderDisplayData("9201")!!
        order.slotTime = "[\"2025-06-14 10:00:00\"]"
        sqlite.updateOrderDisplayData(null, order)
        val pickup = pickup("9201")
        assertFalse(pickup.binding().f0.isShown)
    }

    /**
     * Order 9204 waits in a bin of the seller's machine: the pick slider stays locked until the rider
     * has scanned the bin (BarCodeScannerActivity). The camera's decoded code is handed on where the
     * ML Kit analyzer publishes it; the scan fetches the machine's token and asks the door to open
     * (no machine answers here: after BB_SDK_RETRY_COUNT failed attempts the scan counts).
     */
    @Test
    fun theBinIsScannedBeforeThePick() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val pickup = pickup("9204")
        await("the scan button") { pickup.binding().V.e.isShown }
        assertTrue(pickup.binding().c0.isLocked)
        pickup.binding().V.e.performClick()
        val request = startedForResult()
        val scanner = Robolectric.buildActivity(BarCodeScannerActivity::class.java, request.intent).setup().get()
        val scan = { scanner.supportFragmentManager.fragments.filterIsInstance<BarCodeScanFragment>().firstOrNull { it.view != null } }
        await("the camera scanner") { scan() != null }
        @Suppress("UNCHECKED_CAST")
        (ViewModelProvider(scan()!!)[BarCodeScanViewModel::class.java].getResultLiveData() as MutableLiveData<String?>).value = "BIN-0412"
        await("the scan's end") { scanner.isFinishing }
        shadowOf(activity).receiveResult(request.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        awaitWithClock("the pick slider unlocked") { !pickup.binding().c0.isLocked }
        slide(pickup.binding().c0)
        await("the drop") { screen is DropFragment }
        assertEquals("4", backendOrder(9204).get("status").asString)
    }

    /**
     * With the validator on (remote config IS_VALIDATOR_ENABLED), order 9205's pick first asks the
     * backend's question (ValidatorActivity); the right answer lets the pick go, and it goes with it.
     */
    @Test
    fun thePickAnswersTheValidatorsQuestion() {
        val pickup = pickup("9205")
        await("the pick slider") { pickup.binding().c0.isShown }
        slide(pickup.binding().c0)
        val request = startedForResult()
        val validator = Robolectric.buildActivity(ValidatorActivity::class.java, request.intent).setup().get()
        val page = { validator.supportFragmentManager.fragments.filterIsInstance<ValidatorFragment>().firstOrNull { it.view != null } }
        await("the question") { page()?.inputField != null }
        assertEquals("Enter the bill number", page()!!.titleView.text.toString())
        page()!!.inputField.setText("4821")
        // The answer is stored as it is typed, off the main thread; the rider submits once it is in.
        await("the answer stored") { onDbThread { it.getValidatorDao().getAnswer("9205-1", "9205") } != null }
        validator.submitButton.performClick()
        await("the answer checked") { validator.isFinishing }
        shadowOf(activity).receiveResult(request.intent, shadowOf(validator).resultCode, null)
        await("the drop") { screen is DropFragment }
        val answer = backendOrder(9205).getAsJsonArray("validator_answers")[0].asJsonObject
        assertEquals("4821", answer.get("userAnswer").asString)
    }

    /**
     * Order 9206 (paid, three SKUs) may be delivered in part: "delivered" opens the partial delivery,
     * where the rider marks one of two curds as returned with a reason from the backend, approves the
     * returns (the amount less the curd), and the order is delivered.
     */
    @Test
    fun aPartialDeliveryTakesBackTheReturnedSkus() {
        (screen as OrderListFragment).row("9206").performClick()
        await("the drop") { (screen as? DropFragment)?.shows("9206") == true }
        screen!!.requireView().findViewById<View>(R.id.delivered_button).performClick()
        val request = startedForResult()
        val partial = Robolectric.buildActivity(PartialDeliveryActivity::class.java, request.intent).setup().get()
        val shown = { partial.supportFragmentManager.fragments.lastOrNull { it.view?.isShown == true } }
        val skus = { (shown() as? PartialDeliverySkuListFrag)?.view?.findViewById<RecyclerView>(R.id.fm_g_3) }
        await("the SKUs by category") { skus()?.adapter?.itemCount == 5 }
        // The list shares the screen with the proceed and trip-details buttons: the row is scrolled to.
        skus()!!.scrollToPosition(1)
        await("the first SKU's row") { skus()!!.findViewHolderForAdapterPosition(1) != null }
        skus()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        await("the SKU's return") { shown() is SkuEditDeliveryFrag && spinner(shown(), R.id.n).adapter?.count == 4 }
        spinner(shown(), R.id.n).setSelection(2)
        spinner(shown(), R.id.m).setSelection(1)
        // A spinner tells the screen of its selection once it shows the selected row.
        val chosen = { id: Int -> (spinner(shown(), id).selectedView as? TextView)?.text?.toString() }
        await("the return chosen") { chosen(R.id.n) == "Expired" && chosen(R.id.m) == "1" }
        val save = shown()!!.requireView().findViewById<View>(R.id.d)
        assertEquals("Save", save.shownWord())
        save.performClick()
        await("the SKUs again") { shown() is PartialDeliverySkuListFrag }
        // The controls pressed show with their word.
        assertEquals("Proceed", (shown() as PartialDeliverySkuListFrag).binding.c.shownWord())
        (shown() as PartialDeliverySkuListFrag).binding.c.performClick()

        await("the returns to approve") { (shown() as? PartialDeliveryApprovalFrag)?.shows("9206") == true }
        val approval = shown() as PartialDeliveryApprovalFrag
        assertEquals(315.0, approval.getRemainingAmount(), 0.0)
        assertEquals("Proceed to payment", approval.binding.c.shownWord())
        approval.binding.c.performClick()
        await("the partial delivery's end") { partial.isFinishing }
        shadowOf(activity).receiveResult(request.intent, shadowOf(partial).resultCode, null)

        await("the list after the delivery") { screen is OrderListFragment }
        assertEquals("5", backendOrder(9206).get("status").asString)
        val returned = DatabaseProvider.getSqliteHelper().getSku("9206", "SKU-11")!!
        assertEquals("1" to "Expired", returned.returnQty to returned.returnReason)
    }

    /** The pickup's support: the rider picks a reason for the order; the backend keeps the request and gives the number to call. */
    @Test
    fun aSupportRequestIsKept() {
        pickup("9201").binding().p.performClick()
        val sheet = { activity.supportFragmentManager.findFragmentByTag("Support") as? RiderSupportOptionsBottomSheet }
        val reasons = { sheet()?.view?.findViewById<RecyclerView>(R.id.rv_support_reason) }
        await("the support reasons") { reasons()?.findViewHolderForAdapterPosition(0) != null }
        descendants(reasons()!!.findViewHolderForAdapterPosition(0)!!.itemView).filterIsInstance<CheckBox>().single().performClick()
        sheet()!!.requireView().findViewById<View>(R.id.btn_proceed).performClick()

        val requests = { StandInRiderApp.backend!!.snapshot().getAsJsonObject("resources")
            .getAsJsonObject("rider-api.delivery.example/app/v3/1001/support-requests")?.getAsJsonArray("data") }
        await("the request kept") { requests()?.size() == 1 }
        val request = requests()!![0].asJsonObject
        assertEquals("9201" to "1", request.get("order_id").asString to request.get("id").asString)
        await("the call to support") { shadowOf(activity).nextStartedActivity?.data?.toString() == "tel:08040009999" }

        // The sheet again, once the support call's 15 s cooldown is over: it starts with no reason chosen,
        // so Proceed does nothing until one is.
        ShadowLooper.idleMainLooper(15, java.util.concurrent.TimeUnit.SECONDS)
        (screen as PickupFragment).binding().p.performClick()
        await("the support reasons again") { sheet()?.isRemoving == false && reasons()?.findViewHolderForAdapterPosition(0) != null }
        sheet()!!.requireView().findViewById<View>(R.id.btn_proceed).performClick()
        descendants(reasons()!!.findViewHolderForAdapterPosition(0)!!.itemView).filterIsInstance<CheckBox>().single().performClick()
        sheet()!!.requireView().findViewById<View>(R.id.btn_proceed).performClick()
        await("the second call to support") { shadowOf(activity).nextStartedActivity?.data?.toString() == "tel:08040009999" }
        assertEquals(2, requests()!!.size())

        // A reason with an alert: Submit shows only once Proceed has put the alert in place of the reasons.
        ShadowLooper.idleMainLooper(15, java.util.concurrent.TimeUnit.SECONDS)
        (screen as PickupFragment).binding().p.performClick()
        await("the support reasons a third time") { sheet()?.isRemoving == false && reasons()?.findViewHolderForAdapterPosition(1) != null }
        val submit = sheet()!!.requireView().findViewById<View>(R.id.btn_submit)
        assertEquals(null, submit.shownWord())
        descendants(reasons()!!.findViewHolderForAdapterPosition(1)!!.itemView).filterIsInstance<CheckBox>().single().performClick()
        sheet()!!.requireView().findViewById<View>(R.id.btn_proceed).performClick()
        assertEquals("Submit" to false, submit.shownWord() to reasons()!!.isShown)
    }

    /** The order's support sheet opened with no issue chosen, which it allows: contacting support sends the order's issue and calls. */
    @Test
    fun orderSupportWithNoIssueContactsSupport() {
        OrderSupportBottomSheet.newInstance("9201", InteractionData(supportNumber = "08040009999"), null, 0)
            .show(activity.supportFragmentManager, "OrderSupport")
        val sheet = { activity.supportFragmentManager.findFragmentByTag("OrderSupport") as? OrderSupportBottomSheet }
        await("the sheet") { sheet()?.view != null }
        sheet()!!.requireView().findViewById<View>(R.id.fm_bt_contact_support).performClick()
        // The sheet takes a fix at most 30 ms old: the phone reports its place anew.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 12.9352; longitude = 77.6245; accuracy = 10f
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        val sent = { StandInRiderApp.backend!!.snapshot().getAsJsonObject("resources").entrySet()
            .firstOrNull { it.key.endsWith("live_order_issue") }?.value?.asJsonObject }
        await("the issue sent") { sent() != null }
        assertEquals("9201", sent()!!.get("order_id").asString)
        await("the call to support") { shadowOf(activity).nextStartedActivity?.data?.toString() == "tel:08040009999" }
    }

    /** A page's load error told after the support sheet with a web page is closed is passed over, as the page's finish is. */
    @Test
    fun aWebPageErrorAfterTheSupportSheetClosesIsPassedOver() {
        OrderSupportBottomSheet.newInstance("9201", InteractionData(webPageUrl = "https://support.example/9201"), null, 0)
            .show(activity.supportFragmentManager, "OrderSupport")
        val sheet = { activity.supportFragmentManager.findFragmentByTag("OrderSupport") as? OrderSupportBottomSheet }
        await("the sheet") { sheet()?.view != null }
        val page = sheet()!!.requireView().findViewById<WebView>(R.id.fm_wv_rider_support)
        sheet()!!.dismiss()
        await("the sheet closed") { sheet() == null }
        ShadowToast.reset()
        shadowOf(page).webViewClient.onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", "https://support.example/9201")
        assertEquals(0, ShadowToast.shownToastCount())
    }

    private fun spinner(screen: Fragment?, id: Int): Spinner = screen!!.requireView().findViewById(id)

    private fun recipients(screen: Fragment?): RecyclerView? = screen?.view?.findViewById(R.id.fm__h)
}
