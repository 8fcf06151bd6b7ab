/*
 * Builds the GoogleIapRepository by pulling three dependencies from their providers on every
 * get(): the App, a BillingClient and the ConfigurationRepository. These are passed to the
 * module's googleIap, and the static googleIap turns a null result into a NullPointerException.
 * The factory stores only providers, so whether one BillingClient is shared between users of it
 * depends on how billingClientProvider is bound.
 */
package app.di.module;

import app.configuration.repository.ConfigurationRepository;
import app.presentation.App;
import app.repository.billing.GoogleIapRepository;
import com.android.billingclient.api.BillingClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Google in-app purchase repository over the shared BillingClient.
 */
public final class ApplicationModule_GoogleIapFactory implements Factory<GoogleIapRepository> {
  private final ApplicationModule module;

  private final Provider<App> contextProvider;

  private final Provider<BillingClient> billingClientProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public ApplicationModule_GoogleIapFactory(ApplicationModule module, Provider<App> contextProvider, Provider<BillingClient> billingClientProvider, Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.billingClientProvider = billingClientProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  public static ApplicationModule_GoogleIapFactory create(ApplicationModule module, Provider<App> contextProvider, Provider<BillingClient> billingClientProvider, Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new ApplicationModule_GoogleIapFactory(module, contextProvider, billingClientProvider, configurationRepositoryProvider);
  }

  public static GoogleIapRepository googleIap(ApplicationModule instance, App context, BillingClient billingClient, ConfigurationRepository configurationRepository) {
    return Preconditions.checkNotNull(instance.googleIap(context, billingClient, configurationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GoogleIapRepository get() {
    // Arguments are evaluated left to right, so the providers are asked in the order context,
    // billing client, configuration; if one of them throws, the later ones are not asked and the
    // module is never reached.
    return googleIap(module, contextProvider.get(), billingClientProvider.get(), configurationRepositoryProvider.get());
  }
}
