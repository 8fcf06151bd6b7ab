/*
 * Provides two singleton-scoped objects built on the configuration repository: the settings menu
 * source and the publisher configuration.
 */
package app.di.module

import android.content.res.Resources
import app.configuration.repository.ConfigurationRepository
import app.interactor.PublisherConfig
import app.interactor.PublisherConfigImpl
import app.interactor.SettingItemsProvider
import app.interactor.SettingsMenuProvider
import app.regions.ResourcesRepository
import dagger.Module
import dagger.Provides
import presentation.settings.model.SettingsItemFactory
import javax.inject.Singleton

/**
 * Configuration-driven interactors: the settings menu and the publisher's authentication options.
 */
@Module
class SettingsConfigurationModule {

  /**
   * Wraps the Resources in a SettingsItemFactory and pairs it with the configuration repository to
   * form a SettingsMenuProvider.
   */
  @Provides
  @Singleton
  fun provideSettingsConfigurationInteractor(
      resources: Resources,
      configurationRepository: ConfigurationRepository
  ): SettingItemsProvider = SettingsMenuProvider(SettingsItemFactory(resources), configurationRepository)

  /**
   * Exposes a PublisherConfigImpl as PublisherConfig, built from the configuration and resources
   * repositories.
   */
  @Provides
  @Singleton
  fun authenticationConfigurationInteractor(
      configurationRepository: ConfigurationRepository,
      resourcesRepository: ResourcesRepository
  ): PublisherConfig = PublisherConfigImpl(configurationRepository, resourcesRepository)
}
