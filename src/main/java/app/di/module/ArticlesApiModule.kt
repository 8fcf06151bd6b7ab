/*
 * Binds ArticlesApi to an ArticlesApiRepositoryImpl built from the CatalogApi, through a static
 * companion method, so the abstract module itself needs no instance.
 */
package app.di.module

import app.cydenex.data.repository.ArticlesApiRepositoryImpl
import app.remote.ArticlesApi
import app.remote.CatalogApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The articles of storefront lists, read through the newsstands API.
 */
@Module
abstract class ArticlesApiModule {

    @Module
    companion object {

        /**
         * Singleton scope lets the component reuse one instance instead of building a new one per
         * injection.
         */
        @JvmStatic
        @Provides
        @Singleton
        fun create(
            newsstandsRepository: CatalogApi
        ): ArticlesApi = ArticlesApiRepositoryImpl(newsstandsRepository)
    }
}
