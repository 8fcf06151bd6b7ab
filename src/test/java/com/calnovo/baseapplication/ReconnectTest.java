/*
 * Checks that home's tabs reload only when the network comes back. It marks onboarding as seen and
 * registers a created HomeRefreshService's binder with Robolectric before launch, so home's bind
 * receives it, then expects the launch to open HomeActivity. The number of storefront requests the
 * server has logged serves as the reload counter: setConnected swaps the active network and
 * broadcasts the change, after which a loss must leave the count unchanged and a reconnection must
 * raise it.
 */
package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.calnovo.baseapplication.common.presentation.home.service.HomeRefreshService;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import stubs.host.Host;

/**
 * The job "reconnect": home binds the network-watching service; when the connection is lost nothing reloads, and
 * when it comes back the home tabs reload (the shop tab asks the server for its storefront again).
 */
@RunWith(RobolectricTestRunner.class)
public class ReconnectTest extends ServerTest {

  @Test
  public void homeTabsReloadWhenTheConnectionComesBack() {
    CalnovoApplication app = (CalnovoApplication) RuntimeEnvironment.getApplication();
    // Set before launch; the launch is then asserted to open HomeActivity directly.
    app.getApplicationComponent().userManagerRepository().setHasSeenOnboarding(true);
    // The host's part: Robolectric hands a bound service's binder over only when it is told which one.
    Intent bind = new Intent(app, HomeRefreshService.class);
    // create() runs the service's onCreate, so the binder handed over below comes from a live
    // instance.
    HomeRefreshService service = Robolectric.buildService(HomeRefreshService.class, bind).create().get();
    shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, HomeRefreshService.class), service.onBind(bind));

    Host.launchApp();
    Intent next = Host.awaitNextActivity(30_000);
    assertNotNull("the app opened no screen", next);
    assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    Host.launch(next);
    Host.settle(1_000);
    // Baseline taken after the first settle; it already includes the storefront requests made when
    // home opened.
    long loads = storefrontLoads();
    assertTrue("the shop tab did not load its storefront", loads > 0);

    setConnected(app, false);
    assertEquals("a lost connection reloaded the tabs", loads, storefrontLoads());
    setConnected(app, true);
    assertTrue("the tabs did not reload when the connection came back", storefrontLoads() > loads);
  }

  /**
   * Swaps the shadow's active network to Wi-Fi connected or disconnected, then settles 1000 ms so
   * any reload it triggers has been logged before the caller counts.
   */
  private static void setConnected(Application app, boolean connected) {
    ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
    NetworkInfo info = ShadowNetworkInfo.newInstance(
        connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true,
        connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    shadowOf(manager).setActiveNetworkInfo(info);
    // Changing the shadow's network info alone notifies no receiver; this broadcast is what the
    // watching code reacts to.
    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    Host.settle(1_000);
  }

  private static long storefrontLoads() {
    // Cumulative over the shared server's log, so callers compare against an earlier count rather
    // than expecting a fixed number.
    return server.requests().stream().filter(r -> r.contains("storefront")).count();
  }
}
