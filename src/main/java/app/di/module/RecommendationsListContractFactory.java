package app.di.module;

import app.issue.toc.IssueListView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies IssueListView through PresentationModule.providesRecommendationsListContract. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class RecommendationsListContractFactory implements Factory<IssueListView> {
  private final PresentationModule module;

  public RecommendationsListContractFactory(PresentationModule module) {
    this.module = module;
  }

  public static RecommendationsListContractFactory create(PresentationModule module) {
    return new RecommendationsListContractFactory(module);
  }

  public static IssueListView providesRecommendationsListContract(PresentationModule instance) {
    return Preconditions.checkNotNull(instance.providesRecommendationsListContract(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IssueListView get() {
    return providesRecommendationsListContract(module);
  }
}
