package `in`.miberel.gandalf.utils.extensions

import androidx.lifecycle.MutableLiveData

/** Emits [t] once on [liveData], then clears it (the two-argument form of postEvent). */
@Suppress("UNCHECKED_CAST")
fun <T> postEvent(liveData: MutableLiveData<T>, t: T) = (liveData as MutableLiveData<T?>).postEvent(t)
