/*
 * Declares for Dagger the presenter binding of an issue's more-info screen, built from a navigator
 * and an analytics tracker.
 */
package app.di.module

import app.core.tracking.AnalyticsTracker
import app.issue.presenter.IssueMoreInfoPresenter
import app.issue.toc.CategoryNavigationView
import app.issue.toc.IssueViewMarker
import app.navigation.Navigator
import dagger.Module
import dagger.Provides

/**
 * Bindings of an issue's "more info" page.
 */
@Module
class IssueMoreInfoModule(private val view: IssueViewMarker) {

    /**
     * Creates a new presenter per call and exposes it only as CategoryNavigationView.
     */
    @Provides
    fun providePresenter(navigator: Navigator, analyticsTracker: AnalyticsTracker): CategoryNavigationView =
        IssueMoreInfoPresenter(navigator, analyticsTracker)
}
