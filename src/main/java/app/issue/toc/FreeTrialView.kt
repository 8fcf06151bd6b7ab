/*
 * Base view for a free-trial flow that supplies sourceScreen and signInTitle and shows
 * subscription or price alerts.
 */
package app.issue.toc

import com.calnovo.baseapplication.common.presentation.common.view.BaseView

interface FreeTrialView : BaseView {
    val sourceScreen: String
    val signInTitle: String
    fun hideLoading()
    fun showSubscriptionAlert()
    fun showFreeTrialInformationAlert(price: Double, currency: String)
}
