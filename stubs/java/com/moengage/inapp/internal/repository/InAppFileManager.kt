// Stand-in for the MoEngage in-app SDK's InAppFileManager (see com.moengage.inapp.MoEInAppHelper): keeps
// each campaign's media files in the app's files directory, fetched from their url on first use.
package com.moengage.inapp.internal.repository

import android.content.Context
import android.net.Uri
import com.moengage.core.internal.model.SdkInstance
import java.io.File
import java.net.URL

class InAppFileManager(private val context: Context, private val sdkInstance: SdkInstance) {

    /** The campaign's stored copy of the video at url (fetched and stored if missing), or null if it can't be had. */
    fun getVideoUri(url: String, campaignId: String): Uri? {
        if (url.isBlank()) return null
        val file = File(File(context.filesDir, "moe_inapp/$campaignId"), Uri.parse(url).lastPathSegment ?: return null)
        if (!file.exists()) {
            try {
                file.parentFile?.mkdirs()
                URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            } catch (t: Throwable) {
                sdkInstance.logger.log(1, t) { "getVideoUri() : could not fetch $url" }
                file.delete()
                return null
            }
        }
        return Uri.fromFile(file)
    }
}
