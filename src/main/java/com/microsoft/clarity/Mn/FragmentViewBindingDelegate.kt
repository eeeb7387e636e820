/*
 * Caches the binding made from the fragment's view on first read. A nested lifecycle observer
 * clears that cache when the view is destroyed, so the next read binds the new view.
 */
package com.microsoft.clarity.Mn

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A Fragment's view binding as a property delegate: bound from the fragment's view on first
 * read, dropped when that view is destroyed.
 */
class FragmentViewBindingDelegate<T>(private val fragment: Fragment, private val bind: (View) -> T) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Runs for each new view lifecycle owner and registers a destroy hook on it; a null
            // owner, posted when the view goes away, is skipped.
            private val viewObserver = Observer<LifecycleOwner?> { owner ->
                owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        binding = null
                    }
                })
            }

            override fun onCreate(owner: LifecycleOwner) {
                // observeForever is paired with the removal in onDestroy, so the live data does
                // not keep the observer after the fragment is gone.
                fragment.viewLifecycleOwnerLiveData.observeForever(viewObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.removeObserver(viewObserver)
            }
        })
    }

    /**
     * requireView() throws when the binding is read while the fragment has no view.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        binding ?: bind(thisRef.requireView()).also { binding = it }
}
