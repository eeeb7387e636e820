/*
 * Displays a single announcement passed in the argument bundle under "ANNOUNCEMENT_DATA".
 * onCreateView inflates the binding, restores the announcement, fills the views and logs an
 * analytics event carrying the announcement id. populateViews picks which content view to fill
 * from contentType, and for type 3 it registers binding.F with the lifecycle and attaches a player
 * listener. onDestroyView undoes that registration and releases binding.F.
 */
package `in`.miberel.gandalf.features.common.info_alerts.alerts.details

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.microsoft.clarity.Fm.M0
import com.microsoft.clarity.Vn.YouTubeLinks
import analytics.Analytics
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.features.common.info_alerts.models.Announcement
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class AlertFeedDetailFragment : Hilt_AlertFeedDetailFragment(0) {
    lateinit var binding: M0
    private lateinit var announcement: Announcement

    companion object {
        /**
         * Stores the announcement as a Parcelable under the same key that onCreateView reads back.
         */
        fun newInstance(announcement: Announcement): AlertFeedDetailFragment {
            return AlertFeedDetailFragment().apply {
                arguments = bundleOf("ANNOUNCEMENT_DATA" to announcement)
            }
        }
    }

    private fun populateViews() {
        setupClickListeners()
        binding.apply {
            // Without the argument, every content view keeps its layout state.
            if (::announcement.isInitialized) {
                D.text = announcement.header
                B.text = announcement.description
                C.text = formatRelativeTime(announcement.created)

                when (announcement.contentType) {
                    0 -> {
                        z.text = announcement.header
                        com.microsoft.clarity.ao.VisibilityUtils.d(z)
                    }

                    1 -> {
                        context?.let { context ->
                            announcement.content?.let { it1 -> Glide.with(context).load(it1).into(y) }
                        }
                        com.microsoft.clarity.ao.VisibilityUtils.d(y)
                    }

                    // Types 2, 4 and 5 share one text view, and their content also serves as the
                    // URL opened when x is tapped.
                    2, 4, 5 -> {
                        x.text = announcement.content
                        com.microsoft.clarity.ao.VisibilityUtils.d(x)
                    }

                    3 -> {
                        E.text = announcement.content
                        com.microsoft.clarity.ao.VisibilityUtils.d(E)
                        com.microsoft.clarity.ao.VisibilityUtils.d(F)
                        lifecycle.addObserver(F)
                        // The video id comes from the content string; when YouTubeLinks.a yields
                        // null, the player becomes ready but loads nothing.
                        announcement.content?.let { it1 ->
                            val videoId = YouTubeLinks.a(it1)

                            F.addYouTubePlayerListener(object :
                                AbstractYouTubePlayerListener() {
                                override fun onReady(youTubePlayer: YouTubePlayer) {
                                    if (videoId != null)
                                        // Playback starts at 0 seconds.
                                        youTubePlayer.loadVideo(videoId, 0f)
                                }
                            })
                        }
                    }
                }
            }
        }
    }

    private fun setupClickListeners() {
        binding.apply {
            w.setOnClickListener {
                BaseFragment.popBackStack(context)
            }

            z.setOnClickListener {
                // Null content makes the tap a no-op.
                val url = announcement.content ?: return@setOnClickListener
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try {
                    context?.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
            }


            x.setOnClickListener {
                val url = announcement.content ?: return@setOnClickListener
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try {
                    context?.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
            }
        }
    }

    /**
     * Builds a bullet and a space (U+2022) followed by the text DateTimeUtils.J gives for the gap
     * between now and the parsed creation time. Wrapping it in SpannedString adds no spans, so the
     * result is plain text.
     */
    fun formatRelativeTime(date: String?): String {
        val time = com.microsoft.clarity.Zn.DateTimeUtils.g(date)

        val difference = com.microsoft.clarity.Zn.DateTimeUtils.s(System.currentTimeMillis(), time.time)
        val timeAgoTitle =
            com.microsoft.clarity.Zn.DateTimeUtils.J(difference)

        return SpannableStringBuilder().run {
            append("\u2022 ")
            append(timeAgoTitle)
            SpannedString(this).toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = M0.F(inflater, container, false)
        // Lets data-bound values in the layout follow this fragment's lifecycle.
        binding.lifecycleOwner = this

        // If no announcement is found, the event is still logged, with an empty attribute map.
        val attributes = hashMapOf<String, Any?>()

        arguments?.let {
            val parcelableAnnouncement = it.getParcelable<Announcement>("ANNOUNCEMENT_DATA")
            parcelableAnnouncement?.let { announcement ->
                this.announcement = announcement
                attributes["id"] = announcement.id
            }
        }
        // Runs only after the announcement has been assigned, since populateViews and the click
        // listeners read it.
        populateViews()

        Analytics.logEvent("INFO_OFFER_DETAIL_SCREEN", attributes)

        return binding.root
    }

    override fun onDestroyView() {
        // Removes the observer and releases binding.F before the view is destroyed, mirroring the
        // registration done for content type 3.
        lifecycle.removeObserver(binding.F)
        binding.F.release()
        super.onDestroyView()
    }
}
