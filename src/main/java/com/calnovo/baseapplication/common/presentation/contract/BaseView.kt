package com.calnovo.baseapplication.common.presentation.contract

import app.core.base.common.presentation.ui.MainCoordinatorLayoutListener

/**
 * What a presenter may ask of a host screen: a blocking progress while it works, an error message,
 * and the coordinator layout its fragments show snackbars on.
 */
interface BaseView : MainCoordinatorLayoutListener {

    fun showBlockingProgress()

    fun hideBlockingProgress()

    fun showUnexpectedError()
}
