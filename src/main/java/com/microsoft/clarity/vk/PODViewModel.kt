package com.microsoft.clarity.vk

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import com.microsoft.clarity.an.SingleLiveEvent
import com.microsoft.clarity.Vn.StringUtils
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.hyperlocal.models.DeliveryRecipientsData

/**
 * The proof-of-delivery ViewModel (PODFragment): who received the order, the receiver's name and
 * phone when it is not the customer, and the signature. DropFragmentViewModel adds the confirmed
 * recipient to the delivery request.
 */
class PODViewModel : ViewModel() {
    private val selected = SingleLiveEvent<DeliveryRecipientsData.RecipientsData?>()
    private val confirmed = SingleLiveEvent<DeliveryRecipientsData.RecipientsData?>()
    private val name = SingleLiveEvent<String?>()
    private val phone = SingleLiveEvent<String?>()
    private val signed = SingleLiveEvent<Boolean>(false)
    private val success = SingleLiveEvent<Boolean>(false)
    private val completed = SingleLiveEvent<Boolean>(false)
    private val message = SingleLiveEvent<Int?>()

    /** The confirmed recipient; null until the rider confirms one. */
    fun n(): SingleLiveEvent<DeliveryRecipientsData.RecipientsData?> = confirmed
    fun j(): SingleLiveEvent<DeliveryRecipientsData.RecipientsData?> = selected
    fun h(): SingleLiveEvent<String?> = name
    fun i(): SingleLiveEvent<String?> = phone
    fun l(): SingleLiveEvent<Boolean> = signed
    fun m(): SingleLiveEvent<Boolean> = success
    fun o(): SingleLiveEvent<Boolean> = completed
    fun g(): SingleLiveEvent<Int?> = message

    fun p() {
        message.o(null)
    }

    /** Recipient id 0 is the customer: no name or phone is asked for. */
    fun q(recipient: DeliveryRecipientsData.RecipientsData) {
        selected.o(recipient)
        if (recipient.id == 0) {
            confirmed.o(recipient)
            success.o(true)
        }
    }

    fun r(recipientName: String, recipientPhone: String) {
        val recipient = selected.value
        when {
            recipient == null -> message.o(R.string.pod_select_recipient)
            recipientName.isBlank() || !StringUtils.d(recipientPhone) -> message.o(R.string.pod_invalid_details)
            else -> {
                name.o(recipientName.trim())
                phone.o(recipientPhone.trim())
                confirmed.o(recipient)
                success.o(true)
            }
        }
    }

    fun s(signature: Bitmap?, signerName: String?) {
        if (signature == null || signerName.isNullOrBlank()) {
            message.o(R.string.pod_signature_required)
            return
        }
        name.o(signerName.trim())
        signed.o(true)
        completed.o(true)
    }
}
