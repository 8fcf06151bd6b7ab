package app.di.module;

import app.issue.toc.IssueScreenView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies IssueScreenView through PresentationModule.provideMagazineProfileHybridView. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class MagazineProfileHybridViewFactory implements Factory<IssueScreenView> {
  private final PresentationModule module;

  public MagazineProfileHybridViewFactory(PresentationModule module) {
    this.module = module;
  }

  public static MagazineProfileHybridViewFactory create(PresentationModule module) {
    return new MagazineProfileHybridViewFactory(module);
  }

  public static IssueScreenView provideMagazineProfileHybridView(PresentationModule instance) {
    return Preconditions.checkNotNull(instance.provideMagazineProfileHybridView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IssueScreenView get() {
    return provideMagazineProfileHybridView(module);
  }
}
