package com.calnovo.sdk.presentation.common.util

import java.lang.ref.WeakReference

/**
 * A weak reference equal to another one that holds the same object.
 */
class WeakRefWithEquals<T>(referent: T) : WeakReference<T>(referent) {

    override fun equals(other: Any?): Boolean = other is WeakRefWithEquals<*> && other.get() === get()

    override fun hashCode(): Int = System.identityHashCode(get())
}
