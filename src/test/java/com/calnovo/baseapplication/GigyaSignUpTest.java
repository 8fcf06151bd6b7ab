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
import app.account.model.AccountModel;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity;
import com.gigya.android.sdk.Gigya;
import com.gigya.android.sdk.account.models.GigyaAccount;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import stubs.host.Host;

/**
 * The job "Gigya sign-up", for a publisher whose accounts are Gigya accounts (its configuration on the test network):
 * the Gigya option opens the form with names; Gigya refusing, or the backend refusing Gigya's signature, shows the
 * error; an accepted signature signs the app in to the backend's user, and Gigya keeps the user's opt-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mcc001")
public class GigyaSignUpTest extends ServerTest {

  @Test
  public void gigyaSignUpSignsInWhenTheSignatureIsAccepted() throws Exception {
    Host.launchApp();
    assertNotNull("the app reached no screen after the splash", Host.awaitNextActivity(30_000));
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class);
    intent.putExtra("sign_in", true);
    intent.putExtra("sign_in_process_source_screen", "settings");
    Activity options = Host.launch(intent);
    Host.settle(300);
    Forms.button(options, "Sign up").performClick();
    Activity form = Host.launch(shadowOf(options).getNextStartedActivity());
    Host.settle(500);
    List<EditText> fields = Forms.fields(form);
    assertEquals("email, names, password, confirmation: " + Host.texts(form), 5, fields.size());
    View signUp = Forms.button(form, Forms.string(R.string.gigya_sign_up_button));
    Forms.type(fields, "gina@example.com", "Gina", "Gale", "Gigya1234", "Gigya1234");

    Forms.clickAndWait(form, signUp, 10_000); // Gigya refuses the registration
    assertEquals(Forms.string(R.string.unexpected_error), ShadowToast.getTextOfLatestToast());

    GigyaAccount account = new AccountModel(); // the account type the app reads Gigya accounts as
    account.setUid("gid-7");
    account.setSignatureTimestamp(1700000000L);
    account.setUidSignature("sig-7");
    Gigya.acceptedAccount = account;
    Forms.clickAndWait(form, signUp, 10_000); // the backend does not know this signature
    assertEquals("This sign-in could not be verified", ShadowToast.getTextOfLatestToast());
    assertFalse(Forms.isUserLogged());

    long userId = server.addAccount("gina@example.com", "unused-1", "Gina", "Gale");
    server.acceptExternalToken("1700000000:sig-7", "gina@example.com");
    Forms.views(form).stream().filter(v -> v instanceof CheckBox).findFirst().get().performClick(); // opts in
    Forms.clickAndWait(form, signUp, 10_000);
    assertTrue("the opt-in reached Gigya as declined",
        ((JSONObject) Gigya.lastRegisterParams.get("data")).getBoolean("temp_optins_consents"));
    assertTrue("the sign-up screen stayed: " + Host.texts(form), form.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    assertTrue(Forms.isUserLogged());
    assertEquals(userId, Forms.app().getApplicationComponent().userManagerRepository().getUserId());
  }
}
