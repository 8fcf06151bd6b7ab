/*
 * Runs the Auth0 path in Robolectric against the server inherited from ServerTest. After startup
 * it launches the sign-in options screen by hand and clicks its Auth0 button three times, steering
 * each attempt through the static WebAuthProvider.nextCredentials and the tokens the server
 * accepts. The attempts depend on their order: the third is the first that may sign in, and the
 * earlier ones check that nothing did. Started activities do not run by themselves, so the test
 * takes each recorded intent, launches it and passes results back.
 */
package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.audiencemedia.app2257.R;
import com.auth0.android.provider.WebAuthProvider;
import com.auth0.android.result.Credentials;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.Auth0AuthenticationActivity;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.host.Host;

/**
 * The job "Auth0 sign-in": the Auth0 option opens the Auth0 login; a login Auth0 refuses changes nothing, a token the
 * backend refuses shows the error, and a token it accepts signs the app in to that account.
 */
@RunWith(RobolectricTestRunner.class)
public class Auth0SignInTest extends ServerTest {

  @Test
  public void auth0TokenSignsInOnlyWhenAccepted() {
    Host.launchApp();
    assertNotNull("the app reached no screen after the splash", Host.awaitNextActivity(30_000));
    // The options screen, as ActivityNavigator.navigateToSignInForResult opens it.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class);
    intent.putExtra("sign_in", true);
    intent.putExtra("sign_in_process_source_screen", "settings");
    Activity options = Host.launch(intent);
    Host.settle(300);

    Forms.button(options, "Sign in with Auth0").performClick(); // Auth0 refuses: the user stays on the options
    // getNextStartedActivity also removes what it returns, so each later call sees only launches
    // made after the previous one.
    assertNull(shadowOf(options).getNextStartedActivity());

    // The server has not been told to accept this token, so the backend refuses it.
    WebAuthProvider.nextCredentials = new Credentials("unknown-token");
    Forms.button(options, "Sign in with Auth0").performClick();
    Activity refused = Host.launch(shadowOf(options).getNextStartedActivity());
    Host.settle(1_500);
    assertEquals(Forms.string(R.string.unexpected_error), ShadowToast.getTextOfLatestToast());
    assertTrue(refused.isFinishing());
    assertFalse(Forms.isUserLogged());

    // Registered before the click so the backend maps the token to this account; 5001 below is the
    // user id the test expects for it.
    server.acceptExternalToken("auth0-id-token", "reader@example.com");
    WebAuthProvider.nextCredentials = new Credentials("auth0-id-token");
    Forms.button(options, "Sign in with Auth0").performClick();
    Intent token = shadowOf(options).getNextStartedActivity();
    assertEquals(Auth0AuthenticationActivity.class.getName(), token.getComponent().getClassName());
    Activity accepted = Host.launch(token);
    Host.settle(1_500);
    assertTrue(accepted.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(accepted).getResultCode());
    // The launched activity's result is not delivered by itself, so the test hands RESULT_OK to
    // the options screen, which then finishes.
    shadowOf(options).receiveResult(token, Activity.RESULT_OK, null);
    assertTrue(options.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(options).getResultCode());
    assertTrue(Forms.isUserLogged());
    assertEquals(5001L, Forms.app().getApplicationComponent().userManagerRepository().getUserId());
  }
}
