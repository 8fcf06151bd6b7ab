/*
 * Supplies the categories screen's navigator, interactor and presenter, none of them scoped, so
 * each injection builds a new object. The module carries the CategoriesView passed to its
 * constructor, so one module instance serves one view.
 */
package app.di.module

import androidx.fragment.app.Fragment
import app.categories.CategoriesView
import app.coroutines.CoroutineDispatchers
import app.interactor.CategoriesInteractor
import app.interactor.CategoriesInteractorImpl
import app.navigation.ActivityNavigator
import app.navigation.Navigator
import app.remote.CatalogApi
import app.repository.database.NewsstandsDatabaseRepository
import dagger.Module
import dagger.Provides
import search.presenter.CategoriesPresenter

/**
 * Bindings of the categories grid. The view is the fragment given at construction.
 */
@Module
class CategoriesModule(private val view: CategoriesView) {

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so request
     * the navigator only while it is.
     */
    @Provides
    fun provideNavigator(fragment: Fragment): Navigator = ActivityNavigator(fragment.requireActivity())

    @Provides
    fun provideCategoriesInteractor(
        catalogApi: CatalogApi,
        newsstandsDatabaseRepository: NewsstandsDatabaseRepository
    ): CategoriesInteractor = CategoriesInteractorImpl(catalogApi, newsstandsDatabaseRepository)

    /**
     * The presenter receives the view held by this module as its first argument; the other three
     * come from the graph.
     */
    @Provides
    fun provideCategoriesPresenter(
        categoriesInteractor: CategoriesInteractor,
        navigator: Navigator,
        coroutineDispatchers: CoroutineDispatchers
    ): CategoriesPresenter = CategoriesPresenter(view, categoriesInteractor, navigator, coroutineDispatchers)
}
