package `in`.miberel.gandalf.features.supply

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.microsoft.clarity.app.R
import com.microsoft.clarity.app.WebViewDirections
import com.microsoft.clarity.databinding.FragmentInsuranceBinding
import com.microsoft.clarity.preferences.PreferenceStore
import com.microsoft.clarity.utils.StringUtils
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.utils.extensions.getAppColor
import `in`.miberel.gandalf.utils.extensions.showToast

@AndroidEntryPoint
class InsuranceFrag : Hilt_InsuranceFrag(0) {

    private var _binding : FragmentInsuranceBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView. Any access outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var navController : NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentInsuranceBinding.inflate(inflater, container, false)
        navController = findNavController()
        return binding.root
    }

    /**
     * Lifecycle method called when the view associated with this fragment is destroyed.
     * This method is responsible for cleaning up any resources and references to the binding object.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment does not keep the destroyed view hierarchy alive
        // while it sits on the back stack.
        _binding = null
    }

    /**
     * Lifecycle method called after the view associated with this fragment has been created.
     * This method is responsible for performing any additional initialization or setup after the view is created.
     *
     * @param view The view associated with this fragment.
     * @param savedInstanceState The saved instance state of the fragment, if any.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /** Sets the text and styling for the insHeader TextView */
        val colorBlue = getAppColor(R.color.blue)

        binding.insHeader.text = SpannedString(SpannableStringBuilder().apply {
            append(getString(R.string.insurance_1_top))
            val colorSpan = ForegroundColorSpan(colorBlue)
            // Taken after the first string is appended, so only the second string is coloured. For
            // example, a 10-character top and a 5-character bottom give a span from 10 to 15.
            val startIndex = length
            append(getString(R.string.insurance_1_bottom))
            // The builder is copied into an immutable SpannedString, so the inclusive start flag
            // never extends the span to later edits.
            setSpan(colorSpan, startIndex, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        })

        /** Sets the text and styling for the insOne TextView */
        binding.insOne.text = SpannedString(SpannableStringBuilder().apply {
            append(getString(R.string.insurance_2_top))
            val colorSpan = ForegroundColorSpan(colorBlue)
            val startIndex = length
            append(getString(R.string.insurance_2_bottom))
            setSpan(colorSpan, startIndex, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        })

        /** Sets the text and styling for the insTwo TextView */
        binding.insTwo.text = SpannedString(SpannableStringBuilder().apply {
            append(getString(R.string.insurance_3_top))
            val colorSpan = ForegroundColorSpan(colorBlue)
            val startIndex = length
            append(getString(R.string.insurance_3_bottom))
            setSpan(colorSpan, startIndex, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        })

        /** Sets the text and styling for the insThree TextView */
        binding.insThree.text = SpannedString(SpannableStringBuilder().apply {
            append(getString(R.string.insurance_4_top))
            val colorSpan = ForegroundColorSpan(colorBlue)
            val startIndex = length
            append(getString(R.string.insurance_4_bottom))
            setSpan(colorSpan, startIndex, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        })

        // Pops the current fragment from the navigation stack
        binding.btnClose.setOnClickListener{ navController.popBackStack() }

        binding.btnUpload.setOnClickListener{
            // The URL is read on each click, so a value stored after the view was created is still
            // picked up.
            val url = PreferenceStore.getString("INSURANCE_URL")
            // A URL that fails isValidUrl shows a toast and does not open the web view.
            if (StringUtils.isValidUrl(url)) {
                val action =
                    WebViewDirections.actionToWebView(
                        getString(R.string.upload_insurance),
                        url
                    )
                findNavController().navigate(action)
            } else {
                showToast(getString(R.string.invalid_url))
            }
        }
    }

    companion object

}
