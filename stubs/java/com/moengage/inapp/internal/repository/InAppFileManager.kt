// Stand-in for the MoEngage in-app SDK's InAppFileManager (see com.moengage.inapp.MoEInAppHelper): each
// campaign's media files in the app's files directory. Campaign media comes from MoEngage's servers, which
// the stand-in never reaches, so a file is found only where one has been stored.
package com.moengage.inapp.internal.repository

import android.content.Context
import android.net.Uri
import com.moengage.core.internal.model.SdkInstance
import java.io.File

class InAppFileManager(private val context: Context, private val sdkInstance: SdkInstance) {

    /** The campaign's stored copy of the video at url, or null when there is none. */
    fun getVideoUri(url: String, campaignId: String): Uri? {
        if (url.isBlank()) return null
        val file = File(File(context.filesDir, "moe_inapp/$campaignId"), Uri.parse(url).lastPathSegment ?: return null)
        if (!file.exists()) {
            sdkInstance.logger.log { "getVideoUri() : no stored copy of $url" }
            return null
        }
        return Uri.fromFile(file)
    }
}
