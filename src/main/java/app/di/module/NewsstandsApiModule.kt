/*
 * Registers a @Singleton CatalogApi built as NewsstandsApiRepositoryImpl from the RetrofitAdapter
 * and three named Int bindings. The names projectId, applicationId and directoryId must each be
 * bound in the component's graph. Because all three share the Int type, only the @Named qualifier
 * keeps them from being mixed up.
 */
package app.di.module

import app.cydenex.data.repository.NewsstandsApiRepositoryImpl
import app.cydenex.data.repository.network.RetrofitAdapter
import app.remote.CatalogApi
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

/**
 * The newsstands (catalog) API, scoped by project, application and directory.
 */
@Module
abstract class NewsstandsApiModule {

    @Module
    companion object {

        @JvmStatic
        @Provides
        @Singleton
        fun create(
            retrofitAdapter: RetrofitAdapter,
            @Named("projectId") projectId: Int,
            @Named("applicationId") applicationId: Int,
            @Named("directoryId") directoryId: Int
        ): CatalogApi = NewsstandsApiRepositoryImpl(retrofitAdapter, projectId, applicationId, directoryId)
    }
}
