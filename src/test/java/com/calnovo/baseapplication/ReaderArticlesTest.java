package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import app.issue.toc.adapter.holder.StoryViewHolder;
import app.subscription.IssueView;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.TocListActivity;
import com.calnovo.sdk.R;
import com.calnovo.sdk.presentation.reader.view.activity.ExternalArticleActivity;
import com.calnovo.sdk.presentation.reader.view.activity.HtmlFeaturedArticleReaderActivity;
import com.calnovo.sdk.presentation.reader.view.activity.HtmlPreviewArticleReaderActivity;
import com.localytics.android.Localytics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.host.Host;

/**
 * The job "featured, preview and external articles": a featured article opens in its reader and its opening is
 * tracked with the article's ids; a story of an issue the reader may not read opens as a preview whose unlock button
 * opens the issue's magazine profile; an external article opens its address in the web view, titled, with a share menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderArticlesTest extends ServerTest {

  @Test
  @SuppressWarnings("unchecked")
  public void featuredPreviewAndExternalArticlesOpen() throws InterruptedException {
    Activity featured = Articles.openFirstExploreArticle();
    assertTrue(featured instanceof HtmlFeaturedArticleReaderActivity);
    // The reader's own opening event (the SDK's, sent when it opens the article, also names the article).
    assertTrue(Localytics.SENT.toString(), Localytics.SENT.stream().anyMatch(s ->
        s.startsWith("tagEvent Action reader explore opening") && s.contains("article_id=9063")
            && s.contains("issue_id=3044") && s.contains("publication_id=204") && !s.contains("article_name")));

    // The Vote (3012) is not free and nobody is signed in: its story opens as a preview.
    Intent toc = new Intent(RuntimeEnvironment.getApplication(), TocListActivity.class);
    toc.putExtra("EXTRA_ISSUE_ID", 3012);
    toc.putExtra("EXTRA_PUBLICATION_ID", 201);
    Activity stories = Host.launch(toc);
    Host.settle(1_500);
    RecyclerView list = stories.findViewById(com.audiencemedia.app2257.R.id.recycler_view);
    ((StoryViewHolder) list.findViewHolderForAdapterPosition(0)).getLayout().performClick();
    Intent previewIntent = Host.awaitNextActivity(15_000);
    assertNotNull("the story opened nothing", previewIntent);
    assertEquals(HtmlPreviewArticleReaderActivity.class.getName(), previewIntent.getComponent().getClassName());
    Activity preview = Host.launch(previewIntent);
    Host.settle(500);
    assertTrue(Host.texts(preview).toString(), Host.texts(preview).contains(
        "You are reading a preview of The Weekly Ledger, The Vote. Unlock the issue to read it all."));
    preview.findViewById(R.id.unlock_full_access_button).performClick();
    Intent profile = Host.awaitNextActivity(5_000);
    assertNotNull("unlock opened nothing", profile);
    assertEquals(MagazineProfileActivity.class.getName(), profile.getComponent().getClassName());
    assertEquals(3012, ((IssueView) profile.getParcelableExtra("EXTRA_ISSUE_VIEW")).getIssueId());
    assertTrue(preview.isFinishing());

    // An external article, as the explore list opens one (title, address, author).
    String url = server.baseUrl() + "news/night-trains.html";
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> Forms.app()
        .getApplicationComponent().calnovoSdkRepository()
        .openExternalArticle("Night trains", url, "Ana Author", (Continuation<? super Unit>) continuation));
    Intent externalIntent = Host.awaitNextActivity(5_000);
    assertEquals(ExternalArticleActivity.class.getName(), externalIntent.getComponent().getClassName());
    Activity external = Host.launch(externalIntent);
    Host.settle(500);
    assertEquals(url, shadowOf((WebView) external.findViewById(R.id.webview)).getLastLoadedUrl());
    Toolbar bar = (Toolbar) Articles.find(external.getWindow().getDecorView(), v -> v instanceof Toolbar);
    assertEquals("Night trains", bar.getTitle());
    assertTrue("no share menu", bar.getMenu().findItem(R.id.item_menu_share).isVisible());
  }
}
