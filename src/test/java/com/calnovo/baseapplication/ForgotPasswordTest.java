/*
 * Opens the authentication screen straight on its sign-in form, then follows the reset link and
 * sends three e-mails in turn through one field. Each answer is read differently: a field error, a
 * toast, or the server's record of reset requests.
 */
package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.host.Host;

/**
 * The job "forgot password": from the sign-in form's link, a malformed email shows its error, an e-mail without an
 * account shows the server's refusal, and the account's e-mail gets the reset message and a reset request.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest extends ServerTest {

  @Test
  public void forgotPasswordSendsTheReset() {
    Host.launchApp();
    // Waiting up to 30 s lets the splash finish before the authentication screen is launched on
    // its own.
    assertNotNull("the app reached no screen after the splash", Host.awaitNextActivity(30_000));
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class);
    intent.putExtra("sign_in_form", true);
    intent.putExtra("sign_in_process_source_screen", "settings");
    Activity activity = Host.launch(intent);
    // Settling runs the looper so the form is laid out before Forms searches its visible views.
    Host.settle(300);
    Forms.withText(activity, Forms.string(R.string.forgot_password_link)).performClick();
    Host.settle(300);
    List<EditText> fields = Forms.fields(activity);
    // Forms.fields skips hidden views, so a single field shows the reset form replaced the sign-in
    // form.
    assertEquals("one email field: " + Host.texts(activity), 1, fields.size());
    View send = Forms.button(activity, Forms.string(R.string.forgot_password_button));

    Forms.type(fields, "reader@example");
    // A short wait suffices since clickAndWait also returns early on a toast or finishing screen.
    Forms.clickAndWait(activity, send, 300);
    assertEquals(Forms.string(R.string.authentication_email_incorrect), Forms.error(fields.get(0)));

    Forms.type(fields, "nobody@example.com");
    // clickAndWait returns once the toast count rises, so the toast read next is this answer's.
    Forms.clickAndWait(activity, send, 10_000);
    assertEquals("There is no account with this e-mail", ShadowToast.getTextOfLatestToast());

    Forms.type(fields, "reader@example.com");
    Forms.clickAndWait(activity, send, 10_000);
    assertEquals(Forms.string(R.string.password_reset_message), ShadowToast.getTextOfLatestToast());
    // Only the accepted e-mail should reach the server; the two earlier ones must leave no
    // request.
    assertEquals(Collections.singletonList("reader@example.com"), server.passwordResetRequests());
    Host.settle(300);
    // Two visible fields, e-mail and password, mean the sign-in form is back.
    assertEquals("back on the sign-in form", 2, Forms.fields(activity).size());
  }
}
