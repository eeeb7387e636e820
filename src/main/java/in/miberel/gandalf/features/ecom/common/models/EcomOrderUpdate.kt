/*
 * Holds a runsheet id as the only value of an order update.
 */
package `in`.miberel.gandalf.features.ecom.common.models

import androidx.annotation.Keep

@Keep
class EcomOrderUpdate(val runsheetId: Int)
