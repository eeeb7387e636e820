/*
 * Bundles the request code, result code and optional result Intent of a closed dialog.
 */
package `in`.miberel.gandalf.features.hyperlocal.models

import android.content.Intent
import androidx.annotation.Keep

@Keep
data class DialogClosedEvent(val requestCode: Int, val resultCode: Int, val data: Intent?)
