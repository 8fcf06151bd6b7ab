/*
 * Supplies a PriceMapper by handing a ConfigurationRepository and a GoogleIapRepository to
 * PresentationModule.providesPriceMapper. The two providers are stored at construction and queried
 * only inside get(), configuration first, then the billing repository. The static
 * providesPriceMapper performs the module call and throws NullPointerException instead of
 * returning null.
 */
package app.di.module;

import app.configuration.repository.ConfigurationRepository;
import app.repository.billing.GoogleIapRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import entitlement.mapper.PriceMapper;
import javax.inject.Provider;

/**
 * Supplies PriceMapper through PresentationModule.providesPriceMapper. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class PriceMapperFactory implements Factory<PriceMapper> {
  /**
   * Shared by every get(). How the mapper is built is decided by this module's method, not by the
   * factory.
   */
  private final PresentationModule module;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<GoogleIapRepository> googleIapRepositoryProvider;

  public PriceMapperFactory(PresentationModule module, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<GoogleIapRepository> googleIapRepositoryProvider) {
    this.module = module;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.googleIapRepositoryProvider = googleIapRepositoryProvider;
  }

  public static PriceMapperFactory create(PresentationModule module, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<GoogleIapRepository> googleIapRepositoryProvider) {
    return new PriceMapperFactory(module, configurationRepositoryProvider, googleIapRepositoryProvider);
  }

  /**
   * Lets a caller that already holds both repositories build a mapper without going through
   * providers.
   */
  public static PriceMapper providesPriceMapper(PresentationModule instance, ConfigurationRepository configurationRepository, GoogleIapRepository googleIapRepository) {
    return Preconditions.checkNotNull(instance.providesPriceMapper(configurationRepository, googleIapRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PriceMapper get() {
    return providesPriceMapper(module, configurationRepositoryProvider.get(), googleIapRepositoryProvider.get());
  }
}
