package com.calnovo.baseapplication.common.presentation.mylibrary.view.injection

/**
 * What happened to one issue of a library list: it changed in place or left the list.
 */
object IssueChange {
    sealed class Change {
        object Updated : Change()
        object Removed : Change()
    }
}
