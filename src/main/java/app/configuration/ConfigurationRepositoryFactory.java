/*
 * Implements Dagger's Factory for the configuration repository. It holds the module and a
 * Resources provider; each get fetches Resources and calls the module's provide method through the
 * static proxy, which rejects a null result.
 */
package app.configuration;

import android.content.res.Resources;

import app.configuration.repository.ConfigurationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the configuration repository that ConfigurationModule builds from the application's
 * resources. provideConfigurationRepository hands out a factory; every get() on it asks the module
 * again.
 */
public final class ConfigurationRepositoryFactory implements Factory<ConfigurationRepository> {
  private final ConfigurationModule module;

  private final Provider<Resources> resourcesProvider;

  public ConfigurationRepositoryFactory(ConfigurationModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Static creator, equivalent to the constructor.
   */
  public static ConfigurationRepositoryFactory provideConfigurationRepository(
      ConfigurationModule module, Provider<Resources> resourcesProvider) {
    return new ConfigurationRepositoryFactory(module, resourcesProvider);
  }

  public static ConfigurationRepository proxyProvideConfigurationRepository(
      ConfigurationModule instance, Resources resources) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideConfigurationRepository(resources), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ConfigurationRepository get() {
    // A new Resources is taken from the provider on every call, and the module builds a new
    // repository each time.
    return proxyProvideConfigurationRepository(module, resourcesProvider.get());
  }
}
