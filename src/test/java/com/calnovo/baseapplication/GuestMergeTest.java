package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import storage.preferences.UserSettingsStore;
import stubs.host.Host;

/**
 * The job "guest entitlements merge": a device that holds a guest id (with an issue in the guest's library) signs
 * in; the app asks the server to merge the guest into the account, the issue moves and the guest id is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestMergeTest extends ServerTest {

  @Test
  public void signInMergesTheGuestsIssues() {
    long guestId = server.addAccount("guest-device@guests.invalid", "Guest1234", null, null);
    server.entitle(guestId, 3012);
    Host.launchApp();
    assertNotNull("the app reached no screen after the splash", Host.awaitNextActivity(30_000));
    UserSettingsStore preferences =
        (UserSettingsStore) Forms.app().getApplicationComponent().userManagerRepository();
    preferences.setGuestUserId(guestId); // as an earlier guest session on this device left it

    assertTrue(Forms.signIn("reader@example.com", "Reader123").isFinishing());
    long end = System.currentTimeMillis() + 10_000;
    while (preferences.getGuestUserId() != -1L && System.currentTimeMillis() < end) {
      Host.settle(100);
    }
    assertEquals(-1L, preferences.getGuestUserId());
    assertTrue(server.requests().toString(), server.requests().contains("POST /users/5001/merge"));
    List<Integer> issues = server.library(5001).stream()
        .map(e -> e.get("issue_id").getAsInt()).collect(Collectors.toList());
    assertEquals(List.of(3011, 3012), issues);
    assertTrue(server.library(guestId).isEmpty());
  }
}
