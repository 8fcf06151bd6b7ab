/*
 * Supplies a SettingItemsProvider. On each get() it takes Resources and a ConfigurationRepository
 * from their providers and passes them through the static provideSettingsConfigurationInteractor
 * to SettingsConfigurationModule.provideSettingsConfigurationInteractor. A null result is
 * rejected.
 */
package app.di.module;

import android.content.res.Resources;
import app.configuration.repository.ConfigurationRepository;
import app.interactor.SettingItemsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the provider of the settings menu items.
 */
public final class SettingsConfigurationInteractorModule_ProvideSettingsConfigurationInteractorFactory implements Factory<SettingItemsProvider> {
  /**
   * The module held and called here is a SettingsConfigurationModule instance.
   */
  private final SettingsConfigurationModule module;

  private final Provider<Resources> resourcesProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public SettingsConfigurationInteractorModule_ProvideSettingsConfigurationInteractorFactory(SettingsConfigurationModule module, Provider<Resources> resourcesProvider, Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  public static SettingsConfigurationInteractorModule_ProvideSettingsConfigurationInteractorFactory create(SettingsConfigurationModule module, Provider<Resources> resourcesProvider, Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new SettingsConfigurationInteractorModule_ProvideSettingsConfigurationInteractorFactory(module, resourcesProvider, configurationRepositoryProvider);
  }

  public static SettingItemsProvider provideSettingsConfigurationInteractor(SettingsConfigurationModule instance, Resources resources, ConfigurationRepository configurationRepository) {
    // NullPointerException with this message is thrown if the module returns null.
    return Preconditions.checkNotNull(instance.provideSettingsConfigurationInteractor(resources, configurationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SettingItemsProvider get() {
    // Resources are obtained before the configuration repository. The module method is marked
    // @Singleton, but this factory keeps no instance of its own and calls the module on every
    // get().
    return provideSettingsConfigurationInteractor(module, resourcesProvider.get(), configurationRepositoryProvider.get());
  }
}
