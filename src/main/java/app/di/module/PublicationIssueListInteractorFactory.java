/*
 * Supplies an IssueListInteractor2<?> from
 * PresentationModule.providePublicationIssueListInteractor, combining a CatalogApi with the
 * NewsstandsDatabaseRepository. The constructor only keeps the module and both providers. get()
 * resolves the CatalogApi provider before the database one and hands both to the static method,
 * which turns a null result into a NullPointerException.
 */
package app.di.module;

import app.interactor.IssueListInteractor2;
import app.remote.CatalogApi;
import app.repository.database.NewsstandsDatabaseRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies IssueListInteractor2<?> through PresentationModule.providePublicationIssueListInteractor. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class PublicationIssueListInteractorFactory implements Factory<IssueListInteractor2<?>> {
  private final PresentationModule module;

  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

  private final Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider;

  public PublicationIssueListInteractorFactory(PresentationModule module, Provider<CatalogApi> newsstandsApiRepositoryProvider, Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider) {
    this.module = module;
    this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
  }

  public static PublicationIssueListInteractorFactory create(PresentationModule module, Provider<CatalogApi> newsstandsApiRepositoryProvider, Provider<NewsstandsDatabaseRepository> newsstandsDatabaseRepositoryProvider) {
    return new PublicationIssueListInteractorFactory(module, newsstandsApiRepositoryProvider, newsstandsDatabaseRepositoryProvider);
  }

  /**
   * The wildcard type argument is passed through as is, so callers receive the interactor without
   * knowing its element type.
   */
  public static IssueListInteractor2<?> providePublicationIssueListInteractor(PresentationModule instance, CatalogApi newsstandsApiRepository, NewsstandsDatabaseRepository newsstandsDatabaseRepository) {
    return Preconditions.checkNotNull(instance.providePublicationIssueListInteractor(newsstandsApiRepository, newsstandsDatabaseRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IssueListInteractor2<?> get() {
    return providePublicationIssueListInteractor(module, newsstandsApiRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get());
  }
}
