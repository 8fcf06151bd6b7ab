/*
 * Drives the account tab of home through its rows, signed out and then signed in. Each row that
 * opens a screen is tapped through open, which clears earlier started activities and waits for the
 * one the tap starts. Row finds the tappable list item around a label. The first test also toggles
 * connectivity and test mode and finally signs in. The second, under the mcc012 qualifier, expects
 * contact us to build a chooser around an e-mail send intent. The class-wide h1500dp qualifier
 * gives a tall screen.
 */
package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity;
import com.calnovo.baseapplication.common.presentation.common.view.activity.WebViewActivity;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.PaymentSummaryActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import stubs.host.Host;
import zendesk.core.Zendesk;

/**
 * The job "settings menu": the account tab's rows follow the login state and the configuration; rows that need a
 * login open sign-in while signed out; contact us opens its address with the device details; FAQ opens the help
 * centre only when online; the version toggles the stored test mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class SettingsMenuTest extends ServerTest {

  @Test
  public void rowsFollowTheLoginAndOpenTheirScreens() {
    Host.launchApp();
    // Waits up to 30 s for the splash to hand over before screens are opened by hand.
    assertNotNull("the app reached no screen after the splash", Host.awaitNextActivity(30_000));
    Activity home = openAccountTab();
    List<String> texts = Host.texts(home);
    assertTrue(texts.toString(), texts.containsAll(List.of("Sign in", "Contact us", "FAQs and help",
        "Payment information", "International stores", "Legal notices", "Preferences", "Visit our website", "Version")));
    // While signed out, this configuration shows no restore row.
    assertFalse(texts.toString(), texts.contains("Restore purchases"));

    // While signed out, this row opens the sign-in screen rather than the payment summary.
    assertEquals(AuthenticationActivity.class.getName(), open(home, "Payment information").getComponent().getClassName());

    Intent contact = open(home, "Contact us");
    assertEquals(WebViewActivity.class.getName(), contact.getComponent().getClassName());
    String url = contact.getStringExtra("EXTRA_URL");
    // The address is the configured contact URL followed by a query that begins platform=Android&,
    // with app_version as a later parameter.
    assertTrue(url, url.startsWith(Forms.string(R.string.contact_us_url) + "?platform=Android&"));
    assertTrue(url, url.contains("&app_version="));

    row(home, "FAQs and help").performClick();
    Host.settle(1_000);
    assertTrue(Zendesk.SENT.toString(), Zendesk.SENT.stream().anyMatch(s -> s.startsWith("show helpCenter")));
    // The count of help-centre calls is kept so the offline tap can be shown to add none.
    int sent = Zendesk.SENT.size();
    ConnectivityManager connectivity =
        (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    // A null active network makes the device read as offline, so the row toasts the network error
    // instead.
    shadowOf(connectivity).setActiveNetworkInfo(null);
    row(home, "FAQs and help").performClick();
    Host.settle(1_000);
    assertEquals(Forms.string(R.string.network_error), ShadowToast.getTextOfLatestToast());
    assertEquals(sent, Zendesk.SENT.size());

    // The clickable field is looked up by id from the root view, because the label text alone is
    // not the tap target.
    View version = Forms.withText(home, "Version").getRootView().findViewById(R.id.version_field);
    version.performClick();
    assertEquals("Test mode enabled", ShadowToast.getTextOfLatestToast());
    assertTrue(testMode());
    // A second tap reverses the first, and both the toast and the stored flag follow.
    version.performClick();
    assertEquals("Test mode disabled", ShadowToast.getTextOfLatestToast());
    assertFalse(testMode());

    assertTrue(Forms.signIn("reader@example.com", "Reader123").isFinishing());
    // Home is relaunched so the account tab is rebuilt with the signed-in rows.
    home = openAccountTab();
    assertTrue(Host.texts(home).toString(), Host.texts(home).contains("reader@example.com"));
    assertEquals(PaymentSummaryActivity.class.getName(), open(home, "Payment information").getComponent().getClassName());
  }

  @Test
  @Config(qualifiers = "mcc012-h1500dp")
  public void contactUsWithoutAnAddressWritesAnEmail() {
    Host.launchApp();
    assertNotNull(Host.awaitNextActivity(30_000));
    Intent chooser = open(openAccountTab(), "Contact us");
    assertEquals(chooser.toString(), Intent.ACTION_CHOOSER, chooser.getAction());
    Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, email.getAction());
    // The first recipient is the configured contact e-mail.
    assertEquals(Forms.string(R.string.contact_us_email), email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    assertTrue(email.getStringExtra(Intent.EXTRA_TEXT), email.getStringExtra(Intent.EXTRA_TEXT).contains("platform: Android"));
  }

  /** What the checkout reads as its sandbox flag. */
  private static boolean testMode() {
    return Forms.app().getApplicationComponent().userManagerRepository().isTestModeEnabled();
  }

  /** Home on its account tab, as ActivityNavigator opens it. */
  static Activity openAccountTab() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
    intent.putExtra("TAB_MENU_ID_EXTRA", R.id.menu_account);
    // The menu_account id in TAB_MENU_ID_EXTRA selects the tab, and the 1.5 s settle lets its rows
    // load.
    Activity home = Host.launch(intent);
    Host.settle(1_500);
    return home;
  }

  /** Taps the row showing this text; returns the screen the app then opens. */
  static Intent open(Activity activity, String text) {
    // The queue of started activities is emptied so the activity awaited next can only come from
    // this tap.
    shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    row(activity, text).performClick();
    Intent next = Host.awaitNextActivity(5_000);
    // Fails with the row's text if nothing started within 5 s.
    assertNotNull(text + " opened nothing", next);
    return next;
  }

  /** The list row showing this text (the text itself outside a list). */
  static View row(Activity activity, String text) {
    View view = Forms.withText(activity, text);
    // Climbs parents while they are views. For a label inside an item layout inside a
    // RecyclerView, it returns the item layout. With no RecyclerView above, the loop ends at the
    // root and the label itself is returned.
    for (View up = view; up.getParent() instanceof View; up = (View) up.getParent()) {
      if (up.getParent() instanceof RecyclerView) {
        return up;
      }
    }
    return view;
  }
}
