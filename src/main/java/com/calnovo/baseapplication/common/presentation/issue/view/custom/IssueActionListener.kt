/*
 * Callbacks for a completed purchase and for subscription, network and unexpected errors.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

interface IssueActionListener {

    fun onPurchaseCompleted()

    fun showMagazineSubscriptionError()

    fun onNetworkError()

    fun onUnexpectedError()
}
