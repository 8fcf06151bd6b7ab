/*
 * Dagger module for the thank-you page after a bundle purchase: its one binding answers
 * BundlePurchaseView requests with a new PurchaseCompletePresenter built from the graph's
 * Navigator and AnalyticsTracker.
 */
package platform.app.base.common.presentation.framework.injection.module

import app.core.tracking.AnalyticsTracker
import app.issue.presenter.PurchaseCompletePresenter
import app.issue.toc.BaseIssueView
import app.issue.toc.BundlePurchaseView
import app.navigation.Navigator
import dagger.Module
import dagger.Provides

/**
 * Bindings of the thank-you page shown after a bundle purchase.
 */
@Module
class BundleThankYouModule(private val view: BaseIssueView) {

    @Provides
    fun providePresenter(navigator: Navigator, analyticsTracker: AnalyticsTracker): BundlePurchaseView =
        PurchaseCompletePresenter(navigator, analyticsTracker)
}
