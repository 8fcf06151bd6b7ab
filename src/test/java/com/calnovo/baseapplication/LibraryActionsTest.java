package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import app.library.LibraryActionMode;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.activity.MyLibraryIssuesByTitleActivity;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.injection.IssuesByTitleFragment;
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication;
import com.calnovo.sdk.CalnovoPro;
import com.calnovo.sdk.domain.model.external.StoryBookmark;
import com.google.android.material.tabs.TabLayout;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import stubs.host.Host;

/**
 * The job "delete, archive": from the library's bottom sheet an issue is archived (on the server too), and a title's
 * action mode in the archived tab unarchives it; an issue is downloaded and deleted from the device keeping its
 * bookmarks; from the action mode of a title's issues the selected issues are archived and stay gone when the screen
 * shows again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class LibraryActionsTest extends ServerTest {

  @Test
  public void bottomSheetAndActionModeActOnIssues() throws Exception {
    Host.launchApp();
    assertNotNull(Host.awaitNextActivity(30_000));
    assertTrue(Forms.signIn("shelf@example.com", "Shelf123").isFinishing());
    Activity home = LibraryTabTest.openLibraryTab();

    sheetAction(home, "Comet Season", R.id.bottom_sheet_item_archive);
    assertTrue(archived(3021));
    assertFalse(LibraryTabTest.rows(home).contains("Comet Season"));
    // From the archived tab, a title's action mode unarchives the selected issue.
    TabLayout tabs = home.findViewById(R.id.library_tab_layout);
    tabs.getTabAt(2).select();
    Host.settle(500);
    LibraryTabTest.clickRow(home, "Orbit Science");
    ActivityController<MyLibraryIssuesByTitleActivity> archivedTitle =
        Robolectric.buildActivity(MyLibraryIssuesByTitleActivity.class, Host.awaitNextActivity(5_000)).setup();
    Host.settle(500);
    assertTrue(LibraryTabTest.row(archivedTitle.get(), "Comet Season").findViewById(R.id.library_issue_container).performLongClick());
    ((IssuesByTitleFragment) archivedTitle.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container))
        .onBulkUnArchivedClicked(LibraryActionMode.Archived);
    Host.settle(1_000);
    assertFalse(archived(3021));
    assertTrue(archived(3022));
    archivedTitle.pause().stop().destroy();
    tabs.getTabAt(0).select();
    Host.settle(500);

    sheetAction(home, "Harvest", R.id.bottom_sheet_item_download);
    ReaderDataTest.awaitDownloaded(
        ((CalnovoApplication) RuntimeEnvironment.getApplication()).getApplicationComponent().calnovoSdkRepository(), 3031);
    StoryBookmark bookmark = new StoryBookmark();
    bookmark.setIssueId(3031);
    CalnovoPro.sdk().getContent().addStoryBookmark(bookmark);
    sheetAction(home, "Harvest", R.id.bottom_sheet_item_delete);
    AlertDialog delete = (AlertDialog) Host.awaitDialog(2_000);
    delete.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Host.settle(1_000);
    assertNull(CalnovoPro.sdk().getContent().getIssueInformation(3031));
    assertEquals(1, CalnovoPro.sdk().getContent().getStoryBookmarks().size());


    // The action mode of a title's issues: a long press selects, the archive item archives.
    LibraryTabTest.clickRow(home, "The Weekly Ledger");
    ActivityController<MyLibraryIssuesByTitleActivity> byTitle =
        Robolectric.buildActivity(MyLibraryIssuesByTitleActivity.class, Host.awaitNextActivity(5_000)).setup();
    Host.settle(500);
    Activity titles = byTitle.get();
    assertTrue(LibraryTabTest.row(titles, "The Vote").findViewById(R.id.library_issue_container).performLongClick());
    IssuesByTitleFragment fragment =
        (IssuesByTitleFragment) byTitle.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    assertEquals(Set.of(3012), fragment.getSelectedIds());
    fragment.onBulkArchivedClicked(LibraryActionMode.Magazine);
    Host.settle(1_000);
    assertTrue(archived(3012));
    assertFalse(fragment.isOnEditMode());
    assertTrue(LibraryTabTest.rows(titles).toString(), LibraryTabTest.rows(titles).contains("Autumn Budget"));
    byTitle.pause().resume();
    Host.settle(300);
    List<String> texts = LibraryTabTest.rows(titles);
    assertFalse(texts.toString(), texts.contains("The Vote"));
    assertTrue(texts.toString(), texts.contains("Autumn Budget"));
  }

  /** Opens the bottom sheet of the row showing this text and clicks one of its actions. */
  private static void sheetAction(Activity home, String issueName, int actionId) {
    assertTrue(LibraryTabTest.row(home, issueName).findViewById(R.id.entitlement_recycler_item_mylib_options_rl).performClick());
    Host.settle(200);
    assertTrue(home.findViewById(actionId).performClick());
    Host.settle(1_000);
  }

  private static boolean archived(int issueId) {
    return server.library(5002).stream().anyMatch(e -> e.get("issue_id").getAsInt() == issueId && e.get("archived").getAsBoolean());
  }
}
