/*
 * Dagger module that binds ConfigurationRepositoryImpl over the injected Resources, one instance
 * per singleton component.
 */
package app.configuration

import android.content.res.Resources
import app.configuration.repository.ConfigurationRepository
import app.configuration.repository.ConfigurationRepositoryImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Binds the publisher's configuration, read from the application's resources.
 */
@Module
class ConfigurationModule {

  @Provides
  @Singleton
  fun provideConfigurationRepository(resources: Resources): ConfigurationRepository =
      ConfigurationRepositoryImpl(resources)
}
