/*
 * Drives one account through the change-password screen against the stub server inherited from
 * ServerTest. Each outcome is checked in the order the screen's checks run: local validation
 * first, then the server's answer, then the stored password. The three fields are typed afresh
 * before every confirm, so each attempt stands alone. The earlier refusals must leave the stored
 * password unchanged, because the final attempt still uses the original current password.
 */
package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.ChangePasswordActivity;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.UserProfileActivity;
import com.google.android.material.textfield.TextInputLayout;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.host.Host;

/**
 * The job "change password": from the user profile, the change-password screen refuses a mismatch and a password
 * breaking the rule locally, shows the server's refusal of a wrong current password, and on success the stored
 * password changes, a toast confirms and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest extends ServerTest {

  @Test
  public void changePasswordFromTheProfile() {
    Host.launchApp();
    // A null here means startup never handed over to a screen, so the sign-in below would have
    // nothing to run on.
    assertNotNull("the app reached no screen after the splash", Host.awaitNextActivity(30_000));
    assertTrue(Forms.signIn("reader@example.com", "Reader123").isFinishing());

    Activity profile = Host.launch(new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class));
    Host.settle(500);
    profile.findViewById(R.id.change_password_container).performClick();
    // The click only records the intent under Robolectric, so the test checks its target and
    // launches it itself.
    Intent next = shadowOf(profile).getNextStartedActivity();
    assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
    Activity screen = Host.launch(next);
    List<EditText> fields = Forms.fields(screen);
    // Fields are filled by position as old, new, confirmation, so Forms.type below relies on there
    // being exactly three.
    assertEquals("old, new, confirmation: " + Host.texts(screen), 3, fields.size());
    TextInputLayout confirmTip = screen.findViewById(R.id.confirm_password_tip);

    // The new password and its confirmation differ by one character, so the error lands on the
    // confirmation field's layout.
    Forms.type(fields, "Reader123", "Newpass123", "Newpass124");
    screen.findViewById(com.calnovo.sdk.R.id.confirm_button).performClick();
    assertEquals(Forms.string(R.string.authentication_password_mismatch), String.valueOf(confirmTip.getError()));
    // These match but are short, so only the password rule can fail; the same layout now shows the
    // rules error.
    Forms.type(fields, "Reader123", "short", "short");
    screen.findViewById(com.calnovo.sdk.R.id.confirm_button).performClick();
    assertEquals(Forms.string(R.string.authentication_password_rules_mismatch), String.valueOf(confirmTip.getError()));
    // Neither local refusal may reach the server: no PUT to the password endpoint is recorded.
    assertFalse(server.requests().stream().anyMatch(r -> r.startsWith("PUT /auth/password")));

    Forms.type(fields, "Wrong123", "Newpass123", "Newpass123");
    screen.findViewById(com.calnovo.sdk.R.id.confirm_button).performClick();
    // This attempt does reach the server; 1.5 seconds lets its refusal come back and be shown.
    Host.settle(1500);
    assertTrue(Host.texts(screen).toString(), Host.texts(screen).contains("The current password is not correct"));
    // The refused attempt leaves Reader123 stored, which the last attempt depends on.
    assertTrue(server.passwordMatches("reader@example.com", "Reader123"));

    Forms.type(fields, "Reader123", "Newpass123", "Newpass123");
    // Waits up to 10 seconds for the server to accept and the screen to toast and close.
    Forms.clickAndWait(screen, screen.findViewById(com.calnovo.sdk.R.id.confirm_button), 10_000);
    assertEquals(Forms.string(R.string.password_changed), ShadowToast.getTextOfLatestToast());
    assertTrue(screen.isFinishing());
    assertTrue(server.passwordMatches("reader@example.com", "Newpass123"));
  }
}
