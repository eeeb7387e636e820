/*
 * Shows the seller orders behind one AWB so the user can give a rejection reason for each, or one
 * reason for all, and then move on to OTP validation. The order is loaded as forward or reverse,
 * depending on an argument. The view model's LiveData drives the title, a warning that lists
 * cancelled AWBs, the reason suggestions and the loader. Item clicks and the bulk reason field
 * write back to the view model, which also decides whether submit can go ahead. When the
 * tampered-photo screen reports new images through the "RETURN_KEY" fragment result, the order is
 * loaded again.
 */
package `in`.miberel.gandalf.features.ecom.common.seller_order_reject_reason

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import viewbinding.ViewBindingDelegates
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.features.ecom.common.home.EcomHomeActivity
import `in`.miberel.gandalf.features.ecom.common.models.SubRemark
import `in`.miberel.gandalf.features.ecom.common.seller_otp_validation.SellerOTPValidationFragment
import `in`.miberel.gandalf.features.ecom.forward.scanner.tampered.TamperedPhotoFragment
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomSellerOrderData
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.libraries.base.databinding.FragmentSellerOrderRejectionBinding
import `in`.miberel.gandalf.utils.extensions.hideView
import `in`.miberel.gandalf.utils.extensions.isNotNullOrEmpty
import `in`.miberel.gandalf.utils.extensions.showToast
import `in`.miberel.gandalf.utils.extensions.showView
import `in`.miberel.gandalf.utils.extensions.toast

class SellerOrderRejectionFragment : BaseFragment(R.layout.fragment_seller_order_rejection) {

  /**
   * Created on first use and scoped to this fragment, so the loaded order survives a configuration
   * change.
   */
  private val viewModel: SellerOrderRejectionViewModel by lazy {
    ViewModelProvider(this)[SellerOrderRejectionViewModel::class.java]
  }

  private val binding: FragmentSellerOrderRejectionBinding by ViewBindingDelegates.viewBinding(
    this,
    FragmentSellerOrderRejectionBinding::bind
  )

  /**
   * Built when the fragment is constructed. Its lambdas call the view model and context only when
   * an item is clicked, which happens after the view exists.
   */
  private val sellerOrderAdapter: SellerOrderAdapter =
    SellerOrderAdapter(onItemClick = { sellerOrderData ->
      viewModel.onSellerOrderUpdated(sellerOrderData)
    }, onTamperedUploadPhotoClick = { tamperedOrderData ->
      viewModel.getFwdOrderData()?.let { ecomFwdOrderData ->
        ecomFwdOrderData.awbNumber?.let { bagNumber ->
          BaseFragment.openFragment(
            requireContext(), TamperedPhotoFragment.newInstance(
              bagNumber = bagNumber,
              awbNumber = tamperedOrderData.awbNumber,
              mediaType = getString(R.string.all_submit),
              lcData = "",
              parentVisibleState = tamperedOrderData.status
            )
          )
        }
      }
    })

  companion object {
    // These two argument keys are read back in loadOrderFromArguments. Only the exact value
    // "ORDER_TYPE_FWD" selects a forward order, and any other orderType loads a reverse one.
    fun newInstance(awbNumber: String, orderType: String): SellerOrderRejectionFragment {
      return SellerOrderRejectionFragment().apply {
        arguments = bundleOf(
          "AWB_NUMBER_ARG" to awbNumber,
          "ORDER_TYPE_ARG" to orderType
        )
      }
    }
  }

  private fun handleSubmitClick(view: View) {

    // When tampered handling is on for a forward order, the toast also asks for images; otherwise
    // the default unselected-reason message is shown.
    if (viewModel.isReasonMissing()) {
      if (viewModel.getFwdOrderData()?.isTamperedEnabled == true) {
        showToast(this, getString(R.string.select_reason_and_upload_images_of_tampered_item))
      } else {
        toast(R.string.fragment_ecom_not_selected_fwd_awb_reason_default_spinner_value)
      }
    } else {
      // Navigation needs forward order data, so a reverse order does not open the OTP screen from
      // here.
      viewModel.getFwdOrderData()
        ?.let { BaseFragment.openFragment(requireContext(), SellerOTPValidationFragment.newInstance(it.awbNumber)) }
      viewModel.getRevOrderData()?.sellerOrderDataList?.filter { it.isSelected }
        ?.map { it.awbNumber }
        ?.let { ArrayList(it) }

    }

  }

  private fun handleBackClick(view: View) {
    requireActivity().onBackPressedDispatcher.onBackPressed()
  }

  private fun setupListeners() {
    binding.backButton.setOnClickListener(::handleBackClick)
    // Runs on every edit, including picking a suggestion from the dropdown. The adapter and the
    // view model both receive the same bulk text, so the list and the submit check agree.
    binding.bulkEditText.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        sellerOrderAdapter.setBulkReason(s.toString())
        viewModel.setBulkReason(s.toString())
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }

    })
    binding.submitButton.setOnClickListener(::handleSubmitClick)
  }

  private fun loadOrderFromArguments() {
    // With no AWB argument nothing is loaded and the title is not set.
    requireArguments().getString("AWB_NUMBER_ARG")?.let { awbNumber ->
      if (requireArguments().getString("ORDER_TYPE_ARG") == "ORDER_TYPE_FWD") {
        viewModel.loadOrder(awbNumber, isFwdOrder = true)
        binding.titleText.text = getString(R.string.undelivered_orders)
      } else {
        viewModel.loadOrder(awbNumber, isFwdOrder = false)
        binding.titleText.text = getString(R.string.unpicked_orders)
      }
    }
  }

  private fun observeViewModel() {
    // Tampered mode is switched on only when the order allows it and the view model requires the
    // check; nothing here switches it off again.
    viewModel.getFwdOrderLiveData().observe(viewLifecycleOwner) { ecomFwdOrderData ->
      ecomFwdOrderData?.let { ecomFwdOrderData ->
        if (ecomFwdOrderData.isTamperedEnabled == true && viewModel.isTamperedCheckRequired()) {
          this.sellerOrderAdapter.setTamperedEnabled(true)
          // Forces every row to rebind so the tampered controls show without new data arriving.
          sellerOrderAdapter.notifyDataSetChanged()
        }
      }
    }
    viewModel.getRevOrderLiveData().observe(viewLifecycleOwner) { ecomBagRevData ->
      ecomBagRevData?.let {
        // Builds a bold heading and a numbered line per cancelled order. For example, with AWBs A
        // and B the text is the heading, then "\n\t1. AWB: A", then "\n\t2. AWB: B".
        val cancelledAwbList = it.sellerOrderDataList?.filter { it.isCancelled }
        if (cancelledAwbList.isNotNullOrEmpty()) {
          val spannableWarningText: SpannableStringBuilder = SpannableStringBuilder()
          val redStyleSpan: StyleSpan = StyleSpan(Typeface.BOLD)

          var startIndex: Int = spannableWarningText.length
          spannableWarningText.append(getString(R.string.cancelled_awbs_not_picked_from_seller))
          var endIndex: Int = spannableWarningText.length
          // Bold heading above the cancelled AWB list
          spannableWarningText.setSpan(
            redStyleSpan,
            startIndex,
            endIndex,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
          )

          cancelledAwbList?.forEachIndexed { index, cancelledOrder ->
            spannableWarningText.append("\n\t${index + 1}. AWB: ${cancelledOrder.awbNumber}")
          }

          // Copies the text into an immutable SpannedString, so later changes to the builder
          // cannot alter what is shown.
          val readOnlySpannedStringForm = SpannedString(spannableWarningText)
          binding.warningText.text = readOnlySpannedStringForm
          showView(binding.warningText)
        } else {
          hideView(binding.warningText)
        }
      }
    }
    // Each new remark list refreshes both the dropdown suggestions and the adapter's remark
    // choices, for whichever order type is loaded.
    viewModel.getSubRemarkListLiveData().observe(viewLifecycleOwner) { subRemarkList ->
      populateRemarkSpinner(subRemarkList)
      viewModel.getFwdOrderData()?.let { ecomFwdOrderData ->
        ecomFwdOrderData.sellerOrderDataList?.filterNot { it.isSelected }?.let { sellerOrderDataList ->
          updateAdapterSelection(
            subRemarkList = subRemarkList,
            selectedList = sellerOrderDataList
          )
        }
      }

      viewModel.getRevOrderData()?.let { ecomBagRevData ->
        ecomBagRevData.sellerOrderDataList?.filterNot { it.isSelected }?.let { sellerOrderDataList ->
          updateAdapterSelection(
            subRemarkList = subRemarkList,
            selectedList = sellerOrderDataList
          )
        }
      }

    }
    // True shows the loader and false hides it.
    viewModel.getLoadingLiveData().observe(viewLifecycleOwner) { isButtonEnable ->
      if (isButtonEnable) {
        showView(binding.loaderView)
      } else {
        hideView(binding.loaderView)
      }
    }
  }

  /**
   * A null list gives an empty adapter, so the field offers no suggestions.
   */
  private fun populateRemarkSpinner(subRemarkList: ArrayList<SubRemark>?) {
    val subRemarkStringList: ArrayList<String> = ArrayList()
    subRemarkList?.forEach { subRemarkStringList.add(it.subremark) }
    val reasonSpinnerAdapter =
      ArrayAdapter(requireContext(), R.layout.item_text, subRemarkStringList)
    binding.bulkEditText.setAdapter(reasonSpinnerAdapter)
  }

  /**
   * Each argument is applied on its own, so a null remark list still lets orders update, and the
   * reverse is also true. The names are added in the same order as the SubRemark objects they come
   * from.
   */
  private fun updateAdapterSelection(
    subRemarkList: List<SubRemark>?,
    selectedList: List<EcomSellerOrderData>?
  ) {
    subRemarkList?.let {
      val subRemarkStringList: ArrayList<String> = ArrayList()
      it.forEach { subRemarkStringList.add(it.subremark) }
      sellerOrderAdapter.setSubRemarkNames(subRemarkStringList)
      sellerOrderAdapter.setSubRemarks(it as ArrayList<SubRemark>)
    }
    selectedList?.let { sellerOrderAdapter.setSellerOrders(it as ArrayList<EcomSellerOrderData>) }
  }

  /**
   * Registered in onAttach so that a result from TamperedPhotoFragment reaches this fragment once
   * it is started again. A missing "NEW_IMAGES_TAKEN" flag reads as false and causes no reload.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    setFragmentResultListener("RETURN_KEY") { _, bundle ->
      val newImagesTaken =
        bundle.getBoolean("NEW_IMAGES_TAKEN")
      if (newImagesTaken) {
        loadOrderFromArguments()
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Listeners and observers are set up before the load starts.
    setupListeners()
    observeViewModel()
    loadOrderFromArguments()
    (requireContext() as EcomHomeActivity).getFlowEventData().steps.add(
      "SellerOrderRejectionFragment"
    )

    // The adapter is attached after loading begins, and the list fills when the remark observer
    // pushes orders into it.
    binding.sellerOrderRecyclerView.apply {
      adapter = sellerOrderAdapter
      layoutManager = LinearLayoutManager(requireContext())
      setHasFixedSize(true)
    }
  }
}
