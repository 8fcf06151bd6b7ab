package com.calnovo.baseapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.widget.TextView;
import com.calnovo.sdk.tts.presentation.view.activity.ArticlePlayerActivity;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import stubs.host.Host;

/**
 * The job "listen to an article": the featured article's text tools offer Listen, which opens the player; each
 * paragraph is written to a file by TextToSpeech and played in order, with pause, next and previous; playback stops
 * after the last paragraph. A TextToSpeech engine that fails to start shows the error. Robolectric's TextToSpeech
 * writes the files but has no engine: the test plays its part, reporting the start and each finished file.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenTest extends ServerTest {

  private static final String FIRST = "A conversation with someone who knows.";
  private static final String SECOND = "From Far Roads, Northern Lights.";

  @Test
  public void listenPlaysTheArticleParagraphByParagraph() {
    Activity reader = Articles.openFirstExploreArticle();

    ArticlePlayerActivity player = listen(reader);
    TextToSpeech tts = awaitEngine(null);
    shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    String[] keys = awaitFiles(2);
    UtteranceProgressListener engine = shadowOf(tts).getUtteranceProgressListener();
    for (String key : keys) {
      engine.onStart(key);
      engine.onDone(key);
    }
    assertTrue(Host.texts(player).toString(), Host.texts(player).contains(FIRST));

    Forms.button(player, "Next").performClick();
    assertTrue(Host.texts(player).contains(SECOND));
    Forms.button(player, "Previous").performClick();
    assertTrue(Host.texts(player).contains(FIRST));
    Forms.button(player, "Pause").performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    assertTrue("pause did not hold the paragraph", Host.texts(player).contains(FIRST));
    Forms.button(player, "Play").performClick();
    // Robolectric plays each file for a second.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_500));
    assertTrue("the next paragraph did not follow", Host.texts(player).contains(SECOND));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertTrue("playback did not stop after the last paragraph: " + Host.texts(player),
        !Host.texts(player).contains(SECOND) && Host.texts(player).contains("Play"));

    // Listen again, with an engine that fails to start: the player shows the error.
    ArticlePlayerActivity failing = listen(reader);
    shadowOf(awaitEngine(tts)).getOnInitListener().onInit(TextToSpeech.ERROR);
    Host.settle(1_000);
    assertTrue(Host.texts(failing).toString(), Host.texts(failing).contains(
        failing.getString(com.calnovo.sdk.R.string.zsdk_unexpected_error_message)));
  }

  /** Opens the reader's text tools, taps Listen and returns the player it opens. */
  private static ArticlePlayerActivity listen(Activity reader) {
    Forms.withText(reader, "Aa").performClick();
    Dialog tools = Host.awaitDialog(5_000);
    assertNotNull("no text tools", tools);
    Articles.find(tools.getWindow().getDecorView(), v -> v instanceof TextView
        && "Listen".contentEquals(((TextView) v).getText())).performClick();
    Intent next = Host.awaitNextActivity(5_000);
    assertNotNull("Listen opened nothing", next);
    assertEquals(ArticlePlayerActivity.class.getName(), next.getComponent().getClassName());
    return (ArticlePlayerActivity) Host.launch(next);
  }

  /**
   * Waits for the player to create a TextToSpeech other than the given one and to keep it (it sets the progress
   * listener after keeping it; the engine is created off the main thread, and onInit reads the kept one).
   */
  private static TextToSpeech awaitEngine(TextToSpeech previous) {
    for (int i = 0; i < 100; i++) {
      TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
      if (tts != null && tts != previous && shadowOf(tts).getUtteranceProgressListener() != null) {
        return tts;
      }
      Host.settle(50);
    }
    throw new AssertionError("no TextToSpeech created");
  }

  /** Waits for the given number of paragraph files; returns their utterance keys in order. */
  private static String[] awaitFiles(int count) {
    File dir = RuntimeEnvironment.getApplication().getExternalCacheDir();
    for (int i = 0; i < 100; i++) {
      String[] names = dir.list((d, name) -> name.endsWith(".mp3"));
      if (names != null && names.length == count) {
        Host.settle(300);
        Arrays.sort(names);
        return Arrays.stream(names).map(n -> n.substring(0, n.length() - 4)).toArray(String[]::new);
      }
      Host.settle(50);
    }
    throw new AssertionError("the paragraphs were not written to files");
  }
}
