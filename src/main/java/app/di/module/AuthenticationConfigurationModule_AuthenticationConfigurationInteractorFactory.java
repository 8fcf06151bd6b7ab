/*
 * Turns a ConfigurationRepository and a ResourcesRepository into the PublisherConfig binding by
 * calling SettingsConfigurationModule.authenticationConfigurationInteractor. The component builds
 * this factory once through create, and each get() reads both providers and routes the values
 * through the static helper, which calls the module method and null-checks its result. Callers
 * that already hold both repositories can use that helper without providers.
 */
package app.di.module;

import app.configuration.repository.ConfigurationRepository;
import app.interactor.PublisherConfig;
import app.regions.ResourcesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the publisher's authentication configuration.
 */
public final class AuthenticationConfigurationModule_AuthenticationConfigurationInteractorFactory implements Factory<PublisherConfig> {
  /**
   * The same SettingsConfigurationModule instance serves every get(); the factory never replaces
   * it.
   */
  private final SettingsConfigurationModule module;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<ResourcesRepository> resourcesRepositoryProvider;

  public AuthenticationConfigurationModule_AuthenticationConfigurationInteractorFactory(SettingsConfigurationModule module, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<ResourcesRepository> resourcesRepositoryProvider) {
    this.module = module;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
  }

  public static AuthenticationConfigurationModule_AuthenticationConfigurationInteractorFactory create(SettingsConfigurationModule module, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<ResourcesRepository> resourcesRepositoryProvider) {
    return new AuthenticationConfigurationModule_AuthenticationConfigurationInteractorFactory(module, configurationRepositoryProvider, resourcesRepositoryProvider);
  }

  /**
   * A null from the module ends in NullPointerException with this message, so no injection site
   * receives null.
   */
  public static PublisherConfig authenticationConfigurationInteractor(SettingsConfigurationModule instance, ConfigurationRepository configurationRepository, ResourcesRepository resourcesRepository) {
    return Preconditions.checkNotNull(instance.authenticationConfigurationInteractor(configurationRepository, resourcesRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PublisherConfig get() {
    // Java evaluates arguments left to right, so the configuration repository is fetched before
    // the resources repository.
    return authenticationConfigurationInteractor(module, configurationRepositoryProvider.get(), resourcesRepositoryProvider.get());
  }
}
