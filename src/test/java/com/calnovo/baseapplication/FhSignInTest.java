package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.FhLoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.host.Host;

/**
 * The job "FH web login": the option opens the configured login page; when the page reports an account the backend
 * has no user for, the error shows and nobody is signed in; when it reports the reader's account, the app signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class FhSignInTest extends ServerTest {

  @Test
  public void loginPageAccountSignsIn() {
    Host.launchApp();
    assertNotNull("the app reached no screen after the splash", Host.awaitNextActivity(30_000));
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class);
    intent.putExtra("sign_in", true);
    intent.putExtra("sign_in_process_source_screen", "settings");
    Activity options = Host.launch(intent);
    Host.settle(300);
    Forms.button(options, "Sign in with your account").performClick();
    Intent page = shadowOf(options).getNextStartedActivity();
    assertEquals(FhLoginActivity.class.getName(), page.getComponent().getClassName());
    assertEquals(Forms.string(R.string.config_fh_login_url), page.getStringExtra("EXTRA_URL"));
    Activity login = Host.launch(page);

    pageLogs(login, "{\"accountId\":\"fh-77\",\"email\":\"stranger@example.com\"}");
    assertEquals(Forms.string(R.string.unexpected_error), ShadowToast.getTextOfLatestToast());
    assertFalse(login.isFinishing());
    assertFalse(Forms.isUserLogged());

    pageLogs(login, "{\"accountId\":\"fh-42\",\"email\":\"reader@example.com\"}");
    assertTrue(login.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    assertTrue(Forms.isUserLogged());
    assertEquals(5001L, Forms.app().getApplicationComponent().userManagerRepository().getUserId());
    assertTrue(server.requests().toString(), server.requests().contains("POST /zenith/accounts/fh-42/sync"));
  }

  /** What the login page does when the user has signed in there: it writes the account to the web console. */
  private static void pageLogs(Activity login, String message) {
    WebView webView = (WebView) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
    WebChromeClient client = shadowOf(webView).getWebChromeClient();
    int toasts = ShadowToast.shownToastCount();
    client.onConsoleMessage(new ConsoleMessage(message, "", 1, ConsoleMessage.MessageLevel.LOG));
    long end = System.currentTimeMillis() + 10_000;
    while (!login.isFinishing() && ShadowToast.shownToastCount() == toasts && System.currentTimeMillis() < end) {
      Host.settle(100);
    }
  }
}
