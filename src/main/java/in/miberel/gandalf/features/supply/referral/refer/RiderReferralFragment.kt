/*
 * Runs a referral screen: a phone number typed into e is sent through
 * riderViewModel.uploadReferral, and the CreateReferralData that comes back goes to
 * handleReferralResult, which opens ReferralFailedDialog or ReferralResultFragment. Results
 * returned by MultipleReferralActivity take the same path through mContactsResultLauncher. When
 * the view is created, a short link is requested and a share image is preloaded. Their results are
 * stored in referralLink and referralImageUri, which prepareShare reads later, so sharing depends
 * on the short-link response having arrived. Summary data observed from the activity-scoped
 * statusViewModel fills the banner pager, the tip text and the earnings line, and a Timer turns
 * the banner pages until onDestroyView cancels it.
 */
package `in`.miberel.gandalf.features.supply.referral.refer

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.tabs.TabLayoutMediator
import com.microsoft.clarity.Em.h
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.f2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.microsoft.clarity.Vi.RiderDialog
import com.microsoft.clarity.Vn.StringUtils
import com.microsoft.clarity.Vn.UiHelpers
import com.microsoft.clarity.Vn.CommonUtils
import com.microsoft.clarity.sm.ReferralFailedDialog
import com.microsoft.clarity.tm.ReferTab
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.base.FragmentNavigator
import `in`.miberel.gandalf.dom.RiderDialogData
import `in`.miberel.gandalf.features.common.home_v3.models.Notices
import `in`.miberel.gandalf.features.common.home_v3.models.ReferralTipData
import `in`.miberel.gandalf.features.supply.referral.BaseForTabbedFragment
import `in`.miberel.gandalf.features.supply.referral.MultipleReferralActivity
import `in`.miberel.gandalf.features.supply.referral.ReferralResultFragment
import `in`.miberel.gandalf.features.supply.referral.models.BannerData
import `in`.miberel.gandalf.features.supply.referral.models.CreateReferralData
import `in`.miberel.gandalf.features.supply.referral.models.ReferralSummaryData
import `in`.miberel.gandalf.features.supply.referral.models.ShortUrlRequest
import `in`.miberel.gandalf.features.supply.referral.models.ShortUrlResponse
import `in`.miberel.gandalf.features.supply.referral.referral_status.ReferralStatusViewModel
import `in`.miberel.gandalf.utils.extensions.hasItems
import java.util.Timer
import java.util.TimerTask

class RiderReferralFragment : BaseForTabbedFragment(0),
    ReferTab {

    /**
     * Scoped to the hosting activity, so every fragment of that activity observes the same summary
     * LiveData that resetBannerPager refreshes.
     */
    val statusViewModel by activityViewModels<ReferralStatusViewModel>()
    /**
     * Scoped to this fragment and created on first access. Both the short-link request and the
     * referral upload go through it.
     */
    val riderViewModel: RiderReferralFragViewModel by lazy {
        ViewModelProvider(this)[RiderReferralFragViewModel::class.java]
    }
    private var referralPhone: String? = null
    private var progressDialog: RiderDialog? = null
    private var binding: f2? = null
    /**
     * Throws NullPointerException if it is read before onCreateView assigns binding, and every
     * view access below goes through it.
     */
    val getBinding: f2 get() = binding!!
    private var shareIntent: Intent? = null
    /**
     * Stays null until onShortUrlResponse receives a non-null response, and prepareShare refuses
     * to share while it is unset.
     */
    private var referralLink: String? = null
    private var bannerTimer: Timer? = null
    /**
     * Created by prepareShare only when a share is tapped before the link exists.
     * onShortUrlResponse dismisses it.
     */
    private var loadingDialog: RiderDialog? = null
    /**
     * Set only when the image preload succeeds while the fragment is still added. Otherwise it
     * stays null and shares carry text only.
     */
    private var referralImageUri: Uri? = null
    private var currentInstance: ReferTab? = null
    /**
     * Keeps the keyboard from being shown more than once per fragment instance, even though
     * bindSummary runs on every summary emission.
     */
    private var inputFocused = false

    /**
     * If the activity was started with a PAGE_NAME extra equal, ignoring case, to the n.C9 string,
     * the contact picker opens at once, before any view exists. Launching from onCreate works
     * because the launcher was registered during construction.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentInstance = this

        if (requireActivity().intent.hasExtra("PAGE_NAME")) {
            val pageName = requireActivity().intent.getStringExtra("PAGE_NAME")
            if (getString(n.C9).equals(pageName, ignoreCase = true)) {
                val intent = Intent(activity, MultipleReferralActivity::class.java)
                mContactsResultLauncher.launch(intent)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        binding = f2.c(inflater, container, false)
        // ADJUST_PAN shifts the window instead of resizing it when the keyboard opens. It applies
        // to the whole activity window, not only this fragment.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the auto-scroll Timer, whose task posts to s. Without this, the task would keep
        // firing after the view is gone.
        bannerTimer?.cancel()
        bannerTimer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        createProgressDialog()
        // Shows one shimmer placeholder page in s until bindSummary installs the banner adapter,
        // or showSummary clears it.
        getBinding.s.adapter = com.microsoft.clarity.shimmer.ShimmerAdapter(
            requireContext(),
            h.m6,
            1,
        )

        // Observing with viewLifecycleOwner ties the subscription to the view, so a recreated view
        // subscribes again and receives the latest summary.
        statusViewModel.getSummaryLiveData().observe(viewLifecycleOwner) {
            onReferralSummary(it)
        }

        getBinding.apply {
            d.setOnClickListener { onShareClick(it) }

            m.apply {
                setOnClickListener { onMobileFieldClick(it) }
            }

            b_3.setOnClickListener { onKnowMoreClick(it) }

            m.setEndIconOnClickListener { onContactsClick(it) }
            getBinding.e.apply {
                addTextChangedListener(createPhoneWatcher())
            }

            c.setOnClickListener { onSubmitClick(it) }
        }

        // Starts the short-link request and the image preload as soon as the view exists, so the
        // link is usually ready by the time share is tapped.
        createShortLink()
    }

    /**
     * Created at construction, as registerForActivityResult requires. Launches from both onCreate
     * and onContactsClick report back here, and only RESULT_OK is acted on.
     */
    private val mContactsResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                com.microsoft.clarity.ri.b.E("SUBMIT MULTIPLE CONTACTS", true)
                val returnIntent = result.data
                val bundle = returnIntent!!.extras!!
                if (result.data != null && result.data!!.extras != null) {
                    // The Referral extra may be absent, and then null is passed, which
                    // handleReferralResult ignores. The count comes from the number extra and
                    // defaults to 1.
                    handleReferralResult(
                        bundle.getSerializable("Referral") as CreateReferralData?
                        , bundle.getInt("number", 1))
                }
            }
        }

    private fun onReferralSummary(summary: ReferralSummaryData?) {
        showSummary(summary)
    }

    private fun onShareClick(v: View) {
        shareReferral()
    }

    private fun onMobileFieldClick(it: View?) {
        com.microsoft.clarity.ri.b.E("CLICK ON REFERRAL MOBILE", true)
    }

    /**
     * The know-more button and both banner variants (g_3 and j.b_3) all lead to openKnowMore.
     */
    private fun onKnowMoreClick(it: View?) {
        openKnowMore()
    }

    private fun onBannerClick(it: View?) {
        openKnowMore()
    }

    private fun onKnowMoreBannerClick(it: View?) {
        openKnowMore()
    }

    private fun onContactsClick(it: View?) {
        com.microsoft.clarity.ri.b.E("CHOOSE MULTIPLE CONTACTS", true)

        val intent = Intent(activity, MultipleReferralActivity::class.java)
        mContactsResultLauncher.launch(intent)
    }

    /**
     * Opens data.path with ACTION_VIEW. If no app can handle it, the exception is only printed and
     * the tap has no visible effect.
     */
    private fun onTipClick(fragment: RiderReferralFragment, data: ReferralTipData, v: View) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data.path))
            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * The text is read again at submit time rather than taken from the watcher. When StringUtils.d
     * returns true, the error on m is cleared and the upload starts; otherwise showInvalidPhone
     * sets the error.
     */
    private fun onSubmitClick(it: View?) {
        referralPhone = getBinding.e.text.toString()

        if (StringUtils.d(referralPhone)) {
            getBinding.m.error = null
            UiHelpers.w(activity)
            submitReferral(referralPhone!!)
        } else {
            showInvalidPhone()
        }
    }

    /**
     * Built once per view. Because setCancelable(false) is set, the user cannot dismiss it, and
     * resetInput is what closes it after a submission.
     */
    fun createProgressDialog() {
        val riderDialogData = RiderDialogData()
        riderDialogData.title = getString(n.Y)
        riderDialogData.message = getString(n.T)
        progressDialog = RiderDialog(requireContext(), riderDialogData)
        progressDialog!!.setCancelable(false)
    }

    fun createPhoneWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int,
                                           count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            /**
             * Deleting from the Editable inside afterTextChanged fires this watcher again. The
             * second pass finds no prefix and no excess length, so it stops. Example: pasting
             * +919876543210 (13 characters) leaves 9876543210, and typing an 11th digit into
             * 9876543210 drops that digit.
             */
            override fun afterTextChanged(s: Editable) {
                // Strip the country code and keep at most 10 digits
                if (s.length >= 3 && s.toString().startsWith("+91"))
                    s.delete(0, 3)
                if (s.length > 10) s.delete(10, s.length)
                if (StringUtils.d(s.toString())) {
                    // Submit is enabled only while StringUtils.d accepts the current text.
                    getBinding.c.isEnabled = true
                    UiHelpers.w(activity)
                } else {
                    getBinding.c.isEnabled = false
                }
            }
        }
    }

    /**
     * The referral code from RiderPreferences is embedded in the Play Store referrer parameter.
     * The percent-encoded separators keep the utm pairs and the code inside that single parameter
     * value.
     */
    private fun createShortLink() {
        val referralCode = com.microsoft.clarity.ti.RiderPreferences.B().B0()
        val longUrl =
            "https://play.google.com/store/apps/details?id=in.miberel.gandalf" +
                "&referrer=utm_source%3Dreferral%26utm_medium%3Dreferral%26" +
                "6referralCode%3D$referralCode"
        val request = ShortUrlRequest(
            "share.example",
            longUrl
        )
        riderViewModel.getShortUrl("https://api.short.io/links", request, "YOUR_SHORT_IO_API_KEY")

        // LiveData delivers its latest value on subscription, so a response that arrives before
        // this observe call is still handled.
        riderViewModel.shortUrlLiveData.observe(viewLifecycleOwner) {
            onShortUrlResponse(it)
        }

        loadReferralImage()
    }

    /**
     * A non-null response stores the link and closes any waiting dialog. A null response shows the
     * n.b0 toast only when prepareShare had opened the dialog, so a failure before any share tap
     * is silent and referralLink stays null.
     */
    private fun onShortUrlResponse(shortUrlResponse: ShortUrlResponse?) {
        if (shortUrlResponse != null) {
            referralLink = shortUrlResponse.shortURL
            if (loadingDialog != null) {
                loadingDialog!!.dismiss()
            }
        } else if (loadingDialog != null) {
            loadingDialog!!.dismiss()
            Toast.makeText(requireContext(), n.b0, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Uses a fixed image URL when REFERRAL_IMG is empty in remote config. preload() fetches the
     * bitmap without binding it to any view, so only the listener sees the result.
     */
    private fun loadReferralImage() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        var imageUrl: String = remoteConfig.getString("REFERRAL_IMG")
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = "https://i.imgur.com/s9Fwgx2.png"
        }
        Glide.with(requireContext())
            .asBitmap().load(imageUrl)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(e: GlideException?, model: Any?,
                                          target: Target<Bitmap>,
                                          isFirstResource: Boolean): Boolean {
                    // Returning false leaves failure handling to Glide. referralImageUri stays
                    // null, and later shares fall back to text only.
                    return false
                }

                override fun onResourceReady(resource: Bitmap, model: Any,
                                             target: Target<Bitmap>,
                                             dataSource: DataSource,
                                             isFirstResource: Boolean): Boolean {
                    // The isAdded check keeps requireContext from throwing if the fragment was
                    // detached while the download ran. The returned Uri is what prepareShare
                    // attaches as the stream.
                    if (isAdded) {
                        referralImageUri = com.microsoft.clarity.bo.FileHelpers.j(
                            requireContext(),
                            resource,
                            "sfx_invite",
                        )
                    }
                    return false
                }
            })
            .preload()
    }

    /**
     * A null response does nothing. A missing or empty successfulReferrals list opens
     * ReferralFailedDialog on the tab host. Otherwise ReferralResultFragment opens, but only while
     * the fragment is attached, since requireActivity would throw after detachment.
     */
    private fun handleReferralResult(response: CreateReferralData?, numRiders: Int = 1) {
        if (response != null) {
            val successfulReferrals = response.referralSummaryData.successfulReferrals
            if (successfulReferrals == null || !successfulReferrals.hasItems()) {
                ReferralFailedDialog.d(
                    getTabHost(),
                    response,
                )
            } else {

                if (isAdded) {
                    FragmentNavigator.openFragment(
                        requireActivity(),
                        ReferralResultFragment.newInstance(response),
                    )
                }
            }
        }
    }

    /**
     * Shows the progress dialog, then logs the phone number with the analytics event. Each call
     * observes a new LiveData from uploadReferral, tied to the view lifecycle.
     */
    private fun submitReferral(referralRiderPhone: String) {
        progressDialog?.show()
        val data = java.util.HashMap<String, Any>()
        data["phone"] = referralRiderPhone
        analytics.Analytics.logEvent("REFERRAL SUBMIT", data, true)
        riderViewModel.uploadReferral(referralRiderPhone).observe(viewLifecycleOwner) {
            onReferralSubmitted(it)
        }

    }

    /**
     * The input is reset before branching, so the progress dialog closes and the field clears
     * whether or not the upload returned data. A null result shows the n.Tf message.
     */
    private fun onReferralSubmitted(response: CreateReferralData?) {
        resetInput()
        if (response != null) {
            handleReferralResult(response)
        } else {
            CommonUtils.u(
                activity,
                StringUtils.c(n.Tf),
                1,
            )
        }
    }

    /**
     * The activity check keeps the views from being touched after detachment. It also leaves c
     * disabled until the phone watcher enables it again.
     */
    private fun resetInput() {
        if (activity != null) {
            progressDialog?.dismiss()
            getBinding.m.error = null
            getBinding.e.setText("")
            getBinding.e.clearFocus()
            getBinding.c.isEnabled = false
        }
    }

    /**
     * When prepareShare returns false, the user sees the loading dialog instead.
     * onShortUrlResponse only dismisses that dialog, so share must be tapped again once the link
     * arrives.
     */
    private fun shareReferral() {
        if (prepareShare(false)) {
            startActivity(Intent.createChooser(shareIntent, getString(n.Nf)))
            com.microsoft.clarity.ri.b.E("Referral More Share", true)
        }
    }

    /**
     * Returns false and shows loadingDialog when StringUtils.i(referralLink) returns false.
     * Otherwise it rebuilds shareIntent as plain-text ACTION_SEND, whose text is REFERRAL_TEXT
     * from remote config, then ": ", then the link.
     */
    private fun prepareShare(addImage: Boolean): Boolean {
        var ready = true
        val configInstance: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        if (!StringUtils.i(referralLink)) {
            val dialogData = RiderDialogData()
            dialogData.title = getString(n.Pf)
            dialogData.message = getString(n.Of)
            loadingDialog = RiderDialog(requireContext(), dialogData)
            BaseActivity.showDialog(
                loadingDialog!!,
                RiderReferralFragment::class.java.canonicalName,
            )
            ready = false
        } else {
            shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent!!.type = "text/plain"
            shareIntent!!.putExtra(Intent.EXTRA_SUBJECT, getString(n.Mf))
            shareIntent!!.putExtra(
                Intent.EXTRA_TEXT,
                configInstance.getString("REFERRAL_TEXT") + ": " + referralLink,
            )
            if (referralImageUri != null && addImage) {
                shareIntent!!.putExtra(Intent.EXTRA_STREAM, referralImageUri)
                shareIntent!!.type = "image/*"
                shareIntent!!.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }
        return ready
    }

    /**
     * Non-null data makes q and h_3 visible and binds the summary. Null passes k.root, the n.C6
     * string and a resetBannerPager callback to UiHelpers.H, then removes the pager adapter and
     * hides q and h_3.
     */
    fun showSummary(referralSummaryData: ReferralSummaryData?) {
        if (referralSummaryData != null) {
            com.microsoft.clarity.ch.ViewHelper.e(getBinding.q)
            com.microsoft.clarity.ch.ViewHelper.e(getBinding.h_3)

            bindSummary(referralSummaryData)
        } else {
            UiHelpers.H(
                context,
                0,
                getBinding.k.root,
                getString(n.C6),
                true,
            ) { resetBannerPager() }
            getBinding.s.adapter = null
            com.microsoft.clarity.ch.ViewHelper.c(getBinding.q)
            com.microsoft.clarity.ch.ViewHelper.c(getBinding.h_3)
        }
    }

    /**
     * Runs on every summary emission, so everything below is reapplied each time statusViewModel
     * publishes.
     */
    fun bindSummary(referralSummaryData: ReferralSummaryData) {
        getBinding.apply {

            getBinding.n.text = getString(com.microsoft.clarity.Em.n.p0, referralSummaryData.earnPerReferral.toInt())

            // Only a non-empty banner list replaces the shimmer adapter. TabLayoutMediator links l
            // to the pager s without per-tab setup, and auto-scroll starts for the same list.
            if (referralSummaryData.bannerDataList != null && referralSummaryData.bannerDataList!!.isNotEmpty()) {
                val adapter = com.microsoft.clarity.rj.NoticeBannerAdapter()
                adapter.m(toNotices(referralSummaryData.bannerDataList!!))
                getBinding.s.adapter = adapter

                getBinding.run {
                    TabLayoutMediator(l, s) { _, _ -> }.attach()
                }
                startBannerAutoScroll(referralSummaryData)
            }

            // One tip is picked at random on each bind. It becomes clickable only when both path
            // and message are non-empty; otherwise its message is shown as is, with no listener.
            referralSummaryData.run {
                tipList
                    ?.takeIf { it.isNotEmpty() }
                    ?.random()
                    ?.let { tipData ->
                        when {
                            tipData.path.isNullOrEmpty()
                                .not() && tipData.message.isNullOrEmpty()
                                .not() -> {

                                p.text = StringUtils.l(tipData.message)
                                p.setOnClickListener { v: View ->
                                    onTipClick(
                                        this@RiderReferralFragment,
                                        tipData,
                                        v,
                                    )
                                }
                            }
                            else -> {
                                p.text = tipData.message
                            }
                        }
                    }
            }

            // A non-empty REFERRAL_BANNER URL shows g_3, loaded by Glide, and hides j.b_3. An
            // empty value does the reverse.
            val bannerUrl: String = FirebaseRemoteConfig.getInstance().getString("REFERRAL_BANNER")
            if (bannerUrl.isNotEmpty()) {
                com.microsoft.clarity.ch.ViewHelper.c(getBinding.j.b_3)
                com.microsoft.clarity.ch.ViewHelper.e(getBinding.g_3)
                getBinding.g_3.setOnClickListener { onBannerClick(it) }
                Glide.with(requireContext())
                    .load(bannerUrl)
                    .placeholder(com.microsoft.clarity.Em.f.i2).into(getBinding.g_3)
            } else {
                com.microsoft.clarity.ch.ViewHelper.c(getBinding.g_3)
                com.microsoft.clarity.ch.ViewHelper.e(getBinding.j.b_3)
                getBinding.j.b_3
                    .setOnClickListener { onKnowMoreBannerClick(it) }
            }

            // Show the keyboard only the first time the phone field gains focus
            if (getBinding.e.requestFocus() && !inputFocused) {
                inputFocused = true
                val inputManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(getBinding.e, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    /**
     * The error set on m here is cleared by onSubmitClick on valid input and by resetInput.
     */
    fun showInvalidPhone() {
        CommonUtils.u(
            activity,
            StringUtils.c(n.s0),
            1,
        )
        getBinding.m.error = getString(n.I6)
    }

    /**
     * The link comes from KNOW_ABOUT_REFERRAL_LINK. An empty value or one not starting with http
     * shows the n.G6 toast. A well-formed link that no installed app resolves shows n.G1.
     */
    fun openKnowMore() {
        com.microsoft.clarity.ri.b.E("REFER_EARN_KNOW_MORE", false)
        val refererLink: String =
            FirebaseRemoteConfig.getInstance().getString("KNOW_ABOUT_REFERRAL_LINK")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(refererLink))
        if (!refererLink.startsWith("http") && !refererLink
                .startsWith("https")) {
            Toast.makeText(
                requireContext(),
                getString(n.G6),
                Toast.LENGTH_LONG,
            ).show()
        } else if (intent.resolveActivity(requireContext().packageManager) != null) {
            requireContext().startActivity(intent)
        } else {
            Toast.makeText(
                requireContext(),
                getString(n.G1),
                Toast.LENGTH_LONG,
            ).show()
        }
    }

    /**
     * Retry path: hides k.root, restores the shimmer page and asks statusViewModel for a fresh
     * summary, which reaches showSummary through the observer set in onViewCreated.
     */
    private fun resetBannerPager() {
        com.microsoft.clarity.ch.ViewHelper.c(getBinding.k.root)
        getBinding.s.adapter = com.microsoft.clarity.shimmer.ShimmerAdapter(
            requireContext(),
            h.m6,
            1,
        )
        statusViewModel.getReferralSummary(UiHelpers.u(requireActivity()))
    }

    // Advances the banner pager every 3 seconds, wrapping back to the first page
    fun startBannerAutoScroll(
        referralSummaryData: ReferralSummaryData) {

        bannerTimer = Timer()
        bannerTimer!!.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on a background thread, so the page change is posted to s to run
                // on the main thread.
                getBinding.s.post {
                    // With 3 banners, the pages go 0, 1, 2, and then the check 2 + 1 < 3 fails, so
                    // the pager returns to 0.
                    if (getBinding.s.currentItem + 1 < referralSummaryData.bannerDataList!!.size) {
                        getBinding.s.currentItem = getBinding.s.currentItem + 1
                    } else {
                        getBinding.s.currentItem = 0
                    }
                }
            }
        }, 3000, 3000)
    }

    /**
     * Each banner's list index becomes its Notices id, so the third banner gets id 2.
     */
    fun toNotices(bannerDataList: ArrayList<BannerData>): List<Notices> =
        bannerDataList.mapIndexed { index, data ->
            Notices(
                index,
                data.bannerImageUrl,
            )
        }

    companion object {
        @JvmStatic
        fun newInstance() = RiderReferralFragment()

        @JvmField
        val TAG: String? = RiderReferralFragment::class.java.canonicalName
    }
}
