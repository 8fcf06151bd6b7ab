package app.issuelist.factory;

import app.regions.ResourcesRepository;

import javax.inject.Provider;

/**
 * The purchase view mapper's factory under the name the issue component uses; the factory itself
 * is IssueListPresenterFactory in this package, which builds a new ProductPurchaseViewMapper on
 * every get().
 */
public final class ProductPurchaseViewMapperFactory {

  private ProductPurchaseViewMapperFactory() {
  }

  public static IssueListPresenterFactory create(
          Provider<ResourcesRepository> resourcesRepositoryProvider) {
    return IssueListPresenterFactory.create(resourcesRepositoryProvider);
  }
}
