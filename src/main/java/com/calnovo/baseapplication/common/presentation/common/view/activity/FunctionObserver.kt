/*
 * Lets a plain lambda be registered wherever a lifecycle Observer is required, forwarding each
 * value to it.
 */
package com.calnovo.baseapplication.common.presentation.common.view.activity

import androidx.lifecycle.Observer

/**
 * Adapter from (T) -> Unit -> Observer
 */
internal class FunctionObserver<T>(private val function: (T) -> Unit): Observer<T> {
    override fun onChanged(t: T) {
        function.invoke(t)
    }
}
