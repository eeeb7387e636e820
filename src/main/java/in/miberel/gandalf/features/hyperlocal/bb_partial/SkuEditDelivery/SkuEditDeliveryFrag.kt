/*
 * Lets a rider choose a return reason and a return quantity for one order item, and stores that
 * choice as a partial-delivery record in a local database. onViewCreated reads the arguments and
 * fills the header views. It then restores any saved record and builds the quantity spinner.
 * Finally it asks the view model for the reason list, whose observer fills the reason spinner. The
 * two spinners and the radio group all write into the shared fields returnReason, returnQty and
 * returnQtyDisplay, which saveSku reads once isValidInput passes. Reset deletes the stored record
 * for this order and item.
 */
package `in`.miberel.gandalf.features.hyperlocal.bb_partial.SkuEditDelivery

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RadioGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.microsoft.clarity.Em.g
import com.microsoft.clarity.Em.h
import com.microsoft.clarity.Fm.FragmentSkuEditDeliveryBinding
import com.microsoft.clarity.Vi.RiderDialog
import com.microsoft.clarity.Vn.StringUtils
import com.microsoft.clarity.Vn.CommonUtils
import com.microsoft.clarity.ao.FragmentHelpers
import com.microsoft.clarity.ao.VisibilityUtils
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.base.ScreenLauncher
import `in`.miberel.gandalf.dom.RiderDialogData
import `in`.miberel.gandalf.features.hyperlocal.bb_partial.dom.PartialDeliverySku
import `in`.miberel.gandalf.features.hyperlocal.models.HlOrderSkuDetails
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.MissingFormatArgumentException
import kotlin.math.round

@AndroidEntryPoint
class SkuEditDeliveryFrag : BaseFragment(h.R2) {

    companion object {
        /**
         * Puts the item details and order id into the arguments; onViewCreated throws if either is
         * absent, so the fragment should be built through this method.
         */
        fun newInstance(skuDetails: HlOrderSkuDetails, orderId: String?) = SkuEditDeliveryFrag().apply {
            arguments = bundleOf(
                "arg_sku_edit_details" to skuDetails, "arg_order_id" to orderId
            )
        }
    }

    private val binding by com.microsoft.clarity.Mn.a.a(this, FragmentSkuEditDeliveryBinding::bind)

    private val viewModel by viewModels<SkuEditDeliveryViewModel>()

    private lateinit var orderId: String
    private var loadingDialog: RiderDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        skuDetails = requireArguments().run {
            // Uses the typed getSerializable overload only above API 33; otherwise the untyped
            // call with a safe cast turns a wrong type into null, which then throws.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU)
                getSerializable("arg_sku_edit_details", HlOrderSkuDetails::class.java)
            else
                getSerializable("arg_sku_edit_details") as? HlOrderSkuDetails
        } ?: throw MissingFormatArgumentException("ARG_SKU_DETAILS is missing")

        // The id must be numeric text, because it is later passed through toInt for the reason
        // fetch; non-numeric text throws NumberFormatException there.
        orderId = requireArguments().getString("arg_order_id") ?: throw MissingFormatArgumentException("ARG_ORDER_ID is missing")

        setScreenName("Edit Item")

        analytics.Analytics.logScreenView("Edit Item", SkuEditDeliveryFrag::class.simpleName)

        populateViews()

        // The observer is attached before the fetch starts, so the fetched list reaches
        // populateReasonSpinner; a null list is handled there as a failure.
        viewModel.getReturnReasonList().observe(viewLifecycleOwner) { populateReasonSpinner(it) }
        viewModel.fetchReturnReasonList(orderId.toInt())
    }

    private fun onSaveClicked(view: View) {
        // Saves only when both a reason and a quantity are chosen; a failed insert shows an error
        // and keeps the screen open.
        if (isValidInput()) {
            if (saveSku())
                ScreenLauncher.launchScreen(requireContext())
            else
                FragmentHelpers.f(this, "Error writing in db")
        }
    }

    private fun onBackClicked(view: View) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onResetClicked(view: View) {
        resetPartialReturn()
    }

    private fun onHelpClicked(view: View) {
        ScreenLauncher.launchScreen(requireContext())
    }

    private fun populateViews() {
        binding.apply {
            o.text = skuDetails.name
            p.text = skuDetails.quantity.toString()
            r.text = getString(com.microsoft.clarity.Em.n.F8) + skuDetails.unitPrice
            q.text = getString(com.microsoft.clarity.Em.n.F8) + skuDetails.price
        }

        // Order matters: the radio listener is attached before loadSavedSku checks a button, so
        // restoring fires it. updateReturnQtyLabel needs the restored returnQty, and
        // setupQuantitySpinner uses returnQtyDisplay to preselect the saved entry.
        setupReturnOptions()
        loadSavedSku()
        updateReturnQtyLabel()
        setupQuantitySpinner()
        bindClickListeners()
        // Only builds the dialog and keeps it in loadingDialog.
        showUpdatingDialog()
    }

    private fun isValidInput(): Boolean {
        // The placeholder text, compared case-insensitively, counts as no choice, just as an empty
        // value does. A missing reason also plays an animation on the reason spinner n.
        return if (returnReason.isNotNullOrNullString() && !returnReason.equals("Choose a return reason", true)) {
            if (returnQty.isNotNullOrNullString() && !returnQty.equals("Choose return quantity", true)) {
                true
            } else {
                showT(com.microsoft.clarity.Em.n.le)
                false
            }
        } else {
            showT(com.microsoft.clarity.Em.n.ke)
            binding.n.startAnimation(AnimationUtils.loadAnimation(requireContext(), com.microsoft.clarity.Em.c.e))
            false
        }
    }

    private fun resetPartialReturn() {

        val attr = hashMapOf("order_id" to orderId)
        analytics.Analytics.logEvent("Partial Reset Btn", attr)

        // Puts the in-memory choices back to their initial values before deleting. Only a result
        // of exactly one leaves the screen; any other count shows a toast.
        returnReason = "Choose a return reason"
        returnQty = null

        val res: Long = getDatabase().deleteSku(orderId, skuDetails.id)
        if (res == 1L)
            ScreenLauncher.launchScreen(requireContext())
        else
            Toast.makeText(requireContext(), "Error deleting from db", Toast.LENGTH_SHORT).show()
    }

    private fun bindClickListeners() {
        binding.apply {
            s.setOnClickListener(::onResetClicked)
            c.setOnClickListener(::onHelpClicked)
            d.setOnClickListener(::onSaveClicked)
            b.setOnClickListener(::onBackClicked)
        }
    }

    private fun setupReturnOptions() {
        binding.apply {
            k.setOnCheckedChangeListener(ReturnReasonCheckListener())

            // The percentage flag is checked first, then the return category; any other category
            // leaves the visibility of j, i and l unchanged.
            if (skuDetails.isPercentageReturn) {
                VisibilityUtils.d(j)
            } else if (skuDetails.returnCategory == com.microsoft.clarity.si.ReturnCategories.d) {
                VisibilityUtils.b(i)
            } else if (skuDetails.returnCategory == com.microsoft.clarity.si.ReturnCategories.e) {
                VisibilityUtils.b(j)
                VisibilityUtils.b(l)
            }
        }
    }

    private fun updateReturnQtyLabel() {
        returnQty?.let {
            // Example: percentage item, quantity 4, returnQty "1.0" gives 1.0 * 100 / 4 = 25.0
            // before CommonUtils.z and rounding add the % sign. When SettingsHelper.o is true, the
            // raw quantity is shown instead.
            if (skuDetails.isPercentageReturn && !com.microsoft.clarity.ti.SettingsHelper.o(requireContext())) {
                returnQtyDisplay = "${round(CommonUtils.z((it.toDouble() * 100) / skuDetails.quantity)).toInt()}%"
            } else if (skuDetails.isPercentageReturn || skuDetails.returnCategory == com.microsoft.clarity.si.ReturnCategories.d) {
                returnQtyDisplay = it
            }
        }
    }

    /**
     * A null list is treated as a failed fetch, so the screen shows an error and leaves. Otherwise
     * b also backs the adapter, so a spinner position indexes b directly.
     */
    private fun populateReasonSpinner(b: ArrayList<String>?) {
        if (b == null) {
            showError(com.microsoft.clarity.Em.n.w2)
            ScreenLauncher.launchScreen(requireContext())
            return
        }

        val reasonAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, b)
        reasonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.n.adapter = reasonAdapter

        binding.n.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                returnReason = b[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // Reselects a reason that was restored from the database before the list arrived.
        if (StringUtils.i(returnReason)) {
            binding.n.setSelection(reasonAdapter.getPosition(returnReason))
        }
    }

    private fun saveSku(): Boolean {
        val sku = PartialDeliverySku().apply {
            this.orderId = this@SkuEditDeliveryFrag.orderId
            this.skuId = skuDetails.id
            this.skuName = skuDetails.name
            this.skuUnitPrice = skuDetails.unitPrice
            this.skuIsFood = skuDetails.isFoodCouponAllowed
            // Reached only after isValidInput, so both fields hold real choices rather than
            // becoming the text "null".
            this.returnQty = this@SkuEditDeliveryFrag.returnQty.toString()
            this.returnReason = this@SkuEditDeliveryFrag.returnReason.toString()
        }
        return getDatabase().insertSku(sku)
    }

    private fun loadSavedSku() {
        // A stored record restores the earlier choices; with none, VisibilityUtils.b is applied to
        // the reset button s.
        getDatabase().getSku(orderId, skuDetails.id)?.let { sku ->
            restoreSelection(sku)
        } ?: run {
            VisibilityUtils.b(binding.s)
        }
    }

    private fun buildQuantityOptions(quantity: ArrayList<String>): ArrayList<String> {
        // Appends "1" up to the whole quantity after the placeholder; for quantity 3 the list
        // becomes placeholder, 1, 2, 3.
        var i = 1
        while (i <= skuDetails.quantity) {
            quantity.add(i.toString())
            i++
        }
        return quantity
    }

    private fun buildFractionOptions(list: ArrayList<String>): ArrayList<String> {
        // Appends tenths from 0.1 up to but not including the whole quantity; for quantity 2 that
        // gives 0.1 to 1.9, which is 19 entries.
        var i = 1
        while (i < skuDetails.quantity * 10) {
            list.add((i / 10.0f).toString())
            i ++
        }
        return list
    }

    private fun buildPercentOptions(list: ArrayList<String>): ArrayList<String> {
        // Appends 5% to 95% in steps of 5, which is 19 entries. The whole quantity comes from the
        // Cm radio choice instead.
        var i = 5
        while (i < 100) {
            list.add(i.toString() + "%")
            i += 5
        }
        return list
    }

    private fun restoreSelection(data: PartialDeliverySku) {
        VisibilityUtils.d(binding.s)

        returnReason = data.returnReason
        returnQty = data.returnQty

        if (skuDetails.isPercentageReturn) {
            // For percentage items, the exact text of the whole quantity maps to Cm, and anything
            // else maps to Dm. For example, a saved "2.0" against quantity 2 maps to Dm.
            if (returnQty.equals(skuDetails.quantity.toString(), true)) {
                binding.k.check(g.Cm)
            } else {
                binding.k.check(g.Dm)
            }
        } else {
            if (skuDetails.returnCategory == com.microsoft.clarity.si.ReturnCategories.d) {
                binding.k.check(g.Dm)
            } else {
                binding.k.check(g.Cm)
            }
        }
        // Assigned again because checking Dm fires the listener, which clears returnQty.
        returnQty = data.returnQty
    }

    private fun setupQuantitySpinner() {
        // The placeholder sits at index 0, so setSelection(0) means no choice. b also backs the
        // adapter, so listener positions index it directly.
        val b = ArrayList<String>().apply { add("Choose return quantity") }
        var qtyAdapter: ArrayAdapter<String>? = null

        // Items that are neither percentage nor category d get no adapter; spinner m is left as it
        // is, and quantityAdapter becomes null.
        when {
            skuDetails.isPercentageReturn -> {
                // SettingsHelper.o selects tenth-step quantities over percent steps.
                qtyAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, if (com.microsoft.clarity.ti.SettingsHelper.o(requireContext())) buildFractionOptions(b) else buildPercentOptions(b))
            }
            skuDetails.returnCategory == com.microsoft.clarity.si.ReturnCategories.d -> {
                qtyAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, buildQuantityOptions(b))
            }
        }

        qtyAdapter?.apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.m.adapter = this

            binding.m.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    returnQtyDisplay = b[position]

                    // A percentage choice is turned into a quantity rounded to two decimals
                    returnQty = if (returnQtyDisplay!!.contains("%")) {
                        // Example: "25%" with quantity 4 splits to "25"; 25 / 100 * 4 = 1.0, which
                        // is scaled to 1.00 and stored as "1.0".
                        val value = returnQtyDisplay!!.split("%".toRegex()).dropLastWhile { s -> s.isEmpty() }.toTypedArray()
                        BigDecimal.valueOf(value[0].toDouble() / 100 * skuDetails.quantity)
                            .setScale(2, RoundingMode.HALF_UP).toDouble().toString()
                    } else
                        returnQtyDisplay
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }

            // Preselects the restored entry by its display text, which updateReturnQtyLabel
            // rebuilt from returnQty earlier.
            if (StringUtils.i(returnQty))
                binding.m.setSelection(getPosition(returnQtyDisplay))
            else
                binding.m.setSelection(0)
        }

        // Keeps the adapter in a field; for items with no spinner options it is null.
        quantityAdapter = qtyAdapter
    }

    private fun showUpdatingDialog() {
        val dialogData = RiderDialogData().apply {
            title = "Updating Return Reasons"
            message = getString(com.microsoft.clarity.Em.n.Ne)
        }
        loadingDialog = RiderDialog(requireContext(), dialogData)
    }

    /**
     * Dm clears both quantity fields and resets spinner m to the placeholder. Cm sets returnQty to
     * the whole quantity and leaves returnQtyDisplay unchanged.
     */
    private inner class ReturnReasonCheckListener : RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
            with(binding) {
                if(checkedId == g.Dm) {
                    VisibilityUtils.d(l)
                   returnQty = null
                   returnQtyDisplay = null
                    m.setSelection(0)
                } else if (checkedId == g.Cm) {
                    VisibilityUtils.b(l)
                    returnQty = skuDetails.quantity.toString()
                }
            }
        }
    }

    /**
     * Assigned in onViewCreated before any method here reads it; an earlier read would throw.
     */
    private lateinit var skuDetails: HlOrderSkuDetails
    private var quantityAdapter: ArrayAdapter<String>? = null
    /**
     * Starts as the placeholder so that isValidInput fails until the reason spinner reports a real
     * choice.
     */
    private var returnReason: String? = "Choose a return reason"
    /**
     * Stays null until a spinner pick, the Cm radio choice or a restored record sets it.
     */
    private var returnQty: String? = null
    private var returnQtyDisplay: String? = null
}
