package stubs.host;

import android.app.Activity;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
    Activity screen = Host.follow(Host.launchApp(), 30_000);
    Host.settle(1_000);
    System.out.println("SCREEN " + screen.getClass().getName());
    for (String text : Host.texts(screen)) {
      System.out.println("  " + text);
    }
  }
}
