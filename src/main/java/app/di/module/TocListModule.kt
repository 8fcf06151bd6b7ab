/*
 * Wires an issue's table of contents screen. It builds a TocListInteractor over the catalog API,
 * the local database repository and analytics, and a TocListPresenter, typed as TocPresenter, that
 * joins an interactor to the view held by the module.
 */
package app.di.module

import app.core.tracking.AnalyticsTracker
import app.coroutines.CoroutineDispatchers
import app.interactor.CalnovoSdkInteractor
import app.interactor.TocListInteractor
import app.interactor.TocListInteractorImpl
import app.issue.presenter.TocListPresenter
import app.issue.toc.TocPresenter
import app.issue.toc.TocView
import app.remote.CatalogApi
import app.repository.database.NewsstandsDatabaseRepository
import dagger.Module
import dagger.Provides

/**
 * Bindings of an issue's table of contents screen.
 */
@Module
class TocListModule(private val view: TocView) {

    /**
     * Creates a new TocListInteractorImpl per call; nothing is cached here.
     */
    @Provides
    fun provideTocListInteractor(
        catalogApi: CatalogApi,
        newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
        analyticsTracker: AnalyticsTracker
    ): TocListInteractor = TocListInteractorImpl(catalogApi, newsstandsDatabaseRepository, analyticsTracker)

    /**
     * The interactor comes in as a parameter, so the graph decides whether it is the one
     * provideTocListInteractor builds. The view is always the module's.
     */
    @Provides
    fun providePresenter(
        tocListInteractor: TocListInteractor,
        calnovoSdkInteractor: CalnovoSdkInteractor,
        coroutineDispatchers: CoroutineDispatchers
    ): TocPresenter = TocListPresenter(view, tocListInteractor, calnovoSdkInteractor, coroutineDispatchers)
}
