/*
 * Loading and saving follow the same steps: show the loader, run the interactor call in a
 * background task, and hide the loader on either outcome. Then the result or a generic error is
 * shown. A save is tracked for analytics only after it succeeds.
 */
package core.base.app.common.feature.settings.presentation

import app.coroutines.CoroutineDispatchers
import app.cydenex.data.repository.model.request.NotificationPreferencesRequest
import app.interactor.NotificationPreferencesInteractor
import app.presenter.BasePresenter
import com.audiencemedia.app2257.R

/**
 * Loads and saves the user's email notification choices. Only the kinds the app has are shown
 * (null for a kind the app does not have).
 */
class NotificationPreferencesPresenter(
    private val view: NotificationPreferencesView,
    private val interactor: NotificationPreferencesInteractor,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter() {

    fun loadPreferences() {
        view.showLoading()
        // takeIf turns a stored value into null when the app lacks that kind of email. For
        // example, a stored delivery value of true is shown as null if the app has no delivery
        // emails.
        runTask(
            { interactor.getNotificationPreferences() },
            onSuccess = {
                view.hideLoading()
                view.showPreferences(
                    it.deliveryEmail.takeIf { interactor.getHasDeliveryEmailNotification() },
                    it.marketingEmail.takeIf { interactor.getHasMarketingEmailNotification() }
                )
            },
            onError = {
                view.hideLoading()
                view.showError()
            },
            dispatchers = coroutineDispatchers
        )
    }

    fun savePreferences(deliveryEmail: Boolean, marketingEmail: Boolean) {
        view.showLoading()
        runTask(
            {
                // Both flags are sent together, so the caller must also pass the current value of
                // any kind it did not change.
                interactor.setNotificationPreferences(NotificationPreferencesRequest(deliveryEmail, marketingEmail))
            },
            onSuccess = {
                interactor.trackAnalyticsAction(R.string.an_click_notification_preferences, null)
                view.hideLoading()
                view.onPreferencesSaved()
            },
            onError = {
                view.hideLoading()
                view.showError()
            },
            dispatchers = coroutineDispatchers
        )
    }
}
