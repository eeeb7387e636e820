/*
 * Shows one of three pick-step fragments, chosen from a trip passed in as JSON under "trip_data",
 * and hands a result back to the caller whenever the flow ends. onCreate deserializes the trip
 * into tripData, which the back handler, the finish methods and the event handler all read, so
 * those must not run before it is set. Each finish method sets RESULT_OK with a different extras
 * bundle: the trip JSON with or without a deleted or state-transition flag, or bare status and ids
 * with isRefresh. Trip status events arrive through EventBus only between onStart and onStop, and
 * every one of them ends the activity.
 */
package `in`.miberel.gandalf.features.hyperlocal.custom_pick

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.microsoft.clarity.base.BaseActivity
import com.microsoft.clarity.databinding.ActivityCustomPickBinding
import com.microsoft.clarity.dialog.MessageDialog
import com.microsoft.clarity.resources.StringRes
import com.microsoft.clarity.state.AppState
import com.microsoft.clarity.utils.ResourceUtils
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import `in`.miberel.gandalf.base.fragmentNavigator
import `in`.miberel.gandalf.database.tables.TripOrderData
import `in`.miberel.gandalf.database.tables.TripStatusUpdateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@Instrumented
class CustomPickActivity : BaseActivity() {

    /**
     * Assigned in onCreate; setProgressVisibility throws if called before that.
     */
    private lateinit var binding: ActivityCustomPickBinding
    /**
     * Set from the intent in onCreate or by setTripData and updateTripData; reading it while unset
     * throws, for example on back press when the intent had no extras.
     */
    private lateinit var tripData: TripOrderData

    companion object

    fun getTripData(): TripOrderData {
        return tripData
    }

    fun setTripData(tripData: TripOrderData) {
        this.tripData = tripData
    }

    /**
     * Takes one of the View visibility constants and passes it straight to the progress view.
     */
    fun setProgressVisibility(visibility: Int) {
        binding.progressView.visibility = visibility
    }

    /**
     * Only replaces the stored trip; this method does not touch the fragment on screen.
     */
    fun updateTripData(tripData: TripOrderData) {
        setTripData(tripData)
    }

    /**
     * Returns the stored trip as JSON with isTripDeleted set, so the caller can tell a deletion
     * apart from other results.
     */
    fun finishWithTripDeleted() {
        val intent: Intent
        val bundle = Bundle().apply {
            putString("trip_data", GsonInstrumentation.toJson(Gson(), tripData))
            putBoolean("isTripDeleted", true)
        }
        intent = Intent().apply { putExtras(bundle) }
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Returns no trip JSON, only the status and ids with isRefresh set; orderId is 0 when the
     * update concerned a whole trip.
     */
    fun finishWithStatusUpdate(status: Int, tripId: Int, orderId: Int) {
        val intent: Intent
        val bundle = Bundle().apply {
            putInt("tripStatus", status)
            putBoolean("isRefresh", true)
            putInt("tripId", tripId)
            putInt("orderId", orderId)
        }
        intent = Intent().apply {
            putExtras(bundle)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    fun finishWithTripResult(tripData: TripOrderData, isStateTransition: Boolean) {
        val intent: Intent
        val bundle = Bundle().apply {
            putString("trip_data", GsonInstrumentation.toJson(Gson(), tripData))
            putBoolean("isStateTransition", isStateTransition)
        }
        intent = Intent().apply { putExtras(bundle) }
        setResult(RESULT_OK, intent)
        finish()
    }

    fun showTripDeletePrompt() {
        val msg = resources.getString(StringRes.tripDeletedMessage)
        showDialog(msg)
    }

    fun showDialog(msg: String) {
        val dialog = MessageDialog(
            this,
            getString(StringRes.dialogTitle),
            msg
        )
        // Not cancelable, so the positive button is the only way to close it, and that button
        // always ends the activity with the trip-deleted result whatever the message says.
        dialog.setCancelable(false)

        dialog.addButton(
            DialogInterface.BUTTON_POSITIVE,
            ResourceUtils.getString(StringRes.positiveButtonText)
        ) { _, _ ->
            finishWithTripDeleted()
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onBackPressed() {
        // More than one entry means an earlier step is still stacked, so back returns to it;
        // otherwise the activity ends, returning the current trip JSON with no flags.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            val intent: Intent
            val bundle = Bundle().apply {
                putString("trip_data", GsonInstrumentation.toJson(Gson(), tripData))
            }
            intent = Intent().apply { putExtras(bundle) }
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomPickBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without extras nothing is shown and tripData stays unset.
        intent.extras?.also { bundle ->
            tripData = GsonInstrumentation.fromJson(
                Gson(),
                bundle.getString("trip_data"),
                TripOrderData::class.java
            )

            val pickFragmentType: Int

            // Accepted but not arrived gives 1 (store arrival); arrived and not picked gives 2
            // (trip pick) when tripStatus is 4 and 3 (pick start) for any other status; any other
            // state, such as arrived and picked, returns from onCreate and leaves the activity
            // without a fragment.
            when {
                tripData.isAccepted() && !tripData.isArrived() -> {
                    pickFragmentType = 1
                }
                tripData.isArrived() && !tripData.isPicked() -> {
                    pickFragmentType = when (tripData.tripStatus) {
                        4 -> 2
                        else -> 3
                    }

                }
                else -> return
            }

            // The fragment receives the trip re-serialized from tripData rather than the incoming
            // string.
            val args = Bundle().apply {
                putString("trip_data", GsonInstrumentation.toJson(Gson(), tripData))
            }

            showFragment(pickFragmentType, args)
        }
    }

    // 1: store arrival, 2: trip pick, 3: pick start
    fun showFragment(currentFragment: Int, args: Bundle) {
        // An empty back stack means this is the first step, so it is added; later steps are pushed
        // (type 1) or replace the current one (types 2 and 3). Numbers outside 1 to 3 show
        // nothing.
        if (supportFragmentManager.backStackEntryCount == 0) {
            when (currentFragment) {
                1 -> fragmentNavigator.addFragment(this, StoreArriveFragment.newInstance(args))
                2 -> fragmentNavigator.addFragment(this, TripPickFragment.newInstance(args))
                3 -> fragmentNavigator.addFragment(this, PickStartFragment.newInstance(args))
                else -> {}
            }
        } else {
            when (currentFragment) {
                1 -> fragmentNavigator.pushFragment(this, StoreArriveFragment.newInstance(args))
                2 -> fragmentNavigator.replaceFragment(this, TripPickFragment.newInstance(args))
                3 -> fragmentNavigator.replaceFragment(this, PickStartFragment.newInstance(args))
                else -> {}
            }
        }
    }

    @Subscribe
    fun onMessageEvent(tripStatusUpdateEvent: TripStatusUpdateEvent) {
        // orderId 0 marks a trip-level update. Example: status 5, tripId 12, orderId 0 while
        // tripData.tripId is 12 sets the stored status to 5 and returns the trip with
        // isStateTransition true; tripId 13 instead returns status 5, trip 13, order 0.
        if (tripStatusUpdateEvent.tripStatusUpdate.orderId == 0) {
            if (tripStatusUpdateEvent.tripStatusUpdate.tripId == tripData.tripId) {
                tripData.tripStatus = tripStatusUpdateEvent.tripStatusUpdate.status
                finishWithTripResult(tripData, true)
            } else {
                finishWithStatusUpdate(
                    tripStatusUpdateEvent.tripStatusUpdate.status,
                    tripStatusUpdateEvent.tripStatusUpdate.tripId, 0
                )
            }
        } else {
            // A nonzero orderId is passed back as is, without comparing its tripId to the stored
            // trip.
            finishWithStatusUpdate(
                tripStatusUpdateEvent.tripStatusUpdate.status,
                tripStatusUpdateEvent.tripStatusUpdate.tripId,
                tripStatusUpdateEvent.tripStatusUpdate.orderId
            )
        }
    }


    public override fun onPause() {
        super.onPause()
        // Marks the app paused in the shared AppState; onResume clears the flag.
        AppState.getInstance().setPaused(true)
    }

    override fun onResume() {
        super.onResume()
        AppState.getInstance().setPaused(false)
    }

    override fun onStart() {
        super.onStart()
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onStart, so events posted while the activity is stopped are not delivered
        // here.
        EventBus.getDefault().unregister(this)
        LogInstrumentation.d("Home", "Custom pick activity onstop")
    }

    /**
     * Up navigation takes the same path as back, including returning the trip result.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
