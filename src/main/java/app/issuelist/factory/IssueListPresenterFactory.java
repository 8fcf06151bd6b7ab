/*
 * Dagger factory that builds a ProductPurchaseViewMapper from a ResourcesRepository. get resolves
 * the repository provider and constructs a new mapper on every call. newInstance builds a mapper
 * directly from a repository without a provider.
 */
package app.issuelist.factory;

import app.regions.ResourcesRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class IssueListPresenterFactory implements Factory<ProductPurchaseViewMapper> {

  private final Provider<ResourcesRepository> resourcesRepositoryProvider;

  public IssueListPresenterFactory(Provider<ResourcesRepository> resourcesRepositoryProvider) {
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
  }

  public static IssueListPresenterFactory create(
          Provider<ResourcesRepository> resourcesRepositoryProvider) {
    return new IssueListPresenterFactory(resourcesRepositoryProvider);
  }

  public static ProductPurchaseViewMapper newInstance(ResourcesRepository resourcesRepository) {
    return new ProductPurchaseViewMapper(resourcesRepository);
  }

  @Override
  public ProductPurchaseViewMapper get() {
    return newInstance(resourcesRepositoryProvider.get());
  }
}
