/*
 * Turns a reverse order into plain text and puts it on the system clipboard. The text is a
 * client-name header, one detail line per seller order, a separator, then the bare AWB numbers one
 * per line.
 */
package com.miberel.gandalf.ecom.home.features.home

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Build

import com.moengage.core.internal.utils.getSystemService
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData

import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.utils.extensions.showToast

fun copyOrderData(copyData: EcomRevOrderData) {
    val orderString = buildString {
        append("*** ${copyData.clientName} ***\n")
        // When the list is null both loops are skipped, so the copied text holds only the header
        // and the separator.
        copyData.sellerOrderDataList?.forEach { awbData ->
            append("AWB: ${awbData.awbNumber} | Connect AWB: ${awbData.connectedAwbNumber} | Packet : ${awbData.packetId}")
            append("\n")
        }
        append("X----------X---------X\n")
        copyData.sellerOrderDataList?.forEach { awbData ->
            append(awbData.awbNumber)
            append("\n")
        }
    }
    val clipboardManager = getSystemService(RiderApplication.appContext, "clipboard") as ClipboardManager
    val clipData = ClipData.newPlainText("", orderString)
    clipboardManager.setPrimaryClip(clipData)
    // Android 13 and later show their own system confirmation when something is copied, so this
    // toast only appears up to 12L.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
        "Data Copied".showToast()
    }
}
