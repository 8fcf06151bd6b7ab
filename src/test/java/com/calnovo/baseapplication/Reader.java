package com.calnovo.baseapplication;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.issue.toc.adapter.holder.StoryViewHolder;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.TocListActivity;
import java.util.function.Predicate;
import org.robolectric.RuntimeEnvironment;
import stubs.host.Host;

/** What the reader tests do: open a story of an issue from its table of contents, and find views on a screen. */
final class Reader {

  private Reader() {}

  /**
   * From the app's start, the table of contents of the free issue Comet Season (3021) of Orbit Science (202), as
   * ActivityNavigator.navigateToTocList opens it; a tap on the story at the position (9017 on page 4, 9018 on 16,
   * 9019 on 28, 9020 on 40) downloads the issue and opens the reader, once the download is done, which is returned.
   */
  static Activity openStory(int position) {
    Intent reader = tapStory(position, true);
    ReaderDataTest.awaitDownloaded(Forms.app().getApplicationComponent().calnovoSdkRepository(), 3021);
    Activity activity = Host.launch(reader);
    Host.settle(1_000);
    return activity;
  }

  /** As openStory, tapping the story online or offline; returns the reader it opens, not launched. */
  static Intent tapStory(int position, boolean online) {
    Host.launchApp();
    assertNotNull("the app opened no screen", Host.awaitNextActivity(30_000));
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), TocListActivity.class);
    intent.putExtra("EXTRA_ISSUE_ID", 3021);
    intent.putExtra("EXTRA_PUBLICATION_ID", 202);
    Activity toc = Host.launch(intent);
    Host.settle(1_500);
    RecyclerView list = toc.findViewById(R.id.recycler_view);
    if (!online) {
      IssueDownloadTest.setNetwork(Forms.app(), false, ConnectivityManager.TYPE_WIFI);
    }
    ((StoryViewHolder) list.findViewHolderForAdapterPosition(position)).getLayout().performClick();
    Intent reader = Host.awaitNextActivity(30_000);
    assertNotNull("tapping a story opened nothing", reader);
    return reader;
  }

  /** Launches the next activity the app starts, and lets it load. */
  static Activity next(String failure) {
    Intent next = Host.awaitNextActivity(30_000);
    assertNotNull(failure, next);
    Activity activity = Host.launch(next);
    Host.settle(1_000);
    return activity;
  }

  /** The first visible view under root of the type that matches. */
  static <T extends View> T find(View root, Class<T> type, Predicate<T> match) {
    if (root.getVisibility() != View.VISIBLE) {
      return null;
    }
    if (type.isInstance(root) && match.test(type.cast(root))) {
      return type.cast(root);
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        T found = find(((ViewGroup) root).getChildAt(i), type, match);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The first visible view under root showing the text. */
  static TextView text(View root, String text) {
    TextView view = find(root, TextView.class, v -> text.contentEquals(v.getText()));
    assertNotNull("no \"" + text + "\" shows", view);
    return view;
  }

  /** The window of the dialog the activity shows under the tag. */
  static View dialog(Activity activity, String tag) {
    DialogFragment dialog =
        (DialogFragment) ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    assertNotNull("no dialog " + tag, dialog);
    return dialog.requireDialog().getWindow().getDecorView();
  }
}
