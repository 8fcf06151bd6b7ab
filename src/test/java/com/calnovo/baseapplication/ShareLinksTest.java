package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.calnovo.sdk.R;
import com.calnovo.sdk.presentation.reader.view.activity.ExternalArticleActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.host.Host;

/**
 * The job "share" without Branch links (MCC 003 configures an external share address): an external article is shared
 * with its title, author and address; a featured article, which has neither author nor address, with the app's Play
 * Store link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mcc003")
public class ShareLinksTest extends ServerTest {

  @Test
  public void externalAndFeaturedArticlesShareTheirLinks() {
    Activity featured = Articles.openFirstExploreArticle();
    shadowOf(featured).clickMenuItem(R.id.item_menu_share);
    assertEquals("https://play.google.com/store/apps/details?id=" + RuntimeEnvironment.getApplication().getPackageName(),
        ShareTest.sent().getStringExtra(Intent.EXTRA_TEXT));

    // An external article, as the reader's navigator opens it.
    Intent open = new Intent(RuntimeEnvironment.getApplication(), ExternalArticleActivity.class);
    open.putExtra("EXTRA_URL", "https://news.example/night-trains");
    open.putExtra("EXTRA_TITLE", "Night trains");
    open.putExtra("EXTRA_AUTHOR", "Ana Author");
    Activity external = Host.launch(open);
    shadowOf(external).clickMenuItem(R.id.item_menu_share);
    Intent send = ShareTest.sent();
    assertEquals("An article from Magazines", send.getStringExtra(Intent.EXTRA_SUBJECT));
    assertEquals("Read Night trains by Ana Author on Magazines\n\nhttps://news.example/night-trains",
        send.getStringExtra(Intent.EXTRA_TEXT));
  }
}
