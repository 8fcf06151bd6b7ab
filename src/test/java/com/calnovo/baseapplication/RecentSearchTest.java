package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.UserProfileActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubs.host.Host;

/**
 * The job "recent searches": each search query is kept by the suggestions provider and offered again by the search
 * field; signing out clears them.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentSearchTest extends ServerTest {

  @Test
  public void searchesAreOfferedAgainUntilSignOut() {
    Host.launchApp();
    assertNotNull("the app opened no screen", Host.awaitNextActivity(30_000));
    assertTrue("the sign-in did not finish", Forms.signIn("reader@example.com", "Reader123").isFinishing());

    // Two searches on home's search tab, the first from the launching intent, the second sent to home.
    Intent search = new Intent(Intent.ACTION_SEARCH).setClass(RuntimeEnvironment.getApplication(), HomeActivity.class)
        .putExtra("TAB_MENU_ID_EXTRA", R.id.menu_search).putExtra(SearchManager.QUERY, "orbit");
    ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, search).setup();
    Host.settle(1500);
    home.newIntent(new Intent(search).putExtra(SearchManager.QUERY, "kitchen"));
    Host.settle(1500);

    // The search field's suggestions: every recent query, newest first, or those matching what is typed.
    assertEquals(List.of("kitchen", "orbit"), suggestions(""));
    assertEquals(List.of("orbit"), suggestions("orb"));

    // Sign out from the user profile: the recent searches are gone.
    Activity profile = Host.launch(new Intent(home.get(), UserProfileActivity.class));
    Host.settle(1000);
    profile.findViewById(R.id.sign_out_container).performClick();
    AlertDialog confirm = (AlertDialog) Host.awaitDialog(2000);
    assertNotNull("sign out asked nothing", confirm);
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Host.settle(2000);
    assertTrue("the profile stayed open", profile.isFinishing());
    assertEquals(List.of(), suggestions(""));
  }

  /** What the search field's suggestions ask the suggestions provider (SearchManager.getSuggestions). */
  private static List<String> suggestions(String typed) {
    String authority = RuntimeEnvironment.getApplication().getString(R.string.search_authority);
    List<String> out = new ArrayList<>();
    try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
        Uri.parse("content://" + authority + "/" + SearchManager.SUGGEST_URI_PATH_QUERY), null, " ?", new String[] {typed}, null)) {
      while (c.moveToNext()) {
        out.add(c.getString(c.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
      }
    }
    return out;
  }
}
