/*
 * Binds PaymentApi to a CommerceApiRepositoryImpl built from the RetrofitAdapter and the Ints
 * named "projectId" and "applicationId"; @Singleton keeps one per component.
 */
package app.di.module

import app.cydenex.data.repository.CommerceApiRepositoryImpl
import app.cydenex.data.repository.network.RetrofitAdapter
import app.remote.PaymentApi
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

/**
 * The commerce API (payment tokens, orders, payment profiles).
 */
@Module
abstract class CommerceApiModule {

    @Module
    companion object {

        /**
         * Makes create static, so Dagger can call it without an instance of the abstract outer
         * class.
         */
        @JvmStatic
        @Provides
        @Singleton
        fun create(
            retrofitAdapter: RetrofitAdapter,
            @Named("projectId") projectId: Int,
            @Named("applicationId") applicationId: Int
        ): PaymentApi = CommerceApiRepositoryImpl(retrofitAdapter, projectId, applicationId)
    }
}
