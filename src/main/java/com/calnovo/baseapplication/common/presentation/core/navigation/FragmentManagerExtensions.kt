package com.calnovo.baseapplication.common.presentation.core.navigation

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Adds the fragment to the container under the tag; with addToBackStack it can be popped by back.
 */
fun FragmentManager.add(@IdRes containerId: Int, fragment: Fragment?, tag: String, addToBackStack: Boolean) {
    if (fragment == null) return
    beginTransaction().apply {
        add(containerId, fragment, tag)
        if (addToBackStack) addToBackStack(tag)
    }.commitAllowingStateLoss()
}

/**
 * Hides the fragment added under the tag; nothing happens when there is none.
 */
fun FragmentManager.hide(tag: String) {
    findFragmentByTag(tag)?.let { beginTransaction().hide(it).commitAllowingStateLoss() }
}

fun FragmentManager.show(fragment: Fragment?) {
    if (fragment == null) return
    beginTransaction().show(fragment).commitAllowingStateLoss()
}

fun FragmentManager.remove(fragment: Fragment?) {
    if (fragment == null) return
    beginTransaction().remove(fragment).commitAllowingStateLoss()
}
