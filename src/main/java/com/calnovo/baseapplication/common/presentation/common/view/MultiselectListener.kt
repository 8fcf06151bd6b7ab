package com.calnovo.baseapplication.common.presentation.common.view

/**
 * Told when a list enters and leaves its multi-selection mode, so the host can adapt its own bars.
 */
interface MultiselectListener {
    fun onMultiselectStarted()
    fun onMultiselectFinished()
}
