/*
 * Binds ExtendedSignInApi to an ExtendedSignInApiRepositoryImpl built from the RetrofitAdapter and
 * the Int named "directoryId", not the "projectId" that the commerce and entitlement modules use;
 * @Singleton keeps one per component.
 */
package app.di.module

import app.cydenex.data.repository.ExtendedSignInApiRepositoryImpl
import app.cydenex.data.repository.network.RetrofitAdapter
import app.remote.ExtendedSignInApi
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

/**
 * The extended (Gigya/Zenith) sign-in API, in the app's directory.
 */
@Module
abstract class GigyaZenithApiModule {

    @Module
    companion object {

        @JvmStatic
        @Provides
        @Singleton
        fun create(
            retrofitAdapter: RetrofitAdapter,
            @Named("directoryId") directoryId: Int
        ): ExtendedSignInApi = ExtendedSignInApiRepositoryImpl(retrofitAdapter, directoryId)
    }
}
