/*
 * Shows one image from the "url" extra in full screen, with an action bar and a controls container
 * that can be shown or hidden. Glide loads the image with no disk or memory caching and shows a
 * spinning placeholder while it loads. If the load fails, the URL goes to UrlUtils.openUrl and the
 * screen closes. The controlsVisible flag and a single Handler drive the show and hide steps: an
 * image tap toggles the controls, each change posts a 300 ms delayed step, and auto-hide fires 2 s
 * after onPostCreate or 3 s after any touch on the close button.
 */
package `in`.miberel.gandalf.features.common.payout.rate_card

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.microsoft.clarity.base.BaseActivity
import com.microsoft.clarity.databinding.ActivityFullscreenImageBinding
import com.microsoft.clarity.resources.ColorResources
import com.microsoft.clarity.resources.DrawableResources
import com.microsoft.clarity.resources.StringResources
import com.microsoft.clarity.util.UrlUtils
import `in`.miberel.gandalf.RiderApplication

class FullscreenImageActiv : BaseActivity() {

    lateinit var binding: ActivityFullscreenImageBinding
    /**
     * Set to true in onCreate because the controls start visible. toggleControls reads this flag
     * to choose hide or show. showControls sets it before the delayed runnable actually shows the
     * controls.
     */
    var controlsVisible: Boolean = false
    /**
     * Every delayed UI change is posted here, so removing callbacks on this handler cancels
     * pending hides and shows.
     */
    private val handler = Handler()

    // Auto-hide configuration
    companion object {
        // onCreate reads the extra under this same "url" key. A missing or empty value makes the
        // screen show a toast and finish.
        fun launch(context: Context, imageUrl: String) {
            context.startActivity(
                Intent(context, FullscreenImageActiv::class.java).apply {
                    putExtra("url", imageUrl)
                }
            )

        }

        // If false, touches on the close button stop scheduling auto-hide, but onPostCreate still
        // schedules its 2000 ms hide without checking this flag.
        private const val autoHideEnabled = true
        private const val autoHideDelayMillis = 3000 // 3 seconds
        // The gap between updating controlsVisible and the delayed UI step, used for both hide and
        // show.
        private const val uiToggleDelayMillis = 300
    }


    // Runnables for the delayed UI changes
    private val hideSystemUiRunnable = Runnable { hideSystemUi() }
    /**
     * Despite its name, this only shows the action bar and the controls container again.
     * showControls already changes the system UI flags right away.
     */
    private val showSystemUiRunnable = Runnable { showControlsUi() }
    private val autoHideRunnable = Runnable { hideControls() }
    private val touchListener = View.OnTouchListener(
        fun(
            _: View,
            _: MotionEvent,
        ): Boolean {
            // Touch detected => schedule auto-hide if enabled
            if (autoHideEnabled) {
                scheduleAutoHide(autoHideDelayMillis)
            }
            // Returning false leaves the event unconsumed, so the close button's click listener
            // still runs.
            return false
        },
    )

    /**
     * Removing the old callback first keeps at most one auto-hide pending, so the latest call
     * wins. For example, a touch 1 s after onPostCreate replaces the 2000 ms hide with one 3000 ms
     * later, which fires at 4 s.
     */
    private fun scheduleAutoHide(delayMillis: Int) {
        // Remove any existing scheduled auto-hide tasks
        handler.removeCallbacks(autoHideRunnable)
        // Schedule a new auto-hide task
        handler.postDelayed(autoHideRunnable, delayMillis.toLong())
    }

    private fun hideSystemUi() {
        // Make the UI fully immersive
        binding.fullscreenImage
            .systemUiVisibility =
            (
                View.SYSTEM_UI_FLAG_LOW_PROFILE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN // Hide the status bar
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE // Keep layout stable
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY // Keep the UI immersive after swipes
            )
    }

    private fun hideControls() {
        supportActionBar?.hide()
        binding.controlsContainer.visibility = View.GONE
        controlsVisible = false
        // This cancels a show posted less than 300 ms ago, so a quick show and then hide does not
        // bring the controls back after they were removed.
        handler.removeCallbacks(showSystemUiRunnable)
        // The immersive flags are applied 300 ms after the controls are gone.
        handler.postDelayed(hideSystemUiRunnable, uiToggleDelayMillis.toLong())
    }

    private fun showControlsUi() {
        supportActionBar?.show()
        binding.controlsContainer.visibility = View.VISIBLE
    }

    private fun showControls() {
        // Make the UI visible
        binding.fullscreenImage.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            )
        controlsVisible = true

        // Remove any pending hides
        handler.removeCallbacks(hideSystemUiRunnable)

        handler.postDelayed(showSystemUiRunnable, uiToggleDelayMillis.toLong()) // Small delay for UI change
    }

    private fun toggleControls() {
        if (controlsVisible) {
            hideControls()
        } else {
            showControls()
        }
    }

    private fun onImageClick() {
        toggleControls()
    }

    private fun onCloseClick() {
        finish()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate & set the content view
        binding = ActivityFullscreenImageBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The controls start visible, so the first tap on the image hides them.
        controlsVisible = true

        // Clicking on image toggles controls
        binding.fullscreenImage.setOnClickListener {
            onImageClick()
        }

        // Get image URL from Intent
        val url = intent.getStringExtra("url")

        if (url.isNullOrEmpty()) {
            Toast
                .makeText(
                    RiderApplication.getContext(),
                    StringResources.image_unavailable,
                    Toast.LENGTH_SHORT,
                ).show()
            // Returning here skips the placeholder, the Glide request and the close-button setup
            // when there is no URL.
            finish()
            return
        }

        // Load image with Glide
        val progressDrawable =
            CircularProgressDrawable(this).apply {
                setStyle(CircularProgressDrawable.LARGE)
                setColorSchemeColors(
                    ContextCompat.getColor(
                        this@FullscreenImageActiv,
                        ColorResources.progress_indicator,
                    ),
                )
                // The drawable only spins after start() is called, and it keeps spinning while
                // Glide shows it as the placeholder.
                start()
            }
        // Both disk and memory caching are turned off, so every opening fetches the image again
        // from the URL.
        Glide
            .with(this)
            .load(url)
            .diskCacheStrategy(
                DiskCacheStrategy.NONE,
            ).placeholder(
                progressDrawable,
            ).skipMemoryCache(true)
            .error(DrawableResources.default_image)
            .listener(
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        if (url != null) {
                            // After a failure the URL is handed to UrlUtils.openUrl and this
                            // screen closes, so the error drawable is shown only briefly.
                            UrlUtils.openUrl(this@FullscreenImageActiv, url)
                            finish()
                        }
                        // Returning false lets Glide carry on with its default failure handling,
                        // which sets the error drawable on the view.
                        return false
                    }

                    // Returning false lets Glide put the loaded drawable into the view as usual.
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean = false
                },
            ).into(binding.fullscreenImage)

        // Close button
        binding.closeButton.apply {
            // Only touches on the close button restart the auto-hide countdown. Taps on the image
            // go through toggleControls instead.
            setOnTouchListener(touchListener)
            setOnClickListener { onCloseClick() }
        }
    }

    public override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The first auto-hide is 2000 ms, shorter than the 3000 ms used after touches, and it is
        // scheduled whatever autoHideEnabled says.
        scheduleAutoHide(2000)
    }

    override fun onDestroy() {
        // A null token removes every pending runnable, so none of them touches binding after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
