package app.issue.presenter

import app.subscription.OrderResultView
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueStatus

class MagazineProfilePresenter {

    inner class PurchaseResultHandler(
        private val orderResultView: OrderResultView,
        private val appliedCampaignCode: String,
        private val isFreeTrial: Boolean
    ) : (Boolean) -> Unit {

        /**
         * The success flag is never read. The same result task and redirect run whatever its
         * value.
         */
        override operator fun invoke(success: Boolean) {
            runTask(
                PurchaseResultCoroutine(),
                onResult = ThankYouRedirect(),
                coroutineDispatchers = coroutineDispatchers
            )
        }

        inner class ThankYouRedirect : (Unit) -> Unit {

            override operator fun invoke(ignored: Unit) {
                // The issue status is cleared first, so no stale purchase state stays on screen
                // after navigating away.
                view.render(IssueStatus.EmptyStatus)
                navigator.navigateToThankYouPage(
                    orderResultView,
                    appliedCampaignCode,
                    isFreeTrial
                )
            }
        }
    }
}
