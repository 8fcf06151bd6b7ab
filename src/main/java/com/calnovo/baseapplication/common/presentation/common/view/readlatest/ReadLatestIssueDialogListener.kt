/*
 * Callbacks that a host activity implements to learn that the read-latest dialog closed because of
 * an error.
 */
package com.calnovo.baseapplication.common.presentation.common.view.readlatest

interface ReadLatestIssueDialogListener {

    fun onUnexpectedError()
    fun onNetworkError()
}
