package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import com.calnovo.baseapplication.common.presentation.mylibrary.service.LibrarySyncService;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.SyncLibraryActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import stubs.host.Host;

/**
 * The job "library sync": the settings' sync binds and starts LibrarySyncService, which copies every page of the
 * library into the database, opens the library and then stops and is unbound; without the server it reports the error.
 */
@RunWith(RobolectricTestRunner.class)
public class LibrarySyncTest extends ServerTest {

  @Test
  public void syncCopiesTheLibraryThenStopsAndReportsErrorsOffline() throws Exception {
    Host.launchApp();
    assertNotNull(Host.awaitNextActivity(30_000));
    assertTrue(Forms.signIn("shelf@example.com", "Shelf123").isFinishing());
    server.entitle(5002, 3032);

    ServiceController<LibrarySyncService> service = sync();
    Intent library = Host.awaitNextActivity(10_000);
    assertNotNull("the sync did not open the library", library);
    assertEquals(HomeActivity.class.getName(), library.getComponent().getClassName());
    assertTrue(Forms.libraryIssues().stream().anyMatch(issue -> ((LibraryIssueTable) issue).getIssueId() == 3032));
    assertTrue(server.requests().stream().anyMatch(request -> request.contains("/library") && request.contains("page=2")));
    assertTrue(shadowOf(service.get()).isStoppedBySelf());
    assertEquals(1, shadowOf(Forms.app()).getUnboundServiceConnections().size());

    server.stop();
    int toasts = ShadowToast.shownToastCount();
    sync();
    Host.settle(1_000);
    assertEquals("the failed sync was not reported", toasts + 1, ShadowToast.shownToastCount());
    assertEquals(2, shadowOf(Forms.app()).getUnboundServiceConnections().size());
  }

  /** Taps the settings' sync button, with the service Robolectric does not run itself standing behind the binding. */
  private static ServiceController<LibrarySyncService> sync() {
    ServiceController<LibrarySyncService> service = Robolectric.buildService(LibrarySyncService.class).create();
    shadowOf(Forms.app()).setComponentNameAndServiceForBindService(
        new ComponentName(Forms.app(), LibrarySyncService.class), service.get().onBind(null));
    while (shadowOf(Forms.app()).getNextStartedActivity() != null) {
      // Screens started before the sync are not the one it opens.
    }
    Activity screen = Host.launch(new Intent(Forms.app(), SyncLibraryActivity.class));
    // The button is the ProgressButton around this text.
    ((View) Forms.withText(screen, Forms.string(R.string.sync_library_button)).getParent()).performClick();
    // Only the main looper: Host.settle would start a service of its own, not the one bound here.
    shadowOf(Looper.getMainLooper()).idle();
    assertNotNull("the service was not started", shadowOf(Forms.app()).getNextStartedService());
    service.startCommand(0, 1);
    return service;
  }
}
