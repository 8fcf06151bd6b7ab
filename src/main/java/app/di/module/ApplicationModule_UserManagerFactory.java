/*
 * Builds the UserManagerRepository from a SharedPreferences store, the ConfigurationRepository and
 * the SdkRepository. get() resolves them in that order and passes them to the module's
 * userManager, where a null result becomes a NullPointerException. The localytics, recommendations
 * and tracking factories take a UserManagerRepository, so if they are fed by this factory, a
 * failure in any of these three providers surfaces there too.
 */
package app.di.module;

import android.content.SharedPreferences;
import app.configuration.repository.ConfigurationRepository;
import app.repository.sdk.SdkRepository;
import app.repository.user.UserManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the user manager built over the user preferences, the configuration and the reader SDK repository.
 */
public final class ApplicationModule_UserManagerFactory implements Factory<UserManagerRepository> {
  private final ApplicationModule module;

  /**
   * Typed only as SharedPreferences, so which store arrives depends on the binding behind this
   * provider; both the preferences and the user preferences factories produce that type.
   */
  private final Provider<SharedPreferences> userPreferencesProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  /**
   * Asked for on each get(); if it is backed by the SDK repository factory, the module's
   * sdkRepository is called again every time.
   */
  private final Provider<SdkRepository> sdkRepositoryProvider;

  public ApplicationModule_UserManagerFactory(ApplicationModule module, Provider<SharedPreferences> userPreferencesProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<SdkRepository> sdkRepositoryProvider) {
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.sdkRepositoryProvider = sdkRepositoryProvider;
  }

  public static ApplicationModule_UserManagerFactory create(ApplicationModule module, Provider<SharedPreferences> userPreferencesProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<SdkRepository> sdkRepositoryProvider) {
    return new ApplicationModule_UserManagerFactory(module, userPreferencesProvider, configurationRepositoryProvider, sdkRepositoryProvider);
  }

  public static UserManagerRepository userManager(ApplicationModule instance, SharedPreferences userPreferences, ConfigurationRepository configurationRepository, SdkRepository sdkRepository) {
    return Preconditions.checkNotNull(instance.userManager(userPreferences, configurationRepository, sdkRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserManagerRepository get() {
    return userManager(module, userPreferencesProvider.get(), configurationRepositoryProvider.get(), sdkRepositoryProvider.get());
  }
}
