package app.di.module;

import app.issue.toc.IssueListView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies IssueListView through PresentationModule.providePublicationIssueListContract. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class PublicationIssueListContractFactory implements Factory<IssueListView> {
  private final PresentationModule module;

  public PublicationIssueListContractFactory(PresentationModule module) {
    this.module = module;
  }

  public static PublicationIssueListContractFactory create(PresentationModule module) {
    return new PublicationIssueListContractFactory(module);
  }

  public static IssueListView providePublicationIssueListContract(PresentationModule instance) {
    return Preconditions.checkNotNull(instance.providePublicationIssueListContract(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IssueListView get() {
    return providePublicationIssueListContract(module);
  }
}
