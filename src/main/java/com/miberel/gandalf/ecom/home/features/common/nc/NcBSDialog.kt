package com.miberel.gandalf.ecom.home.features.common.nc

import android.os.CountDownTimer
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

import com.microsoft.clarity.Gp.k
import com.microsoft.clarity.m3.n
import com.microsoft.clarity.m3.w
import com.microsoft.clarity.m3.x
import com.microsoft.clarity.o3.a
import com.microsoft.clarity.qp.i
import com.miberel.gandalf.ecom.core.data.common.nc.NCRequestData

import java.lang.ref.WeakReference

/**
 * Equality and hash follow the wrapped function, so two wrappers of one function are equal;
 * another object matches only if it implements both interfaces.
 */
private class FunctionObserver(private val function: Function1<in Any?, Unit>) : n<Any?>, k {
    override fun equals(other: Any?): Boolean {
        val thisDelegate = functionDelegate
        val otherDelegate = if (other is n<*> && other is k) other.functionDelegate else null
        return thisDelegate == otherDelegate
    }

    override fun getFunctionDelegate() = function

    override fun hashCode() = functionDelegate.hashCode()

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}

/**
 * Counts up once per 1000 ms interval, starting from millisecondsRemaining.
 */
private class CountdownTimer(
    private val reference: WeakReference<NcBSDialog>,
    private val dialog: NcBSDialog,
    millisecondsRemaining: Long
) : CountDownTimer(millisecondsRemaining, 1000) {

    /**
     * Fetches once at the end, but only while the dialog is attached and no load is running; true
     * is passed as the second fetch argument.
     */
    override fun onFinish() {
        if (dialog.isAdded && !dialog.viewModel.isLoading) {
            dialog.viewModel.fetchNc(NCRequestData((dialog.awbNumber)), true)
        }
    }

    /**
     * Progress shows seconds elapsed, not seconds left, so the bar's maximum has to be set in
     * seconds.
     */
    override fun onTick(millisUntilFinished: Long) {
        // A tick changes nothing once the referenced dialog is gone or no longer added.
        if (reference.get() != null && dialog.isAdded) {
            dialog.elapsedSeconds += 1
            dialog.binding.progressBar.progress = dialog.elapsedSeconds
        }
    }
}

/**
 * Returns the same fragment instance on every call.
 */
private class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}

// Casts the produced owner to a view model store owner
private class OwnerCast(private val ownerProducer: () -> Any?) : () -> x {
    override fun invoke(): x =  ownerProducer.invoke() as x
}

// Supplies the view model store of the lazily resolved owner
private class ViewModelStoreProducer(private val ownerLazy: i<x>) : () -> w {
    override fun invoke(): w = ownerLazy.value.viewModelStore
}

// Supplies the given creation extras, else the owner's defaults, else empty extras
private class CreationExtrasProducer(
    private val extrasProducer: (() -> a)?,
    private val ownerLazy: i<x>
) : () -> a {
    override fun invoke(): a = extrasProducer?.invoke()
        ?: ownerLazy.value.let { owner -> (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: androidx.lifecycle.viewmodel.CreationExtras.Empty }
}

// Supplies the owner's default factory, else the fragment's default factory
private class FactoryProducer(private val fragment: Fragment, private val ownerLazy: i<x>)
    : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = ownerLazy.value.let { owner ->
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
