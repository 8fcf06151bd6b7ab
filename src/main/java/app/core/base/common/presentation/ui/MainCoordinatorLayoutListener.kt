package app.core.base.common.presentation.ui

import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Implemented by a host activity whose coordinator layout shows the snackbars of its fragments.
 */
interface MainCoordinatorLayoutListener {
    fun getCoordinatorLayout(): CoordinatorLayout
}
