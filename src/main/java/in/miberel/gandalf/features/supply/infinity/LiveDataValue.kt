package `in`.miberel.gandalf.features.supply.infinity

import androidx.lifecycle.LiveData

/** The value a LiveData holds now (the app's b.f(), for the plain LiveData this view model keeps). */
internal fun <T> LiveData<T>.f(): T? = value
