/*
 * Turns a lambda into a LifecycleOwner by calling it on every getLifecycle request, so the owner
 * reports whatever Lifecycle the lambda returns at that moment.
 */
package com.calnovo.baseapplication.common.presentation.common.view.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Adapter from (() -> Lifecycle) -> LifecycleOwner
 */
internal class LifecycleOwnerAdapter(
        private val function: () -> Lifecycle
) : LifecycleOwner {
    override fun getLifecycle() = function()
}
