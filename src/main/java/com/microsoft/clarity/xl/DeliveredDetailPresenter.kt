package com.microsoft.clarity.xl

import androidx.recyclerview.widget.RecyclerView
import `in`.miberel.gandalf.features.milkRun.MROrdersData
import `in`.miberel.gandalf.utils.widgets.SignatureView

/** The milk-run delivered-detail screen's presenter (DeliveredDetailFragment). */
interface DeliveredDetailPresenter : com.microsoft.clarity.qi.Presenter {
    /** Loads the screen's status line for [orders]. */
    fun j(orders: ArrayList<MROrdersData.MROrder>?)

    /** Next on the recipient step: the recipient picked in [adapter] (of [groupedOrders]) with [name]/[phone]. */
    fun g(adapter: RecyclerView.Adapter<*>?, groupedOrders: LinkedHashMap<*, *>?, name: String?, phone: String?)

    /** Submit: the signature drawn in [signatureView] for recipient type [recipientType], [name]/[phone]. */
    fun V(recipientType: Int, name: String?, phone: String?, signatureView: SignatureView?)

    /** Sends the saved signature at [photoPath] and marks [orders] delivered; [progressDialog] shows meanwhile. */
    fun O(photoPath: String?, recipientType: Int, name: String?, phone: String?, orders: ArrayList<MROrdersData.MROrder>?, progressDialog: com.microsoft.clarity.Vi.RiderDialog?)
}
