/*
 * Counts the documents whose imageUrl is non-null and passes that count to loginStatus.o; a null
 * or empty list passes zero.
 */
package `in`.miberel.gandalf.features.supply.authentication

import `in`.miberel.gandalf.features.common.payout.models.RiderDocument

internal fun AuthenticationViewModel.calcUploadedDocsCount(documentList: ArrayList<RiderDocument>?) {
    var count = 0
    if (!documentList.isNullOrEmpty()) {
        documentList.forEach {
            if (it.imageUrl != null) count++
        }
    }
    loginStatus.o(count)
}
