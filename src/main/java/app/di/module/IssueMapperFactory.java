/*
 * Produces the IssueDetailMapper by giving PresentationModule.providesIssueMapper a price mapper,
 * the configuration repository and a subscription mapper. Which PriceMapper and SubscriptionMapper
 * arrive depends on the providers passed in at creation, not on this class.
 */
package app.di.module;

import app.configuration.repository.ConfigurationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import entitlement.mapper.IssueDetailMapper;
import entitlement.mapper.PriceMapper;
import entitlement.mapper.SubscriptionMapper;
import javax.inject.Provider;

/**
 * Supplies IssueDetailMapper through PresentationModule.providesIssueMapper. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class IssueMapperFactory implements Factory<IssueDetailMapper> {
  private final PresentationModule module;

  /**
   * Its value is passed first to the module.
   */
  private final Provider<PriceMapper> priceMapperProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  /**
   * This is the last of the three module arguments, requested after the configuration repository
   * in get().
   */
  private final Provider<SubscriptionMapper> subscriptionMapperProvider;

  public IssueMapperFactory(PresentationModule module, Provider<PriceMapper> priceMapperProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<SubscriptionMapper> subscriptionMapperProvider) {
    this.module = module;
    this.priceMapperProvider = priceMapperProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.subscriptionMapperProvider = subscriptionMapperProvider;
  }

  public static IssueMapperFactory create(PresentationModule module, Provider<PriceMapper> priceMapperProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<SubscriptionMapper> subscriptionMapperProvider) {
    return new IssueMapperFactory(module, priceMapperProvider, configurationRepositoryProvider, subscriptionMapperProvider);
  }

  public static IssueDetailMapper providesIssueMapper(PresentationModule instance, PriceMapper priceMapper, ConfigurationRepository configurationRepository, SubscriptionMapper subscriptionMapper) {
    // Throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.providesIssueMapper(priceMapper, configurationRepository, subscriptionMapper), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IssueDetailMapper get() {
    // Each get() makes a new call to providesIssueMapper, so it may yield a distinct mapper unless
    // the module itself returns a shared one.
    return providesIssueMapper(module, priceMapperProvider.get(), configurationRepositoryProvider.get(), subscriptionMapperProvider.get());
  }
}
