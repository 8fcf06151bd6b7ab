/*
 * Registers a SignInApi binding built as TokenSignInApiRepositoryImpl over the RetrofitAdapter.
 * With its @Singleton scope, the component reuses one sign-in client.
 */
package app.di.module

import app.cydenex.data.repository.TokenSignInApiRepositoryImpl
import app.cydenex.data.repository.network.RetrofitAdapter
import app.remote.SignInApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The token (Auth0/Pling) sign-in API.
 */
@Module
abstract class PlingApiModule {

    @Module
    companion object {

        @JvmStatic
        @Provides
        @Singleton
        fun create(
            retrofitAdapter: RetrofitAdapter
        ): SignInApi = TokenSignInApiRepositoryImpl(retrofitAdapter)
    }
}
