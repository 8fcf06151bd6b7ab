/*
 * Checks that when the server cannot be reached at start-up, the app shows a retry dialog and
 * starts no screen, and that retry, once the server answers, leads on to onboarding. A stub server
 * is started only to get a port and a base URL, then stopped at once. The app is pointed at that
 * dead address, and the test restarts a server on the same port before tapping retry.
 */
package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import com.calnovo.baseapplication.onboarding.presentation.view.activity.OnboardingActivity;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.host.Host;
import stubs.server.StubServer;

/** When the server can't be reached, the start offers to retry, and retry runs the checks again. */
@RunWith(RobolectricTestRunner.class)
public class ServerUnreachableTest {

  private static StubServer server;
  private static int port;

  @BeforeClass
  public static void startServer() {
    server = Host.startServer();
    // The port is kept so the test can bring a server back at the address the app already holds.
    port = server.port();
    // Stopped before the app launches, so the app's first requests fail.
    server.stop();
    // The app stays pointed at the stopped server.
    System.setProperty(StubServer.BASE_URL_PROPERTY, server.baseUrl());
  }

  @AfterClass
  public static void stopServer() {
    // This stops the server the test restarted, because the field is replaced at that point.
    server.stop();
  }

  @Test
  public void retryRunsTheChecksAgainOnceTheServerIsBack() {
    Host.launchApp();
    AlertDialog dialog = (AlertDialog) Host.awaitDialog(30_000);
    assertNotNull("the retry dialog shows", dialog);
    // While the dialog shows, the app has started no next activity.
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    // The server restarts on the saved port, so the unchanged base URL answers again.
    server = StubServer.start(port);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Intent next = Host.awaitNextActivity(30_000);
    assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
  }
}
