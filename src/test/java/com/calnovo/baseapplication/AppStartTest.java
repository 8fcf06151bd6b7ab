package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashActivity;
import com.calnovo.baseapplication.onboarding.presentation.view.activity.OnboardingActivity;
import java.util.List;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubs.host.Host;
import stubs.server.StubServer;

/** The job "open the app": from the launcher activity through the splash checks. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  private static StubServer server;

  @BeforeClass
  public static void startServer() {
    server = Host.startServer();
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }

  @After
  public void resetServer() {
    server.setMinimumVersion("1.0.0");
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  private static Activity launchApp() {
    return Host.launch(
        new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
  }

  /** Waits for the app to show a dialog. */
  private static AlertDialog awaitDialog() {
    for (int i = 0; i < 1500 && !showing(ShadowDialog.getLatestDialog()); i++) {
      Host.settle(20);
    }
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue("a dialog shows", showing(dialog));
    return (AlertDialog) dialog;
  }

  private static boolean showing(Dialog dialog) {
    return dialog != null && dialog.isShowing();
  }

  @Test
  public void firstStartGoesThroughTheChecksToOnboarding() {
    launchApp();
    Intent next = Host.awaitNextActivity(30_000);
    assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
    Activity onboarding = Host.launch(next);
    Host.settle(500);
    assertTrue(onboarding.findViewById(com.audiencemedia.app2257.R.id.view_pager).isShown());
    // The checks asked for the minimum version, the store of the device's country and the configuration.
    List<String> requests = server.requests();
    assertTrue(requests.contains("GET /settings/min-core-version"));
    assertTrue(requests.stream().anyMatch(r -> r.matches("GET /projects/\\d+/cydenexes/country/US")));
    assertTrue(requests.stream().anyMatch(r -> r.matches("GET /projects/\\d+/configuration")));
  }

  @Test
  public void aTooOldVersionShowsTheUpdateDialogThatLeadsToThePlayStore() {
    server.setMinimumVersion("99.0.0");
    launchApp();
    AlertDialog dialog = awaitDialog();
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Host.settle(100);
    Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertTrue(store.getDataString(), store.getDataString().contains("id=com.audiencemedia.app2257"));
  }

  @Test
  public void anUnreachableServerShowsRetryAndRetryRunsTheChecksAgain() {
    int port = server.port();
    server.stop();
    launchApp();
    AlertDialog dialog = awaitDialog();
    server = StubServer.start(port);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Intent next = Host.awaitNextActivity(30_000);
    assertNotNull(next);
    assertTrue(
        next.getComponent().getClassName().equals(OnboardingActivity.class.getName())
            || next.getComponent().getClassName().equals(HomeActivity.class.getName()));
  }
}
