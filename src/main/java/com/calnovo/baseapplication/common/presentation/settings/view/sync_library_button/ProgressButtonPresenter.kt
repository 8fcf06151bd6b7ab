package com.calnovo.baseapplication.common.presentation.settings.view.sync_library_button

/**
 * A tap starts the button's action and shows progress until finish(); taps meanwhile start nothing.
 */
class ProgressButtonPresenter(private val button: ProgressButton) {

    var action: () -> Unit = {}
    private var running = false

    fun onClick() {
        if (!running) {
            running = true
            button.showProgress(true)
            action()
        }
    }

    fun finish() {
        running = false
        button.showProgress(false)
    }
}
