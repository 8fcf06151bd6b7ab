/*
 * The test signs in, opens the sync screen from the library tab's sync message, and presses the
 * same sync button twice. The first press runs with the active network cleared and the
 * started-service list emptied. The second press restores the saved network, binds a service
 * instance built here, and delivers its start command by hand. It then checks the home intent, the
 * synced flag, and a fresh library tab.
 */
package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import com.calnovo.baseapplication.common.presentation.mylibrary.service.LibrarySyncService;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.SyncLibraryActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.host.Host;

/**
 * The job "sync library screen": a signed-in user whose library was never synced is offered the screen on the library
 * tab; its sync button reports a network error when offline, else runs the library sync service and then opens the
 * library tab, which no longer offers the sync.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncLibraryTest extends ServerTest {

  @Test
  public void syncButtonSyncsAndOpensTheLibrary() {
    Host.launchApp();
    assertNotNull(Host.awaitNextActivity(30_000));
    // Sign-in must finish before the library tab opens, because the sync message is offered only
    // to a signed-in user.
    assertTrue(Forms.signIn("reader@example.com", "Reader123").isFinishing());
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = SettingsMenuTest.open(openLibraryTab(), Forms.string(R.string.sync_library_message));
    assertEquals(SyncLibraryActivity.class.getName(), intent.getComponent().getClassName());
    Activity sync = Host.launch(intent);
    View syncButton = (View) Forms.withText(sync, "Sync library").getParent();

    ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    // Saved so the second press can restore the Wi-Fi state that launchApp set, not some other
    // network.
    NetworkInfo online = connectivity.getActiveNetworkInfo();
    // Drops services started during launch and sign-in, so the null check below sees only what the
    // offline press started.
    shadowOf(app).clearStartedServices();
    shadowOf(connectivity).setActiveNetworkInfo(null);
    syncButton.performClick();
    Host.settle(300);
    assertEquals(Forms.string(R.string.network_error), ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(app).getNextStartedService());

    shadowOf(connectivity).setActiveNetworkInfo(online);
    LibrarySyncService service = Robolectric.buildService(LibrarySyncService.class).create().get();
    // Binding to LibrarySyncService now hands back this instance's binder, so the screen works
    // with the same service the test starts below.
    shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, LibrarySyncService.class), service.onBind(null));
    syncButton.performClick();
    // Only the main looper: Host.settle would start a service of its own, not the one bound here.
    shadowOf(Looper.getMainLooper()).idle();
    Intent started = shadowOf(app).getNextStartedService();
    assertEquals(LibrarySyncService.class.getName(), started.getComponent().getClassName());
    // The intent was already taken off the started list above, so the idle loop inside
    // awaitNextActivity will not build a second instance for it.
    service.onStartCommand(started, 0, 1);
    Intent next = Host.awaitNextActivity(10_000);
    assertNotNull("the sync opened nothing", next);
    assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    // The default 0 makes the check fail when the extra is absent.
    assertEquals(R.id.menu_read, next.getIntExtra("TAB_MENU_ID_EXTRA", 0));
    assertTrue(Forms.app().getApplicationComponent().userManagerRepository().isLibrarySynced());
    // A fresh home is read after the flag is set, so a stale screen cannot hide the message.
    assertFalse(Host.texts(openLibraryTab()).contains(Forms.string(R.string.sync_library_message)));
  }

  /** Home on its library tab, as ActivityNavigator.navigateToHomeAndSelectLibraryTab opens it. */
  private static Activity openLibraryTab() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
    intent.putExtra("TAB_MENU_ID_EXTRA", R.id.menu_read);
    Activity home = Host.launch(intent);
    // Gives the tab's background loads time to post before callers read its texts.
    Host.settle(2_000);
    return home;
  }
}
