/*
 * Builds a SubscriptionMapper from configuration, a PriceMapper and the billing repository by
 * calling PresentationModule.providesSubscriptionMapper. Unlike most factories here, its name
 * gives no module; the module it stores and calls is PresentationModule. Otherwise it follows the
 * same steps: store the providers, resolve them on get(), and reject a null from the module.
 */
package app.di.module;

import app.configuration.repository.ConfigurationRepository;
import app.repository.billing.GoogleIapRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import entitlement.mapper.PriceMapper;
import entitlement.mapper.SubscriptionMapper;
import javax.inject.Provider;

/**
 * Supplies SubscriptionMapper through PresentationModule.providesSubscriptionMapper. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class SubscriptionMapperFactory implements Factory<SubscriptionMapper> {
  /**
   * Used only for the one providesSubscriptionMapper call made in the static method.
   */
  private final PresentationModule module;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<PriceMapper> priceMapperProvider;

  private final Provider<GoogleIapRepository> googleIapRepositoryProvider;

  public SubscriptionMapperFactory(PresentationModule module, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<PriceMapper> priceMapperProvider, Provider<GoogleIapRepository> googleIapRepositoryProvider) {
    this.module = module;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.priceMapperProvider = priceMapperProvider;
    this.googleIapRepositoryProvider = googleIapRepositoryProvider;
  }

  public static SubscriptionMapperFactory create(PresentationModule module, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<PriceMapper> priceMapperProvider, Provider<GoogleIapRepository> googleIapRepositoryProvider) {
    return new SubscriptionMapperFactory(module, configurationRepositoryProvider, priceMapperProvider, googleIapRepositoryProvider);
  }

  public static SubscriptionMapper providesSubscriptionMapper(PresentationModule instance, ConfigurationRepository configurationRepository, PriceMapper priceMapper, GoogleIapRepository googleIapRepository) {
    // A null from the module becomes a NullPointerException carrying this message, so get() either
    // returns a mapper or throws.
    return Preconditions.checkNotNull(instance.providesSubscriptionMapper(configurationRepository, priceMapper, googleIapRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SubscriptionMapper get() {
    // Configuration is resolved first, then the price mapper, then the billing repository. A throw
    // from an earlier provider means the later ones are not asked.
    return providesSubscriptionMapper(module, configurationRepositoryProvider.get(), priceMapperProvider.get(), googleIapRepositoryProvider.get());
  }
}
