package connectivity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The latest internet state, for the screens that watch it. */
object NetworkMonitor {
    private val state = MutableLiveData<Boolean>()

    @JvmStatic
    val isConnected: LiveData<Boolean> get() = state

    @JvmStatic
    fun notify(isAvailable: Boolean?) {
        state.postValue(isAvailable == true)
    }
}
