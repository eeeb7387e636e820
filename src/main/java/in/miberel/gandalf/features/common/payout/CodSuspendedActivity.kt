/*
 * Shows a full-screen message and amount, with pay-now and pay-later choices. Callers open it
 * through the two companion starters, which put the message, the amount and an optional
 * default-UPI flag into the intent that onCreate reads. Pay now opens the cash deposit screen and
 * passes the UPI flag along, while pay later only logs an event. Both buttons then close this
 * screen. A single Handler runs the immersive display: postShowControls schedules showControls,
 * and tapping the root switches between that mode and hideControls, with controlsVisible choosing
 * the branch.
 */
package `in`.miberel.gandalf.features.common.payout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View

import com.microsoft.clarity.Fm.i
import com.microsoft.clarity.Jj.Hilt_CodSuspendedActivity
import com.microsoft.clarity.Vn.CommonUtils

import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.CashDepositActivity

class CodSuspendedActivity : Hilt_CodSuspendedActivity() {

  private lateinit var binding: i
  /**
   * Picks the toggle branch: true sends the next root tap to showControls, false sends it to
   * hideControls.
   */
  private var controlsVisible = false
  private var isDefaultUpi = false

  /**
   * The Handler is built with the activity on the main thread, so every posted runnable runs
   * there. The runnables share it so that removeCallbacks can cancel one that is still pending.
   */
  private val handler = Handler()

  companion object {
    private val touchToShowEnabled = true
    private const val AUTO_HIDE_DELAY_MILLIS = 3000
    private const val TOGGLE_CONTROLS_DELAY = 300

    // This starter passes no UPI flag, so onCreate reads false.
    fun start(context: Context, msg: String, amount: Double) {
      val intent = Intent(context, CodSuspendedActivity::class.java)
      intent.putExtra("ARG_MSG", msg)
      intent.putExtra("ARG_AMT", amount)

      context.startActivity(intent)
    }

    fun startWithDefaultUpi(context: Context, msg: String, amount: Double, isDefaultUpi: Boolean) {
      val intent = Intent(context, CodSuspendedActivity::class.java)
      intent.putExtra("ARG_MSG", msg)
      intent.putExtra("ARG_AMT", amount)
      intent.putExtra("ARG_DEFAULT_UPI", isDefaultUpi)

      context.startActivity(intent)
    }
  }

  /**
   * Posted by showControls after TOGGLE_CONTROLS_DELAY. The sticky immersive flags hide both the
   * status bar and the navigation bar.
   */
  private val hideSystemUiRunnable = Runnable {
    binding.b_3.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
  }

  // Brings the action bar back once the system bars are shown again.
  private val hideActionBarRunnable = Runnable {
    supportActionBar?.show()
  }

  private val showControlsRunnable = Runnable {
    showControls()
  }

  /**
   * Returns false so the touch is not consumed and the buttons' click listeners still fire. Each
   * touch restarts the 3000 ms countdown to showControls.
   */
  private val touchListener = View.OnTouchListener { _, _ ->
    if (touchToShowEnabled) {
      postShowControls(AUTO_HIDE_DELAY_MILLIS)
    }

    false
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    this.binding = i.c(layoutInflater)

    setContentView(this.binding.root)

    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    controlsVisible = true

    val autoPaymentMsg = intent.getStringExtra("ARG_MSG")
    // If the amount extra is missing, the screen shows the formatted value of 0.0.
    val autoPaymentAmount = intent.getDoubleExtra("ARG_AMT", 0.0)

    isDefaultUpi = intent.getBooleanExtra("ARG_DEFAULT_UPI", false)

    this.binding.h_3.text = autoPaymentMsg
    this.binding.g_3.text = CommonUtils.z(autoPaymentAmount).toString()

    com.microsoft.clarity.ti.RiderPreferences.B().a1(null)

    bindListeners()
  }

  override fun onPostCreate(savedInstanceState: Bundle?) {
    super.onPostCreate(savedInstanceState)

    // Enters immersive mode 100 ms after creation by running showControls.
    this.postShowControls(100)
  }

  fun bindListeners() {
    this.binding.b_3.setOnClickListener(this::onRootClicked)
    this.binding.f.setOnTouchListener(touchListener)
    this.binding.j.setOnTouchListener(touchListener)
    this.binding.f.setOnClickListener(this::onPayNowClicked)
    this.binding.j.setOnClickListener(this::onPayLaterClicked)
  }

  private fun onRootClicked(v: View) {
    toggleControls()
  }

  private fun onPayNowClicked(v: View) {
    analytics.Analytics.logEvent("CASH DEPOSIT PAY NOW")

    // The deposit intent carries IS_DEFAULT_UPI only when the flag is true; otherwise the extra is
    // absent.
    if (!this.isDefaultUpi) {
      val intent = Intent(this, CashDepositActivity::class.java)
      startActivity(intent)
    } else {
      val intent = Intent(this, CashDepositActivity::class.java)
      intent.putExtra("IS_DEFAULT_UPI", true)
      startActivity(intent)
    }

    // Removes this screen so that going back from the deposit screen does not return here.
    finish()
  }

  private fun onPayLaterClicked(v: View) {
    analytics.Analytics.logEvent("CASH DEPOSIT PAY LATER")
    finish()
  }


  /**
   * Keeps only the layout flags, so the system bars reappear while the content keeps its
   * full-screen layout. It cancels any pending bar hiding and shows the action bar after 300 ms.
   * Setting controlsVisible to true makes the next tap go to showControls.
   */
  private fun hideControls() {
    binding.b_3.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

    controlsVisible = true

    handler.removeCallbacks(hideSystemUiRunnable)
    handler.postDelayed(hideActionBarRunnable, TOGGLE_CONTROLS_DELAY.toLong())
  }

  /**
   * Hides the action bar at once, cancels any pending action bar show, and hides the system bars
   * after 300 ms.
   */
  private fun showControls() {
    supportActionBar?.hide()

    controlsVisible = false

    handler.removeCallbacks(hideActionBarRunnable)
    handler.postDelayed(hideSystemUiRunnable, TOGGLE_CONTROLS_DELAY.toLong())
  }

  private fun toggleControls() {
    if (controlsVisible) {
      showControls()
    } else {
      hideControls()
    }
  }

  /**
   * Removing the pending runnable first keeps only the latest request. For example, touches at 0
   * ms and 1000 ms run showControls once, at 4000 ms.
   */
  fun postShowControls(interval: Int) {
    handler.removeCallbacks(showControlsRunnable)
    handler.postDelayed(showControlsRunnable, interval.toLong())
  }
}
