/*
 * Binds UserAccountApi to an AuthenticationApiRepositoryImpl built from the RetrofitAdapter and
 * two integer identifiers, once per component, through a static companion method.
 */
package app.di.module

import app.cydenex.data.repository.AuthenticationApiRepositoryImpl
import app.cydenex.data.repository.network.RetrofitAdapter
import app.remote.UserAccountApi
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

/**
 * The accounts API (sign-in, user info, preferences, passwords).
 */
@Module
abstract class AuthenticationBackendModule {

    @Module
    companion object {

        /**
         * The two Int parameters are told apart only by their Named strings, so each name must
         * match a bound Int.
         */
        @JvmStatic
        @Provides
        @Singleton
        fun create(
            retrofitAdapter: RetrofitAdapter,
            @Named("projectId") projectId: Int,
            @Named("applicationId") applicationId: Int
        ): UserAccountApi = AuthenticationApiRepositoryImpl(retrofitAdapter, projectId, applicationId)
    }
}
