/*
 * Starts the app, opens home on the library tab while signed out and reads its visible texts. It
 * then follows two options by taking the intent each click records, launching it by hand and, for
 * the sign-in form, passing its result back to home. The same home activity is clicked throughout,
 * so its texts after the form's result show whether the sign-in prompt went away.
 */
package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.FhLoginActivity;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.host.Host;

/**
 * The job "choose how to sign in": signed out, the library tab shows the configured options in their order; the
 * subscription link goes through the authentication screen to the external login page; email sign-in from the
 * overlay signs in and the overlay goes away.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthOptionsTest extends ServerTest {

  @Test
  public void libraryTabOffersTheConfiguredOptions() {
    Host.launchApp();
    assertNotNull("the app reached no screen after the splash", Host.awaitNextActivity(30_000));
    Intent libraryTab = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
    libraryTab.putExtra("TAB_MENU_ID_EXTRA", R.id.menu_read);
    Activity home = Host.launch(libraryTab);
    Host.settle(1_000);
    List<String> texts = Host.texts(home);
    // The options are found by position after this title. With the title at index 2, subList(3,
    // 10) must hold exactly the seven labels, so any text inserted among them fails the
    // comparison.
    int title = texts.indexOf(Forms.string(R.string.start_reading));
    assertTrue(texts.toString(), title >= 0);
    assertEquals(List.of("Sign in with email", "Create an account", "Sign in with your account", "Link your subscription",
        "Sign in with Auth0", "Sign in", "Sign up"), texts.subList(title + 1, title + 8));

    Forms.button(home, "Link your subscription").performClick();
    Intent partial = shadowOf(home).getNextStartedActivity();
    // The link option marks its intent with partial_sign_up, and the authentication screen then
    // starts FhLoginActivity at once and finishes.
    assertTrue(partial.getBooleanExtra("partial_sign_up", false));
    Activity authentication = Host.launch(partial);
    Intent external = shadowOf(authentication).getNextStartedActivity();
    assertEquals(FhLoginActivity.class.getName(), external.getComponent().getClassName());
    assertEquals(Forms.string(R.string.config_fh_login_url), external.getStringExtra("EXTRA_URL"));
    assertTrue(authentication.isFinishing());

    Forms.button(home, "Sign in with email").performClick();
    Intent formIntent = shadowOf(home).getNextStartedActivity();
    assertEquals(AuthenticationActivity.class.getName(), formIntent.getComponent().getClassName());
    assertTrue(formIntent.getBooleanExtra("sign_in_form", false));
    Activity form = Forms.submitSignIn(Host.launch(formIntent), "reader@example.com", "Reader123");
    assertTrue("the sign-in form stayed: " + Host.texts(form), form.isFinishing());
    // The form's own result code is handed back to home, since the launched form does not report
    // to home by itself.
    shadowOf(home).receiveResult(formIntent, shadowOf(form).getResultCode(), null);
    Host.settle(1_000);
    assertTrue(Forms.isUserLogged());
    // The start_reading title marks the sign-in overlay, so its absence shows the overlay is gone.
    assertFalse(Host.texts(home).toString(), Host.texts(home).contains(Forms.string(R.string.start_reading)));
  }
}
