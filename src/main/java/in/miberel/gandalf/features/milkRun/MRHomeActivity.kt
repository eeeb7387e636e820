/*
 * Hosts the milk-run screens and switches between the milk-run overview and the order list of one
 * milk run. On creation it queues two background fetch workers and adds the first fragment unless
 * it is restoring. On each resume it handles at most one of several intent extras. showMilkRun and
 * openMilkRunOrder either update the current fragment in place or replace it, and the order list
 * is updated in place only after an adapter has been registered through setAdapter. The
 * acceptDialogShown flag keeps an order list on screen in showMilkRun while its accept dialog is
 * shown.
 */
package `in`.miberel.gandalf.features.milkRun

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.microsoft.clarity.Fm.q
import org.greenrobot.eventbus.Subscribe
import com.microsoft.clarity.Vn.CommonUtils
import com.microsoft.clarity.Yn.MilkRunUpdatedEvent
import com.microsoft.clarity.Yn.CurrentOrderChangedEvent
import com.microsoft.clarity.ql.MROrderAdapter
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.features.milkRun.mrOrderList.MROrderListFrag
import `in`.miberel.gandalf.features.milkRun.mrOrderList.MROrderUtils
import timber.log.Timber

class MRHomeActivity : com.microsoft.clarity.pl.Hilt_MRHomeActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, MRHomeActivity::class.java)
        }

        /**
         * A null latestMilkRunId is still stored as an extra, so getIntExtra in onCreate returns
         * its -1 default and the overview opens. A value of 42, for example, opens the order list
         * of milk run 42.
         */
        fun start(context: Context, latestMilkRunId: Int? = null) {
            val intent = createIntent(context).apply {
                putExtra("MRHomeActivity.latestMilkRunId", latestMilkRunId)
            }
            context.startActivity(intent)
        }
    }

    private var adapter: MROrderAdapter? = null
    private lateinit var binding: q
    private var acceptDialogShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = q.c(layoutInflater)
        setContentView(binding.root)
        // The delivered-detail screen offers the recipients this worker stores (ti.RiderPreferences a0).
        WorkManager.getInstance(this).enqueue(OneTimeWorkRequest.from(FetchDeliveryRecipientsForMRWorker::class.java))
        // The not-delivered screen offers the remarks this worker stores (SqliteHelper s0).
        WorkManager.getInstance(this).enqueue(OneTimeWorkRequest.from(FetchNotDeliveryRecipientsForMRWorker::class.java))
        // This runs only on a fresh start: after recreation the fragment manager restores its
        // fragments, and adding one again would stack a duplicate.
        if (savedInstanceState == null) {
            val latestMilkRunId = intent.getIntExtra("MRHomeActivity.latestMilkRunId", -1)
            if (latestMilkRunId != -1) {
                BaseFragment.addFragment(
                    this, MROrderListFrag.newInstance(latestMilkRunId)
                )
            } else {
                BaseFragment.addFragment(this, MRFragment.newInstance())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The extras are checked in this order and only the first one present is handled. The new,
        // update and order keys are removed after use so a later resume does not repeat them, but
        // current_milk_run_id stays and reopens its list on every resume.
        if (intent.hasExtra("NEW_MILK_RUN_KEY")) {
            showMilkRun(intent.getIntExtra("NEW_MILK_RUN_KEY", 0))
            intent.removeExtra("NEW_MILK_RUN_KEY")
        } else if (intent.hasExtra("UPDATE_MILK_RUN_KEY")) {
            showMilkRun(intent.getIntExtra("UPDATE_MILK_RUN_KEY", 0))
            intent.removeExtra("UPDATE_MILK_RUN_KEY")
        } else if (intent.hasExtra("current_milk_run_id")) {
            // The earliest milk-run id is used only when the extra exists but holds no int value,
            // such as a null.
            val milkRunIdToLoad = intent.getIntExtra(
                "current_milk_run_id",
                MRUtils.getEarliestMilkRunId()
            )
            // Ids of zero or below load nothing.
            if (milkRunIdToLoad > 0) {

                BaseFragment.showFragment(
                    this, MROrderListFrag.newInstance(milkRunIdToLoad)
                )
            }
        } else if (intent.hasExtra("UPDATE_MILK_RUN_ORDER_KEY")) {
            val orderId = intent.getIntExtra("UPDATE_MILK_RUN_ORDER_KEY", 0)
            openMilkRunOrder(orderId)
            intent.removeExtra("UPDATE_MILK_RUN_ORDER_KEY")
        }
    }

    fun setAcceptDialogShown(acceptDialogShown: Boolean) {
        this.acceptDialogShown = acceptDialogShown
    }

    fun isAcceptDialogShown() = this.acceptDialogShown


    @Subscribe
    fun onMessageEvent(milkRunUpdate: MilkRunUpdatedEvent) {
        Timber.i("RECEIVED MILK RUN UPDATE EVENT")
        throw NullPointerException()
    }


    @Subscribe
    fun onMessageEvent(event: com.microsoft.clarity.Yn.NewMilkRunEvent) {
        Timber.i("RECEIVED NEW MILK RUN EVENT")
        throw NullPointerException()
    }

    /**
     * An orderId of 0, which onResume reads when the extra holds no int, opens nothing. A stored
     * order is flagged as modded and saved before its milk run is shown. The current order list
     * reloads in place if an adapter is registered; otherwise a new list replaces the fragment.
     */
    fun openMilkRunOrder(orderId: Int) {
        CommonUtils.o(this)
        CommonUtils.B(CurrentOrderChangedEvent())
        if (orderId != 0) {
            if (BaseActivity.getDatabase().readMilkRunOrderData(orderId) != null) {
                val order = BaseActivity.getDatabase().readMilkRunOrderData(orderId)!!
                order.isModded = true
                BaseActivity.getDatabase().updateMilkRunOrderData(order)

                if (BaseActivity.getCurrentFragment(this) is MROrderListFrag && adapter != null) {
                    (BaseActivity.getCurrentFragment(this) as MROrderListFrag).reloadForMilkRun(order.milkRunId)
                } else {
                    BaseFragment.replaceFragment(
                        this,
                        MROrderListFrag.newInstance(order.milkRunId)
                    )
                }
            }
        }
        intent.removeExtra("UPDATE_MILK_RUN_ORDER_KEY")
    }


    /**
     * If any milk run is active, the overview is shown: a current overview is refreshed, an order
     * list with a registered adapter and a shown accept dialog is left alone, and any other
     * fragment is replaced. If none is active, the order list for milkRunId is reloaded in place
     * or created, as in openMilkRunOrder.
     */
    fun showMilkRun(milkRunId: Int) {
        CommonUtils.o(this)
        CommonUtils.B(CurrentOrderChangedEvent())

        if (MROrderUtils.getActiveMilkRunIds().size > 0) {
            val mrFragment = MRFragment.newInstance()
            if (BaseActivity.getCurrentFragment(this) is MRFragment) {
                val mrFrag = (BaseActivity.getCurrentFragment(this) as MRFragment)
                mrFrag.refresh()
            } else if (BaseActivity.getCurrentFragment(this) is MROrderListFrag && adapter != null && isAcceptDialogShown()) {
                // The order list stays in place while its accept dialog is shown
            }else{
                BaseFragment.replaceFragment(this, mrFragment)
            }
        } else {
            if (BaseActivity.getCurrentFragment(this) is MROrderListFrag && adapter != null) {
                (BaseActivity.getCurrentFragment(this) as MROrderListFrag).reloadForMilkRun(milkRunId)
            } else {
                BaseFragment.replaceFragment(
                    this, MROrderListFrag.newInstance(milkRunId)
                )
            }
        }
    }

    /**
     * Registering an adapter is what lets showMilkRun and openMilkRunOrder reload a current order
     * list instead of replacing it.
     */
    fun setAdapter(milkRunOrderListAdapter: MROrderAdapter) {
        this.adapter = milkRunOrderListAdapter
    }

    fun getAdapter() = adapter
}
