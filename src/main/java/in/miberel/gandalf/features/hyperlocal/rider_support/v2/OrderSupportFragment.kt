/*
 * Shows the support categories for one order and opens a bottom sheet for the issue the rider
 * picks. newInstance packs the order id and chain id into arguments, and onCreate reads them back.
 * onViewCreated builds the two adapters, requests the support data and attaches the observers.
 * Support data fills at most two category sections and sets which one starts expanded. A leaf pick
 * stores the item, raises interactionRequested and requests interaction data, and the next
 * interaction emission opens the sheet.
 */
package `in`.miberel.gandalf.features.hyperlocal.rider_support.v2

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.clarity.Em.f
import com.microsoft.clarity.Em.h
import com.microsoft.clarity.Fm.FragmentOrderSupportBinding
import com.microsoft.clarity.Fm.T4
import com.microsoft.clarity.ao.VisibilityUtils
import analytics.Analytics
import com.newrelic.agent.android.instrumentation.Instrumented
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.features.hyperlocal.models.IssueCategoriesItem
import `in`.miberel.gandalf.features.hyperlocal.models.OrderSupportResponseData
import `in`.miberel.gandalf.utils.extensions.isNotEmpty

@Instrumented
@AndroidEntryPoint
class OrderSupportFragment :
    Fragment(h.m2),
    IssueCategoryAdapter2.OnItemSelectedListener, IssueCategoryAdapter.OnIssueCategoryListener {

    companion object {
        private const val ARG_ORDER_ID = "order_id"
        private const val ARG_CHAIN_ID = "chain_id"

        /**
         * The arguments bundle is the only way orderId and chainId reach the fragment. A fragment
         * built without it gets a null orderId and a chainId of 0.
         */
        fun newInstance(orderId: String, chainId: Int): OrderSupportFragment {
            val bundle = Bundle()
            bundle.apply {
                putString(ARG_ORDER_ID, orderId)
                putInt(ARG_CHAIN_ID, chainId)
            }
            val fragment = OrderSupportFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val viewModel by viewModels<OrderSupportViewModel>()

    private val binding by com.microsoft.clarity.Mn.a.a(this, FragmentOrderSupportBinding::bind)

    private var orderId: String? = null
    /**
     * Passed to the bottom sheet as is. It stays 0 when the argument is absent, because getInt
     * falls back to 0.
     */
    private var chainId: Int = 0
    private var selectedSubCategory: IssueCategoriesItem? = null
    /**
     * Stays null when findNavController throws. The back click then relies only on
     * BaseFragment.popBackStack.
     */
    private var navController: NavController? = null
    /**
     * Set just before each interaction fetch and cleared by the first emission that follows. A
     * value replayed to a fresh observer, such as after the view is recreated, is ignored and does
     * not reopen the sheet.
     */
    private var interactionRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            orderId = it.getString(ARG_ORDER_ID)
            chainId = it.getInt(ARG_CHAIN_ID)
        }
    }

    // Adapters for the two static categories
    private lateinit var orderSupportParentAdapterCategoryOne: IssueCategoryAdapter2
    private lateinit var orderSupportParentAdapterCategoryTwo: IssueCategoryAdapter2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both adapters must be assigned before setupRecyclerViews reads these lateinit fields.
        // Reading them first throws UninitializedPropertyAccessException.
        orderSupportParentAdapterCategoryOne = IssueCategoryAdapter2(this, this)
        orderSupportParentAdapterCategoryTwo = IssueCategoryAdapter2(this, this)
        Analytics.logEvent("ORDER_SUPPORT_PAGE_OPEN")
        setupRecyclerViews()
        setupClickListeners()
        try {
            navController = findNavController()
        } catch (e: IllegalStateException) {
            Log.e("OrderSupportFrag", "ignore, no navController set: ", e)
        }
        observeViewModel()
    }

    private fun setupRecyclerViews() {
        // The fetch starts before observeViewModel subscribes. The observer still gets the latest
        // value once it attaches. Without an orderId nothing is fetched and both sections keep
        // their default state.
        orderId?.let { viewModel.fetchOrderSupportData(it) }
        binding.apply {
            categoryOne.rvParent.apply {
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                adapter = orderSupportParentAdapterCategoryOne
            }
            categoryTwo.rvParent.apply {
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                adapter = orderSupportParentAdapterCategoryTwo
            }
            // Default layout until data arrives: section one open, section two closed.
            // applyExpandState may override it.
            expandCategory(categoryOne)
            collapseCategory(categoryTwo)
        }
    }

    private fun observeViewModel() {
        viewModel.getOrderSupportData().observe(viewLifecycleOwner) { data ->
            if (data != null) {
                // Runs on every emission, so a re-emission resets any section the rider toggled by
                // hand.
                applyExpandState(data)
                binding.apply {
                    // Only the first two categories are ever shown. With a single category,
                    // categoryTwo is left untouched. With three or more, the extra entries are
                    // dropped.
                    if (isNotEmpty(data.issueCategories)) {
                        categoryOne.e.text = data.issueCategories?.get(0)?.issueLabel
                        VisibilityUtils.d(categoryOne.root)
                        data.issueCategories?.get(0)?.let {
                            orderSupportParentAdapterCategoryOne.setCategoryItem(
                                it
                            )
                        }
                    }
                    // The size check keeps get(1) in range. For example, a size of 1 skips this
                    // block entirely.
                    if (data.issueCategories != null && data.issueCategories?.size!! > 1) {
                        VisibilityUtils.d(categoryTwo.root)
                        categoryTwo.e.text = data.issueCategories?.get(1)?.issueLabel
                        data.issueCategories?.get(1)?.let { orderSupportParentAdapterCategoryTwo.setCategoryItem(it) }
                    }
                }
            }
        }
        // Each requested emission opens a new bottom sheet; a failed fetch (null) opens it with its
        // fallback text. It uses the selectedSubCategory stored when the fetch was requested, so
        // that field must be set before fetchInteractionData.
        viewModel.getInteractionData().observe(viewLifecycleOwner) { data ->
            if (!interactionRequested) return@observe
            interactionRequested = false
            // With a null orderId no dialog is built, yet the flag has already been cleared.
            val dialog = orderId?.let { OrderSupportBottomSheet.newInstance(it, data, selectedSubCategory, chainId) }
            // The sheet gets this fragment as its target, with the fixed request code 419.
            dialog?.setTargetFragment(this@OrderSupportFragment, 419)
            dialog?.show(parentFragmentManager, "OrderSupport")
        }
        viewModel.getLoading().observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) VisibilityUtils.d(binding.e)
            else VisibilityUtils.a(binding.e, true)
        }
    }

    private fun setupClickListeners() {
        binding.apply {
            b_3.setOnClickListener {
                // This runs on every tap. When a NavController exists and has nothing left to pop,
                // BaseFragment.popBackStack is called a second time.
                BaseFragment.popBackStack(requireContext())
                navController?.let {
                    if (!it.popBackStack()) {
                        BaseFragment.popBackStack(requireContext())
                    }
                }
            }
            categoryOne.d.setOnClickListener {
                // The visibility of the list is the only expanded/collapsed state. VISIBLE
                // collapses it, and any other visibility expands it.
                if (categoryOne.rvParent.visibility == View.VISIBLE) {
                    collapseCategory(categoryOne)
                } else {
                    expandCategory(categoryOne)
                }
            }
            categoryTwo.d.setOnClickListener {
                if (categoryTwo.rvParent.visibility == View.VISIBLE) {
                    collapseCategory(categoryTwo)
                } else {
                    expandCategory(categoryTwo)
                }
            }
        }
    }

    /**
     * Pairs the header icon with the list visibility so the two stay in step. The click listeners
     * read that visibility back.
     */
    private fun collapseCategory(parentCategory: T4) {
        parentCategory.b_3.setImageResource(f.X0)
        com.microsoft.clarity.ch.ViewHelper.c(parentCategory.rvParent)
    }

    private fun expandCategory(parentCategory: T4) {
        parentCategory.b_3.setImageResource(f.O0)
        VisibilityUtils.d(parentCategory.rvParent)
    }

    // IssueCategoryAdapter.OnIssueCategoryListener
    override fun onIssueCategorySelected(issueSubCategoryItem: IssueCategoriesItem) {
        // The item is stored even when no fetch follows, such as with a null id or a null orderId.
        // In that case no sheet opens.
        selectedSubCategory = issueSubCategoryItem
        if (issueSubCategoryItem.id != null && orderId != null) {
            // The flag is raised before the request, so an emission delivered straight away is
            // still accepted.
            interactionRequested = true
            viewModel.fetchInteractionData(orderId!!, issueSubCategoryItem.id!!)
        }
    }

    // IssueCategoryAdapter2.OnItemSelectedListener
    override fun onItemSelected(hasChild: Boolean, issueSubCategoryItem: IssueCategoriesItem?) {
        // Items that have children do nothing here. Only leaf items store a selection and start a
        // fetch.
        if (!hasChild) {
            selectedSubCategory = issueSubCategoryItem
            if (issueSubCategoryItem?.id != null && orderId != null) {
                interactionRequested = true
                viewModel.fetchInteractionData(orderId!!, issueSubCategoryItem.id!!)
            }
        }
    }

    private fun applyExpandState(orderSupportData: OrderSupportResponseData) {
        binding.apply {
            // 0 opens section one and 1 opens section two. Any other value, including null, leaves
            // the current expand state in place.
            when (orderSupportData.expand) {
                0 -> {
                    expandCategory(categoryOne)
                    collapseCategory(categoryTwo)
                }

                1 -> {
                    expandCategory(categoryTwo)
                    collapseCategory(categoryOne)
                }
            }
        }
    }
}
