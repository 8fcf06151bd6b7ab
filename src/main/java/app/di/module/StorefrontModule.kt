/*
 * Wires the storefront screen. The presenter receives the view held by the module, together with a
 * storefront interactor, a navigator, an SDK interactor, a recommendations interactor, the
 * configuration repository and the dispatchers, each supplied by its own provider method. No
 * method here carries a scope annotation, and each call creates new objects.
 */
package app.di.module

import androidx.fragment.app.Fragment
import app.configuration.repository.ConfigurationRepository
import app.core.tracking.AnalyticsTracker
import app.coroutines.CoroutineDispatchers
import app.interactor.CalnovoSdkInteractor
import app.interactor.CalnovoSdkInteractorImpl
import app.interactor.RecommendationsInteractor
import app.interactor.RecommendationsInteractorImpl
import app.interactor.StorefrontInteractor
import app.interactor.StorefrontInteractorImpl
import app.issues.IssueManager
import app.navigation.ActivityNavigator
import app.navigation.Navigator
import app.recommendations.RecommendationsRepository
import app.remote.CatalogApi
import app.repository.database.NewsstandsDatabaseRepository
import app.shortcuts.data.LauncherShortcutsRepositoryImpl
import app.shortcuts.presentation.ShortcutControllerImpl
import app.storefront.presenter.StorefrontPresenter
import dagger.Module
import dagger.Provides
import storefront.presentation.StorefrontView

/**
 * Bindings of the storefront screen. The view is the fragment given at construction.
 */
@Module
class StorefrontModule(private val view: StorefrontView) {

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so the
     * navigator must be requested while the fragment is attached to its activity.
     */
    @Provides
    fun provideNavigator(fragment: Fragment): Navigator = ActivityNavigator(fragment.requireActivity())

    @Provides
    fun provideStorefrontInteractor(
        catalogApi: CatalogApi,
        newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
        analyticsTracker: AnalyticsTracker
    ): StorefrontInteractor = StorefrontInteractorImpl(catalogApi, newsstandsDatabaseRepository, analyticsTracker)

    /**
     * The shortcut repository is given the application context instead of the fragment's own
     * context; requireContext still throws if the fragment is detached when this runs.
     */
    @Provides
    fun provideCalnovoSdkInteractor(fragment: Fragment, issueManager: IssueManager): CalnovoSdkInteractor =
        CalnovoSdkInteractorImpl(
            issueManager,
            ShortcutControllerImpl(LauncherShortcutsRepositoryImpl(fragment.requireContext().applicationContext))
        )

    /**
     * Combines the recommendations repository with the configuration repository into a new
     * RecommendationsInteractorImpl on each call.
     */
    @Provides
    fun provideRecommendationsInteractor(
        recommendationsRepository: RecommendationsRepository,
        configurationRepository: ConfigurationRepository
    ): RecommendationsInteractor = RecommendationsInteractorImpl(recommendationsRepository, configurationRepository)

    /**
     * The return type is written in full because it is
     * storefront.presentation.StorefrontPresenter, while the object built is the imported
     * app.storefront.presenter.StorefrontPresenter. The view comes from the module's constructor,
     * not from the graph.
     */
    @Provides
    fun provideStorefrontPresenter(
        storefrontInteractor: StorefrontInteractor,
        navigator: Navigator,
        calnovoSdkInteractor: CalnovoSdkInteractor,
        recommendationsInteractor: RecommendationsInteractor,
        configurationRepository: ConfigurationRepository,
        coroutineDispatchers: CoroutineDispatchers
    ): storefront.presentation.StorefrontPresenter = StorefrontPresenter(
        storefrontInteractor,
        view,
        navigator,
        calnovoSdkInteractor,
        recommendationsInteractor,
        configurationRepository,
        coroutineDispatchers
    )
}
