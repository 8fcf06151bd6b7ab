package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import stubs.host.Host;

/**
 * The job "Facebook sign-in", for a publisher offering Facebook (its configuration on MCC 002): the options offer it;
 * the Facebook login's answer comes back to the screen as the SDK hands it. Without the e-mail permission the app asks
 * for it; a token the backend refuses shows its error; an accepted token signs the app in and the screen ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mcc002")
public class FacebookSignInTest extends ServerTest {

  @Test
  public void facebookTokenSignsInOnlyWhenAccepted() throws Exception {
    Host.launchApp();
    assertNotNull("the app reached no screen after the splash", Host.awaitNextActivity(30_000));
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class);
    intent.putExtra("sign_in", true);
    intent.putExtra("sign_in_process_source_screen", "settings");
    Activity options = Host.launch(intent);
    Host.settle(300);
    assertTrue(Host.texts(options).toString(), Host.texts(options).contains("Continue with Facebook"));

    facebookAnswers(options, "fb-token-1", List.of("public_profile"), List.of("email"));
    assertEquals(Forms.string(R.string.facebook_login_missing_email), ShadowToast.getTextOfLatestToast());

    facebookAnswers(options, "fb-token-2", List.of("email"), List.of());
    assertEquals("This sign-in could not be verified", ShadowToast.getTextOfLatestToast());
    assertFalse(options.isFinishing());
    assertFalse(Forms.isUserLogged());

    server.acceptSocialToken(1, "fb-token-3", "reader@example.com");
    facebookAnswers(options, "fb-token-3", List.of("email"), List.of());
    assertTrue("the options screen stayed: " + Host.texts(options), options.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(options).getResultCode());
    assertTrue(Forms.isUserLogged());
    assertEquals(5001L, Forms.app().getApplicationComponent().userManagerRepository().getUserId());
  }

  /**
   * Hands the options screen the login result the way the SDK's FacebookActivity returns it for the app's request
   * (the "email" permission); the SDK's own login screens can't run here.
   */
  private static void facebookAnswers(Activity options, String token, List<String> granted, List<String> declined)
      throws Exception {
    Class<?> requestType = Class.forName("com.facebook.login.LoginClient$Request");
    Constructor<?> newRequest = requestType.getDeclaredConstructor(LoginBehavior.class, Set.class,
        DefaultAudience.class, String.class, String.class, String.class);
    newRequest.setAccessible(true);
    Object request = newRequest.newInstance(LoginBehavior.NATIVE_WITH_FALLBACK, Set.of("email"),
        DefaultAudience.FRIENDS, "rerequest", Forms.string(R.string.facebook_app_id), "auth-id");
    AccessToken accessToken = new AccessToken(token, Forms.string(R.string.facebook_app_id), "fb-user", granted,
        declined, null, AccessTokenSource.WEB_VIEW, null, null, null);
    Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
        .getDeclaredMethod("createTokenResult", requestType, AccessToken.class);
    tokenResult.setAccessible(true);
    Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result",
        (Parcelable) tokenResult.invoke(null, request, accessToken));
    int toasts = ShadowToast.shownToastCount();
    shadowOf(options).callOnActivityResult(
        CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), Activity.RESULT_OK, data);
    long end = System.currentTimeMillis() + 10_000;
    while (!options.isFinishing() && ShadowToast.shownToastCount() == toasts && System.currentTimeMillis() < end) {
      Host.settle(100);
    }
  }
}
