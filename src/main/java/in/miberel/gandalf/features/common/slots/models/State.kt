/*
 * Models a loading, error or success result, where Success carries a non-null payload of any type.
 */
package `in`.miberel.gandalf.features.common.slots.models

import androidx.annotation.Keep

sealed class State {

    @Keep
    data class Loading(val loadingMessage: String? = "Please wait") : State()

    @Keep
    data class Error(val errorMessage: String) : State()

    @Keep
    data class Success<T : Any> constructor(val data: T) : State()
}
