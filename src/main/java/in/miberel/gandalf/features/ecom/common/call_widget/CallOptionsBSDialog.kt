/*
 * Bottom sheet that shows up to four customer phone numbers and calls the one tapped. The caller
 * sets data through setCallData before the view is created; onViewCreated then wires the click
 * listeners and shows only the numbers that pass isValidPhoneNumber. A primary or secondary group
 * is hidden when both of its numbers fail. A tap logs an analytics event with the awb number and
 * number type, then asks for CALL_PHONE through PermissionWrapper with a callback that either
 * dials directly or opens a tel: view intent. The sheet is dismissed after the call starts.
 */
package `in`.miberel.gandalf.features.ecom.common.call_widget

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miberel.permissions.constructs.data.PermissionWrapper

import `in`.miberel.gandalf.features.ecom.reverse.models.EcomCustomerDetails
import `in`.miberel.gandalf.utils.extensions.makePhoneCall
import `in`.miberel.gandalf.utils.extensions.isValidPhoneNumber
import `in`.miberel.gandalf.utils.extensions.setupBottomSheet
import `in`.miberel.gandalf.utils.extensions.hide
import `in`.miberel.gandalf.utils.extensions.show

import java.util.HashMap

import options.ChooserOptions

import analytics.Analytics

import databinding.CallOptionsBinding

class CallOptionsBSDialog : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding!! accesses in the helpers
     * depend on running inside that window.
     */
    private var binding: CallOptionsBinding? = null
    var customerDetails: EcomCustomerDetails? = null
    var awbNumber: String = ""
    /**
     * True dials through makePhoneCall; false only opens a tel: view intent.
     */
    var directCall: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CallOptionsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references, because the fragment can outlive its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheet(this)
        bindClickListeners()
        // Reads customerDetails, so setCallData must run first; if it is null, every number and
        // both groups stay hidden.
        updateContactVisibility()
    }

    private fun bindClickListeners() = with(binding!!) {
        primaryContact.setOnClickListener {
            // The number dialled is the button text that updateContactVisibility set.
            placeCall(primaryContact.text.toString(), "PRIMARY")
        }
        primaryAltContact.setOnClickListener {
            placeCall(primaryAltContact.text.toString(), "PRIMARY_ALT")
        }
        secondaryContact.setOnClickListener {
            placeCall(secondaryContact.text.toString(), "SECONDARY")
        }
        secondaryAltContact.setOnClickListener {
            placeCall(secondaryAltContact.text.toString(), "SECONDARY_ALT")
        }
    }

    private fun updateContactVisibility() = with(binding!!) {

        if(customerDetails?.customerContact?.isValidPhoneNumber() == true) {
            primaryContact.text = customerDetails?.customerContact
            primaryContact.show()
        } else {
            primaryContact.hide()
        }
        if(customerDetails?.alternateCustomerContact?.isValidPhoneNumber() == true) {
            primaryAltContact.text = customerDetails?.alternateCustomerContact
            primaryAltContact.show()
        } else {
            primaryAltContact.hide()
        }
        // The group shows if either number is valid. For example, an invalid main number with a
        // valid alternate shows the group with only the alternate button.
        if(customerDetails?.alternateCustomerContact?.isValidPhoneNumber() == true
            || customerDetails?.customerContact?.isValidPhoneNumber() == true) {
            primaryContactGroup.show()
        } else {
            primaryContactGroup.hide()
        }
        if(customerDetails?.secCustomerContact?.isValidPhoneNumber() == true) {
            secondaryContact.text = customerDetails?.secCustomerContact
            secondaryContact.show()
        } else {
            secondaryContact.hide()
        }
        if(customerDetails?.secAlternateCustomerContact?.isValidPhoneNumber() == true) {
            secondaryAltContact.text = customerDetails?.secAlternateCustomerContact
            secondaryAltContact.show()
        } else {
            secondaryAltContact.hide()
        }

        if(customerDetails?.secAlternateCustomerContact?.isValidPhoneNumber() == true
            || customerDetails?.secCustomerContact?.isValidPhoneNumber() == true) {
            secondaryContactGroup.show()
        } else {
            secondaryContactGroup.hide()
        }
    }

    private fun placeCall(mobileNumber: String, numberType: String?) {

        with(HashMap<String, String>()) {
            this["awb_number"] = awbNumber
            // A null type leaves the key out, though every caller here passes a fixed label.
            numberType?.let { this["number_type"] = it }
            Analytics.logEvent("Ecom rev call customer", this)
        }

        // Both branches differ only in the flag handed to callNumber.
        if (directCall) {
            PermissionWrapper.Builder(requireActivity(), Manifest.permission.CALL_PHONE, { callNumber(true, mobileNumber) })
                .setDenialContext(ChooserOptions.DEFAULT)
                .execute()

        } else {
            PermissionWrapper.Builder(requireActivity(), Manifest.permission.CALL_PHONE, { callNumber(false, mobileNumber) })
                .setDenialContext(ChooserOptions.DEFAULT)
                .execute()
        }
    }

    private fun callNumber(directCall: Boolean, number: String) {
        // The permission callback can arrive after the fragment has been removed, when
        // requireActivity would throw.
        if (isAdded) {
            if (directCall) {
                requireActivity().makePhoneCall(number)
                dismiss()
            } else {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "tel:" + Uri.encode(number)
                        )
                    )
                )
                dismiss()
            }
        }
    }

    fun setCallData(
        ecomCustomerDetails: EcomCustomerDetails,
        awb: String?,
        directCall: Boolean?
    ) {
        // A null awb keeps the current value, which starts empty.
        awb?.let {
            awbNumber = awb
        }

        // A null flag keeps the current setting, which defaults to direct calling.
        directCall?.let {
            directCall.let {
                this.directCall = directCall
            }
        }
        customerDetails = ecomCustomerDetails
    }

    companion object
}
