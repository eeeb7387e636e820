/*
 * Emits an IllegalStateException through toastMessage, with advertisingId as the message when
 * errorMessage is null.
 */
package `in`.miberel.gandalf.features.supply.authentication

internal suspend fun AuthenticationViewModel.sendExceptionEvent(errorMessage: String?) {
    toastMessage.o(IllegalStateException(errorMessage ?: advertisingId))
}
