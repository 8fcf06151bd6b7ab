/*
 * Exercises the sign-up form opened with the sign_up extra. Three invalid inputs each leave one
 * error on the field checked at that step and send nothing to the account endpoint. The server
 * refuses an e-mail it already holds, and the legal links start web pages. A new e-mail creates an
 * account whose server id becomes the app's user id. The second test sets a locale code that makes
 * the terms line a checkbox, so sign-up is held back until it is ticked.
 */
package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.host.Host;

/**
 * The job "sign up": the form checks email, password rule and confirmation in that order; the server refuses an
 * e-mail it already holds; a new account is stored and the app is signed in to it; the legal links open web pages.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends ServerTest {

  @Test
  public void signUpStoresTheAccountAndSignsIn() {
    Host.launchApp();
    assertNotNull("the app reached no screen after the splash", Host.awaitNextActivity(30_000));
    // As ActivityNavigator.navigateToSignUpForResult opens it.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class);
    intent.putExtra("sign_up", true);
    intent.putExtra("sign_in_process_source_screen", "settings");
    Activity form = Host.launch(intent);
    Host.settle(500);
    List<EditText> fields = Forms.fields(form);
    // The field order is email, password, confirmation, and every index used below depends on it.
    assertEquals("email, password, confirmation: " + Host.texts(form), 3, fields.size());
    View signUp = Forms.button(form, Forms.string(R.string.sign_up_button));

    // Each case breaks one rule and keeps the rest valid. Here only the email is wrong, so the
    // error lands on field 0. Next, "short" matches its confirmation but fails the password rule
    // on field 1. Then "Newpass124" fails only the confirmation on field 2.
    Forms.type(fields, "not-an-email", "Newpass123", "Newpass123");
    // 300 ms suffices for checks made on the form, while the server cases below wait up to 10 s.
    Forms.clickAndWait(form, signUp, 300);
    assertEquals(Forms.string(R.string.authentication_email_incorrect), Forms.error(fields.get(0)));
    Forms.type(fields, "new@example.com", "short", "short");
    Forms.clickAndWait(form, signUp, 300);
    assertEquals(Forms.string(R.string.authentication_password_rules_mismatch), Forms.error(fields.get(1)));
    Forms.type(fields, "new@example.com", "Newpass123", "Newpass124");
    Forms.clickAndWait(form, signUp, 300);
    assertEquals(Forms.string(R.string.authentication_password_mismatch), Forms.error(fields.get(2)));
    // None of the invalid attempts reached the account endpoint, whose requests begin POST
    // /cydenexes/.
    assertFalse(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("POST /cydenexes/")));

    // An e-mail the server already holds: refused with its message, nobody signed in.
    Forms.type(fields, "reader@example.com", "Newpass123", "Newpass123");
    Forms.clickAndWait(form, signUp, 10_000);
    assertEquals("An account with this e-mail already exists", ShadowToast.getTextOfLatestToast());
    // The refused sign-up keeps the form open and signs nobody in.
    assertFalse(form.isFinishing());
    assertFalse(Forms.isUserLogged());

    // The legal links open their pages.
    for (String link : new String[] {"I agree to the publisher Terms and Conditions", "Privacy policy", "Cookie policy"}) {
      Forms.withText(form, link).performClick();
      // Each getNextStartedActivity call takes the intent off the queue, so each pass sees the
      // page its own tap started.
      Intent page = shadowOf(form).getNextStartedActivity();
      assertNotNull(link, page);
      assertTrue(link, page.getComponent().getClassName().endsWith("WebViewActivity"));
    }

    // A new e-mail: the account is stored, the app is signed in to it and the screen ends with RESULT_OK.
    Forms.type(fields, "new@example.com", "Newpass123", "Newpass123");
    Forms.clickAndWait(form, signUp, 10_000);
    assertTrue("the sign-up screen stayed: " + Host.texts(form), form.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    // Fails the test if the server stored no account for the new e-mail.
    JsonObject account = server.account("new@example.com").orElseThrow();
    assertTrue(server.passwordMatches("new@example.com", "Newpass123"));
    assertTrue(Forms.isUserLogged());
    // The app's stored user id equals the id the server gave the new account.
    assertEquals(account.get("id").getAsLong(),
        Forms.app().getApplicationComponent().userManagerRepository().getUserId());
  }

  @Test
  public void whereConsentIsRequiredSignUpWaitsForTheConsentBox() {
    Host.launchApp();
    assertNotNull("the app reached no screen after the splash", Host.awaitNextActivity(30_000));
    // A store in Great Britain, a country whose users give explicit consent.
    Forms.app().getApplicationComponent().userManagerRepository().setCydenexLocaleCode("en_GB");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class);
    intent.putExtra("sign_up", true);
    intent.putExtra("sign_in_process_source_screen", "settings");
    Activity form = Host.launch(intent);
    Host.settle(500);
    TextView consent = Forms.withText(form, "I agree to the publisher Terms and Conditions");
    assertTrue("no consent box: " + Host.texts(form), consent instanceof CheckBox);
    Forms.type(Forms.fields(form), "consent@example.com", "Newpass123", "Newpass123");
    View signUp = Forms.button(form, Forms.string(R.string.sign_up_button));

    // With the box unticked, the click creates no account and puts an error on the box.
    Forms.clickAndWait(form, signUp, 1_000);
    assertFalse("signed up without consent", server.account("consent@example.com").isPresent());
    assertNotNull("the consent box asks for a tick", consent.getError());

    // Ticking the box lets the next attempt store the account and finish the form.
    consent.performClick();
    Forms.clickAndWait(form, signUp, 10_000);
    assertTrue("the sign-up screen stayed: " + Host.texts(form), form.isFinishing());
    assertTrue(server.account("consent@example.com").isPresent());
  }
}
