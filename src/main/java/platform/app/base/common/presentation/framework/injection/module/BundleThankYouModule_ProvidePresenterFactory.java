/*
 * Lets Dagger obtain BundlePurchaseView from BundleThankYouModule. An instance holds the module
 * and two providers, and get() resolves both providers and hands them, with the module, to the
 * static providePresenter, which calls the module method and rejects a null result.
 */
package platform.app.base.common.presentation.framework.injection.module;

import app.core.tracking.AnalyticsTracker;
import app.issue.toc.BundlePurchaseView;
import app.navigation.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies BundlePurchaseView through BundleThankYouModule.providePresenter. Every get() asks the providers again and calls the module, so nothing is kept between calls.
 */
public final class BundleThankYouModule_ProvidePresenterFactory implements Factory<BundlePurchaseView> {
  private final BundleThankYouModule module;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public BundleThankYouModule_ProvidePresenterFactory(BundleThankYouModule module, Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static BundleThankYouModule_ProvidePresenterFactory create(BundleThankYouModule module, Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new BundleThankYouModule_ProvidePresenterFactory(module, navigatorProvider, analyticsTrackerProvider);
  }

  /**
   * Being static, it can be called with arguments already in hand and no factory instance;
   * checkNotNull throws NullPointerException with the given message if the module returns null.
   */
  public static BundlePurchaseView providePresenter(BundleThankYouModule instance, Navigator navigator, AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNull(instance.providePresenter(navigator, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BundlePurchaseView get() {
    // Navigator is resolved before AnalyticsTracker, in parameter order.
    return providePresenter(module, navigatorProvider.get(), analyticsTrackerProvider.get());
  }
}
