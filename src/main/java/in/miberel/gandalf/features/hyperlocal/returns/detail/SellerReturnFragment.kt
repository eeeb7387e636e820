/*
 * Shows one seller's pending returns. On view creation it asks SellerReturnViewModel for the
 * seller's return details. It binds the seller header, totals and map link from the details
 * LiveData, and fills a ReturnsAdapter list from the items LiveData. Row clicks come back through
 * the ReturnsAdapter.ClickListener callbacks, which either submit a return with the device
 * location or serialize the chosen item with Gson and navigate to a detail screen. The device
 * location is also checked against the seller's return radius to enable or disable row clicks.
 */
package `in`.miberel.gandalf.features.hyperlocal.returns.detail

import android.content.Intent
import android.graphics.Typeface
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.LatLng
import com.microsoft.clarity.Fm.l2
import com.microsoft.clarity.Tk.SellerReturnFragmentArgs
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.features.hyperlocal.HLBaseFragment
import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.Cash
import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.Expand
import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.OrderData
import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.RTSHeader
import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.RTSSubheader
import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.SellerReturn
import `in`.miberel.gandalf.location.api.LocationRequest2
import `in`.miberel.gandalf.location.api.LocationRequestFailureException
import `in`.miberel.gandalf.utils.extensions.getAppColor
import `in`.miberel.gandalf.utils.extensions.isNotEmpty
import `in`.miberel.gandalf.utils.extensions.isNotNull
import java.util.Locale

@AndroidEntryPoint
class SellerReturnFragment : Hilt_SellerReturnFragment(0), ReturnsAdapter.ClickListener {
    val navArgs: SellerReturnFragmentArgs by navArgs()
    lateinit var binding: l2
    lateinit var viewModel: SellerReturnViewModel
    lateinit var returnAdapter: ReturnsAdapter
    /**
     * Casts the hosting activity only on first access, so an activity that does not implement
     * NavControllerProvider fails with a ClassCastException at the first navigation, not at
     * fragment creation.
     */
    val navControllerLazy = lazy { requireActivity() as com.microsoft.clarity.base.NavControllerProvider }
    private val navControllerProvider: com.microsoft.clarity.base.NavControllerProvider
        get() = navControllerLazy.value

    /**
     * Set only when seller details are bound; openSellerInMaps checks isInitialized, so a map
     * click before details arrive does nothing.
     */
    lateinit var latLng: LatLng

    fun hasReturnId(rtsHeader: RTSHeader): Boolean {
        // A header with a non-blank returnId is treated as ready to submit; a null, empty or
        // whitespace-only id sends onHeaderClick down the navigation path.
        return !rtsHeader.returnId.isNullOrBlank()
    }

    fun setupBackClick(binding: l2) {
        binding.x.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    fun observeViewModel(binding: l2) {
        // Each observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed
        // even if the fragment itself survives.
        viewModel.itemsLiveData.observe(viewLifecycleOwner, updateReturnItems())
        viewModel.detailsLiveData.observe(viewLifecycleOwner, bindSellerReturn(binding))
        viewModel.loadingState.observe(viewLifecycleOwner, setProgressVisible(binding))
        viewModel.messageLiveData.observe(viewLifecycleOwner, showToast())
        // Any success value, true or false, triggers a full reload of the seller's return details.
        viewModel.successState.observe(viewLifecycleOwner, reloadSellerReturn())
        viewModel.errorState.observe(viewLifecycleOwner, navigateUpIfNeeded())

        analytics.Analytics.logEvent(
            "ReturnDetails_Open",
            HLBaseFragment.buildLocationParams(0, navArgs.a(), null)
        )
    }

    override fun onHeaderClick(rtsHeader: RTSHeader) {
        // The type string ("COD", "SKU" or "INVENTORY") is used both as the submit type and as the
        // suffix of the analytics event name.
        val type = getRtsType(rtsHeader)
        if (hasReturnId(rtsHeader)) {
            context?.let {
                // Submitting needs a fresh device location: the return is sent with the location
                // from the success callback, and a failed location request shows a snackbar
                // message instead.
                LocationRequest2.Builder(it).build().let { request ->
                    com.microsoft.clarity.Jm.LocationRequestBuilder().q(request)
                        .a { location, time ->
                            viewModel.submitReturn(location, navArgs.a(), type, rtsHeader.returnId)
                        }
                        .c { exception ->
                            showLocationError(exception)
                        }
                }

            }
        } else {
            // The header item is serialized to JSON because the bundle carries plain strings; the
            // target screen gets the seller logo, name and id alongside it.
            analytics.Analytics.logEvent(
                "ReturnDetails_clicked_${type}",
                HLBaseFragment.buildLocationParams(0, navArgs.a(), null)
            )

            when (rtsHeader.rtsItem) {
                is Cash -> {

                    val cash = GsonInstrumentation.toJson(com.google.gson.Gson(), rtsHeader.rtsItem)

                    val args = bundleOf(
                        "cash" to cash,
                        "seller_id_logo" to navArgs.b(),
                        "seller_name_arg" to viewModel.sellerDetails?.name,
                        "is_single" to true,
                        "seller_id_arg" to navArgs.a()
                    )
                    // Cash headers go to a different destination than order and inventory headers,
                    // and only cash is marked is_single.
                    navControllerProvider.f0()
                        .navigate(com.microsoft.clarity.Em.g.G, args)
                }

                is OrderData -> {
                    val order = GsonInstrumentation.toJson(com.google.gson.Gson(), rtsHeader.rtsItem)
                    val args = bundleOf(
                        "order" to order,
                        "seller_id_logo" to navArgs.b(),
                        "seller_name_arg" to viewModel.sellerDetails?.name,
                        "is_single" to false,
                        "seller_id_arg" to navArgs.a()
                    )
                    navControllerProvider.f0()
                        .navigate(com.microsoft.clarity.Em.g.H, args)

                }

                else -> {

                    val inventory = GsonInstrumentation.toJson(com.google.gson.Gson(), rtsHeader.rtsItem)
                    val args = bundleOf(
                        "inventory" to inventory,
                        "seller_id_logo" to navArgs.b(),
                        "seller_name_arg" to viewModel.sellerDetails?.name,
                        "is_single" to false,
                        "seller_id_arg" to navArgs.a()
                    )
                    navControllerProvider.f0()
                        .navigate(com.microsoft.clarity.Em.g.H, args)
                }
            }
        }
    }


    override fun onOrderClick(sfxOrderId: String) {
        // The pop is inclusive, so destination vq itself is removed from the back stack before the
        // order screen is shown.
        val orderViewOptions =
            NavOptions.Builder().setPopUpTo(com.microsoft.clarity.Em.g.vq, true).build()
        // chain_id is always passed as 0 from this screen.
        findNavController().navigate(
            com.microsoft.clarity.Em.g.Bj, bundleOf(
                "order_id" to sfxOrderId,
                "chain_id" to 0
            ), orderViewOptions
        )
    }

    override fun onRowClick(rtsRow: com.microsoft.clarity.Uk.ReturnRow) {
        // Passes the whole inventory from the current details together with the clicked row; if no
        // details have been loaded yet, the inventory value is serialized from null.
        val args = bundleOf(
            "seller_name_arg" to viewModel.sellerDetails?.name,
            "seller_id_logo" to navArgs.b(),
            "inventory" to GsonInstrumentation.toJson(
                com.google.gson.Gson(),
                (viewModel.detailsLiveData.value as SellerReturn?)?.inventory
            ),
            "single_inventory" to GsonInstrumentation.toJson(com.google.gson.Gson(), rtsRow),
            "is_single" to true,
            "seller_id_arg" to navArgs.a()
        )
        navControllerProvider.f0()
            .navigate(com.microsoft.clarity.Em.g.H, args)
    }

    // Only the first two SKUs of an order are listed until its row is expanded.
    override fun onExpandClick(expand: Expand, pos: Int) {
        val order = expand.order
        // Expanding example: with five SKUs and the expand row at pos 3, the row at 3 is removed,
        // SKUs 2, 3 and 4 go to positions 3 to 5, and a collapsed-state Expand(true) row goes to
        // 6, so expandedRows is 4.
        if (!expand.isExpanded) {
            var expandedRows = 0
            order.sku_list?.let {
                val rows = returnAdapter.getItems()
                rows.removeAt(pos)
                returnAdapter.notifyItemRemoved(pos)
                // Indices 0 and 1 are skipped because those SKUs are already listed above the
                // expand row.
                for (i in 2 until it.size) {
                    rows.add(pos + expandedRows, it[i])
                    expandedRows++
                }
                rows.add(pos + expandedRows, Expand(true, expand.order))
                expandedRows++
                returnAdapter.setItems(rows)
            }
            // If sku_list is null, nothing was changed and the inserted range has length zero.
            returnAdapter.notifyItemRangeInserted(pos, expandedRows)
        } else {
            // Collapsing reverses the layout built above: pos is the Expand(true) row after the
            // extra SKUs. In the five-SKU example it starts at 6, drops to 3 after three removals,
            // and the Expand(false) row is put back at 3.
            order.sku_list?.let {
                var position = pos
                returnAdapter.getItems().removeAt(position)
                returnAdapter.notifyItemRemoved(position)
                for (i in 2 until it.size) {
                    // SKUs are removed by equality, not by index, so the first list entry equal to
                    // each SKU is the one removed.
                    returnAdapter.getItems().remove(it[i])
                    position--
                }
                returnAdapter.notifyItemRangeRemoved(position, it.size - 2)
                returnAdapter.getItems().add(position, Expand(false, expand.order))
                returnAdapter.notifyItemInserted(position)
            }
        }
    }

    override fun onSubheaderClick(rtsSubheader: RTSSubheader) {
        // Passes every order from the current details plus the one row under the clicked
        // subheader, marked is_single.
        val args = bundleOf(
            "seller_id_logo" to navArgs.b(),
            "seller_name_arg" to viewModel.sellerDetails?.name,
            "order" to GsonInstrumentation.toJson(
                com.google.gson.Gson(),
                (viewModel.detailsLiveData.value as SellerReturn?)?.order_details
            ),
            "single_order" to GsonInstrumentation.toJson(com.google.gson.Gson(), rtsSubheader.rtsRow),
            "is_single" to true,
            "seller_id_arg" to navArgs.a()
        )
        navControllerProvider.f0()
            .navigate(com.microsoft.clarity.Em.g.H, args)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            l2.F(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, so it lives as long as the fragment rather
        // than the activity.
        viewModel = ViewModelProvider(this)[SellerReturnViewModel::class.java]

        binding.B(this)
        // setupViews must run before observeViewModel because the item and details observers use
        // returnAdapter, which is a lateinit created there.
        setupViews(binding)
        observeViewModel(binding)
        setupMapClick(binding)

        // Runs after the observers are registered, so the loaded details reach bindSellerReturn.
        viewModel.fetchReturnOrderDetails(navArgs.a())
    }

    fun setupMapClick(binding: l2) {
        binding.F.setOnClickListener {
            openSellerInMaps()
        }
    }

    private fun openSellerInMaps() {
        if (::latLng.isInitialized) {
            // A google.navigation URI starts turn-by-turn navigation to the seller's coordinates.
            val uri =
                Uri.parse("google.navigation:q=${latLng.latitude},${latLng.longitude}")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage("com.google.android.apps.maps")
            // The intent is restricted to the Google Maps app; if it is not installed,
            // resolveActivity returns null and the click is ignored.
            if (context != null && intent.resolveActivity(requireContext().packageManager) != null) {
                startActivity(intent)
            }
        }
    }

    fun checkSellerDistance(sellerLat: Double, sellerLng: Double, radius: Int, binding: l2) {
        // A radius of zero or less skips the location check, so the adapter keeps whatever click
        // state it already has.
        if (radius > 0) {
            context?.let { ctx ->
                val request = LocationRequest2.Builder(ctx).build()
                com.microsoft.clarity.Jm.LocationRequestBuilder().q(request)
                    .a { deviceLocation, _ ->
                        updateNearbyState(sellerLat, sellerLng, radius, binding, deviceLocation)
                    }
            }
        }
    }

    // Return rows are disabled while the device is outside the seller's return radius.
    private fun updateNearbyState(sellerLat: Double, sellerLng: Double, radius: Int, binding: l2, deviceLocation: Location) {
        // The provider name only labels the Location object; only its coordinates matter for
        // distanceTo.
        val sellerLocation = Location("Seller").apply {
            latitude = sellerLat
            longitude = sellerLng
        }

        // distanceTo gives metres, so radius is compared as metres: a device 1200 m away with a
        // 1000 m radius counts as outside.
        val targetDistance = deviceLocation.distanceTo(sellerLocation)
        val isOutsideRadius = targetDistance > radius

        if (isOutsideRadius) {
            showViews(binding.B)
            returnAdapter.setClickEnabled(false)
            binding.I.alpha = 0.5f
        } else {
            hideViews(binding.B)
            returnAdapter.setClickEnabled(true)
            binding.I.alpha = 1f
        }
    }

    /**
     * Replaces the whole list and redraws everything on each update.
     */
    private fun updateReturnItems() = Observer<List<Any>> { items ->
        returnAdapter.setItems(items)
        returnAdapter.notifyDataSetChanged()
        // An empty list means nothing is left to return: a message is posted and the screen
        // closes.
        if (items.size == 0) {
            viewModel.messageLiveData.postValue("All Items Returned")
            requireActivity().onBackPressed()
        }
    }

    private fun bindSellerReturn(binding: l2): (t: SellerReturn?) -> Unit {
        return { sellerReturn ->
            sellerReturn?.let {
                binding.J.text = it.seller_details.name
                viewModel.sellerDetails = it.seller_details
                latLng = LatLng(it.seller_details.latitude, it.seller_details.longitude)

                // Both totals stay null unless at least one order has the field, so a missing
                // value hides the view rather than showing zero.
                var orderCount: Double? = null
                var orderDistance: Double? = null
                val orders = it.order_details?.orders
                // Example: orders with rts_order_count 2.0 and 3.0 and order_distance 1.5 and null
                // give orderCount 5.0 and orderDistance 1.5.
                if (isNotEmpty(orders)) {
                    for (order in orders!!) {
                        order.rts_order_count?.let { count ->
                            if (isNotNull(orderCount)) orderCount = orderCount!! + count
                            else orderCount = count
                        }
                        order.order_distance?.let { distance ->
                            if (isNotNull(orderDistance)) orderDistance = orderDistance!! + distance
                            else orderDistance = distance
                        }
                    }
                }

                // The seller-level trip count takes priority; the summed order count is shown only
                // when the seller value is null.
                val rtsTripCount = it.seller_details.rts_trip_count
                if (isNotNull(rtsTripCount)) {
                    binding.P.visibility = View.VISIBLE

                    binding.P.text = formatPointsText(rtsTripCount!!)
                } else {
                    if (isNotNull(orderCount)) {
                        binding.P.visibility = View.VISIBLE
                        binding.P.text = orderCount?.let { it1 -> formatPointsText(it1) }
                    } else {
                        binding.P.visibility = View.GONE
                    }
                }

                // Same priority for distance: the seller-level trip distance is used first, then
                // the summed order distance, else the view is hidden.
                val rtsTripDistance = it.seller_details.rts_lm_trip_distance
                if (isNotNull(rtsTripDistance)) {
                    binding.R.visibility = View.VISIBLE
                    binding.R.text = formatOrderDistance(rtsTripDistance!!)
                } else {
                    if (isNotNull(orderDistance)) {
                        binding.R.visibility = View.VISIBLE
                        binding.R.text = orderDistance?.let { formatOrderDistance(it) }
                    } else {
                        binding.R.visibility = View.GONE
                    }
                }

                showViews(binding.F, binding.J)
                showViews(binding.C)
                // Runs on every details update, so each reload asks for the device location again
                // and recomputes whether rows are clickable.
                checkSellerDistance(
                    it.seller_details.latitude,
                    it.seller_details.longitude,
                    it.seller_details.return_geofence_radius, binding
                )

                if (it.order_details != null) {
                    // Shows the number of orders, or 0 when the order details or the order list is
                    // missing.
                    binding.G.text = (it.order_details?.orders?.size ?: 0).toString()
                } else {
                    binding.G.text = "0"
                }
                if (it.cash_details != null) {
                    resources.getString(com.microsoft.clarity.Em.n.F8)
                    // Shows the amount as plain toString text, so a null amount_to_collect inside
                    // non-null cash_details shows as "null".
                    binding.y.text =
                        it.cash_details?.amount_to_collect.toString()
                } else {
                    binding.y.text = "0"
                }
                if (it.inventory != null) {
                    binding.D.text =
                        (it.inventory?.inventory_list?.size ?: 0).toString()
                } else {
                    binding.D.text = "0"
                }

                returnAdapter.setSupportEnabled(true)
                returnAdapter.notifyDataSetChanged()
                // Hands the details to the view model to build the row list shown by
                // updateReturnItems.
                viewModel.populateItems(it)
            }
        }
    }

    private fun setProgressVisible(binding: l2) = Observer<Boolean> {
        if (it) showViews(binding.H)
        else hideViews(binding.H)
    }

    private fun showToast() = Observer<String?> { message ->
        message?.let {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun reloadSellerReturn() = Observer<Boolean?> { success ->
        viewModel.fetchReturnOrderDetails(navArgs.a())
    }

    private fun navigateUpIfNeeded() = Observer<Boolean> {
        // Only a true error value leaves the screen; false is ignored.
        if (it) {
            val navigationProvider = navControllerProvider.f0()
            // A NavController goes through the instrumentation wrapper's navigateUp; any other
            // controller type calls navigateUp directly.
            if (navigationProvider is NavController) {
                NavigationController.navigateUp(navigationProvider)
            } else {
                navigationProvider.navigateUp()
            }
        }
    }

    fun formatOrderDistance(totalDistance: Double): SpannedString {
        val string = SpannableStringBuilder()
        val text = "Order Distance: "
        string.append(text)
        val boldSpan = StyleSpan(Typeface.BOLD)
        val start = string.length
        val colorSpan1 =
            ForegroundColorSpan(
                getAppColor(
                    com.microsoft.clarity.Em.d.B0
                )
            )
        // Locale.ENGLISH keeps the decimal point a period on every device: 3.456 becomes "Order
        // Distance: 3.46kms".
        string.append(
            String.format(
                Locale.ENGLISH, "%.2f", totalDistance
            )
        ).append("kms")
        // start equals text.length, so the colour and bold spans both cover only the number and
        // unit, never the label.
        string.setSpan(colorSpan1, start, string.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        string.setSpan(
            boldSpan,
            text.length,
            string.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return SpannedString(string)
    }

    fun formatPointsText(mgPoints: Double): SpannedString {
        val string = SpannableStringBuilder()
        val text = getString(com.microsoft.clarity.Em.n.x8)
        string.append(text)
        val boldSpan = StyleSpan(Typeface.BOLD)
        val start = string.length
        val colorSpan1 =
            ForegroundColorSpan(
                getAppColor(
                    com.microsoft.clarity.Em.d.B0
                )
            )
        // Uses Double.toString with no rounding, so 5.0 shows as "5.0" and long fractions are
        // shown in full.
        string.append(mgPoints.toString())
        string.setSpan(colorSpan1, start, string.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        string.setSpan(
            boldSpan,
            text.length,
            string.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return SpannedString(string)
    }

    fun getRtsType(rtsHeader: RTSHeader) = when (rtsHeader.rtsItem) {
        is Cash -> "COD"
        is OrderData -> "SKU"
        else -> "INVENTORY"
    }

    fun setupViews(binding: l2) {
        setupBackClick(binding)
        // A logo value of "0" skips the image load and leaves the logo view unchanged.
        if (navArgs.b() != "0") {
            Glide.with(requireContext())
                .load(navArgs.b()).into(binding.K)
        }

        returnAdapter = ReturnsAdapter(requireContext())
        binding.I.layoutManager = LinearLayoutManager(requireContext())
        binding.I.adapter = returnAdapter
        // The listener is this fragment, which routes all header, row, order, subheader and expand
        // clicks to the handlers above.
        returnAdapter.setListener(this)
    }

    private fun showLocationError(it: LocationRequestFailureException) {
        val message = getString(com.microsoft.clarity.Em.n.X4)
        // The exception is not used; every location failure shows the same fixed message.
        showMessageInSnackBar(message, binding)
    }
}
