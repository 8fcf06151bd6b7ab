/*
 * Binds CoreVersionApi to a SettingsApiRepositoryImpl built on a RetrofitAdapter, declared in a
 * companion so that no module instance is needed.
 */
package app.di.module

import app.cydenex.data.repository.SettingsApiRepositoryImpl
import app.cydenex.data.repository.network.RetrofitAdapter
import app.remote.CoreVersionApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The settings API (minimum core version).
 */
@Module
abstract class SettingsApiModule {

    @Module
    companion object {

        /**
         * Wraps the given RetrofitAdapter in a SettingsApiRepositoryImpl and exposes it only as
         * CoreVersionApi.
         */
        @JvmStatic
        @Provides
        @Singleton
        fun create(
            retrofitAdapter: RetrofitAdapter
        ): CoreVersionApi = SettingsApiRepositoryImpl(retrofitAdapter)
    }
}
