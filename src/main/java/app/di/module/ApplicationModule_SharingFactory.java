/*
 * Builds the SharingRepository from the ConfigurationRepository and an AnalyticsTracker, with no
 * App needed: get() asks the configuration provider first, then the analytics tracker, and hands
 * both to the module's sharing, where a null result becomes a NullPointerException.
 */
package app.di.module;

import app.configuration.repository.ConfigurationRepository;
import app.core.tracking.AnalyticsTracker;
import app.repository.sharing.SharingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the article share listeners.
 */
public final class ApplicationModule_SharingFactory implements Factory<SharingRepository> {
  private final ApplicationModule module;

  /**
   * Both dependencies are held as Providers and resolved only when get() runs, so building this
   * factory does not yet ask for a ConfigurationRepository or AnalyticsTracker.
   */
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public ApplicationModule_SharingFactory(ApplicationModule module, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static ApplicationModule_SharingFactory create(ApplicationModule module, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new ApplicationModule_SharingFactory(module, configurationRepositoryProvider, analyticsTrackerProvider);
  }

  /**
   * Static form for callers that already hold both dependencies; it does the same null check as
   * get().
   */
  public static SharingRepository sharing(ApplicationModule instance, ConfigurationRepository configurationRepository, AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNull(instance.sharing(configurationRepository, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SharingRepository get() {
    return sharing(module, configurationRepositoryProvider.get(), analyticsTrackerProvider.get());
  }
}
