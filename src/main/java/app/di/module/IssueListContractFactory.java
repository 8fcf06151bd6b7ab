package app.di.module;

import app.issue.toc.IssueListView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies IssueListView through PresentationModule.provideIssueListContract. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class IssueListContractFactory implements Factory<IssueListView> {
  private final PresentationModule module;

  public IssueListContractFactory(PresentationModule module) {
    this.module = module;
  }

  public static IssueListContractFactory create(PresentationModule module) {
    return new IssueListContractFactory(module);
  }

  public static IssueListView provideIssueListContract(PresentationModule instance) {
    return Preconditions.checkNotNull(instance.provideIssueListContract(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IssueListView get() {
    return provideIssueListContract(module);
  }
}
