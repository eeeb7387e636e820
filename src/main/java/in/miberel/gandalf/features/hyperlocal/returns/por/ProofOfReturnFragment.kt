/*
 * Shows a proof-of-return screen for either a return order or a cash collection, lets the user
 * confirm it by signature, by OTP or with neither, and hands the result to ProofOfReturnViewModel.
 * onCreateView builds the binding, and setupViews parses a JSON argument into returnOrder or cash,
 * which fixes por, returnType and amountToCollect. The bind methods then pick which views to show
 * from returnType and por.type. Each submit handler builds a location request before calling the
 * view model, and LiveData observers drive the loading view, toasts, the item list and navigation
 * after success.
 */
package `in`.miberel.gandalf.features.hyperlocal.returns.por

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.graphics.Typeface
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

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import com.microsoft.clarity.Em.d
import com.microsoft.clarity.Em.g
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.Z1
import com.microsoft.clarity.Jm.LocationRequestBuilder
import com.microsoft.clarity.Jn.e
import com.microsoft.clarity.Vk.ProofOfReturnFragmentArgs
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AppCompatActivity
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

import dagger.hilt.android.AndroidEntryPoint

import `in`.miberel.gandalf.features.hyperlocal.returns.detail.ReturnsAdapter
import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.Cash
import `in`.miberel.gandalf.features.hyperlocal.returns.models.data.Por
import `in`.miberel.gandalf.features.hyperlocal.returns.models.por.items.RtsReturnOrder
import `in`.miberel.gandalf.features.hyperlocal.returns.models.por.otp.PorOtpSellerRequest
import `in`.miberel.gandalf.location.api.LocationRequest2

import java.util.HashMap

/**
 * Fragment for Proof of Return flow
 */
@AndroidEntryPoint
@Instrumented
class ProofOfReturnFragment : Hilt_ProofOfReturnFragment(0) {

    /**
     * Scoped to this fragment through ViewModelProvider(this), so the view model lives as long as
     * the fragment, not the view.
     */
    private val viewModel: ProofOfReturnViewModel by lazy {
        ViewModelProvider(this).get(ProofOfReturnViewModel::class.java)
    }

    /**
     * The hosting activity must implement NavControllerProvider, or the first access throws a
     * ClassCastException.
     */
    private val navControllerProvider: com.microsoft.clarity.base.NavControllerProvider by lazy {
        requireActivity() as com.microsoft.clarity.base.NavControllerProvider
    }

    private val args: ProofOfReturnFragmentArgs by navArgs()

    /**
     * Set in setupViews before the items observer is registered, so the observer can use it
     * without a check.
     */
    private lateinit var adapter: ReturnsAdapter
    /**
     * Filled only when argument b is not "0"; stays null on the cash path.
     */
    private var returnOrder: RtsReturnOrder? = null
    /**
     * Filled only when b is "0" and argument a is not "0".
     */
    private var cash: Cash? = null
    /**
     * Both lateinit values are assigned in setupViews; click handlers read them and assume that
     * has already happened.
     */
    private lateinit var por: Por
    private lateinit var returnType: String
    private var otpRequest: PorOtpSellerRequest? = null
    /**
     * Copied from args.c() in setupViews; it is passed to every view-model call so the backend
     * sees the same flow.
     */
    private var flowType = 0
    /**
     * Stays 0.0 unless the cash path supplies amount_to_collect.
     */
    private var amountToCollect = 0.0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: Z1 = Z1.F(inflater, container, false)
        binding.B(this)
        // Views, listeners and observers are all wired before the root is returned, so the screen
        // is complete when it is attached.
        setupViews(binding)
        return binding.root
    }

    private fun setupViews(binding: Z1) {
        setupToolbar(binding)

        adapter = ReturnsAdapter(requireContext())
        binding.C.layoutManager = LinearLayoutManager(context)
        binding.C.adapter = adapter

        // Parse the return order or the cash data passed in the arguments
        if (args.b() != "0") {
            // "0" acts as the marker for an absent argument; b is checked first, so when both
            // arguments carry JSON the order wins and the cash is ignored.
            returnOrder = GsonInstrumentation.fromJson(com.google.gson.Gson(), args.b(), RtsReturnOrder::class.java)
            returnOrder?.let { order ->
                if (order.order != null) {
                    por = order.order!!.por
                    returnType = "SKU"
                }
                if (order.inventory != null) {
                    // Runs after the order branch, so when both order and inventory are present
                    // the inventory's por and the "INVENTORY" type win.
                    por = order.inventory!!.por
                    returnType = "INVENTORY"
                }
            }
        } else if (args.a() != "0") {
            cash = GsonInstrumentation.fromJson(com.google.gson.Gson(), args.a(), Cash::class.java)
            cash?.let { cashData ->
                por = cashData.por
                returnType = "COD"
                // Only the cash path sets a non-zero amount; order and inventory returns submit
                // 0.0.
                amountToCollect = cashData.amount_to_collect
            }
        }

        // Assigned before the bind calls below, because bindSignatureView reads flowType through
        // refreshPorState.
        flowType = args.c()

        // SKU and INVENTORY share the order binding; any other value binds neither view.
        when (returnType) {
            "SKU", "INVENTORY" -> bindOrderView(binding)
            "COD" -> bindCashView(binding)
        }

        // Type 1 shows the signature views and type 0 the OTP views; any other value leaves both
        // groups in their layout state.
        when (por?.type) {
            1 -> bindSignatureView(binding)
            0 -> bindOtpView(binding)
        }

        setupClickListeners(binding)
        setupObservers(binding)

        if (context != null) {
            analytics.Analytics.logScreenView("RTS_POR_SCREEN", ProofOfReturnFragment::class.simpleName)
        }
    }

    /**
     * The touch listener returns false, so the view still handles the event itself; the lint
     * warning about performClick is silenced.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupClickListeners(binding: Z1) {
        // Submit button click listener
        binding.z.setOnClickListener { view ->
            context?.let { it.hideKeyboard(view) }

            // Handle submit based on POR type
            when (por.type) {
                // The submit path follows por.type: 1 is signature, 0 is OTP, null submits with no
                // proof, and any other value does nothing.
                1 -> submitSignatureReturn(binding)
                0 -> submitOtpReturn(binding)
                null -> submitReturn(binding)
            }
        }

        // Request OTP button click listener
        binding.F.setOnClickListener {
            // Get only required fields
            val returnType = this.returnType
            val flowType = args.c()
            // The order id comes from the view model, which fills it while processing the order,
            // so the OTP request matches the order on screen.
            val orderId = viewModel.singleRtsOrderId

            // Create PorOtpSellerRequest object
            otpRequest = PorOtpSellerRequest(returnType, flowType, orderId)

            // The request is also stored in otpRequest, so the last one sent stays available to
            // the fragment.
            viewModel.requestOtpForSeller(otpRequest!!)
        }

        // Signature touch listener
        binding.I.setOnTouchListener { view, event ->
            binding.G.requestDisallowInterceptTouchEvent(true)
            false
        }

        // Clear signature button click listener
        binding.x.setOnClickListener {
            binding.I.a()
        }
    }

    private fun submitSignatureReturn(binding: Z1) {
        // The bitmap is read before the check, and both the check and a non-null bitmap are
        // required before anything is uploaded.
        val signatureBitmap = binding.I.getSignature()
        if (binding.I.c() && signatureBitmap != null) {
            val returnList = returnOrder?.return_list
            context?.let { ctx ->
                val locationRequest = LocationRequest2.Builder(ctx).build()
                // The view-model call sits in the lambda that receives loc, so the upload carries
                // the location; the other lambda shows X4 in a snackbar.
                LocationRequestBuilder()
                    .q(locationRequest)
                    .a { loc, long ->
                        viewModel.uploadItemsImageToS3(
                            signatureBitmap, returnList,
                            amountToCollect, loc, flowType, returnType
                        )
                    }
                    .c { e ->
                        val msg = getString(n.X4)
                        showMessageInSnackBar(msg, binding)
                    }
            }
        } else {
            // Neither the location lookup nor the upload happens here; only the message is shown.
            showMessageInSnackBar(getString(n.Hh), binding)
        }
        // Runs after both branches, so the event is logged even when the check above fails.
        trackPorSubmitted("Signature", "Skus")
    }

    private fun submitReturn(binding: Z1) {
        context?.let { ctx ->
            val locationRequest = LocationRequest2.Builder(ctx).build()
            // Same location flow as the signature path, but it calls returnItemsViaNone with no
            // proof data.
            LocationRequestBuilder()
                .q(locationRequest)
                .a { loc, long ->
                    viewModel.returnItemsViaNone(
                        returnOrder?.return_list,
                        amountToCollect, loc, flowType, returnType
                    )
                }
                .c { e ->
                    val msg = getString(n.X4)
                    showMessageInSnackBar(msg, binding)
                }
        }
    }

    private fun submitOtpReturn(binding: Z1) {
        // Needs at least four non-blank characters; for example "1234" passes and is parsed to
        // 1234, while "12" sets the error on D.
        if (!binding.D.getText().isBlank() && binding.D.getText().length >= 4) {
            val returnList = returnOrder?.return_list
            context?.let { ctx ->
                val locationRequest = LocationRequest2.Builder(ctx).build()
                LocationRequestBuilder()
                    .q(locationRequest)
                    .a { loc, long ->
                        viewModel.returnItemsViaOtp(
                            Integer.parseInt(binding.D.getText().toString()),
                            amountToCollect, viewModel.skuIds,
                            viewModel.bagIds, loc, flowType, returnType
                        )
                    }
                    .c { e ->
                        val msg = getString(n.X4)
                        showMessageInSnackBar(msg, binding)
                    }
            }
        } else {
            // The error text is the same string used as the OTP label in bindOtpView.
            binding.D.error = getString(n.F4)
        }
        // Logged whether or not the OTP passed the length check.
        trackPorSubmitted("OTP", "Skus")
    }

    private fun setupObservers(binding: Z1) {
        // E is shown while loading is true and hidden otherwise.
        viewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) showViews(binding.E) else hideViews(binding.E)
        }

        viewModel.messageLiveData.observe(viewLifecycleOwner, { message ->
            message?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        })

        viewModel.successLiveData.observe(viewLifecycleOwner, { shouldNavigate ->
            if (shouldNavigate) {
                // Navigation runs only while the current destination is g.ym, so a true value
                // delivered after leaving this screen does not navigate again.
                val navController = navControllerProvider.f0()
                navController.currentDestination?.let { currentDestination ->
                    if (currentDestination.id == g.ym) {
                        navController.navigate(PorRequestFactory.createRequest())
                    }
                }
            }
        })

        viewModel.itemsLiveData.observe(viewLifecycleOwner, { items ->
            adapter.setItems(items)
            // The whole list is redrawn on each emission, then C and J are made visible.
            adapter.notifyDataSetChanged()
            showViews(binding.C, binding.J)
        })
    }

    private fun setupToolbar(binding: Z1) {
        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(binding.L)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            // The up icon is replaced, then tinted with colour d.t0 when a context is present.
            supportActionBar?.setHomeAsUpIndicator(e.c)
        }

        context?.let { ctx ->
            binding.L.navigationIcon?.setColorFilter(
                ContextCompat.getColor(ctx, d.t0),
                PorterDuff.Mode.SRC_ATOP
            )
        }
        binding.L.setNavigationOnClickListener {
            // onBackPressed goes through the activity's OnBackPressedDispatcher, so the toolbar's
            // up button reaches the callback registered in onViewCreated.
            requireActivity().onBackPressed()
        }
    }

    private fun bindOtpView(binding: Z1) {
        binding.K.text = getString(n.F4)
        showViews(binding.K, binding.D, binding.F)
        // The OTP and signature view groups are shown and hidden as mirror images, so only one
        // input method is on screen at a time.
        hideViews(binding.H, binding.x)
    }

    private fun bindSignatureView(binding: Z1) {
        binding.K.text = getString(n.uh)
        showViews(binding.K, binding.H, binding.x)
        hideViews(binding.D, binding.F)
        // Signature metadata is requested only when the signature view is bound.
        refreshPorState()
    }

    private fun refreshPorState() {
        // Uses singleRtsOrderId, which processRtsReturnOrder is expected to fill earlier in
        // bindOrderView.
        viewModel.getSignatureMetaData(flowType, returnType, viewModel.singleRtsOrderId)
    }

    private fun bindOrderView(binding: Z1) {
        // Must run before bindReturnDetails, which reads coids and orderIds from the view model;
        // the !! assumes the order path parsed returnOrder.
        viewModel.processRtsReturnOrder(returnOrder!!)

        // Only bind return details if order data exists
        if (returnOrder?.order != null) {
            bindReturnDetails(viewModel.coids, viewModel.orderIds, binding)
        }

        // Hide return details if inventory data exists
        if (returnOrder?.inventory != null) {
            // Inventory returns hide both id lines; if order data also exists, they are shown
            // above and then hidden here.
            hideViews(binding.B)
            hideViews(binding.y)
        }

        // Show item count if return list is available
        returnOrder?.return_list?.let { returnList ->
            binding.A.text = buildItemCountText(returnList.size)
            showViews(binding.A)
        }
    }

    private fun bindCashView(binding: Z1) {
        // Display return details if cash data is available
        if (cash != null) {
            // Loads the cash data into the view model first, so coids and orderIds are filled when
            // read on the next line.
            viewModel.showCashData(cash!!)
            bindReturnDetails(viewModel.coids, viewModel.orderIds, binding)
        }

        // Show item count if return list is available
        returnOrder?.return_list?.let { returnList ->
            binding.A.text = buildItemCountText(returnList.size)
            showViews(binding.A)
        }
    }

    private fun bindReturnDetails(coids: List<String?>, orderIds: List<Int>, binding: Z1) {
        // Build formatted order ID text
        val idListSize = coids.size
        // Starts from the prefix string n.b; each id is appended in bold with colour d.q.
        val rlidsBuilder = SpannableStringBuilder(getString(n.b))

        // Process order IDs
        for (orderId in orderIds) {
            context?.let { ctx ->
                rlidsBuilder.apply {
                    val startLength = length
                    append(orderId.toString())
                    // The spans cover just the id appended
                    // here. With a 5-character prefix and id 123, they cover 5..8.
                    setSpan(ForegroundColorSpan(ContextCompat.getColor(ctx, d.q)), startLength, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    setSpan(StyleSpan(Typeface.BOLD), startLength, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }

            // The separator is skipped only for a value equal to the last element, so ids [12, 34]
            // give the prefix followed by "12, 34".
            if (orderId != orderIds[idListSize - 1]) {
                rlidsBuilder.append(", ")
            }
        }

        binding.B.text = SpannedString(rlidsBuilder)

        // Build formatted COID text
        val oidListSize = coids.size
        // Built the same way as the order-id text, using prefix n.L2, with each coid bold and
        // coloured.
        val oidsBuilder = SpannableStringBuilder(getString(n.L2))

        // Process COIDs
        for (coid in coids) {
            context?.let { ctx ->
                oidsBuilder.apply {
                    val startLength = length
                    append(coid)
                    setSpan(ForegroundColorSpan(ContextCompat.getColor(ctx, d.q)), startLength, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    setSpan(StyleSpan(Typeface.BOLD), startLength, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }

            // Same rule as above: the last coid, or any value equal to it, gets no trailing ", ".
            if (coid != coids[oidListSize - 1]) {
                oidsBuilder.append(", ")
            }
        }

        binding.y.text = SpannedString(oidsBuilder)

        // Make return details section visible
        showViews(binding.B)
        showViews(binding.y)
    }

    private fun buildItemCountText(itemCount: Int): SpannedString {
        val spannableStringBuilder = SpannableStringBuilder()
        context?.let { ctx ->
            StyleSpan(Typeface.BOLD).let { boldStyle ->
                val startLength = spannableStringBuilder.length
                // Only the number is coloured with d.O0 and made bold; the span runs from the
                // length before the append to the length after it.
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(ctx, d.O0)),
                    spannableStringBuilder.length, spannableStringBuilder.append(itemCount.toString()).length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.setSpan(boldStyle, startLength, spannableStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        // The label is picked from the count: for 3 the text is "3 " followed by n.i7, and for 1
        // it is "1 " followed by n.g7.
        if (itemCount > 1) {
            val string = getString(n.g7)
            spannableStringBuilder.append(" " + getString(n.i7))
        } else {
            spannableStringBuilder.append(" " + getString(n.g7))
        }
        return SpannedString(spannableStringBuilder)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // only this screen's back press goes to g.E.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back always goes to destination g.E instead of popping the stack.
                    navControllerProvider.f0().navigate(g.E)
                }
            }
        )
    }

    /**
     * Sends porType and porFor as the event's parameters; the event is logged only while the
     * fragment has a context.
     */
    private fun trackPorSubmitted(porType: String, porFor: String) {
        val analyticsData = HashMap<String, String>().apply {
            put("por_type", porType)
            put("por_for", porFor)
        }
        context?.let { ctx ->
            analytics.Analytics.logEvent("RTS_ORDER_POR_SUBMITTED", analyticsData)
        }
    }
}
