/*
 * Builds a component holding one InternationalStoreModule and sets the presenter that module
 * provides on InternationalStoresActivity through its injector helper. Nothing is cached, so
 * provideInternationalStoresPresenter() is called on every inject().
 */
package app.di.component

import app.di.module.InternationalStoreModule
import com.calnovo.baseapplication.common.presentation.settings.view.activity.InternationalStoresActivity
import com.calnovo.baseapplication.common.presentation.settings.view.activity.InternationalStoresActivityInjector

/**
 * Injects InternationalStoresActivity with the presenter its module provides.
 */
class InternationalStoreComponent private constructor(private val internationalStoreModule: InternationalStoreModule) {

    fun inject(activity: InternationalStoresActivity) {
        InternationalStoresActivityInjector.injectPresenter(activity, internationalStoreModule.provideInternationalStoresPresenter())
    }

    class Builder internal constructor() {
        private var internationalStoreModule: InternationalStoreModule? = null

        fun applicationComponent(applicationComponent: ApplicationComponent) = this

        fun activityModule(activityModule: Any?) = this

        fun internationalStoreModule(internationalStoreModule: InternationalStoreModule) = apply {
            this.internationalStoreModule = internationalStoreModule
        }

        /**
         * Kotlin's checkNotNull throws IllegalStateException with this message when
         * internationalStoreModule() was not called before build().
         */
        fun build() = InternationalStoreComponent(
            checkNotNull(internationalStoreModule) { "InternationalStoreModule must be set" }
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
