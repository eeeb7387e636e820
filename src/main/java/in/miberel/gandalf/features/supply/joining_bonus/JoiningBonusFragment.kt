/*
 * Shows a three-step joining-bonus progress screen for the client named in the navigation
 * arguments. The fragment asks its view model to fetch the bonus details, then observes three live
 * streams: data, error message and loading flag. Each data emission goes through bindBonusData,
 * which fills the step labels and the order progress, then branches on the state string. Each
 * branch picks a style per step (active, done, current, locked or hidden), a header, and
 * highlighted info text. Errors swap the scroll content for a retry card that refetches for the
 * same client, and the loading flag toggles a loader overlay.
 */
package `in`.miberel.gandalf.features.supply.joining_bonus

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.microsoft.clarity.analytics.Analytics
import androidx.appcompat.app.AppCompatActivity
import com.microsoft.clarity.commonui.CommonDrawables
import androidx.core.content.ContextCompat
import com.microsoft.clarity.databinding.GandalfFirstGoalProgressBinding
import com.microsoft.clarity.databinding.JoiningBonusScreenBinding
import com.microsoft.clarity.dates.DateFormatter
import com.microsoft.clarity.navargs.JoiningBonusFragmentArgs
import com.microsoft.clarity.res.Colors
import com.microsoft.clarity.res.Drawables
import com.microsoft.clarity.res.Plurals
import com.microsoft.clarity.res.Strings
import com.microsoft.clarity.ui.ErrorViews
import com.microsoft.clarity.ui.TextHighlighter
import com.microsoft.clarity.views.ViewVisibility
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.features.common.home_v3.models.JoiningBonusData
import `in`.miberel.gandalf.features.common.home_v3.models.JoiningBonusState
import `in`.miberel.gandalf.features.common.payout.payout_detail.DailyPayoutActiv

/**
 * The screen's layout comes from the view binding inflated in onCreateView, and all its content is
 * driven by the view model's streams.
 */
@AndroidEntryPoint
class JoiningBonusFragment : Hilt_JoiningBonusFragment(0) {

    /**
     * Assigned in onCreateView; because it is lateinit, any access before the view is inflated
     * throws.
     */
    private lateinit var binding: JoiningBonusScreenBinding
    /**
     * Assigned in onViewCreated before the observers are registered and before the first fetch,
     * both of which read it.
     */
    private lateinit var viewModel: JoiningBonusViewModel
    /**
     * The navArgs delegate reads the fragment's argument bundle on first access, which here
     * happens in onViewCreated.
     */
    private val args: JoiningBonusFragmentArgs by navArgs()
    /**
     * Copied from the arguments once and read again by the error card's retry callback, so a retry
     * always refetches for the same client as the first load.
     */
    private lateinit var client: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = JoiningBonusScreenBinding.inflate(inflater, container, false)
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(CommonDrawables.ic_arrow_back)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing this scopes the view model to the fragment, so a view recreated for the same
        // fragment gets the same instance, and its live data replays the last value to the new
        // observers.
        viewModel = ViewModelProvider(this)[JoiningBonusViewModel::class.java]
        Analytics.logScreenView(
            "JOINING_BONUS_SCREEN",
            JoiningBonusFragment::class.simpleName
        )
        // Observers use viewLifecycleOwner, and live data delivers only once that lifecycle is
        // started, so no callback runs before client is assigned below.
        observeBonusData()

        // Must be set before loadDetails and before any retry click, both of which use it.
        client = args.client
        // The title is built from the client name through a format string.
        setTitle(getString(Strings.joining_fee_offers_available_at, client))

        loadDetails(client)
    }

    private fun observeBonusData() {
        viewModel.bonusData.observe(viewLifecycleOwner, ::bindBonusData)
        observeErrorAndLoading()
    }

    /**
     * Runs for every emitted value. First it shows the content and hides the error card, then it
     * sets the parts common to all states, and then the state branch styles each step and writes
     * its info text. The views are reused across emissions, so each branch re-styles every step it
     * keeps visible to overwrite colors and typefaces left by an earlier state.
     */
    private fun bindBonusData(data: JoiningBonusData) {
        // A data emission is what restores the scroll view after the error observer has hidden it.
        binding.scrollView.visibility = View.VISIBLE
        binding.errorContainer.visibility = View.GONE

        binding.contStep1.labelTv.text = getString(Strings.getting_started)
        binding.contStep2.labelTv.text = getString(Strings.first_goal)
        binding.contStep3.labelTv.text = getString(Strings.reward_title)

        // The progress bar and text are shown in every state. Only step 2's card gets progress
        // values.
        binding.contStep2.progressBar.visibility = View.VISIBLE
        binding.contStep2.progressTv.visibility = View.VISIBLE
        // Float division keeps fractions from truncating. For example, 5 done of a 10-order target
        // gives 0.5 × 100 = 50, whereas integer 5 / 10 would give 0.
        binding.contStep2.progressBar.progress =
            ((data.doneOrderCount.toFloat() / data.targetOrderCount.toFloat()) * 100).toInt()
        binding.contStep2.progressTv.text =
            getString(
                Strings.first_goal_progress,
                data.doneOrderCount,
                data.targetOrderCount
            )

        // There is no else branch. A state string matching none of the cases updates only the
        // labels and progress above, leaving the step styles and info texts from the previous
        // binding.
        when (data.currentState) {
            // ── INITIAL ───────────────────────────────────────────────────
            JoiningBonusState.INITIAL.state -> {
                // Only the first step is actionable here. The later two show the lock style.
                styleActiveStep(binding.ivStep1, binding.contStep1)
                styleLockedStep(binding.ivStep2, binding.contStep2)
                styleLockedStep(binding.ivStep3, binding.contStep3)

                // The header counts down to the first-order deadline. For example, a deadline
                // three days ahead gives remaining = 3 and the plural text for 3. A value of 0 or
                // any negative value shows the ends-today text, and a null date falls back to the
                // generic offers title.
                data.firstOrderEndDate?.let { endDate ->
                    val remaining = daysUntil(endDate)
                    binding.tvStatus.text = if (remaining > 0) {
                        resources.getQuantityString(Plurals.days, remaining, remaining)
                    } else {
                        getString(Strings.bx_innerapp_offers_title_ends_today)
                    }
                } ?: run {
                    binding.tvStatus.text = getString(Strings.offers_title)
                }

                // Converts a yyyy-MM-dd string into the MMM d form. The same string is passed to
                // the highlighter as the substring to color, so it has to match what getString
                // substitutes into the sentence.
                val formattedFirstOrderEndDate = DateFormatter.reformat("yyyy-MM-dd", "MMM d", data.firstOrderEndDate)
                TextHighlighter.highlight(
                    binding.contStep1.infoTv,
                    getString(Strings.start_accepting_orders_by, formattedFirstOrderEndDate),
                    ContextCompat.getColor(requireContext(), Colors.brand_yellow),
                    formattedFirstOrderEndDate
                )

                // Step 2 and step 3 hold only plain text in this state, with the target count and
                // reward amount filled into their format strings.
                binding.contStep2.infoTv.text = getString(Strings.bx_innerapp_offers_title_first_goal_prefix, data.targetOrderCount)
                binding.contStep3.infoTv.text =
                    getString(
                        Strings.bx_innerapp_offers_title_reward_amount_prefix_old,
                        data.amount
                    )
            }

            // ── PROGRAM STARTED ───────────────────────────────────────────
            JoiningBonusState.PROGRAM_STARTED.state -> {
                styleDoneStep(binding.ivStep1, binding.contStep1)
                styleActiveStep(binding.ivStep2, binding.contStep2)
                styleLockedStep(binding.ivStep3, binding.contStep3)

                // Once the program has started, the countdown follows the target-order deadline
                // instead of the first-order one, with the same rules for positive, zero or
                // negative, and null values.
                data.targetOrderEndDate?.let { endDate ->
                    val remaining = daysUntil(endDate)
                    binding.tvStatus.text = if (remaining > 0) {
                        resources.getQuantityString(Plurals.days, remaining, remaining)
                    } else {
                        getString(Strings.bx_innerapp_offers_title_ends_today)
                    }
                } ?: run {
                    binding.tvStatus.text = getString(Strings.offers_title)
                }

                // Step 1 is complete in this state, so its date is highlighted in the success
                // color instead of the brand color.
                val formattedFirstOrderEndDate = DateFormatter.reformat("yyyy-MM-dd", "MMM d", data.firstOrderEndDate)
                TextHighlighter.highlight(
                    binding.contStep1.infoTv,
                    getString(Strings.bx_innerapp_offers_info_first_order_completed, formattedFirstOrderEndDate),
                    ContextCompat.getColor(requireContext(), Colors.success),
                    formattedFirstOrderEndDate
                )

                val formattedTargetOrderEndDate = DateFormatter.reformat("yyyy-MM-dd", "MMM d", data.targetOrderEndDate)
                // Two substrings are colored here: the target count as text and the formatted
                // deadline. The count's toString must match how the format string renders the
                // integer for the highlight to land.
                TextHighlighter.highlight(
                    binding.contStep2.infoTv,
                    getString(Strings.bx_innerapp_offers_info_first_goal, data.targetOrderCount, formattedTargetOrderEndDate),
                    ContextCompat.getColor(requireContext(), Colors.brand_yellow),
                    data.targetOrderCount.toString(),
                    formattedTargetOrderEndDate
                )

                binding.contStep3.infoTv.text =
                    getString(
                        Strings.bx_innerapp_offers_title_reward_amount_prefix_old,
                        data.amount
                    )
            }

            // ── PROGRAM COMPLETED ─────────────────────────────────────────
            JoiningBonusState.PROGRAM_COMPLETED.state -> {
                styleDoneStep(binding.ivStep1, binding.contStep1)
                styleDoneStep(binding.ivStep2, binding.contStep2)
                styleActiveStep(binding.ivStep3, binding.contStep3)

                // Both completed states use a fixed reward header instead of a countdown.
                binding.tvStatus.text = getString(Strings.bx_innerapp_offers_title_your_reward)

                val formattedFirstOrderEndDate = DateFormatter.reformat("yyyy-MM-dd", "MMM d", data.firstOrderEndDate)
                TextHighlighter.highlight(
                    binding.contStep1.infoTv,
                    getString(Strings.bx_innerapp_offers_info_first_order_completed, formattedFirstOrderEndDate),
                    ContextCompat.getColor(requireContext(), Colors.success),
                    formattedFirstOrderEndDate
                )

                val formattedTargetOrderEndDate = DateFormatter.reformat("yyyy-MM-dd", "MMM d", data.targetOrderEndDate)
                TextHighlighter.highlight(
                    binding.contStep2.infoTv,
                    getString(Strings.bx_innerapp_offers_info_first_goal_done, data.targetOrderCount, formattedTargetOrderEndDate),
                    ContextCompat.getColor(requireContext(), Colors.success),
                    data.targetOrderCount.toString(),
                    formattedTargetOrderEndDate
                )

                // Step 3 now shows the amount and the payout date. Both are highlighted in the
                // brand color because this step is the active one.
                val formattedMoneyEndDate = DateFormatter.reformat("yyyy-MM-dd", "MMM d", data.payoutDate)
                TextHighlighter.highlight(
                    binding.contStep3.infoTv,
                    getString(Strings.bx_innerapp_money_credited_in_bank_with_date, data.amount, formattedMoneyEndDate),
                    ContextCompat.getColor(requireContext(), Colors.brand_yellow),
                    data.amount.toString(),
                    formattedMoneyEndDate
                )
            }

            // ── PAYOUT DONE ───────────────────────────────────────────────
            JoiningBonusState.PAYOUT_DONE.state -> {
                // All three steps use the done style. Only this state also reveals the earnings
                // button below.
                styleDoneStep(binding.ivStep1, binding.contStep1)
                styleDoneStep(binding.ivStep2, binding.contStep2)
                styleDoneStep(binding.ivStep3, binding.contStep3)

                binding.tvStatus.text = getString(Strings.bx_innerapp_offers_title_your_reward)

                val formattedFirstOrderEndDate = DateFormatter.reformat("yyyy-MM-dd", "MMM d", data.firstOrderEndDate)
                TextHighlighter.highlight(
                    binding.contStep1.infoTv,
                    getString(Strings.bx_innerapp_offers_info_first_order_completed, formattedFirstOrderEndDate),
                    ContextCompat.getColor(requireContext(), Colors.success),
                    formattedFirstOrderEndDate
                )

                val formattedTargetOrderEndDate = DateFormatter.reformat("yyyy-MM-dd", "MMM d", data.targetOrderEndDate)
                TextHighlighter.highlight(
                    binding.contStep2.infoTv,
                    getString(Strings.bx_innerapp_offers_info_first_goal_done, data.targetOrderCount, formattedTargetOrderEndDate),
                    ContextCompat.getColor(requireContext(), Colors.success),
                    data.targetOrderCount.toString(),
                    formattedTargetOrderEndDate
                )

                val formattedMoneyEndDate = DateFormatter.reformat("yyyy-MM-dd", "MMM d", data.payoutDate)
                TextHighlighter.highlight(
                    binding.contStep3.infoTv,
                    getString(Strings.bx_innerapp_bonus_added_in_your_bank_account, data.amount, formattedMoneyEndDate),
                    ContextCompat.getColor(requireContext(), Colors.success),
                    data.amount.toString(),
                    formattedMoneyEndDate
                )

                // This is the only place the button is made visible, and no other branch hides it
                // again.
                binding.contStep3.button.visibility = View.VISIBLE
                binding.contStep3.button.setOnClickListener {
                    Analytics.logEvent("JOINING_BONUS_CLICKED_EARNINGS")
                    // Logs the click, then opens the payout screen for the bonus's payout date,
                    // passing null as the last argument.
                    DailyPayoutActiv.start(
                        requireContext(),
                        data.payoutDate,
                        null
                    )
                }
            }

            // ── PROGRAM UNSUCCESSFUL ──────────────────────────────────────
            JoiningBonusState.PROGRAM_UNSUCCESSFUL.state -> {

                // Formatted once before the split because both sub-cases highlight this date in
                // step 1.
                val formattedFirstOrderEndDate =
                    DateFormatter.reformat("yyyy-MM-dd", "MMM d", data.firstOrderEndDate)

                // ── START NOT DONE ───────────────────────────────────────
                if (data.doneOrderCount == 0) {
                    styleCurrentStep(
                        binding.ivStep1,
                        binding.contStep1
                    )
                    hideStep(
                        binding.ivStep2,
                        binding.contStep2
                    )

                    TextHighlighter.highlight(
                        binding.contStep1.infoTv,
                        getString(
                            Strings.bx_innerapp_offers_error_start_not_completed,
                            formattedFirstOrderEndDate
                        ),
                        ContextCompat.getColor(
                            requireContext(),
                            Colors.lightest_green
                        ),
                        formattedFirstOrderEndDate
                    )

                } else {
                    // ── START DONE, FIRST GOAL NOT DONE ───────────────────
                    styleDoneStep(
                        binding.ivStep1,
                        binding.contStep1
                    )
                    // The current style, rather than the locked or active one, marks the step
                    // where the program stopped.
                    styleCurrentStep(
                        binding.ivStep2,
                        binding.contStep2
                    )

                    TextHighlighter.highlight(
                        binding.contStep1.infoTv,
                        getString(
                            Strings.bx_innerapp_offers_info_first_order_completed,
                            formattedFirstOrderEndDate
                        ),
                        ContextCompat.getColor(
                            requireContext(),
                            Colors.success
                        ),
                        formattedFirstOrderEndDate
                    )

                    val formattedTargetOrderEndDate =
                        DateFormatter.reformat("yyyy-MM-dd", "MMM d", data.targetOrderEndDate)

                    TextHighlighter.highlight(
                        binding.contStep2.infoTv,
                        getString(
                            Strings.bx_innerapp_offers_error_bonus_not_completed,
                            data.targetOrderCount,
                            formattedTargetOrderEndDate
                        ),
                        ContextCompat.getColor(
                            requireContext(),
                            Colors.lightest_green
                        ),
                        data.targetOrderCount.toString(),
                        formattedTargetOrderEndDate
                    )
                }

                // shared header
                binding.tvStatus.text =
                    getString(Strings.bx_innerapp_offers_title_reward_not_received)

                // The reward step and the footer are hidden in both sub-cases, leaving only the
                // steps that were reached.
                hideStep(
                    binding.ivStep3,
                    binding.contStep3
                )

                binding.footer.visibility = View.GONE
            }
        }

    }

    private fun observeErrorAndLoading() {
        // ── retry error card ──────────────────────────────────────────────
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                // A non-null message hides the content and fills the error container with a retry
                // card. The card's callback refetches for the client stored in the field.
                binding.scrollView.visibility = View.GONE
                ErrorViews.showError(
                    context,
                    1,
                    binding.errorContainer,
                    message,
                    true
                ) {
                    loadDetails(client)
                }
            } else {
                // A null message only hides the error card. The scroll view reappears through the
                // next data binding, not here.
                binding.errorContainer.visibility = View.GONE
            }
        }

        // Shows or hides the loader overlay for each loading flag the view model emits.
        viewModel.loadingFlag.observe(viewLifecycleOwner) { isLoading ->
            ViewVisibility.setVisible(binding.loaderContainer, isLoading)
        }
    }

    /**
     * Every fetch goes through here, both the first load and each retry, so the view model always
     * receives the same client string.
     */
    private fun loadDetails(client: String) {
        viewModel.fetchJoiningBonusDetailsFor(client)
    }

    /**
     * Counts the days from the current moment's date to the parsed end date. Callers treat any
     * result above zero as a count of remaining days and everything else as the last day.
     */
    private fun daysUntil(endDate: String): Int =
        DateFormatter.daysBetween(
            DateFormatter.fromMillis(System.currentTimeMillis()),
            DateFormatter.parseDate(endDate)
        )

    // shared styling helpers
    private fun styleActiveStep(iconIv: ImageView, card: GandalfFirstGoalProgressBinding) {
        // The active style is the only one that makes the info text bold and primary-colored. The
        // other helpers reset the typeface to DEFAULT because the same views are re-styled on each
        // emission.
        iconIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), Drawables.ic_play))
        iconIv.backgroundTintList = ContextCompat.getColorStateList(requireContext(), Colors.light_green)
        card.labelTv.setTextColor(ContextCompat.getColor(requireContext(), Colors.error))
        card.infoTv.setTextColor(ContextCompat.getColor(requireContext(), Colors.text_primary))
        card.infoTv.typeface = Typeface.DEFAULT_BOLD
        card.progressTv.setTextColor(ContextCompat.getColor(requireContext(), Colors.text_primary))
        card.progressBar.setIndicatorColor(ContextCompat.getColor(requireContext(), Colors.error))
    }

    private fun styleDoneStep(iconIv: ImageView, card: GandalfFirstGoalProgressBinding) {
        // The done style uses the tick icon and success tints for the icon, label and progress
        // indicator, with secondary info text.
        iconIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), Drawables.ic_tick))
        iconIv.backgroundTintList = ContextCompat.getColorStateList(requireContext(), Colors.success)
        card.labelTv.setTextColor(ContextCompat.getColor(requireContext(), Colors.success))
        card.infoTv.setTextColor(ContextCompat.getColor(requireContext(), Colors.text_secondary))
        card.infoTv.typeface = Typeface.DEFAULT
        card.progressTv.setTextColor(ContextCompat.getColor(requireContext(), Colors.text_secondary))
        card.progressBar.setIndicatorColor(ContextCompat.getColor(requireContext(), Colors.success))
    }

    private fun styleCurrentStep(iconIv: ImageView, card: GandalfFirstGoalProgressBinding) {
        // The current style marks the step where an unsuccessful program stopped. It pairs the
        // new-step icon with the same tint that the error text highlights use.
        iconIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), Drawables.ic_new_step))
        iconIv.backgroundTintList = ContextCompat.getColorStateList(requireContext(), Colors.lightest_green)
        card.labelTv.setTextColor(ContextCompat.getColor(requireContext(), Colors.lightest_green))
        card.infoTv.setTextColor(ContextCompat.getColor(requireContext(), Colors.text_secondary))
        card.infoTv.typeface = Typeface.DEFAULT
        card.progressTv.setTextColor(ContextCompat.getColor(requireContext(), Colors.text_secondary))
        card.progressBar.setIndicatorColor(ContextCompat.getColor(requireContext(), Colors.lightest_green))
    }

    private fun styleLockedStep(iconIv: ImageView, card: GandalfFirstGoalProgressBinding) {
        // The locked style shows the lock icon and greys the label, info, progress text and
        // indicator to the secondary color.
        iconIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), Drawables.ic_lock_filled))
        iconIv.backgroundTintList = ContextCompat.getColorStateList(requireContext(), Colors.lighter_grey)
        card.labelTv.setTextColor(ContextCompat.getColor(requireContext(), Colors.text_secondary))
        card.infoTv.setTextColor(ContextCompat.getColor(requireContext(), Colors.text_secondary))
        card.infoTv.typeface = Typeface.DEFAULT
        card.progressTv.setTextColor(ContextCompat.getColor(requireContext(), Colors.text_secondary))
        card.progressBar.setIndicatorColor(ContextCompat.getColor(requireContext(), Colors.text_secondary))
    }

    private fun hideStep(iconIv: ImageView, card: GandalfFirstGoalProgressBinding) {
        // Only sets the icon and card container to GONE. Nothing in this class sets them back to
        // VISIBLE, so a step hidden by one emission stays hidden through later bindings.
        iconIv.visibility = View.GONE
        card.container.visibility = View.GONE
    }
}
