/*
 * Walks from the account tab into the legal notices screen and checks where each row leads. The
 * two document rows must start the in-app web view with the configured page in its EXTRA_URL
 * extra. The libraries row must start the licences screen, whose rendered texts must include known
 * library names and licence titles.
 */
package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.calnovo.baseapplication.common.presentation.common.view.activity.WebViewActivity;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.ThirdPartyLibrariesActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.host.Host;

/**
 * The job "legal information and third-party licences": the legal rows open the terms and the privacy policy the
 * configuration names, and the libraries' page lists each library with its licence.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class LegalInformationTest extends ServerTest {

  @Test
  public void legalRowsOpenTheirPages() {
    Host.launchApp();
    assertNotNull(Host.awaitNextActivity(30_000));
    // SettingsMenuTest.open yields the intent the named row fires; that intent is launched here to
    // reach the legal notices screen.
    Activity legal = Host.launch(SettingsMenuTest.open(SettingsMenuTest.openAccountTab(), "Legal notices"));
    Host.settle(500);

    // These web view intents are only inspected and never launched, so no page is loaded.
    Intent terms = SettingsMenuTest.open(legal, "Terms and conditions");
    assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
    assertEquals("http://127.0.0.1:8089/terms", terms.getStringExtra("EXTRA_URL"));
    assertEquals("http://127.0.0.1:8089/privacy",
        SettingsMenuTest.open(legal, "Privacy policy").getStringExtra("EXTRA_URL"));

    Intent libraries = SettingsMenuTest.open(legal, "Third-party libraries");
    assertEquals(ThirdPartyLibrariesActivity.class.getName(), libraries.getComponent().getClassName());
    // Unlike the document rows, this intent is launched, because the assertions need the licences
    // screen's rendered texts.
    Activity licences = Host.launch(libraries);
    Host.settle(1_000);
    List<String> texts = Host.texts(licences);
    assertTrue(texts.toString(), texts.containsAll(List.of("Dagger", "ORMLite", "ISC License", "Apache License 2.0")));
  }
}
