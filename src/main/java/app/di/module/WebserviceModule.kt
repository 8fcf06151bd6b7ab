package app.di.module

import dagger.Module

/**
 * The backend APIs, each built on the one Retrofit adapter (or, for the articles, on the
 * newsstands API).
 */
@Module(
    includes = [
        NewsstandsApiModule::class,
        AuthenticationBackendModule::class,
        CommerceApiModule::class,
        EntitlementApiModule::class,
        FulfillmentApiModule::class,
        SettingsApiModule::class,
        ArticlesApiModule::class,
        NewsApiModule::class,
        GigyaZenithApiModule::class,
        PlingApiModule::class
    ]
)
class WebserviceModule
