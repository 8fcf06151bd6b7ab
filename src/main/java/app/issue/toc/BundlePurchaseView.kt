/*
 * Cancellable view contract that tracks a bundle purchase and returns home.
 */
package app.issue.toc

import app.presenter.CancellableTasks
import app.subscription.OrderBundleResult

interface BundlePurchaseView : CancellableTasks {
    fun trackBundlePurchase(order: OrderBundleResult, isFreeTrial: Boolean)
    fun goToHome()
}
