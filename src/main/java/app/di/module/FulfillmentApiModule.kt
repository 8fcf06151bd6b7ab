/*
 * Binds SubscriptionApi to a FulfillmentApiRepositoryImpl that needs only the RetrofitAdapter,
 * with no project or directory id; @Singleton keeps one instance per component.
 */
package app.di.module

import app.cydenex.data.repository.FulfillmentApiRepositoryImpl
import app.cydenex.data.repository.network.RetrofitAdapter
import app.remote.SubscriptionApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The fulfillment API (subscriptions).
 */
@Module
abstract class FulfillmentApiModule {

    @Module
    companion object {

        @JvmStatic
        @Provides
        @Singleton
        fun create(
            retrofitAdapter: RetrofitAdapter
        ): SubscriptionApi = FulfillmentApiRepositoryImpl(retrofitAdapter)
    }
}
