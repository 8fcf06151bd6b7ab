package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import app.issue.toc.adapter.holder.StoryViewHolder;
import com.audiencemedia.app2257.R;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.TocListActivity;
import com.calnovo.sdk.presentation.reader.view.activity.HtmlReaderActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.host.Host;

/**
 * The job "table of contents": an issue's TOC, opened as ActivityNavigator.navigateToTocList opens it, lists the
 * issue's stories in page order; tapping a story opens the reader on that story.
 */
@RunWith(RobolectricTestRunner.class)
public class TocTest extends ServerTest {

  @Test
  public void tocListsStoriesAndTappingOneOpensItInTheReader() {
    Host.launchApp();
    assertNotNull("the app opened no screen", Host.awaitNextActivity(30_000));

    // The free issue Comet Season (3021) of Orbit Science (202).
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), TocListActivity.class);
    intent.putExtra("EXTRA_ISSUE_ID", 3021);
    intent.putExtra("EXTRA_PUBLICATION_ID", 202);
    Activity toc = Host.launch(intent);
    Host.settle(1_500);
    List<String> texts = Host.texts(toc);
    int opening = texts.indexOf("Comet Season — Opening pages");
    int longRead = texts.indexOf("Comet Season — The long read");
    assertTrue(texts.toString(), opening >= 0 && longRead > opening);

    // Tapping the second story opens the reader on it.
    RecyclerView list = toc.findViewById(R.id.recycler_view);
    ((StoryViewHolder) list.findViewHolderForAdapterPosition(1)).getLayout().performClick();
    Intent reader = Host.awaitNextActivity(15_000);
    assertNotNull("tapping a story opened nothing; the TOC shows " + Host.texts(toc), reader);
    assertEquals(HtmlReaderActivity.class.getName(), reader.getComponent().getClassName());
    assertEquals(9018, reader.getIntExtra("EXTRA_STORY_ID", 0));
  }
}
