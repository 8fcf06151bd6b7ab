package com.calnovo.baseapplication.common.presentation.common.view

/**
 * What every presenter may ask of its screen: show a loader, optionally one the user can cancel.
 */
interface BaseView {
    fun showLoading(cancelable: Boolean = true)
}
