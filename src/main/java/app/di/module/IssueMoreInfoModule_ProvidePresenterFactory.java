/*
 * Lets a Dagger component obtain the more-info presenter. It draws a Navigator and an
 * AnalyticsTracker from providers and hands them to IssueMoreInfoModule.providePresenter, which
 * wraps them in an IssueMoreInfoPresenter.
 */
package app.di.module;

import app.core.tracking.AnalyticsTracker;
import app.issue.toc.CategoryNavigationView;
import app.navigation.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies CategoryNavigationView through IssueMoreInfoModule.providePresenter. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class IssueMoreInfoModule_ProvidePresenterFactory implements Factory<CategoryNavigationView> {
  /**
   * The module instance supplied at creation, through which all calls go.
   */
  private final IssueMoreInfoModule module;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public IssueMoreInfoModule_ProvidePresenterFactory(IssueMoreInfoModule module, Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static IssueMoreInfoModule_ProvidePresenterFactory create(IssueMoreInfoModule module, Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new IssueMoreInfoModule_ProvidePresenterFactory(module, navigatorProvider, analyticsTrackerProvider);
  }

  public static CategoryNavigationView providePresenter(IssueMoreInfoModule instance, Navigator navigator, AnalyticsTracker analyticsTracker) {
    // A null result becomes a NullPointerException with this message. The module returns a
    // constructor call, so in practice that result is never null.
    return Preconditions.checkNotNull(instance.providePresenter(navigator, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CategoryNavigationView get() {
    // The navigator is fetched before the tracker, matching the module's parameter order.
    return providePresenter(module, navigatorProvider.get(), analyticsTrackerProvider.get());
  }
}
