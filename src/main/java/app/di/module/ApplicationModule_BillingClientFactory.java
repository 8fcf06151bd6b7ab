/*
 * get() passes the App from its provider to ApplicationModule.billingClient, which builds a new
 * client with its builder on every call. Sharing one client therefore depends on caching outside
 * this class.
 */
package app.di.module;

import app.presentation.App;
import com.android.billingclient.api.BillingClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Google Play BillingClient.
 */
public final class ApplicationModule_BillingClientFactory implements Factory<BillingClient> {
  private final ApplicationModule module;

  private final Provider<App> contextProvider;

  public ApplicationModule_BillingClientFactory(ApplicationModule module, Provider<App> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ApplicationModule_BillingClientFactory create(ApplicationModule module, Provider<App> contextProvider) {
    return new ApplicationModule_BillingClientFactory(module, contextProvider);
  }

  /**
   * Static form for callers that already hold the App. A null client becomes a
   * NullPointerException with the message shown.
   */
  public static BillingClient billingClient(ApplicationModule instance, App context) {
    return Preconditions.checkNotNull(instance.billingClient(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BillingClient get() {
    return billingClient(module, contextProvider.get());
  }
}
