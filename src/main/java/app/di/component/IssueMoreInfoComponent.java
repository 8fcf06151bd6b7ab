/*
 * Connects the issue more-info activity to a presenter typed CategoryNavigationView. The Builder
 * gathers an ActivityModule2, the page's module and the application component. initialize() chains
 * activity to navigator to presenter and feeds in the analytics tracker. DoubleCheck caches the
 * activity, the navigator and the presenter for the life of the component, and inject() passes the
 * cached presenter to the activity's setPresenter.
 */
package app.di.component;

import android.app.Activity;
import app.core.tracking.AnalyticsTracker;
import app.di.module.ActivityFactory;
import app.di.module.ActivityModule2;
import app.di.module.IssueMoreInfoModule;
import app.di.module.IssueMoreInfoModule_ProvidePresenterFactory;
import app.di.module.NavigatorFactory;
import app.issue.toc.CategoryNavigationView;
import app.navigation.Navigator;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.IssueMoreInfoActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Object graph of an issue's "more info" page: the tracker from the application component, the
 * navigator from the activity module, the presenter from the page's module.
 */
public final class IssueMoreInfoComponent {
  /**
   * Not cached here: each get() calls calnovoAnalyticsRepository() on the application component.
   */
  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Built by ActivityFactory from the activity module and cached; the navigator is its only
   * consumer in this class.
   */
  private Provider<Activity> activityProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<CategoryNavigationView> presenterProvider;

  /**
   * Only Builder.build() calls this, after checking all three parts.
   */
  private IssueMoreInfoComponent(ActivityModule2 activityModule, IssueMoreInfoModule issueMoreInfoModule, ApplicationComponent applicationComponent) {
    initialize(activityModule, issueMoreInfoModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order: a factory captures the provider fields it is
   * given, so each one is set before the factory that takes it.
   */
  private void initialize(ActivityModule2 activityModule, IssueMoreInfoModule issueMoreInfoModule, ApplicationComponent applicationComponent) {
    // The tracker depends on nothing here, so its place only has to come before the presenter
    // factory.
    this.analyticsTrackerProvider = new AnalyticsTrackerProvider(applicationComponent);
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(activityModule));
    // NavigatorFactory takes the module and the activity provider, so this line depends on the one
    // before it. Swapped, it would receive null.
    this.navigatorProvider = DoubleCheck.provider(NavigatorFactory.create(activityModule, activityProvider));
    // Arguments go in the factory's order: module, navigator provider, tracker provider.
    this.presenterProvider = DoubleCheck.provider(IssueMoreInfoModule_ProvidePresenterFactory.create(issueMoreInfoModule, navigatorProvider, analyticsTrackerProvider));
  }

  /**
   * Repeated calls on one component pass the same presenter object.
   */
  public void inject(IssueMoreInfoActivity instance) {
    instance.setPresenter(presenterProvider.get());
  }

  /**
   * Every part is required; build() names the first one missing.
   */
  public static final class Builder {
    private ActivityModule2 activityModule;

    private IssueMoreInfoModule issueMoreInfoModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule2 activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder issueMoreInfoModule(IssueMoreInfoModule issueMoreInfoModule) {
      this.issueMoreInfoModule = Preconditions.checkNotNull(issueMoreInfoModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * With the activity and page modules set but no application component, the
     * IllegalStateException names ApplicationComponent. Null setter arguments fail earlier with
     * NullPointerException.
     */
    public IssueMoreInfoComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule2.class);
      Preconditions.checkBuilderRequirement(issueMoreInfoModule, IssueMoreInfoModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new IssueMoreInfoComponent(activityModule, issueMoreInfoModule, applicationComponent);
    }
  }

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
