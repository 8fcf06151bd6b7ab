package com.calnovo.baseapplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import stubs.host.Host;
import stubs.server.StubServer;

/** A test class against the stand-in server, which starts before its tests and stops after them. */
public abstract class ServerTest {

  protected static StubServer server;

  @BeforeClass
  public static void startServer() {
    server = Host.startServer();
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }
}
