package com.microsoft.clarity.yl

import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.milkRun.MROrdersData
import `in`.miberel.gandalf.features.milkRun.mrOrderDeliver.models.MrNotDeliveredOptions

/** The not-delivered screen's presenter: the reasons (with the remarks stored for each) and a pick. */
class NotDeliveredPresenterImpl : com.microsoft.clarity.qi.BasePresenter(), NotDeliveredPresenter {
    private fun view(): NotDeliveredView? = getView<NotDeliveredView>()

    override fun E() {
        view()?.S0(ArrayList(options()))
    }

    override fun Z(adapter: com.microsoft.clarity.to.SingleChoiceAdapter?, position: Int) {
        adapter?.l(position)
        adapter?.c(position)
        adapter?.notifyDataSetChanged()
        view()?.b1(position)
    }

    companion object {
        /** The not-delivered reasons (their status in id), each with the remarks stored for it. */
        @JvmStatic
        fun options(): List<MrNotDeliveredOptions> {
            val stored = com.microsoft.clarity.yi.SqliteHelperProvider.b().getMRStatusRemarks().firstOrNull()
            return listOf(
                MROrdersData.CID to stored?.cidData,
                MROrdersData.NC to stored?.ncData,
                MROrdersData.CIR to stored?.returnedData,
            ).map { (status, remarks) ->
                MrNotDeliveredOptions().apply {
                    id = status
                    userOptions = remarks.orEmpty().associateTo(LinkedHashMap<Int, String>()) { it.id to it.value.orEmpty() }
                        .let { HashMap(it) }
                }
            }
        }

        /** The label of not-delivered status [status]. */
        @JvmStatic
        fun reasonLabel(status: Int): Int = when (status) {
            MROrdersData.CID -> R.string.mrun_reason_cid
            MROrdersData.NC -> R.string.mrun_reason_nc
            else -> R.string.mrun_reason_cir
        }
    }
}
