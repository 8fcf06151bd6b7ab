package app.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows the fragment in the container, replacing whatever was there. A null fragment does nothing.
 * The change is committed allowing state loss, so it also works after the host saved its state.
 */
fun FragmentManager.replace(@IdRes containerId: Int, fragment: Fragment?) {
    fragment ?: return
    beginTransaction()
        .replace(containerId, fragment)
        .commitAllowingStateLoss()
}

/**
 * Saves a reference to the fragment in the bundle under key, so getFragment can find it again
 * after recreation. Fragments that are null or not added to this manager are skipped, since
 * putFragment would throw for them.
 */
fun FragmentManager.putFragmentSafe(bundle: Bundle, key: String, fragment: Fragment?) {
    if (fragment != null && fragment.isAdded && fragment.parentFragmentManager === this) {
        putFragment(bundle, key, fragment)
    }
}
