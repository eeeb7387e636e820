/*
 * Shows a bottom sheet of customer phone numbers. A tap logs an analytics event, asks for the call
 * permission, then either calls directly or opens the dialer and closes the sheet. q2 stores
 * customerDetails, awbNumber and directCall, which onViewCreated and each tap read. binding exists
 * only between onCreateView and onDestroyView. Each number shows only when it passes
 * isValidPhoneNumber, and each pair's group shows when either of its numbers does.
 */
package com.microsoft.clarity.Sf

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miberel.permissions.constructs.data.PermissionWrapper

import com.miberel.gandalf.ecom.core.data.reverse.EcomCustomerDetails
import `in`.miberel.gandalf.utils.extensions.dialNumber
import `in`.miberel.gandalf.utils.extensions.isValidPhoneNumber
import `in`.miberel.gandalf.utils.extensions.hide
import `in`.miberel.gandalf.utils.extensions.show

import java.util.HashMap

import analytics.Analytics

import databinding.CallOptionsBinding

/**
 * The e-commerce call-options bottom sheet (the older set's CallOptionsBSDialog, under the name the
 * newer callers use): up to four customer numbers to call. Call q2 (setCallData) before the view is
 * created, because contacts are read only once, in onViewCreated.
 */
class CallOptionsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Null outside the view's lifetime; the !! uses below hold because they run only from
     * onCreateView and onViewCreated.
     */
    private var binding: CallOptionsBinding? = null
    var customerDetails: EcomCustomerDetails? = null
    var awbNumber: String = ""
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
        // Dropping the binding lets the view hierarchy be freed while the fragment object itself
        // lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        updateContactVisibility()
    }

    private fun bindClickListeners() = with(binding!!) {
        // Each tap reads the number back from the shown text, so it dials exactly what
        // updateContactVisibility put there, tagged with its slot for analytics.
        primaryContact.setOnClickListener { placeCall(primaryContact.text.toString(), "PRIMARY") }
        primaryAltContact.setOnClickListener { placeCall(primaryAltContact.text.toString(), "PRIMARY_ALT") }
        secondaryContact.setOnClickListener { placeCall(secondaryContact.text.toString(), "SECONDARY") }
        secondaryAltContact.setOnClickListener { placeCall(secondaryAltContact.text.toString(), "SECONDARY_ALT") }
    }

    private fun updateContactVisibility() = with(binding!!) {
        val details = customerDetails
        if (details?.customerContact.isValidPhoneNumber()) {
            primaryContact.text = details?.customerContact
            primaryContact.show()
        } else {
            primaryContact.hide()
        }
        if (details?.alternateCustomerContact.isValidPhoneNumber()) {
            primaryAltContact.text = details?.alternateCustomerContact
            primaryAltContact.show()
        } else {
            primaryAltContact.hide()
        }
        // The group shows when either number of the pair is valid; with only the alternate number
        // valid, the primary group still shows, holding just that row.
        if (details?.alternateCustomerContact.isValidPhoneNumber() || details?.customerContact.isValidPhoneNumber()) {
            primaryContactGroup.show()
        } else {
            primaryContactGroup.hide()
        }
        if (details?.secCustomerContact.isValidPhoneNumber()) {
            secondaryContact.text = details?.secCustomerContact
            secondaryContact.show()
        } else {
            secondaryContact.hide()
        }
        if (details?.secAlternateCustomerContact.isValidPhoneNumber()) {
            secondaryAltContact.text = details?.secAlternateCustomerContact
            secondaryAltContact.show()
        } else {
            secondaryAltContact.hide()
        }
        if (details?.secAlternateCustomerContact.isValidPhoneNumber() || details?.secCustomerContact.isValidPhoneNumber()) {
            secondaryContactGroup.show()
        } else {
            secondaryContactGroup.hide()
        }
    }

    private fun placeCall(mobileNumber: String, numberType: String?) {
        // number_type is added only when given; awb_number is always sent, as the empty string
        // when q2 never set it.
        with(HashMap<String, String>()) {
            this["awb_number"] = awbNumber
            numberType?.let { this["number_type"] = it }
            Analytics.logEvent("Ecom rev call customer", this)
        }
        // directCall is copied at tap time and handed to the permission callback, so a q2 call
        // made while the prompt is open does not change this call.
        val direct = directCall
        PermissionWrapper.Builder(requireActivity(), Manifest.permission.CALL_PHONE) { callNumber(direct, mobileNumber) }
            .execute()
    }

    private fun callNumber(directCall: Boolean, number: String) {
        // The permission callback may run after the sheet has been detached; isAdded guards
        // requireActivity and startActivity, which would throw then.
        if (isAdded) {
            if (directCall) {
                requireActivity().dialNumber(number)
            } else {
                // ACTION_VIEW with a tel: URI opens the dialer with the number filled in.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + Uri.encode(number))))
            }
            // Dismisses after either call path, so the sheet closes once a number has been
            // dialled.
            dismiss()
        }
    }

    /** setCallData: a null awb or directCall keeps the current value (empty string, true). */
    fun q2(ecomCustomerDetails: EcomCustomerDetails, awb: String?, directCall: Boolean?) {
        awb?.let { awbNumber = it }
        directCall?.let { this.directCall = it }
        customerDetails = ecomCustomerDetails
    }
}
