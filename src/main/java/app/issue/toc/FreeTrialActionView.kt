package app.issue.toc

import app.presenter.CancellableTasks

interface FreeTrialActionView : CancellableTasks {
    /**
     * productId is a Long here, while most views in this package use Int.
     */
    fun validateFreeTrialAction(productId: Long)
    fun checkUserActiveSubscriptionsForTrialAction(productId: Long)
    fun performFreeTrialAction()
    fun navigateToShop()
}
