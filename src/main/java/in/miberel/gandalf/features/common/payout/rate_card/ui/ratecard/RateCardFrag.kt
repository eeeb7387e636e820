/*
 * Shows a rider's active, upcoming and past rate cards, with the whole screen driven by one
 * LiveData from RateCardViewModel. onViewCreated subscribes, sets the pre-load visibility state
 * and asks the view model to fetch. Each emission then fills the active card, the first upcoming
 * card and the past list, or shows a toast and closes the activity when the value is null. Tapping
 * a card opens its PDF, else its image, else a help screen; PDFs go through openPdf. The view
 * binding exists only between onCreateView and onDestroyView.
 */
package `in`.miberel.gandalf.features.common.payout.rate_card.ui.ratecard

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.microsoft.clarity.Em.d
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.H0
import com.microsoft.clarity.Xj.RateCardsAdapter
import com.microsoft.clarity.ao.VisibilityUtils
import analytics.Analytics

import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.features.common.payout.rate_card.models.ActiveRatecard
import `in`.miberel.gandalf.features.common.payout.rate_card.models.UpcomingRateCard
import `in`.miberel.gandalf.utils.extensions.isNotEmpty
import `in`.miberel.gandalf.utils.extensions.openFullscreenImage
import `in`.miberel.gandalf.utils.extensions.openPdf as openPdfExtension

class RateCardFrag : Hilt_RateCardFrag(0) {

    companion object {
        fun create(): RateCardFrag {
            return RateCardFrag()
        }
    }

    /**
     * Non-null only while the view exists: set in onCreateView and cleared in onDestroyView, so
     * the fragment holds no views after they are destroyed.
     */
    private var _binding: H0? = null
    /**
     * Throws if read outside that window, so every use sits in a view callback or in the observer
     * tied to viewLifecycleOwner.
     */
    private val binding get() = _binding!!
    /**
     * Created on first access through a ViewModelProvider scoped to this fragment, so the same
     * instance and its last posted value survive a configuration change.
     */
    private val viewModel by lazy { createViewModel() }

    private fun observeRateCardData() {
        // Bound to viewLifecycleOwner, so the observer is removed with the view and never touches
        // a cleared binding; a retained value is delivered again when a new view starts observing.
        viewModel.getRateCardLiveData().observe(viewLifecycleOwner) {
            // Reverses the state set in onViewCreated before the fetch, and does so on every
            // emission, including the null failure value.
            binding.d.visibility = View.VISIBLE
            binding.i.visibility = View.VISIBLE
            binding.g_3.visibility = View.GONE

            if (it != null) {
                val currentRateCard = it.activeRatecard
                // The active card views are passed true only when the response has an active card;
                // otherwise both are passed false.
                if (currentRateCard != null) {

                    VisibilityUtils.c(binding.c.root, true)
                    VisibilityUtils.c(binding.j, true)

                    binding.c.e.text =
                        currentRateCard.name
                    binding.c.c.text =
                        getString(n.k3)
                    binding.c.d.text =
                        getString(n.mi, currentRateCard.startDate)
                    // pdfUrl wins over imageUrl, so a card with both opens the PDF. A card with
                    // neither falls to the help handlers. In each branch the root and the button
                    // get the same action.
                    if (currentRateCard.pdfUrl != null) {
                        binding.c.root.setOnClickListener { view: View? ->
                            onActivePdfClick(
                                currentRateCard,
                                view
                            )
                        }
                        binding.c.b_3.setOnClickListener { view: View? ->
                            onActivePdfButtonClick(
                                currentRateCard,
                                view
                            )
                        }
                    } else if (currentRateCard.imageUrl != null) {
                        binding.c.root.setOnClickListener { view: View? ->
                            onActiveImageClick(
                                currentRateCard,
                                view
                            )
                        }
                        binding.c.b_3.setOnClickListener { view: View? ->
                            onActiveImageButtonClick(
                                currentRateCard,
                                view
                            )
                        }
                    } else {
                        binding.c.root.setOnClickListener { view: View? ->
                            onNotFoundClick(
                                view
                            )
                        }
                        binding.c.b_3.setOnClickListener { view: View? ->
                            onNotFoundButtonClick(
                                view
                            )
                        }
                    }
                } else {
                    VisibilityUtils.c(binding.c.root, false)
                    VisibilityUtils.c(binding.j, false)
                }
                // A null or empty past list leaves the RecyclerView untouched, so it keeps any
                // adapter an earlier emission gave it. A non-empty list gets a fresh layout
                // manager and adapter each time.
                it.pastRatecardList?.let { pastRateCardList ->
                    if (!pastRateCardList.isEmpty()) {
                        binding.h_3.layoutManager =
                            LinearLayoutManager(requireContext())
                        val rateCardAdapter = RateCardsAdapter()
                        binding.h_3.adapter = rateCardAdapter
                        rateCardAdapter.m(pastRateCardList)
                    }
                }
                val upcomingRatecardList = it.upcomingRatecardList
                if (upcomingRatecardList != null) {
                    // Only the first upcoming card is shown, and only when it has a PDF or image
                    // link. For example, if the first entry has neither link, the section is
                    // hidden even when a later entry has a PDF.
                    if (upcomingRatecardList.isNotEmpty() && (upcomingRatecardList[0].pdfUrl != null || upcomingRatecardList[0].imageUrl != null)) {
                        val currentRateCard = upcomingRatecardList[0]
                        // Colours and the button label are applied only on this visible path; the
                        // hidden path below leaves them as they were.
                        binding.e.root.setCardBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(), d.X
                            )
                        )
                        binding.e.e.setTextColor(
                            ContextCompat.getColor(
                                requireContext(), d.e
                            )
                        )
                        binding.e.c.setTextColor(
                            ContextCompat.getColor(
                                requireContext(), d.e
                            )
                        )
                        binding.e.d.setTextColor(
                            ContextCompat.getColor(
                                requireContext(), d.e
                            )
                        )
                        binding.e.b_3.setTextColor(
                            ContextCompat.getColor(
                                requireContext(), d.a2
                            )
                        )
                        binding.e.b_3.text =
                            getString(n.ll)
                        binding.e.e.text =
                            currentRateCard.name
                        binding.e.c.text =
                            getString(n.zk)
                        binding.e.d.text =
                            getString(n.mi, currentRateCard.startDate)
                        // Same precedence as the active card. No else branch is needed, because
                        // the enclosing check guarantees that one of the two links is non-null.
                        if (currentRateCard.pdfUrl != null) {
                            binding.e.root.setOnClickListener { view: View? ->
                                onUpcomingPdfClick(
                                    currentRateCard, view
                                )
                            }
                            binding.e.b_3.setOnClickListener { view: View? ->
                                onUpcomingPdfButtonClick(
                                    currentRateCard, view
                                )
                            }
                        } else if (currentRateCard.imageUrl != null) {
                            binding.e.root.setOnClickListener { view: View? ->
                                onUpcomingImageClick(
                                    currentRateCard,
                                    view
                                )
                            }
                            binding.e.b_3.setOnClickListener { view: View? ->
                                onUpcomingImageButtonClick(
                                    currentRateCard,
                                    view
                                )
                            }
                        }
                    } else {
                        VisibilityUtils.c(binding.e.root, false)
                        VisibilityUtils.c(binding.k, false)
                    }
                } else {
                    VisibilityUtils.c(binding.e.root, false)
                    VisibilityUtils.c(binding.k, false)
                }
            } else {
                // The view model posts null on an error result, so a failed fetch ends the screen
                // after a short message.
                Toast.makeText(
                    RiderApplication.get(),
                    n.b0,
                    Toast.LENGTH_SHORT
                ).show()
                requireActivity().finish()
            }
        }
    }

    private fun onUpcomingImageButtonClick(upcomingRateCard: UpcomingRateCard, view: View?) {
        requireContext().openFullscreenImage(upcomingRateCard.imageUrl)
    }

    private fun onUpcomingImageClick(upcomingRateCard: UpcomingRateCard, view: View?) {
        requireContext().openFullscreenImage(upcomingRateCard.imageUrl)
    }

    private fun onUpcomingPdfButtonClick(upcomingRateCard: UpcomingRateCard, view: View?) {
        openPdf(upcomingRateCard.pdfUrl, upcomingRateCard.imageUrl)
    }

    private fun onUpcomingPdfClick(upcomingRateCard: UpcomingRateCard, view: View?) {
        openPdf(upcomingRateCard.pdfUrl, upcomingRateCard.imageUrl)
    }

    private fun onActiveImageButtonClick(activeRatecard: ActiveRatecard, view: View?) {
        requireContext().openFullscreenImage(activeRatecard.imageUrl)
    }

    private fun onActiveImageClick(activeRatecard: ActiveRatecard, view: View?) {
        requireContext().openFullscreenImage(activeRatecard.imageUrl)
    }

    private fun onActivePdfButtonClick(activeRatecard: ActiveRatecard, view: View?) {
        openPdf(activeRatecard.pdfUrl, activeRatecard.imageUrl)
    }

    private fun onActivePdfClick(activeRatecard: ActiveRatecard, view: View?) {
        openPdf(activeRatecard.pdfUrl, activeRatecard.imageUrl)
    }

    /**
     * Logs the same analytics event and opens help with the same string as onNotFoundClick, so
     * both views of the card behave alike.
     */
    private fun onNotFoundButtonClick(view: View?) {
        Analytics.logEvent("PAYOUTS_PAYOUT_NOT_FOUND")
        openHelp(getString(n.Gd))
    }

    private fun onNotFoundClick(view: View?) {
        Analytics.logEvent("PAYOUTS_PAYOUT_NOT_FOUND")
        openHelp(getString(n.Gd))
    }

    private fun onBackClick(view: View?) {
        requireActivity().onBackPressed()
    }

    private fun createViewModel(): RateCardViewModel {
        return ViewModelProvider(this).get(RateCardViewModel::class.java)
    }

    /**
     * Builds a view intent typed as PDF with NO_HISTORY, so the viewer is not kept in the activity
     * history, and hands it to the extension together with the image link. The !! holds because
     * the handlers that reach here are wired only when pdfUrl was non-null at bind time.
     */
    private fun openPdf(pdfUrl: String?, imageUrl: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(Uri.parse(pdfUrl), "application/pdf")
        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        openPdfExtension(pdfUrl!!, imageUrl, intent, requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        setActionBarTitle(getString(n.B9))
        // Inflated without attaching to the container; the returned root is what the fragment uses
        // as its view.
        _binding = H0.c(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the binding is dropped once the view is gone; any later access
        // through binding throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering before the loading state is set is fine here. The observer only becomes
        // active once the view lifecycle starts, after these lines, so a retained value cannot be
        // overwritten by them.
        observeRateCardData()
        binding.d.visibility = View.GONE
        binding.i.visibility = View.GONE
        binding.g_3.visibility = View.VISIBLE
        // Fetches again on every view creation, even when the view model already holds a value.
        viewModel.fetchRateCardData()
        binding.b_3.setOnClickListener { onBackClick(it) }
    }
}
