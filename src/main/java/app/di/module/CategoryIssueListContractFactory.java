package app.di.module;

import app.issue.toc.IssueListView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies IssueListView through PresentationModule.provideCategoryIssueListContract. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class CategoryIssueListContractFactory implements Factory<IssueListView> {
  private final PresentationModule module;

  public CategoryIssueListContractFactory(PresentationModule module) {
    this.module = module;
  }

  public static CategoryIssueListContractFactory create(PresentationModule module) {
    return new CategoryIssueListContractFactory(module);
  }

  public static IssueListView provideCategoryIssueListContract(PresentationModule instance) {
    return Preconditions.checkNotNull(instance.provideCategoryIssueListContract(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IssueListView get() {
    return provideCategoryIssueListContract(module);
  }
}
