package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.calnovo.sdk.R;
import f.a.b.b_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.host.Host;

/**
 * The job "share": with Branch links on (the publisher's configuration), sharing a featured article asks the Branch
 * stand-in for a link whose address is the configured template filled with the issue and article ids, and opens the
 * system chooser with a text naming the article, its publication and issue, and that link.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends ServerTest {

  @Test
  public void sharingAFeaturedArticleSendsItsBranchLink() {
    Activity article = Articles.openFirstExploreArticle();
    shadowOf(article).clickMenuItem(R.id.item_menu_share);
    assertTrue(b_2.SENT.toString(), b_2.SENT.contains("generateShortUrl explore?issueId=3044&articleId=9063 mail"));
    Intent send = sent();
    assertEquals("Northern Lights — Interview on Magazines", send.getStringExtra(Intent.EXTRA_SUBJECT));
    assertEquals("Shared from Magazines\nNorthern Lights — Interview\nFar Roads\nNorthern Lights\n"
        + "calnovo://issue/3044/article/9063", send.getStringExtra(Intent.EXTRA_TEXT));
  }

  /** The send intent inside the chooser the share opened. */
  static Intent sent() {
    Intent chooser = Host.awaitNextActivity(5_000);
    assertNotNull("the share opened nothing", chooser);
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    return send;
  }
}
