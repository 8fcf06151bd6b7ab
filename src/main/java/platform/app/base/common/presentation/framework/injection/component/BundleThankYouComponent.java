/*
 * Assembles the bundle thank-you activity's presenter from three parts collected by the nested
 * Builder. initialize wires the providers once, and inject then sets the presenter on an activity.
 * The activity, navigator and presenter providers are wrapped in DoubleCheck, so each object is
 * created on first use and reused for the life of this component. The analytics tracker is looked
 * up on the application component on every get.
 */
package platform.app.base.common.presentation.framework.injection.component;

import android.app.Activity;
import app.core.tracking.AnalyticsTracker;
import app.di.component.ApplicationComponent;
import app.di.module.ActivityFactory;
import app.di.module.ActivityModule2;
import app.di.module.NavigatorFactory;
import app.issue.toc.BundlePurchaseView;
import app.navigation.Navigator;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.BundleThankYouActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import platform.app.base.common.presentation.framework.injection.module.BundleThankYouModule;
import platform.app.base.common.presentation.framework.injection.module.BundleThankYouModule_ProvidePresenterFactory;

/**
 * Object graph of the bundle thank-you page: the tracker from the application component, the
 * navigator from the activity module, the presenter from the page's module.
 */
public final class BundleThankYouComponent {
  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<Activity> activityProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<BundlePurchaseView> presenterProvider;

  /**
   * Private, so instances come only from Builder.build, after all three parts have been checked.
   */
  private BundleThankYouComponent(ActivityModule2 activityModule, BundleThankYouModule bundleThankYouModule, ApplicationComponent applicationComponent) {
    initialize(activityModule, bundleThankYouModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order: a factory captures the provider fields it is
   * given, so each one is set before the factory that takes it.
   */
  private void initialize(ActivityModule2 activityModule, BundleThankYouModule bundleThankYouModule, ApplicationComponent applicationComponent) {
    // Not wrapped in DoubleCheck, so each get asks the application component again.
    this.analyticsTrackerProvider = new AnalyticsTrackerProvider(applicationComponent);
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(activityModule));
    // The navigator is built from this component's activity provider, so it uses the same memoized
    // Activity instance.
    this.navigatorProvider = DoubleCheck.provider(NavigatorFactory.create(activityModule, activityProvider));
    this.presenterProvider = DoubleCheck.provider(BundleThankYouModule_ProvidePresenterFactory.create(bundleThankYouModule, navigatorProvider, analyticsTrackerProvider));
  }

  /**
   * The presenter is created on the first call. Through DoubleCheck, the same instance is set on
   * every later activity injected by this component.
   */
  public void inject(BundleThankYouActivity instance) {
    instance.setPresenter(presenterProvider.get());
  }

  /**
   * Every part is required; build() names the first one missing.
   */
  public static final class Builder {
    /**
     * These fields stay null until their setters run.
     */
    private ActivityModule2 activityModule;

    private BundleThankYouModule bundleThankYouModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * A null argument throws NullPointerException at once here. A setter that is never called is
     * caught later, in build.
     */
    public Builder activityModule(ActivityModule2 activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder bundleThankYouModule(BundleThankYouModule bundleThankYouModule) {
      this.bundleThankYouModule = Preconditions.checkNotNull(bundleThankYouModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * The constructor, and with it initialize, runs only after all three checks pass.
     */
    public BundleThankYouComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      Preconditions.checkBuilderRequirement(bundleThankYouModule, BundleThankYouModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new BundleThankYouComponent(activityModule, bundleThankYouModule, applicationComponent);
    }
  }

  /**
   * Adapts the application component's analytics method to a Provider. A null result throws
   * NullPointerException with the message below instead of reaching the presenter.
   */
  private static class AnalyticsTrackerProvider implements Provider<AnalyticsTracker> {
    private final ApplicationComponent applicationComponent;

    AnalyticsTrackerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsTracker get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoAnalyticsRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
