package `in`.miberel.gandalf.features.hyperlocal.cash_deposit.thirdparty

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Wraps a function as an [Observer]; two wrappers are equal when they wrap the same function. */
class FunctionObserver<T>(private val function:Function1<T,*>):Observer<T>,FunctionAdapter{
    override fun getFunctionDelegate():Function<*> = function
    override fun onChanged(t:T){
        function.invoke(t)
    }
    override fun equals(other:Any?):Boolean{
        // Any Observer that also implements FunctionAdapter qualifies, so different wrapper
        // classes around one function compare equal.
        if(other is Observer<*>&&other is FunctionAdapter){
            return functionDelegate==other.functionDelegate
        }
        return false
    }
    override fun hashCode():Int{
        // Hashes the function alone, so two wrappers of it match.
        return function.hashCode()
    }
}
