/*
 * Registers an ArticlesApi binding built as NewsApiRepositoryImpl over the RetrofitAdapter. Its
 * @Singleton scope lets the component reuse one instance after the first request.
 */
package app.di.module

import app.cydenex.data.repository.NewsApiRepositoryImpl
import app.cydenex.data.repository.network.RetrofitAdapter
import app.remote.ArticlesApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The publisher's latest-news articles, straight from the Retrofit adapter.
 */
@Module
abstract class NewsApiModule {

    @Module
    companion object {

        @JvmStatic
        @Provides
        @Singleton
        fun create(
            retrofitAdapter: RetrofitAdapter
        ): ArticlesApi = NewsApiRepositoryImpl(retrofitAdapter)
    }
}
