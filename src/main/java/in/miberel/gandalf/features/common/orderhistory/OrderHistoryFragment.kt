/*
 * Shows an order-history screen: a row of four date chips plus a custom-date chip, and a list of
 * orders for the selected date. State lives in an activity-scoped OrderHistoryViewModel, which
 * this fragment observes and redraws from. Loading, error and empty states are shown by toggling
 * view visibility. Picking a date taps a chip or opens a date picker, tells the view model, and
 * updates chip highlighting. Choosing a date outside the four shown days hides the chips and shows
 * that date in a separate chip that can be tapped to go back.
 */
package `in`.miberel.gandalf.features.common.orderhistory

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.microsoft.clarity.databinding.DateItemBinding
import com.microsoft.clarity.databinding.FragmentOrderHistoryBinding
import com.microsoft.clarity.orderhistory.OrderHistoryAdapter
import com.microsoft.clarity.orderhistory.OrderHistoryItemListener
import com.microsoft.clarity.orderhistory.OrderHistoryViewModelFactory
import com.microsoft.clarity.shimmer.ShimmerAdapter
import com.microsoft.clarity.utils.DateFormatter
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.MainActivity
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.common.help.issues.issue_detail.IssueDetailActivity
import `in`.miberel.gandalf.features.common.orderhistory.models.OrderHistoryUIItem
import java.util.Calendar
import java.util.GregorianCalendar

@AndroidEntryPoint
class OrderHistoryFragment : Hilt_OrderHistoryFragment(0), OrderHistoryItemListener {

    private var _binding: FragmentOrderHistoryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so listeners and observers must
     * only run while the view exists.
     */
    val binding get() = _binding!!

    lateinit var viewModel: OrderHistoryViewModel
    lateinit var adapterState: OrderHistoryStateAdapter
    lateinit var adapter: OrderHistoryAdapter
    lateinit var shimmerAdapter: ShimmerAdapter

    companion object {
        // Size of the "custom date" chip, captured once and reused for the chips that replace it.
        private var cellWidth: Int = 0
        private var cellHeight: Int = 0
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to the activity, so the selected date and the initialized flag outlive this
        // fragment's view and are still there when the user navigates back.
        viewModel = ViewModelProvider(requireActivity(), OrderHistoryViewModelFactory())[OrderHistoryViewModel::class.java]

        // getCategory() is only read once here, so later changes to it do not reach the chip
        // adapter except through the observer below.
        val pendingCount = viewModel.getCategory().value
        adapterState = OrderHistoryStateAdapter(pendingCount)

        binding.dateRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.dateRecycler.adapter = adapterState

        // Both calls need viewModel and adapterState assigned first, and the observer uses
        // viewLifecycleOwner, which exists only after onCreateView.
        observeUiState()
        setupClickListeners()

        adapterState.viewModel = viewModel;
        // On first entry the order list shows placeholder rows and the date range is built. On
        // re-entry only the chip highlight is restored from the stored selection. In both cases
        // resetDateSelection runs first so at most one chip ends highlighted.
        if (!viewModel.orderHistoryUI.initialized) {
            binding.orderRecycler.adapter = shimmerAdapter
            viewModel.initDateRange()
            resetDateSelection()
            selectDateFromDays(viewModel.getSelectedDate(), viewModel.getDates())
            viewModel.orderHistoryUI.initialized = true
        } else {
            resetDateSelection()
            selectDateFromDays(viewModel.getSelectedDate(), viewModel.getDates())
        }

        // After an earlier failure, retryFetch also makes the lists visible again and hides the
        // error views before fetching.
        if(viewModel.orderHistoryUI.showError){
            retryFetch()
        }else{
            viewModel.fetchOrderHistory()
        }

        (requireActivity() as MainActivity).setupToolbar(binding.toolbar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        _binding = FragmentOrderHistoryBinding.inflate(inflater, container, false)

        // Both adapters are made here because onActivityCreated runs after this and already swaps
        // shimmerAdapter into the order list.
        adapter = OrderHistoryAdapter(this)
        shimmerAdapter = ShimmerAdapter(requireContext(), R.layout.item_order_history_shimmer, 2)

        binding.orderRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view is not held; the view model keeps the
        // screen state.
        _binding = null
    }

    private fun setupClickListeners() {
        binding.errorLayout.setOnClickListener {
            retryFetch()
        }
        // Each chip passes its position (0 to 3) to the view model, highlights itself and clears
        // the other three. These positions match the indexes that selectDateFromDays looks up in
        // getDates().
        binding.firstDate.card.setOnClickListener {
            viewModel.selectDateIndex(0)
            setDateSelected(binding.firstDate)
            setDateUnselected(binding.secondDate)
            setDateUnselected(binding.thirdDate)
            setDateUnselected(binding.fourthDate)
        }
        binding.secondDate.card.setOnClickListener {
            viewModel.selectDateIndex(1)
            setDateSelected(binding.secondDate)
            setDateUnselected(binding.firstDate)
            setDateUnselected(binding.thirdDate)
            setDateUnselected(binding.fourthDate)
        }
        binding.thirdDate.card.setOnClickListener {
            viewModel.selectDateIndex(2)
            setDateSelected(binding.thirdDate)
            setDateUnselected(binding.firstDate)
            setDateUnselected(binding.secondDate)
            setDateUnselected(binding.fourthDate)
        }
        binding.fourthDate.card.setOnClickListener {
            viewModel.selectDateIndex(3)
            setDateSelected(binding.fourthDate)
            setDateUnselected(binding.firstDate)
            setDateUnselected(binding.thirdDate)
            setDateUnselected(binding.secondDate)
        }
        binding.customDate.card.setOnClickListener {
            showDatePicker()
        }
        binding.datePicker.card.setOnClickListener {
            showDatePicker()
        }
        // Tapping the custom date goes back to the four-chip row and asks the view model to reload
        // for its selected date. No chip is highlighted again here.
        binding.selectedCustomDate.subtitle.setOnClickListener {
            binding.firstDate.card.visibility = View.VISIBLE
            binding.secondDate.card.visibility = View.VISIBLE
            binding.thirdDate.card.visibility = View.VISIBLE
            binding.fourthDate.card.visibility = View.VISIBLE
            binding.customDate.card.visibility = View.VISIBLE
            viewModel.reloadForSelectedDate()
            binding.selectedCustomDate.card.visibility = View.GONE
            binding.datePicker.card.visibility = View.GONE
        }
    }

    private fun observeUiState() {
        viewModel.getUiState().observe(viewLifecycleOwner) { state ->
            if (state.shouldSwitchToOld) {
                val navOptions = NavOptions.Builder()
                    .setPopUpTo(R.id.orderHistoryFragment, true)
                    .build()
                findNavController().navigate(R.id.helpAndSupportFragment, null, navOptions)
                return@observe
            }

            // While loading, the order list shows shimmer rows. The real adapter is swapped back
            // in only when items arrive.
            if (state.isLoading) {
                binding.errorLayout.visibility = View.GONE
                binding.errorText.visibility = View.GONE
                binding.emptyLayout.visibility = View.GONE
                binding.dateRecycler.visibility = View.VISIBLE
                binding.orderRecycler.visibility = View.VISIBLE
                binding.orderRecycler.adapter = shimmerAdapter
            } else {
                if (state.showError) {
                    binding.orderRecycler.visibility = View.GONE
                    binding.dateRecycler.visibility = View.GONE
                    binding.emptyLayout.visibility = View.GONE
                    binding.errorLayout.visibility = View.VISIBLE
                    binding.errorText.visibility = View.VISIBLE
                } else {
                    binding.errorLayout.visibility = View.GONE
                    binding.errorText.visibility = View.GONE
                    binding.dateRecycler.visibility = View.VISIBLE
                    // A successful fetch with no items shows the empty layout instead of the list.
                    if(state.items.isEmpty()) {
                        binding.orderRecycler.visibility = View.GONE
                        binding.emptyLayout.visibility = View.VISIBLE
                    }else{
                        binding.orderRecycler.visibility = View.VISIBLE
                        binding.emptyLayout.visibility = View.GONE
                        binding.orderRecycler.adapter = adapter
                        adapter.submitItems(state.items)
                    }
                }
            }

            // Runs for every state, including loading and error, so the chip adapter gets the item
            // count of the latest state.
            adapterState.pendingCount = state.items.size

            // Chip texts change only when both lists have exactly four entries. The fourth chip's
            // subtitle is always the custom_date string, whatever dateSubtitle[3] holds.
            if(state.dateTitle.size == 4 && state.dateSubtitle.size == 4){
                val subtitle = state.dateSubtitle
                val title = state.dateTitle
                binding.firstDate.title.text = title[0]
                binding.secondDate.title.text = title[1]
                binding.thirdDate.title.text = title[2]
                binding.fourthDate.title.text = title[3]

                binding.firstDate.subtitle.text = subtitle[0]
                binding.secondDate.subtitle.text = subtitle[1]
                binding.thirdDate.subtitle.text = subtitle[2]
                binding.fourthDate.subtitle.text = resources.getString(R.string.custom_date)
            }

        }
    }


    fun showDatePicker() {
        // The dialog opens on today's date. Calendar.MONTH is zero-based, and so is the month the
        // dialog returns, so it goes straight into GregorianCalendar without adjustment.
        val calendar = Calendar.getInstance()
        val y = calendar.get(Calendar.YEAR)
        val m = calendar.get(Calendar.MONTH)
        val d = calendar.get(Calendar.DAY_OF_MONTH)

        val dpd = DatePickerDialog(
            requireActivity(),
            DatePickerDialog.THEME_DEVICE_DEFAULT_DARK,
            { view, year, month, dayOfMonth ->
                val calendar = GregorianCalendar(year, month, dayOfMonth)
                // The date is stored and shown as the string from DateFormatter, the same form
                // selectDateFromDays later compares against getDates().
                val selectedDate = DateFormatter.formatter().format(calendar.time)
                viewModel.setSelectedDate(selectedDate)
                showCustomDate(selectedDate)
            },
            y, m, d
        )
        dpd.show()
    }

    fun retryFetch() {
        binding.orderRecycler.visibility = View.VISIBLE
        binding.dateRecycler.visibility = View.VISIBLE
        binding.errorLayout.visibility = View.GONE
        binding.errorText.visibility = View.GONE
        viewModel.fetchOrderHistory()
    }

    /**
     * Called through the OrderHistoryItemListener this fragment passed to the adapter. It opens
     * issue details for the tapped order with a fixed category value and the item's order id and
     * formatted time.
     */
    override fun onIssueClick(item: OrderHistoryUIItem) {
        val intent = Intent(context, IssueDetailActivity::class.java)
        intent.putExtra("arg_issue_cat_id", 34)
        intent.putExtra("arg_issue_formatted_time", item.formattedDateTime)
        intent.putExtra("arg_order_id", item.orderId)

        startActivity(intent)
    }

    /**
     * A null day does nothing. For example, with days = [a, b, c, d] and day = c, the third chip
     * is highlighted. A day not in the list switches to the custom-date chip. A match at index 4
     * or later highlights nothing.
     */
    fun selectDateFromDays(day: String?, days: List<String>) {
        day?.let {
            if (days.contains(it)) {
                when (days.indexOf(it)) {
                    0 -> setDateSelected(binding.firstDate)
                    1 -> setDateSelected(binding.secondDate)
                    2 -> setDateSelected(binding.thirdDate)
                    3 -> setDateSelected(binding.fourthDate)
                }
            }else {
                showCustomDate(it)
            }
        }
    }

    /**
     * Only clears the four highlights and shows the custom chip again. The selected-custom-date
     * and picker chips keep their visibility.
     */
    fun resetDateSelection() {
        setDateUnselected(binding.fourthDate)
        setDateUnselected(binding.firstDate)
        setDateUnselected(binding.thirdDate)
        setDateUnselected(binding.secondDate)
        binding.customDate.card.visibility = View.VISIBLE
    }

    /**
     * The parameter named binding shadows the fragment's binding, so inside this method and
     * setDateSelected it refers to the single chip.
     */
    fun setDateUnselected(binding: DateItemBinding) {
        binding.card.background = resources.getDrawable(R.drawable.order_date_normal_background)
        binding.subtitle.setTextColor(resources.getColor(R.color.n700))
        binding.title.setTextColor(resources.getColor(R.color.n700))
    }

    fun setDateSelected(binding: DateItemBinding) {
        binding.card.background = resources.getDrawable(R.drawable.order_date_selected_background)
        binding.subtitle.setTextColor(resources.getColor(R.color.white))
        binding.title.setTextColor(resources.getColor(R.color.white))
    }

    fun showCustomDate(customDate: String?) {
        binding.selectedCustomDate.title.text = customDate
        // The size is captured only while it is still 0. If the custom chip has not been laid out
        // yet, its height reads 0 and capture is retried on the next call. Because the size sits
        // in the companion object, the first non-zero size is shared by every instance of this
        // fragment.
        if(cellHeight == 0) {
            cellHeight = binding.customDate.card.height
            cellWidth = binding.customDate.card.width
        }
        binding.firstDate.card.visibility = View.GONE
        binding.secondDate.card.visibility = View.GONE
        binding.thirdDate.card.visibility = View.GONE
        binding.fourthDate.card.visibility = View.GONE
        binding.customDate.card.visibility = View.GONE
        binding.selectedCustomDate.card.visibility = View.VISIBLE
        binding.datePicker.card.visibility = View.VISIBLE
        // The selected chip gets only the captured height, while the picker chip gets both
        // dimensions. requestLayout applies the changed layout params.
        binding.selectedCustomDate.card.layoutParams.height = cellHeight
        binding.datePicker.card.layoutParams.height = cellHeight
        binding.datePicker.card.layoutParams.width = cellWidth
        binding.datePicker.card.requestLayout()
        binding.selectedCustomDate.card.requestLayout()
    }


}
