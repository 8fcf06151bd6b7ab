/*
 * Starts the app against one stub server shared by both tests, whose minimum version is set above
 * the app's, and checks that the start stops at the update dialog, whose positive button opens a
 * view intent for the app's store listing. The server is started once before the class and stopped
 * after it. The second test lowers the minimum only for its own launch and restores it afterwards.
 */
package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.host.Host;
import stubs.server.StubServer;

/** The start's version check stays in force: a version below the server's minimum only leads to the store. */
@RunWith(RobolectricTestRunner.class)
public class MinimumVersionTest {

  private static StubServer server;

  @BeforeClass
  public static void startServer() {
    server = Host.startServer();
    // Set before either test launches the app, so the very first start already sees a minimum
    // above the app's version.
    server.setMinimumVersion("99.0.0");
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }

  @Test
  public void aTooOldVersionShowsTheUpdateDialogThatLeadsToThePlayStore() {
    Host.launchApp();
    AlertDialog dialog = (AlertDialog) Host.awaitDialog(30_000);
    assertNotNull("the update dialog shows", dialog);
    // The app goes no further than the dialog.
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Host.settle(200);
    Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    // The store link must carry the app's own package id.
    assertTrue(store.getDataString(), store.getDataString().contains("id=com.audiencemedia.app2257"));
  }

  @Test
  public void versionPartsAreComparedAsNumbers() {
    String minimum = server.getMinimumVersion();
    server.setMinimumVersion("3.10.0"); // above the app's 3.4.0, though "10" sorts before "4" as text
    try {
      Host.launchApp();
      assertNotNull("the update dialog shows", Host.awaitDialog(30_000));
    } finally {
      // Restored in finally so a failed assertion still leaves the other test the minimum it
      // expects, whatever order the tests run in.
      server.setMinimumVersion(minimum);
    }
  }
}
