/*
 * Lists the items of a return in a RecyclerView, reads which ids the adapter has selected and
 * moves on to the proof of return screen. onCreate obtains SellerReturnViewModel, onCreateView
 * inflates the binding, and onActivityCreated then runs setupViews. setupViews needs both of those
 * steps done first. setupViews decodes JSON navigation arguments into orderData or inventory,
 * feeds them to the view model and mirrors its itemsLiveData into a ReturnsAdapter. Tapping
 * binding.x runs submitReturn, which compares the selection with viewModel.itemCount, may ask for
 * confirmation, and then navigates with the chosen ids packed into an RtsReturnOrder.
 */
package `in`.miberel.gandalf.features.hyperlocal.returns.confirmation

import android.content.DialogInterface
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.microsoft.clarity.Em.d
import com.microsoft.clarity.Em.g
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Em.o
import com.microsoft.clarity.Fm.X1
import com.microsoft.clarity.Jn.e
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.features.hyperlocal.returns.detail.ReturnsAdapter
import `in`.miberel.gandalf.features.hyperlocal.returns.detail.SellerReturnViewModel
import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.Expand
import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.Inventory
import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.InventoryData
import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.Order
import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.OrderData
import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.RTSHeader
import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.RTSSubheader
import `in`.miberel.gandalf.features.hyperlocal.returns.models.por.items.RtsReturnOrder

@AndroidEntryPoint
class ReturnConfirmationFragment : Hilt_ReturnConfirmationFragment(0),
    ReturnsAdapter.ClickListener {
    /**
     * setupViews sets at most one of these two, and submitReturn checks orderData first, falling
     * back to inventory only when orderData is null.
     */
    private var orderData: OrderData? = null
    private var inventory: Inventory? = null

    private lateinit var viewModel: SellerReturnViewModel
    private lateinit var returnAdapter: ReturnsAdapter
    private lateinit var binding: X1
    private val navArgs: com.microsoft.clarity.Sk.ReturnConfirmationFragmentArgs by navArgs()
    private val pendingItems = ArrayList<Any>()
    /**
     * The cast waits until first use, in navigation after the fragment is attached; a host
     * activity that does not implement NavControllerProvider throws ClassCastException there.
     */
    private val navControllerProvider: com.microsoft.clarity.base.NavControllerProvider by lazy { requireActivity() as com.microsoft.clarity.base.NavControllerProvider }

    override fun onRowClick(rtsRow: com.microsoft.clarity.Uk.ReturnRow) {
        TODO("not implemented")
    }

    override fun onExpandClick(expand: Expand, position: Int) {
        TODO("not implemented")
    }

    override fun onOrderClick(sfxOrderId: String) {

    }

    override fun onHeaderClick(rtsHeader: RTSHeader) {
        TODO("not implemented")
    }

    override fun onSubheaderClick(rtsSubheader: RTSSubheader) {
        TODO("not implemented")
    }

    /**
     * Counts how many expected items are still unselected, picks the id list to send, and either
     * navigates at once or asks first when items are missing.
     */
    private fun submitReturn() {
        var itemsNeeded = 0
        var skuItemsNeeded = ArrayList<Int>()
        var waitingSkuItems = ArrayList<Int>()
        orderData?.let {
            // For example, itemCount 5 with 3 selected gives itemsNeeded 2, while 5 or more
            // selected gives 0.
            itemsNeeded = if (returnAdapter.selectedSkuIds.size < viewModel.itemCount) {
                viewModel.itemCount - returnAdapter.selectedSkuIds.size
            } else {
                0
            }
            skuItemsNeeded = returnAdapter.selectedSkuIds
            waitingSkuItems = viewModel.skuIds
        } ?: inventory?.let {
            itemsNeeded = if (returnAdapter.selectedInventoryIds.size < viewModel.itemCount) {
                viewModel.itemCount - returnAdapter.selectedInventoryIds.size
            } else {
                0
            }
            skuItemsNeeded = returnAdapter.selectedInventoryIds
            waitingSkuItems = viewModel.inventoryIds
        }
        val title =
            getString(n.Nl) + "  ${itemsNeeded} " + getString(n.h7)
        // Nothing selected in the adapter: fall back to the view model's items
        if (skuItemsNeeded.size == 0) {
            skuItemsNeeded = waitingSkuItems
        }
        // With nothing selected and itemCount 5, itemsNeeded is 5 and the dialog offers to go on
        // with every waiting id. Without a context no dialog appears and nothing happens.
        if (itemsNeeded != 0) {
            this.context?.let {
                MaterialAlertDialogBuilder(it, o.c)
                    .setTitle(title).setMessage(getString(n.Cg))
                    .setPositiveButton(getString(n.El)) { di: DialogInterface, _: Int ->
                        di.dismiss()
                        // Only the positive button navigates; the negative button just dismisses
                        // and the screen stays as it is.
                        navigateToProofOfReturn(skuItemsNeeded)
                    }
                    .setNegativeButton(getString(n.Ba)) { di: DialogInterface, _: Int ->
                        di.dismiss()
                    }
                    .show()
            }
        } else {
            navigateToProofOfReturn(skuItemsNeeded)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onCreateView has already assigned the lateinit binding by this point, and setupViews
        // also relies on viewModel from onCreate.
        setupViews(binding)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the fragment as owner scopes the view model to this fragment, so it outlives
        // configuration changes of this fragment only.
        viewModel = ViewModelProvider(this).get(SellerReturnViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = X1.F(inflater, container, false)
        binding.B(this)
        return binding.root
    }

    private fun setupToolbar(binding: X1) {
        (activity as? AppCompatActivity)?.let {
            it.setSupportActionBar(binding.E)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            it.supportActionBar?.setDisplayShowHomeEnabled(true)
            it.supportActionBar?.setHomeAsUpIndicator(e.c)
        }
        // Tinting the icon and logging the screen view both happen only while the fragment has a
        // context.
        context?.let { context ->
            binding.E.navigationIcon?.setColorFilter(
                ContextCompat.getColor(context, d.t0),
                PorterDuff.Mode.SRC_ATOP
            )
            analytics.Analytics.logScreenView(
                "RTS_CONFIRMATION_SCREEN",
                ReturnConfirmationFragment::class.simpleName
            )
        }
        binding.E.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    /**
     * The ids go to Gson together with whichever of orderData and inventory is set, and become the
     * rts_order argument; cash keeps its default "0".
     */
    private fun navigateToProofOfReturn(skuItemsNeeded: List<Int>) {
        val order = RtsReturnOrder(skuItemsNeeded, orderData, inventory)
        navControllerProvider.f0().apply {
            currentDestination?.let {
                // Calling navigate only while the current destination is g.Kn stops a repeat tap,
                // after the graph has moved on, from asking a different destination for this
                // action, which NavController would reject with an exception.
                if (it.id == g.Kn) {
                    navigate(
                        ReturnConfirmationDirections.createAction(
                            rtsOrder = GsonInstrumentation.toJson(com.google.gson.Gson(), order),
                            sellerIdArg = navArgs.c()
                        )
                    )
                }
            }
        }
    }

    private fun setupViews(binding: X1) {
        setupToolbar(binding)
        returnAdapter = ReturnsAdapter(requireContext())
        binding.A.layoutManager = LinearLayoutManager(requireContext())
        binding.A.adapter = returnAdapter
        returnAdapter.setListener(this)

        // The observer is bound to viewLifecycleOwner, so it stops with the view. Null emissions
        // are ignored, and each list replaces the adapter items wholesale.
        viewModel.itemsLiveData.observe(viewLifecycleOwner) {
            it?.let {
                returnAdapter.items = it
                returnAdapter.notifyDataSetChanged()
            }
        }

        // Across these arguments "0" marks a value as absent; any other string is used as given.
        if (navArgs.e() != "0") {
            binding.C.text = navArgs.e()
        }
        if (navArgs.d() != "0") {
            Glide.with(requireContext()).load(navArgs.d()).into(binding.D)
        }
        // When h() is true, a single inventory item or order comes from f() or g(), and its owning
        // Inventory or OrderData comes from a() or b(). Otherwise a whole order or inventory
        // section is added from b() or a(). Each branch checks only one of its two sources, in the
        // order shown.
        if (navArgs.h()) {
            if (navArgs.f() != "0") {
                val inventoryData =
                    GsonInstrumentation.fromJson(com.google.gson.Gson(), navArgs.f(), InventoryData::class.java)
                inventory = GsonInstrumentation.fromJson(com.google.gson.Gson(), navArgs.a(), Inventory::class.java)
                viewModel.addSingleInventory(inventoryData!!)
            } else if (navArgs.g() != "0") {
                // This local is an Order passed to addOrderItems and shadows the field; the field
                // instead takes the OrderData parsed from b().
                val orderData =
                    GsonInstrumentation.fromJson(com.google.gson.Gson(), navArgs.g(), Order::class.java)
                this.orderData = GsonInstrumentation.fromJson(com.google.gson.Gson(), navArgs.b(), OrderData::class.java)
                viewModel.addOrderItems(orderData!!)
            }
        } else {
            if (navArgs.b() != "0") {
                orderData = GsonInstrumentation.fromJson(com.google.gson.Gson(), navArgs.b(), OrderData::class.java)
                orderData?.let { viewModel.addOrderSection(it, false, false) }

            } else if (navArgs.a() != "0") {
                inventory = GsonInstrumentation.fromJson(com.google.gson.Gson(), navArgs.a(), Inventory::class.java)
                inventory?.let { viewModel.addInventorySection(it, false) }
            }
        }
        returnAdapter.supportEnabled = false
        returnAdapter.notifyDataSetChanged()

        // The event is logged on every tap after submitReturn returns, so it fires even when the
        // user later cancels the confirmation dialog.
        binding.x.setOnClickListener {
            submitReturn()
            val properties = HashMap<String, Any>()
            properties["is_return_all"] = false
            analytics.Analytics.logEvent(
                "RTS_ORDER_CONFIRM_CLICKED", properties
            )
        }
    }
}
