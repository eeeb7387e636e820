/*
 * Shows a dialog that lists the masked contact numbers for one order and lets the user dial one of
 * them. newInstance puts the order ID into the fragment arguments. onViewCreated then sets up the
 * adapter, the LiveData observers and the click listeners, in that order, because the observers
 * use the adapter. The view model's LiveData decides which views are shown. A number picked in the
 * adapter comes back through w1, which passes a dial callback to RuntimePermissions together with
 * CALL_PHONE.
 */
package `in`.miberel.gandalf.features.hyperlocal.call_masking

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.microsoft.clarity.Ak.ValueObserver
import com.microsoft.clarity.Ak.l
import com.microsoft.clarity.Em.o
import com.microsoft.clarity.Fm.Y0
import com.microsoft.clarity.rl.PhoneNumberPickListener
import `in`.miberel.gandalf.utils.extensions.dialNumber
import com.microsoft.clarity.Ak.MaskedNumbersAdapter

class CallMaskingDetailsDialogFragment: l(), PhoneNumberPickListener {
    private val helper = com.microsoft.clarity.an.SingleLiveEvent<Any?>()
    val viewModel: CallMaskingViewModel by viewModels()

    private var binding: Y0? = null
    /**
     * Throws IllegalStateException if it is read before onCreateView or after onDestroyView,
     * because binding is null at those times.
     */
    val getBinding get() = checkNotNull(binding)

    lateinit var callMaskingDetailsAdapter: MaskedNumbersAdapter

    companion object {
        /**
         * The order ID is stored under "order_id", the same key that setupRecyclerView reads back.
         */
        fun newInstance(orderId: String): CallMaskingDetailsDialogFragment {
            val transferDialog = CallMaskingDetailsDialogFragment()
            val args = Bundle()
            args.putString("order_id", orderId)
            transferDialog.arguments = args
            return transferDialog
        }
    }

    override fun getTheme(): Int {
        return o.f
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = Y0.c(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references when the view is destroyed while the fragment object may live
        // on. Any getBinding call after this point throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        setupRecyclerView()
        observeViewModel()
        setClickListeners()
    }

    private fun setupRecyclerView() {
        val binding = getBinding

        // The fragment passes itself as the PhoneNumberPickListener, so numbers picked in the list
        // arrive in w1.
        callMaskingDetailsAdapter = MaskedNumbersAdapter(requireContext(),this)
        with(binding.d) {
            layoutManager = LinearLayoutManager(this@CallMaskingDetailsDialogFragment.context)
            adapter = callMaskingDetailsAdapter
        }
        // Without an order ID argument, nothing is fetched, no event is logged and e is left
        // unselected.
        arguments?.getString("order_id")?.let {
            // e is the view whose click calls pickPrimaryContacts, so this marks the first fetch's
            // toggle state.
            binding.e.isSelected = true
            analytics.Analytics.logEvent("Call Mask Initiated")
            viewModel.fetchBridgeContacts(it)
        }
    }

    private fun observeViewModel() {
        val binding = getBinding

        // Every observer is tied to viewLifecycleOwner, so none of them runs after onDestroyView,
        // when the captured binding would be stale.
        viewModel.getNoContactsFlag().observe(viewLifecycleOwner, ValueObserver {
            loading ->  toggleProgress(binding, loading)
        })

        viewModel.getNoContactsMessage().observe(viewLifecycleOwner, ValueObserver {
            // The emitted value is used as a resource ID, and checkNotNull throws if it is null.
            binding.i.text = resources.getText(checkNotNull(it))
            analytics.Analytics.logEvent("Call Mask Failure")
        })

        viewModel.getBridgeContacts().observe(viewLifecycleOwner, ValueObserver {
            analytics.Analytics.logEvent("Call Mask Succeeded")
            binding.c.visibility = View.VISIBLE
            binding.i.visibility = View.GONE
            // A null list throws here. notifyDataSetChanged then redraws every row.
            callMaskingDetailsAdapter.k(it!!)
            callMaskingDetailsAdapter.notifyDataSetChanged()
        })

        viewModel.getLoadingFlag().observe(viewLifecycleOwner, ValueObserver {
            if(it) {
                binding.f.visibility  = View.VISIBLE
            }
            else {
                binding.f.visibility = View.GONE
            }
        })
    }

    /**
     * Called by the adapter when a number is picked. dialPhone runs only inside the callback given
     * to RuntimePermissions. CallPhoneRationale is passed through h before g is called.
     */
    override fun w1(phoneNumber: String) {
       com.microsoft.clarity.vh.RuntimePermissions.a(requireActivity(), Manifest.permission.CALL_PHONE) {
           dialPhone(phoneNumber)
       }
           .h(com.microsoft.clarity.yh.CallPhoneRationale)
           .g()
    }

    fun dialPhone(phoneNumber:String) {
        requireActivity().dialNumber(phoneNumber)
    }

    private fun setClickListeners() {
        val binding = getBinding

        with(binding) {
            // g_3 and e act as a pair: a click selects one view, deselects the other and asks the
            // view model for the matching contact set.
            g_3.apply {
                setOnClickListener {
                    isSelected = true
                    e.isSelected = false
                    viewModel.pickSecondaryContacts()
                }
            }

            e.apply {
                setOnClickListener {
                    isSelected = true
                    g_3.isSelected = false

                    viewModel.pickPrimaryContacts()
                }
            }
        }
    }

    // Hides the contacts view and shows the message text
    private fun toggleProgress(binding: Y0, show: Boolean) {
        binding.c.visibility = View.GONE
        binding.i.visibility = View.VISIBLE
    }
}
