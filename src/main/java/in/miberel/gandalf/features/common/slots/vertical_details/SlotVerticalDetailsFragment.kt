/*
 * Shows the details of one slot vertical, fetched through an activity-scoped NewSlotsViewModel,
 * and sends analytics for the page view, the first video playback and button clicks. onViewCreated
 * sets the click listeners and takes the slot id from the navigation arguments, or else from the
 * view model's search query. It then starts the fetch and observes three LiveData streams. Each
 * details update merges analytics attributes, sets up video and the logo list, and hands off to
 * bindSlotDetails, which fills text and lists and picks controls from isInterested and
 * redirectIntent. The redirect link is kept in redirectUrl so both the click handler and the view
 * model's action event can open it later.
 */
package `in`.miberel.gandalf.features.common.slots.vertical_details

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.u2
import com.microsoft.clarity.Vn.StringUtils
import com.microsoft.clarity.Vn.YouTubeLinks
import com.microsoft.clarity.ao.b
import com.microsoft.clarity.ao.c
import com.microsoft.clarity.ao.d
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.features.common.slots.NewSlotsViewModel
import `in`.miberel.gandalf.features.common.slots.sendSlotsGenericEvent
import `in`.miberel.gandalf.features.common.slots.models.SlotVerticalDetails
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString
import java.util.Locale

/**
 * Hilt generates the superclass, so the host activity must also be a Hilt entry point for
 * injection to work.
 */
@AndroidEntryPoint
class SlotVerticalDetailsFragment : Hilt_SlotVerticalDetailsFragment(0) {

    /**
     * Set only between onCreateView and onDestroyView; reading binding outside that window throws
     * through the !! operator.
     */
    private var _binding: u2? = null

    val binding: u2
        get() = _binding!!

    /**
     * Obtained from the activity's ViewModelProvider, so the instance outlives this fragment's
     * view and is the same one any fragment of that activity gets. It is lazy because
     * requireActivity fails before the fragment is attached.
     */
    private val viewModel by lazy { createViewModel() }
    /**
     * Makes the page-viewed event fire once per fragment instance, even when the details LiveData
     * emits again.
     */
    private var pageViewed = false
    /**
     * Set by the player listener after the first PLAYING state is reported, so later playbacks
     * send no event.
     */
    private var videoPlayed: Boolean = false
    /**
     * Merges the attributes from every details update plus the id entry, and is passed to the
     * click-handler events.
     */
    private val analyticsAttributes: HashMap<String, Any> = HashMap()
    /**
     * Set in onViewCreated and passed to markInterested when the show-intent handler runs.
     */
    private var slotId: String = ""
    private lateinit var navController: NavController

    /**
     * Kept from bindSlotDetails so openRedirectIntent can rebuild the same deep link on a later
     * click or action event.
     */
    private var redirectUrl: String? = null

    val safeArgs by navArgs<com.microsoft.clarity.ok.SlotVerticalDetailsFragmentArgs>()

    /**
     * Uppercases only the first character in the default locale and keeps the rest as it is:
     * "python basics" becomes "Python basics", and an empty string is returned unchanged.
     */
    private fun capitalizeFirst(str: String): String {
        return if (str.isNotEmpty()) {
            val firstChar = str[0]
            if (firstChar.isLowerCase())
                firstChar.uppercase(Locale.getDefault()) + str.substring(1)
            else firstChar.toString() + str.substring(1)
        } else {
            str
        }
    }

    private fun createViewModel() = androidx.lifecycle.ViewModelProvider(requireActivity())[NewSlotsViewModel::class.java]

    /**
     * Must run after the view exists because it observes with viewLifecycleOwner; those observers
     * are removed when the view is destroyed.
     */
    private fun observeViewModel() {
        viewModel.slotVerticalDetails2.observe(viewLifecycleOwner) { onDetailsChanged(it) }
        viewModel.actionEvent.observe(viewLifecycleOwner) { onOpenIntentRequested(it) }
        viewModel.loadingState.observe(viewLifecycleOwner) { setProgressVisible(it) }
    }

    /**
     * A null value still sets binding.b's text to null but skips every other step.
     */
    private fun onDetailsChanged(slotVerticalDetails: SlotVerticalDetails?) {
        binding.b.text = slotVerticalDetails?.name

        if (slotVerticalDetails != null) {
            analyticsAttributes.putAll(
                slotVerticalDetails.getSlotVerticalAttributes(
                    viewModel.isPendingSelection,
                )
            )

            analyticsAttributes["id"] = viewModel.searchQuery

            // When gurukulVideo is present, the id extracted by YouTubeLinks.a is loaded into
            // binding.u; otherwise binding.u only gets b().
            if (isNotNullOrNullString(slotVerticalDetails.gurukulVideo)) {
                binding.u.d()
                playVideo(YouTubeLinks.a(slotVerticalDetails.gurukulVideo))
            } else {
                binding.u.b()
            }

            // A new adapter is created on each update and laid out horizontally.
            val adapter = com.microsoft.clarity.ok.ClientLogosAdapter(slotVerticalDetails.logoIcons)
            binding.i.apply {
                this.adapter = adapter
                layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                setHasFixedSize(true)
            }

            if (!pageViewed) {
                pageViewed = true
                sendSlotsGenericEvent(
                    sharedViewModel = viewModel,
                    eventName = "new_slots_vertical_details_page_viewed",
                    eventProperties = analyticsAttributes
                )
            }
            bindSlotDetails(slotVerticalDetails)
        }
    }

    /**
     * Only a true emission opens the redirect; false is ignored.
     */
    private fun onOpenIntentRequested(shouldOpenIntent: Boolean) {
        if (shouldOpenIntent) {
            openRedirectIntent()
        }
    }

    private fun setProgressVisible(show: Boolean) {
        binding.g.c(show)
    }

    /**
     * Runs for every non-null details update, after the page-viewed check.
     */
    fun bindSlotDetails(details: SlotVerticalDetails) {
        playVideo(YouTubeLinks.a(details.youtubeEmbedVideoUrl))

        if (isNotNullOrNullString(details.gurukulVideoDescription)) {
            binding.s.d()
            binding.s.text = details.gurukulVideoDescription
        } else {
            binding.s.b()
        }

        val bulletPointsAdapter = com.microsoft.clarity.ok.b(details.bulletPoints)
        binding.h.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = bulletPointsAdapter
            setHasFixedSize(true)
        }

        // joinToString separates items with ", ", so ["java", "sql"] gives "Java, Sql" and an
        // empty list gives an empty string.
        val prerequisitesString =
            details.preRequisites.joinToString { capitalizeFirst(it) }

        if (isNotNullOrNullString(prerequisitesString)) {
            binding.p.text = buildSpannedString {
                bold {
                    append("Requirements: ")
                }
                append(prerequisitesString)
            }
            binding.p.d()
        } else {
            binding.p.b()
        }


        // Unlike the prerequisites, skills are joined without capitalizing.
        val skillsString =
            details.requiredSkills.joinToString()

        if (isNotNullOrNullString(skillsString)) {
            binding.q.text = buildSpannedString {
                bold {
                    append("Skills: ")
                }
                append(skillsString)
            }
            binding.q.d()
        } else {
            binding.q.b()
        }

        // binding.o gets b() only when both joined strings are blank, and d() when either has
        // text.
        if (prerequisitesString.isBlank() && skillsString.isBlank()) {
            binding.o.b()
        } else {
            binding.o.d()
        }

        // l, k and d all start with b() so that only the branch below calls d() on the ones it
        // needs.
        binding.l.b()
        binding.k.b()
        binding.d.b()

        // Without a marked interest only the show-intent button is offered
        if (details.isInterested == 0) {
            binding.d.d()
        } else {
            binding.l.text =
                details.markedInterestMessage ?: getString(n.Kl)
            binding.l.d()
            binding.k.d()

            // The n.V2 text replaces the interest message, and e gets d(), only when
            // PreferenceStore.c returns false for this key.
            if (!com.microsoft.clarity.ti.PreferenceStore.c("IS_ONBOARDING_COMPLETE_AND_ACTIVE", true)) {
                binding.l.text =
                    getString(n.V2)

                binding.e.d()
            } else {
                binding.e.b()
            }

            // The redirect button is shown only when some activity can open the deep link
            if (isNotNullOrNullString(details.redirectIntent)) {
                redirectUrl = details.redirectIntent
                // Built the same way as in openRedirectIntent, with the StringUtils.c(n.x6) prefix
                // followed by the redirect value. resolveActivity returns null when no installed
                // activity handles the URI.
                val intent =
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(StringUtils.c(n.x6) + redirectUrl)
                    )
                val canResolve = intent.resolveActivity(requireContext().packageManager) != null
                if (canResolve) binding.c.d()
                else binding.c.b()
            } else {
                binding.c.b()
            }
        }

        // These three calls run after either interest branch.
        binding.j.d()
        binding.g.b()
        binding.r.b()
    }

    private fun navigateBack(v: View) {
        navController.popBackStack()
    }

    /**
     * Each call adds another listener. Once the player reports ready, the listener loads videoId
     * from second 0; a null id skips loading.
     */
    fun playVideo(videoId: String?) {
        binding.u.addYouTubePlayerListener(
            object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    if (videoId != null) {
                        youTubePlayer.loadVideo(videoId, 0f)
                    }
                }

                override fun onStateChange(
                    youTubePlayer: YouTubePlayer,
                    state: PlayerConstants.PlayerState,
                ) {
                    super.onStateChange(youTubePlayer, state)
                    // Reports the first playback only
                    if (state == PlayerConstants.PlayerState.PLAYING && !videoPlayed) {
                        // Reads the current LiveData value when playback starts. If no details are
                        // loaded yet, videoPlayed stays false, so a later PLAYING state can still
                        // send the event.
                        val details = viewModel.slotVerticalDetails2.value

                        if (details != null) {
                            val attributes = details.getSlotVerticalAttributes(
                                viewModel.isPendingSelection
                            )

                            // The same id entry is added to the page-view attributes, so both
                            // events carry it.
                            attributes["id"] = viewModel.searchQuery

                            sendSlotsGenericEvent(
                                viewModel,
                                "new_slots_vertical_details_video_clicked",
                                attributes
                            )

                            videoPlayed = true
                        }
                    }
                }
            }
        )
    }


    private fun onRedirectClicked(view: View) {
        openRedirectIntent()
    }

    /**
     * Sends the event with the merged attributes before popping the back stack.
     */
    private fun onProceedClicked(view: View) {
        sendSlotsGenericEvent(
            sharedViewModel = viewModel,
            eventName = "ONBOARDING_POST_INTEREST_PROCEED",
            eventProperties = analyticsAttributes
        )
        navController.popBackStack()
    }

    fun setupClickListeners() {
        binding.d.setOnClickListener(::onShowIntentClicked)
        binding.e.setOnClickListener(::onProceedClicked)
        binding.c.setOnClickListener(::onRedirectClicked)
        binding.b.setOnClickListener(::navigateBack)
    }

    /**
     * Sends the event with the merged attributes, then passes the stored slotId to markInterested.
     */
    private fun onShowIntentClicked(view: View) {
        sendSlotsGenericEvent(
            sharedViewModel = viewModel,
            eventName = "new_slots_vertical_show_intent_clicked",
            eventProperties = analyticsAttributes
        )
        viewModel.markInterested(slotId)
    }

    /**
     * Does nothing while redirectUrl is unset. An unresolvable link is logged to Crashlytics and
     * not started, because startActivity would throw ActivityNotFoundException.
     */
    fun openRedirectIntent() {
        if (isNotNullOrNullString(redirectUrl)) {
            val deeplinkurl = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(StringUtils.c(n.x6) + redirectUrl)
            )

            if (deeplinkurl.resolveActivity(requireContext().packageManager) != null) {
                requireContext().startActivity(deeplinkurl)
            } else {
                FirebaseCrashlytics.getInstance()
                    .log("No activity found to handle the intent - Slot Vertical")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, since the fragment manager adds the
        // returned root itself.
        _binding = u2.c(inflater, container, false)
        // Cached here for the back and proceed handlers, which pop the back stack through it.
        navController = findNavController()
        return binding.root
    }

    override fun onDestroyView() {
        // binding.u.release() must run before _binding is cleared, because binding throws once _binding
        // is null.
        binding.u.release()
        super.onDestroyView()
        // Cleared after super so the fragment drops its reference to the destroyed view hierarchy.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Resets the shared search query when the fragment detaches, because the activity-scoped
        // view model outlives it.
        viewModel.setSearchQuery("")
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, but the view lifecycle registry ignores an observer
        // that is already added, so repeated resumes do not register binding.u twice.
        viewLifecycleOwner.lifecycle.addObserver(binding.u)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        // When the argument from safeArgs.a() is null, the view model's current search query is
        // used as the id.
        slotId = safeArgs.a() ?: viewModel.searchQuery
        // Without a usable id no fetch starts and g, j and r are set for that case; the observers
        // are still registered below.
        if (isNotNullOrNullString(slotId)) {
            binding.g.d()
            viewModel.fetchSlotVerticalDetails(slotId)
        } else {
            binding.g.b()
            binding.j.b()
            binding.r.d()
        }
        // Registered after the fetch call. LiveData delivers its latest value when observation
        // starts, so a result posted earlier is not missed.
        observeViewModel()
    }
}
