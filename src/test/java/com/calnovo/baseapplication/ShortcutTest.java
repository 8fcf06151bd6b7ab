package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkActivity;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.UserProfileActivity;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashActivity;
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication;
import com.calnovo.sdk.presentation.reader.view.activity.PdfReaderActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.host.Host;

/**
 * The job "launcher shortcut": opening an issue from the library offers it as the "read last magazine" shortcut;
 * the shortcut's link (through home's access check) opens the reader again; signing out removes the shortcut.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutTest extends ServerTest {

  @Test
  public void openingAnIssueSetsTheShortcutAndSigningOutClearsIt() {
    CalnovoApplication app = (CalnovoApplication) RuntimeEnvironment.getApplication();
    app.getApplicationComponent().userManagerRepository().setHasSeenOnboarding(true);
    Host.launchApp();
    assertNotNull("the app opened no screen", Host.awaitNextActivity(30_000));
    assertTrue("the sign-in did not finish", Forms.signIn("reader@example.com", "Reader123").isFinishing());
    ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
    assertTrue(shortcuts.getDynamicShortcuts().isEmpty());

    // The library tab lists the user's issue; a tap opens it in the reader.
    String scheme = app.getString(R.string.deeplink_scheme);
    Activity library = Host.launch(openLink(scheme + "://cydenex.example/library"));
    Host.settle(2_000);
    TextView issue = find(library.getWindow().getDecorView(), TextView.class, "Autumn Budget");
    assertNotNull("the library does not list the issue: " + Host.texts(library), issue);
    LibraryTabTest.clickRow(library, "Autumn Budget");
    assertReaderOpens(library);

    List<ShortcutInfo> dynamic = shortcuts.getDynamicShortcuts();
    assertEquals(1, dynamic.size());
    ShortcutInfo last = dynamic.get(0);
    assertEquals(app.getString(R.string.shortcut_read_last_magazine), last.getShortLabel().toString());
    assertEquals(SplashActivity.class.getName(), last.getActivity().getClassName());
    assertEquals(scheme + "://cydenex.example/reader?publicationId=201&issueId=3011", last.getIntent().getDataString());

    // The shortcut's link leads through home, which checks the access, to the reader.
    Activity home = Host.launch(openLink(last.getIntent().getDataString()));
    assertReaderOpens(home);

    // Sign out from the user profile: the shortcut goes.
    Activity profile = Host.launch(new Intent(app, UserProfileActivity.class));
    Host.settle(300);
    assertTrue(profile.findViewById(R.id.sign_out_container).performClick());
    AlertDialog confirm = (AlertDialog) Host.awaitDialog(5_000);
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Host.settle(1_000);
    assertFalse(app.getApplicationComponent().userManagerRepository().isUserLogged());
    assertTrue(shortcuts.getDynamicShortcuts().isEmpty());
  }

  private static void assertReaderOpens(Activity from) {
    Intent reader = Host.awaitNextActivity(10_000);
    assertNotNull("the issue did not open: " + Host.texts(from), reader);
    assertEquals(PdfReaderActivity.class.getName(), reader.getComponent().getClassName());
    Host.settle(300);
  }

  /** Opens a deep link as the launcher does and returns the screen it asks for. */
  private static Intent openLink(String link) {
    Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    view.setClass(RuntimeEnvironment.getApplication(), DeepLinkActivity.class);
    Robolectric.buildActivity(DeepLinkActivity.class, view).setup();
    Intent next = Host.awaitNextActivity(10_000);
    assertNotNull(link + " opened no screen", next);
    return next;
  }

  /** The first visible text view of the given type whose text contains the given text. */
  private static TextView find(View view, Class<? extends TextView> type, String text) {
    if (view.getVisibility() != View.VISIBLE) {
      return null;
    }
    if (type.isInstance(view) && ((TextView) view).getText().toString().contains(text)) {
      return (TextView) view;
    }
    if (view instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        TextView found = find(group.getChildAt(i), type, text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
