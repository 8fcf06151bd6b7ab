/*
 * Seeds bookmarks straight into the SDK's content store for a signed-in user, then drives the
 * library's bookmarks tab through grouping, sorting, search, opening and deleting. Leaving the tab
 * and selecting it again triggers a sync, and a local reset checks that the backend restores only
 * what was not deleted. A last pass offline, through IssueDownloadTest.setNetwork, checks that the
 * tab falls back to the bookmarks kept on the device.
 */
package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.activity.MyLibraryBookmarksByTitleActivity;
import com.calnovo.sdk.CalnovoPro;
import com.calnovo.sdk.domain.model.external.StoryBookmark;
import com.calnovo.sdk.presentation.reader.view.activity.HtmlReaderActivity;
import com.google.android.material.tabs.TabLayout;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.host.Host;

/**
 * The job "bookmarks": the library's bookmarks tab lists the reader's bookmarks by title, sorts and searches them; a title
 * opens its bookmarks, a bookmark opens its story in the reader and a long press deletes it and says so; the tab syncs
 * them with the backend, and offline lists those on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryBookmarksTest extends ServerTest {

  @Test
  public void bookmarksByTitleOpenAndDelete() {
    Host.launchApp();
    assertNotNull(Host.awaitNextActivity(30_000));
    assertTrue(Forms.signIn("shelf@example.com", "Shelf123").isFinishing());
    // Two bookmarks in different publications give two title groups, each counted as one bookmark.
    bookmark(1, 202, 3021, 9018, "Comet Season — The long read");
    bookmark(2, 203, 3031, 9034, "Harvest — The long read");
    Activity home = LibraryTabTest.openLibraryTab();
    ((TabLayout) home.findViewById(R.id.library_tab_layout)).getTabAt(3).select();
    Host.settle(1_000);
    List<String> texts = Host.texts(home);
    // A row's text joins the title and its count with a newline, so each group is matched as one
    // string.
    assertTrue(texts.toString(), texts.containsAll(List.of("Orbit Science\n1 bookmark", "Kitchen Table\n1 bookmark")));
    assertTrue(texts.indexOf("Orbit Science\n1 bookmark") < texts.indexOf("Kitchen Table\n1 bookmark"));
    // The first click opens the sort choices from the control showing the default label; the
    // second picks the bookmark sort, which must reverse the two groups.
    Forms.withText(home, Forms.string(R.string.library_sort_default)).performClick();
    Forms.withText(home, Forms.string(R.string.library_sort_by_bookmark)).performClick();
    Host.settle(300);
    texts = Host.texts(home);
    assertTrue(texts.toString(), texts.indexOf("Kitchen Table\n1 bookmark") < texts.indexOf("Orbit Science\n1 bookmark"));

    // The search field is found by its hint; if no field matches, search stays null and setText
    // below throws.
    EditText search = null;
    for (EditText field : Forms.fields(home)) {
      if (Forms.string(R.string.library_search_bookmarks).contentEquals(field.getHint())) {
        search = field;
      }
    }
    // The query matches only the Comet Season story title, so the Kitchen Table group must
    // disappear.
    search.setText("comet");
    Host.settle(300);
    texts = Host.texts(home);
    assertFalse(texts.toString(), texts.contains("Kitchen Table\n1 bookmark"));
    Forms.withText(home, "Orbit Science\n1 bookmark").performClick();
    Intent byTitle = Host.awaitNextActivity(5_000);
    assertEquals(MyLibraryBookmarksByTitleActivity.class.getName(), byTitle.getComponent().getClassName());
    Activity titleBookmarks = Host.launch(byTitle);
    Host.settle(500);
    Forms.withText(titleBookmarks, "Comet Season\nComet Season — The long read").performClick();
    // Only the reader's intent is checked, for the clicked bookmark's story id; the reader itself
    // is not launched.
    Intent reader = Host.awaitNextActivity(10_000);
    assertNotNull("the bookmark did not open: " + Host.texts(titleBookmarks), reader);
    assertEquals(HtmlReaderActivity.class.getName(), reader.getComponent().getClassName());
    assertEquals(9018, reader.getIntExtra("EXTRA_STORY_ID", 0));

    // A long press on the same row must leave one of the two bookmarks on the device and show the
    // deletion toast.
    assertTrue(Forms.withText(titleBookmarks, "Comet Season\nComet Season — The long read").performLongClick());
    Host.settle(500);
    assertEquals(1, CalnovoPro.sdk().getContent().getStoryBookmarks().size());
    assertTrue(ShadowToast.showedToast("1 bookmark deleted"));

    // Each visit of the tab syncs: the deletion reaches the backend, and a device that lost its bookmarks gets the rest.
    TabLayout tabs = home.findViewById(R.id.library_tab_layout);
    // Selecting another tab and then this one again starts a sync, which sends the deletion to the
    // backend.
    tabs.getTabAt(0).select();
    tabs.getTabAt(3).select();
    Host.settle(1_000);
    // After the local content is wiped, the next visit must restore from the backend only story
    // 9034, the bookmark that was not deleted.
    CalnovoPro.sdk().getContent().reset();
    tabs.getTabAt(0).select();
    tabs.getTabAt(3).select();
    Host.settle(1_000);
    List<StoryBookmark> kept = CalnovoPro.sdk().getContent().getStoryBookmarks();
    assertEquals(1, kept.size());
    assertEquals(9034, kept.get(0).getStoryId());

    // Offline the tab lists the bookmarks kept on the device.
    search.setText("");
    // With the search just cleared, going offline and re-adding the Comet Season bookmark means
    // both groups must come from device data alone.
    IssueDownloadTest.setNetwork(RuntimeEnvironment.getApplication(), false, ConnectivityManager.TYPE_WIFI);
    bookmark(0, 202, 3021, 9018, "Comet Season — The long read");
    tabs.getTabAt(0).select();
    tabs.getTabAt(3).select();
    Host.settle(1_000);
    assertTrue(Host.texts(home).toString(), Host.texts(home).containsAll(List.of("Orbit Science\n1 bookmark", "Kitchen Table\n1 bookmark")));
  }

  /** A story bookmark, as the reader keeps it. */
  private static void bookmark(int id, int publicationId, int issueId, int storyId, String title) {
    // The bookmark is written only to the SDK's local content; the server learns of it on the next
    // sync.
    StoryBookmark bookmark = new StoryBookmark();
    bookmark.setBookmarkId(id);
    bookmark.setPublicationId(publicationId);
    bookmark.setIssueId(issueId);
    bookmark.setStoryId(storyId);
    bookmark.setStoryTitle(title);
    CalnovoPro.sdk().getContent().addStoryBookmark(bookmark);
  }
}
