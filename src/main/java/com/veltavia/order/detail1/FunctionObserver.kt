/*
 * Adapts a function to a LiveData Observer that passes each changed value to it.
 */
package com.veltavia.order.detail1

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 把一个函数转换为Observer
 */
internal class FunctionObserver<T>(private val function: (T)->Unit):Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> =function
    override fun equals(other: Any?): Boolean {
        // Equality follows the wrapped function, so two wrappers of the same function are equal
        // and hash alike.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() ==other.getFunctionDelegate()
    }
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
    override fun onChanged(t: T) {
        function(t)
    }
}
