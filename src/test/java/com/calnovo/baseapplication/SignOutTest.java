/*
 * Signs in, checks the library tab and the stored library, then checks the profile screen's user
 * details. It signs out through the confirmation dialog and verifies that the user, user id and
 * stored issues are cleared and that the library tab is back to its signed-out prompts. Both
 * library checks open home the same way through openLibraryTab.
 */
package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.UserProfileActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.host.Host;

/**
 * The job "user profile and sign out": the profile shows the signed-in user; signing out after the confirmation
 * clears the user, the library and the user's preferences, and the library tab shows the sign-in options again.
 */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest extends ServerTest {

  @Test
  public void profileShowsTheUserAndSignOutClearsIt() throws Exception {
    Host.launchApp();
    assertNotNull("the app reached no screen after the splash", Host.awaitNextActivity(30_000));
    // Sign-in succeeds only if the form activity is finishing.
    assertTrue(Forms.signIn("reader@example.com", "Reader123").isFinishing());
    List<String> library = Host.texts(openLibraryTab());
    // Signed in, the library shows its issue instead of the start-reading prompt.
    assertFalse(library.toString(), library.contains(Forms.string(R.string.start_reading)));
    assertTrue(library.toString(), library.stream().anyMatch(t -> t.startsWith("The Weekly Ledger")));
    // Exactly one issue is stored for this user.
    assertEquals(1, Forms.libraryIssues().size());

    Activity profile = Host.launch(new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class));
    Host.settle(500);
    List<String> texts = Host.texts(profile);
    // The profile lists the user's name, e-mail and account number.
    assertTrue(texts.toString(), texts.containsAll(List.of("Rita Reader", "reader@example.com", "5001")));

    profile.findViewById(R.id.sign_out_container).performClick();
    AlertDialog confirm = (AlertDialog) Host.awaitDialog(2_000);
    assertNotNull("no sign-out confirmation", confirm);
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Polls for up to 10 s in 100 ms steps, because sign-out finishes the profile only after its
    // work runs. The loop leaves early once the profile is finishing.
    long end = System.currentTimeMillis() + 10_000;
    while (!profile.isFinishing() && System.currentTimeMillis() < end) {
      Host.settle(100);
    }
    assertTrue("the profile stayed open: " + Host.texts(profile), profile.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
    assertFalse(Forms.isUserLogged());
    // Signing out resets the stored user id to 0.
    assertEquals(0L, Forms.app().getApplicationComponent().userManagerRepository().getUserId());
    assertTrue(Forms.libraryIssues().isEmpty());

    List<String> signedOut = Host.texts(openLibraryTab());
    assertTrue(signedOut.toString(), signedOut.contains(Forms.string(R.string.start_reading)));
    assertTrue(signedOut.toString(), signedOut.contains("Sign in with email"));
  }

  /** Home on its library tab, as ActivityNavigator.navigateToHomeAndSelectLibraryTab opens it. */
  private static Activity openLibraryTab() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
    intent.putExtra("TAB_MENU_ID_EXTRA", R.id.menu_read);
    Activity home = Host.launch(intent);
    // The 2 s settle lets the library tab load before its texts are read.
    Host.settle(2_000);
    return home;
  }
}
