package app.issue.toc

import app.presenter.CancellableTasks

interface FreeTrialActionView : CancellableTasks {
    /**
     * publicationId is a Long here, while most views in this package use Int.
     */
    fun validateFreeTrialAction(publicationId: Long)
    fun checkUserActiveSubscriptionsForTrialAction(publicationId: Long)
    fun performFreeTrialAction()
    fun navigateToShop()
}
