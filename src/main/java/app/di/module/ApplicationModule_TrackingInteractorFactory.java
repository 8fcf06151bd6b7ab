/*
 * Builds the AuthenticationTrackingInteractor from the UserManagerRepository and the
 * AnalyticsTracker: get() resolves the user manager before the analytics tracker, as Java
 * evaluates arguments left to right, and passes both to the module's trackingInteractor, where a
 * null result is rejected with NullPointerException.
 */
package app.di.module;

import app.core.tracking.AnalyticsTracker;
import app.interactor.AuthenticationTrackingInteractor;
import app.repository.user.UserManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the authentication tracking interactor.
 */
public final class ApplicationModule_TrackingInteractorFactory implements Factory<AuthenticationTrackingInteractor> {
  private final ApplicationModule module;

  /**
   * Asked for on every get(); UserManagerRepository is also taken by the localytics and
   * recommendations factories, so whether they all share one instance depends on the binding
   * behind this provider.
   */
  private final Provider<UserManagerRepository> userManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public ApplicationModule_TrackingInteractorFactory(ApplicationModule module, Provider<UserManagerRepository> userManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.userManagerProvider = userManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static ApplicationModule_TrackingInteractorFactory create(ApplicationModule module, Provider<UserManagerRepository> userManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new ApplicationModule_TrackingInteractorFactory(module, userManagerProvider, analyticsTrackerProvider);
  }

  public static AuthenticationTrackingInteractor trackingInteractor(ApplicationModule instance, UserManagerRepository userManager, AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNull(instance.trackingInteractor(userManager, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthenticationTrackingInteractor get() {
    return trackingInteractor(module, userManagerProvider.get(), analyticsTrackerProvider.get());
  }
}
