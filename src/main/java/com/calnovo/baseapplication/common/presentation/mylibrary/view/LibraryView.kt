package com.calnovo.baseapplication.common.presentation.mylibrary.view

/**
 * A library screen with a multi-selection (edit) mode that its presenter can end.
 */
interface LibraryView {
    fun finishEditActionMode()
}
