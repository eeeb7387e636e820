/*
 * Runs a post-order feedback screen: a rating bar, two text inputs and a reason list send user
 * input to a POFViewModel, and nine LiveData observers push its state back into the views. The
 * view model is scoped to this fragment and receives the activity-scoped TripTransactionViewModel
 * before anything else touches it. Listeners and observers are attached in onActivityCreated,
 * after onCreateView has built the binding and adapter. The screen is left only through
 * closeScreen, which is reached from submit, from the discard sheet's confirm button or from the
 * in-app rating callback; back presses and the close button go to viewModel.m().
 */
package `in`.miberel.gandalf.features.hyperlocal.postorderfeedback

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RatingBar
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.S1
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.Pk.FeedbackReasonsAdapter
import com.microsoft.clarity.Pk.POFViewModel
import com.microsoft.clarity.Rn.TwoButtonSheetListener
import com.microsoft.clarity.Vn.UiHelpers
import androidx.activity.OnBackPressedCallback
import com.microsoft.clarity.pi.InAppRatingListener
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.features.hyperlocal.TripTransactionViewModel
import `in`.miberel.gandalf.uilib.sheets.data.structure.SheetHeaderModel

/**
 * Implements TwoButtonSheetListener so the discard sheet built in showDiscardAlert reports its two
 * buttons back through c and d.
 */
class POFFragment : Hilt_POFFragment(0), TwoButtonSheetListener {

    private lateinit var binding: S1
    private lateinit var adapter: FeedbackReasonsAdapter
    private lateinit var viewModel: POFViewModel

    /**
     * Kept as a field so closeScreen can remove it; while it stays registered, every back press
     * calls viewModel.m() instead of doing the default back handling.
     */
    private lateinit var onbackcallback: OnBackPressedCallback

    private lateinit var tripTransactionViewModel: TripTransactionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.Analytics.logEvent("HL_Order_Feedback_Screen_View")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Activity scope, so this instance is shared with other fragments of the same activity.
        tripTransactionViewModel = ViewModelProvider(requireActivity()).get(TripTransactionViewModel::class.java)

        // Fragment scope, so the feedback state is discarded with this fragment.
        viewModel = ViewModelProvider(this).get(POFViewModel::class.java)
        viewModel.h(tripTransactionViewModel)

        onbackcallback = object : OnBackPressedCallback(true) { override fun handleOnBackPressed() { viewModel.m() } }
        // Registered against viewLifecycleOwner, so the callback is also removed automatically
        // when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onbackcallback)

        // This changes the soft input mode of the whole activity window, and nothing here sets it
        // back.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        binding = S1.c(inflater, container, false)
        adapter = FeedbackReasonsAdapter(requireContext())
        adapter.i(viewModel)
        binding.h.setAdapter(adapter)

        return binding.root
    }

    /**
     * Runs after onCreateView, so binding and adapter are already initialized when the listeners
     * and observers below use them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupListeners()
        observeViewModel()
    }

    private fun setupListeners() {
        // The rating bar's float value is cut down to an Int, so 3.5 stars reaches D as 3.
        binding.l.setOnRatingBarChangeListener(this::onRatingChanged)
        // A null Editable is skipped; otherwise the full text goes to o(). The watcher on d below
        // sends to the same o() method.
        binding.c.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    viewModel.o(it.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //No op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //No op
            }
        })
        binding.d.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    viewModel.o(it.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //No op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //No op
            }
        })
        binding.g.setOnClickListener(this::onCloseClicked)
        binding.c.setOnClickListener(this::onCancelClicked)
        binding.o.setOnClickListener(this::onSubmitClicked)
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so updates stop once the view is destroyed.
     */
    private fun observeViewModel() {
        viewModel.x().observe(viewLifecycleOwner, this::showMessageResource)
        viewModel.w().observe(viewLifecycleOwner, this::updateReasons)
        viewModel.A().observe(viewLifecycleOwner, this::onContentStateChanged)
        viewModel.r().observe(viewLifecycleOwner, this::setCommentText)
        viewModel.q().observe(viewLifecycleOwner, this::setFeedbackText)
        viewModel.p().observe(viewLifecycleOwner, this::onDiscardRequested)
        viewModel.u().observe(viewLifecycleOwner, this::setLoadingVisibility)
        viewModel.v().observe(viewLifecycleOwner, this::setSubmitLabel)
        viewModel.B().observe(viewLifecycleOwner, this::setTitleText)
    }

    /**
     * fromUser is ignored, so programmatic rating changes also reach D.
     */
    private fun onRatingChanged(v: RatingBar, rating: Float, fromUser: Boolean) {
        viewModel.D(rating.toInt())
    }

    private fun onCloseClicked(v: View) {
        analytics.Analytics.logEvent("HL_Order_Feedback_Close_Button_Clicked")
        viewModel.m()
    }

    private fun onCancelClicked(v: View) {
        viewModel.n()
    }

    /**
     * The value of v() is read both before and after g(). The screen closes here only when v() is
     * false after g() and no in-app rating was requested; a null value never closes it, because
     * null == false is false.
     */
    private fun onSubmitClicked(v: View) {
        val wasEnabled = viewModel.v().value
        if (wasEnabled == false) {
            analytics.Analytics.logEvent("HL_Order_Feedback_Submit_Button_Clicked")
        }
        viewModel.g()

        val isEnabled = viewModel.v().value
        if (isEnabled == false && !canShowInAppRating()) {
            closeScreen()
        }
    }

    private fun canShowInAppRating(): Boolean {
        // Compares a remote-config Long with y(); for example, a threshold of 4 with y() = 4 gives
        // true. When the activity is not a BaseActivity, true is still returned but no rating is
        // requested, so nothing closes the screen on this path.
        val canShow = FirebaseRemoteConfig.getInstance().getLong("IN_APP_RATING_POF_THRESHOLD") <= viewModel.y()
        if (canShow) {
            requireActivity().let {
                if (it is BaseActivity) {
                    val ratingListener = object : InAppRatingListener {
                        override fun onComplete() {
                            closeScreen()
                        }
                    }

                    analytics.Analytics.logEvent("HL_Order_Feedback_Play_Rating")
                    it.requestInAppRating(ratingListener)
                }
            }
        }
        return canShow
    }

    private fun closeScreen() {
        onbackcallback.remove()
        // Skips the fragment manager call once state is saved or the fragment is detached, because
        // fragment transactions are not allowed after the state has been saved.
        if (!isStateSaved && isAdded) {
            fragmentManager?.o1()
        }
    }

    private fun setFeedbackViewsVisibility(visiblity: Int) {
        binding.d.visibility = visiblity
        binding.e.visibility = visiblity
        binding.q.visibility = visiblity
    }

    private fun setContentVisibility(visiblity: Int) {
        binding.r.visibility = visiblity
        binding.l.visibility = visiblity
        binding.n.visibility = visiblity
        binding.c.visibility = visiblity
        binding.f.visibility = visiblity
        binding.b.visibility = visiblity
        binding.h.visibility = visiblity
        binding.p.visibility = visiblity
    }

    /**
     * Hides the content group and shows the feedback views; showEmptyState does the reverse.
     */
    private fun showContent() {
        setContentVisibility(HIDDEN_VISIBILITY)
        setFeedbackViewsVisibility(View.VISIBLE)
    }

    private fun showEmptyState() {
        setContentVisibility(View.VISIBLE)
        setFeedbackViewsVisibility(HIDDEN_VISIBILITY)
        // Hides b as well when the current list from w() is empty.
        if (viewModel.w()?.value?.isEmpty() == true) {
            binding.b.visibility = HIDDEN_VISIBILITY
        }
    }

    override fun onDismiss() {
        // no op
    }

    /**
     * Cancel only logs; the screen stays open.
     */
    override fun c(bottomSheetDialog: BottomSheetDialog) {
        super.c(bottomSheetDialog)
        analytics.Analytics.logEvent("HL_Order_Feedback_Discard_Alert_Cancel")
    }

    private fun showDiscardAlert() {
        // Builds a sheet with a title, a message, two button labels and a close icon, passing this
        // fragment as the listener.
        com.microsoft.clarity.Pn.TwoCtaSheet(SheetHeaderModel(
            getString(n.Te),
            message = getString(n.Se),
            buttons = listOf(getString(n.Ue), getString(n.Re)),
            showClose = true,
        ), this).l(requireContext())
        analytics.Analytics.logEvent("HL_Order_Feedback_Discard_Alert_Shown")
    }

    /**
     * Confirm logs and then leaves the screen.
     */
    override fun d(bottomSheetDialog: BottomSheetDialog) {
        super.d(bottomSheetDialog)
        analytics.Analytics.logEvent("HL_Order_Feedback_Discard_Alert_Confirm")
        closeScreen()
    }

    private fun showMessageResource(resource: Int?) {
        // A resource id of 0 leaves the message text unchanged.
        if (resource != 0) {
            binding.m.text = getString(resource!!)
        }
    }

    private fun updateReasons(reasons: List<Feedback>) {
        // The lists are compared with equals, so the list scrolls back to the top only when its
        // contents change; the adapter is fully refreshed either way.
        if (adapter.g() != reasons) {
            binding.h.smoothScrollToPosition(0)
        }
        adapter.h(reasons)
        adapter.notifyDataSetChanged()
    }

    private fun onContentStateChanged(isContentShowing: Boolean) {
        if (isContentShowing) {
            showContent()
        } else {
            showEmptyState()
        }
    }

    private fun setCommentText(text: String) {
        // Both selection ends are clamped to the new length; for example, a cursor at 10 with new
        // text of length 6 is placed at 6.
        val selectionStart = binding.c.selectionStart.coerceAtMost(text.length)
        val selectionEnd = binding.c.selectionEnd.coerceAtMost(text.length)

        // setText fires the TextWatcher added in setupListeners, so this text is sent back to o().
        binding.c.setText(text)
        binding.c.setSelection(selectionStart, selectionEnd)

        UiHelpers.w(requireContext())
    }

    private fun setFeedbackText(text: String) {
        val selectionStart = binding.d.selectionStart.coerceAtMost(text.length)
        val selectionEnd = binding.d.selectionEnd.coerceAtMost(text.length)

        binding.d.setText(text)
        binding.d.setSelection(selectionStart, selectionEnd)

        // Moves focus from c to d after d's text is replaced.
        binding.c.clearFocus()
        binding.d.requestFocus()
        UiHelpers.I(requireContext())
    }

    private fun onDiscardRequested(canDiscard: Boolean) {
        if (canDiscard) {
            // Any value of v() other than true, including null, shows the discard alert instead of
            // closing.
            if (viewModel.v().value != true) {
                showDiscardAlert()
            } else {
                closeScreen()
            }
        }
    }

    private fun setLoadingVisibility(isLoading: Boolean) {
        if (isLoading) {
            // b is hidden while loading and shown otherwise.
            binding.b.visibility = HIDDEN_VISIBILITY
        } else {
            binding.b.visibility = View.VISIBLE
        }
    }

    private fun setSubmitLabel(submitEnabled: Boolean) {
        if (submitEnabled) {
            binding.o.text = getString(n.af)
        } else {
            binding.o.text = getString(n.bf)
        }
    }

    private fun setTitleText(title: String) {
        // The title is written to p in the content group and to q in the feedback group, so it
        // shows in whichever state is visible.
        binding.p.text = title
        binding.q.text = title
    }

    companion object {
        /**
         * GONE rather than INVISIBLE, so hidden views take up no layout space.
         */
        private const val HIDDEN_VISIBILITY = View.GONE

        fun newInstance(): POFFragment = POFFragment()
    }
}
