/*
 * Builds the presenter of the thank-you page as a ThankYouPresenter typed as SingleIssueOrderView,
 * around the status view given to the module. The purchase tracker and the recommendations
 * interactor are made inline from user preferences, the recommendations repository and
 * configuration. They are therefore new for each presenter and are not taken from the graph.
 */
package app.di.module

import app.configuration.repository.ConfigurationRepository
import app.coroutines.CoroutineDispatchers
import app.interactor.CalnovoSdkInteractor
import app.interactor.PurchaseTrackerImpl
import app.interactor.RecommendationsInteractorImpl
import app.issue.presenter.ThankYouPresenter
import app.issue.toc.SingleIssueOrderView
import app.issue.toc.SingleIssueStatusView
import app.navigation.Navigator
import app.prefs.UserPreferences
import app.recommendations.RecommendationsRepository
import dagger.Module
import dagger.Provides

/**
 * Bindings of the thank-you page shown after an order.
 */
@Module
class ThankYouModule(private val view: SingleIssueStatusView) {

    /**
     * Each call constructs a new presenter with its own tracker and recommendations interactor,
     * while the view is the same object for all of them.
     */
    @Provides
    fun providePresenter(
        userPreferences: UserPreferences,
        navigator: Navigator,
        calnovoSdkInteractor: CalnovoSdkInteractor,
        recommendationsRepository: RecommendationsRepository,
        configurationRepository: ConfigurationRepository,
        coroutineDispatchers: CoroutineDispatchers
    ): SingleIssueOrderView = ThankYouPresenter(
        PurchaseTrackerImpl(userPreferences),
        view,
        navigator,
        calnovoSdkInteractor,
        RecommendationsInteractorImpl(recommendationsRepository, configurationRepository),
        coroutineDispatchers
    )
}
