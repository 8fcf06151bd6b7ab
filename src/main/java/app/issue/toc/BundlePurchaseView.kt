package app.issue.toc

import app.presenter.CancellableTasks
import app.subscription.OrderBundleResult

/**
 * Contract for bundle purchases. Pending work can be cancelled through CancellableTasks.
 */
interface BundlePurchaseView : CancellableTasks {
    /**
     * The success flag is passed apart from the result, so failed orders are tracked as well.
     */
    fun trackBundlePurchase(result: OrderBundleResult, isSuccessful: Boolean)
    fun goToHome()
}
