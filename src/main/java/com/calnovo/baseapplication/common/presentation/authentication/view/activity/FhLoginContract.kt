/*
 * Presenter of the FH login page; it receives each web console message with the source screen.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import android.webkit.ConsoleMessage
import app.presenter.CancellableTasks

interface FhLoginContract : CancellableTasks {
    fun handleConsoleMessage(consoleMessage: ConsoleMessage, sourceScreen: String?)
}
