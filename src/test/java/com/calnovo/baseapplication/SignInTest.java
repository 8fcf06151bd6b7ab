package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.host.Host;

/** The job "sign in with email and password": the sign-in form, as ActivityNavigator.navigateToSignInFormForResult opens it. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends ServerTest {

  @Test
  public void signInWithEmailAndPassword() {
    Host.launchApp();
    assertNotNull("the app reached no screen after the splash", Host.awaitNextActivity(30_000));
    assertFalse(Forms.isUserLogged());

    // The form's rules: an empty email, a malformed one and an empty password each show their error; nothing is sent.
    Activity rules = openSignInForm();
    List<EditText> fields = Forms.fields(rules);
    String[][] cases = {{"", "Reader123", "Enter your email"}, {"reader@", "Reader123", "Enter a valid email address"},
        {"reader@example.com", "", "Enter your password"}};
    for (String[] c : cases) {
      Forms.type(fields, c[0], c[1]);
      Forms.button(rules, rules.getString(R.string.sign_in_button)).performClick();
      assertEquals(c[2], Forms.error(fields.get(c[1].isEmpty() ? 1 : 0)));
    }
    assertTrue(server.requests().stream().noneMatch(r -> r.startsWith("POST /auth/sign-in")));
    Forms.type(fields, "reader@example.com", "Reader123");
    EditText password = fields.get(1);
    assertNotEquals("the password shows in clear", "Reader123",
        password.getTransformationMethod().getTransformation(password.getText(), password).toString());

    // A wrong password: the form stays, shows the server's error and the user is not signed in.
    Activity wrong = Forms.submitSignIn(openSignInForm(), "reader@example.com", "Wrong123");
    assertFalse(wrong.isFinishing());
    assertEquals("The e-mail or password is not correct", ShadowToast.getTextOfLatestToast());
    assertFalse(Forms.isUserLogged());

    // The right password: the screen ends with RESULT_OK and the app keeps the user signed in.
    Activity form = Forms.submitSignIn(openSignInForm(), "reader@example.com", "Reader123");
    assertTrue("the sign-in screen did not finish; it shows " + Host.texts(form), form.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    assertTrue(Forms.isUserLogged());
    List<String> requests = server.requests();
    assertTrue(requests.toString(), requests.stream().filter(r -> r.startsWith("POST /auth/sign-in")).count() >= 2);
  }

  private static Activity openSignInForm() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class);
    intent.putExtra("sign_in_form", true);
    intent.putExtra("sign_in_process_source_screen", "settings");
    Activity activity = Host.launch(intent);
    Host.settle(300);
    return activity;
  }
}
