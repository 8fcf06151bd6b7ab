/*
 * Binds IssueAccessApi to an EntitlementApiRepositoryImpl built from the RetrofitAdapter and the
 * Int named "projectId"; @Singleton gives one per component.
 */
package app.di.module

import app.cydenex.data.repository.EntitlementApiRepositoryImpl
import app.cydenex.data.repository.network.RetrofitAdapter
import app.remote.IssueAccessApi
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

/**
 * The entitlement API (verification, checkout, access validation).
 */
@Module
abstract class EntitlementApiModule {

    @Module
    companion object {

        @JvmStatic
        @Provides
        @Singleton
        fun create(
            retrofitAdapter: RetrofitAdapter,
            @Named("projectId") projectId: Int
        ): IssueAccessApi = EntitlementApiRepositoryImpl(retrofitAdapter, projectId)
    }
}
