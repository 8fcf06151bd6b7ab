/*
 * Tests for the preference screens, each reached from the account tab's "Preferences" entry. The
 * first runs signed out and checks that both download choices land in the user repository and in
 * the reader SDK and are still ticked on a new screen. The second signs in, flips both email
 * options, saves, and checks that a new screen shows them flipped.
 */
package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.NotificationPreferencesActivity;
import com.calnovo.sdk.CalnovoPro;
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.host.Host;

/**
 * The jobs "download preferences" (mobile-data downloads and the auto-delete mode are stored, so they survive a
 * restart, and handed to the reader SDK; email notifications only for a signed-in user) and "notification
 * preferences" (read from and saved on the server, the options the configuration offers).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class PreferencesTest extends ServerTest {

  @Test
  public void downloadChoicesAreStored() {
    Host.launchApp();
    assertNotNull(Host.awaitNextActivity(30_000));
    Activity preferences = openPreferences();
    // Signed out, the email notifications entry must not show, while the other entries do.
    assertFalse(Host.texts(preferences).toString(), Host.texts(preferences).contains("Email notifications"));
    assertTrue(Host.texts(preferences).toString(), Host.texts(preferences).contains("Text view"));

    Forms.withText(preferences, "Download over mobile data").performClick();
    Forms.withText(preferences, "After one week").performClick();
    // Each click is stored at once, with no save button, in the repository and in the SDK's
    // default.
    assertTrue(Forms.app().getApplicationComponent().userManagerRepository().canDownloadUsingCellular());
    assertEquals(AutoDeleteMode.WEEK, Forms.app().getApplicationComponent().userManagerRepository().getAutoDeleteMode());
    assertEquals(AutoDeleteMode.WEEK, CalnovoPro.sdk().getPreferences().getDefaultAutoDeleteMode());

    // A new preferences screen must read back the stored choices, as after a restart.
    Activity again = openPreferences();
    assertTrue(((CompoundButton) Forms.withText(again, "After one week")).isChecked());
    assertTrue(((CompoundButton) Forms.withText(again, "Download over mobile data")).isChecked());
  }

  @Test
  public void notificationChoicesAreSavedOnTheServer() {
    Host.launchApp();
    assertNotNull(Host.awaitNextActivity(30_000));
    assertTrue(Forms.signIn("reader@example.com", "Reader123").isFinishing());
    // Returns the intent the entry opens, so the same intent can be launched again after saving.
    Intent intent = SettingsMenuTest.open(openPreferences(), "Email notifications");
    assertEquals(NotificationPreferencesActivity.class.getName(), intent.getComponent().getClassName());
    Activity notifications = Host.launch(intent);
    Host.settle(1_500);
    CompoundButton delivery = (CompoundButton) Forms.withText(notifications, "New issue emails");
    CompoundButton marketing = (CompoundButton) Forms.withText(notifications, "News and offers emails");
    // Starting state as served: new issue emails on, news and offers off; both are flipped below.
    assertTrue(delivery.isChecked());
    assertFalse(marketing.isChecked());
    delivery.performClick();
    marketing.performClick();
    // Waits up to 10 seconds for the save; the screen closes once it succeeds.
    Forms.clickAndWait(notifications, Forms.withText(notifications, Forms.string(R.string.notification_preferences_save)), 10_000);
    assertTrue(notifications.isFinishing());

    Activity again = Host.launch(intent);
    Host.settle(1_500);
    assertFalse(((CompoundButton) Forms.withText(again, "New issue emails")).isChecked());
    assertTrue(((CompoundButton) Forms.withText(again, "News and offers emails")).isChecked());
  }

  /**
   * Goes through the account tab each time and gives the screen 500 ms to load.
   */
  private static Activity openPreferences() {
    Activity preferences = Host.launch(SettingsMenuTest.open(SettingsMenuTest.openAccountTab(), "Preferences"));
    Host.settle(500);
    return preferences;
  }
}
