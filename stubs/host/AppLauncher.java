package stubs.host;

import android.app.Activity;
import android.content.Intent;
import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashActivity;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServer;

/**
 * The README's start command (not one of the tests): under Robolectric, starts the stand-in server, launches the
 * app's launcher activity as the system would, follows the screens the app opens and prints the one it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

  private static StubServer server;

  @BeforeClass
  public static void startServer() {
    server = Host.startServer();
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }

  @Test
  public void start() {
    Intent launch =
        new Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
    Activity screen = Host.follow(Host.launch(launch), 10_000);
    Host.settle(1_000);
    System.out.println("SCREEN " + screen.getClass().getName());
    for (String text : Host.texts(screen)) {
      System.out.println("  " + text);
    }
  }
}
