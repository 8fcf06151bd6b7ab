package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend (stand-in, not the real service): a small HTTP server on
 * 127.0.0.1 written from the app's API interfaces (app.remote.*, the Retrofit services under
 * com.calnovo.baseapplication.common.data.webservice.configuration.api) and the DTOs the app reads.
 *
 * <p>It answers from its own data file (stubs/server/data.json: stores, project configuration,
 * minimum version, publications, issues, stories, categories, storefronts, subscriptions) and
 * keeps in memory what it is sent: accounts, sessions, orders, libraries, archive marks,
 * preferences, payment profiles. Every answer is the app's envelope
 * {@code {"status": true, "data": ...}}; failures are 4xx answers with
 * {@code {"status": false, "error": {"message": ..., "internal_code": ...}}}, the body the app
 * reads through RetrofitException.getErrorBodyAs(ZenithResponseDto.class).
 *
 * <p>Tests: {@code StubServer server = StubServer.start(0);} then point the app at
 * {@code server.baseUrl()} through the system property {@code app.api.baseUrl} (read by the
 * app's RetrofitAdapter), and {@code server.stop()} at the end.
 */
public final class StubServer {

  /** The system property the app's RetrofitAdapter reads its base URL from. */
  public static final String BASE_URL_PROPERTY = "app.api.baseUrl";

  static final Gson GSON = new GsonBuilder().serializeNulls().create();

  private final HttpServer server;
  private final ExecutorService executor;
  private final StubState state;
  private final List<Route> routes = new ArrayList<>();
  private final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());

  private StubServer(int port, StubState state) throws IOException {
    this.state = state;
    this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    this.executor = Executors.newFixedThreadPool(4, runnable -> {
      Thread thread = new Thread(runnable, "stub-server");
      thread.setDaemon(true);
      return thread;
    });
    server.setExecutor(executor);
    server.createContext("/", this::handle);
    new CatalogEndpoints(state).register(this);
    new AccountEndpoints(state).register(this);
    new CommerceEndpoints(state).register(this);
    com.gravityrd.recengclient.webshop.GravityClient.recommendations = new GravityRecommendations(state);
  }

  /** Starts a server with the shipped data file on the given port (0 = any free port). */
  public static StubServer start(int port) {
    return start(port, StubState.loadDefaultData());
  }

  /** Starts a server on the given port with the data of the given JSON text. */
  public static StubServer start(int port, String dataJson) {
    return start(port, JsonParser.parseString(dataJson).getAsJsonObject());
  }

  private static StubServer start(int port, JsonObject data) {
    try {
      StubServer stubServer = new StubServer(port, new StubState(data));
      stubServer.server.start();
      return stubServer;
    } catch (IOException e) {
      throw new IllegalStateException("Stub server could not start on port " + port, e);
    }
  }

  /** Starts a server and points the app at it (sets the app.api.baseUrl system property). */
  public static StubServer startForApp(int port) {
    StubServer stubServer = start(port);
    System.setProperty(BASE_URL_PROPERTY, stubServer.baseUrl());
    return stubServer;
  }

  public void stop() {
    server.stop(0);
    executor.shutdownNow();
    if (baseUrl().equals(System.getProperty(BASE_URL_PROPERTY))) {
      System.clearProperty(BASE_URL_PROPERTY);
    }
  }

  public int port() {
    return server.getAddress().getPort();
  }

  /** The base URL, ending in a slash, e.g. http://127.0.0.1:41234/ */
  public String baseUrl() {
    return "http://127.0.0.1:" + port() + "/";
  }

  // ------------------------------------------------------------------ test controls and views

  /** The minimum core (app) version the server asks for; the app refuses to start below it. */
  public void setMinimumVersion(String version) {
    state.setMinimumVersion(version);
  }

  public String getMinimumVersion() {
    return state.getMinimumVersion();
  }

  /** Every stored account (without passwords), in creation order. */
  public List<JsonObject> accounts() {
    return state.accountsView();
  }

  /** The stored account of this e-mail (without the password), if any. */
  public Optional<JsonObject> account(String email) {
    return state.accountView(email);
  }

  /** Checks a password against the stored account of this e-mail. */
  public boolean passwordMatches(String email, String password) {
    return state.passwordMatches(email, password);
  }

  /** Adds an account as a sign-up would; returns its user id. */
  public long addAccount(String email, String password, String firstName, String lastName) {
    return state.createUser(email, password, firstName, lastName, 0, false).get("id").getAsLong();
  }

  /** The issues in a user's library (entitlements), with their archive marks. */
  public List<JsonObject> library(long userId) {
    return state.libraryView(userId);
  }

  /** Puts an issue in a user's library, as an accepted order would. */
  public void entitle(long userId, int issueId) {
    state.requireUser(userId);
    state.entitle(userId, issueId);
  }

  /** Every order received, in order. */
  public List<JsonObject> orders() {
    return state.ordersView();
  }

  /** E-mails that asked for a password reset, in order. */
  public List<String> passwordResetRequests() {
    return state.passwordResetRequestsView();
  }

  /**
   * Lets the outside sign-ins accept this token for the account of email: the token (Auth0/Pling)
   * sign-in's token, or the Gigya extended sign-in's security code "<timestamp>:<uid signature>".
   */
  public void acceptExternalToken(String token, String email) {
    state.acceptExternalToken(token, email);
  }

  /** Lets the social sign-in accept this access token for the account of email. */
  public void acceptSocialToken(int socialType, String accessToken, String email) {
    state.acceptSocialToken(socialType, accessToken, email);
  }

  /** "METHOD /path?query" of every request received, in order. */
  public List<String> requests() {
    synchronized (requestLog) {
      return new ArrayList<>(requestLog);
    }
  }

  // ------------------------------------------------------------------ routing

  interface Handler {
    Response handle(Request request);
  }

  private static final class Route {
    final String method;
    final Pattern pattern;
    final List<String> names;
    final Handler handler;

    Route(String method, Pattern pattern, List<String> names, Handler handler) {
      this.method = method;
      this.pattern = pattern;
      this.names = names;
      this.handler = handler;
    }
  }

  /** Registers a handler for a path template such as "cydenexes/{cydenexId}/issues/{issueId}". */
  void route(String method, String template, Handler handler) {
    List<String> names = new ArrayList<>();
    Matcher matcher = Pattern.compile("\\{([a-zA-Z]+)\\}").matcher(template);
    StringBuilder regex = new StringBuilder("^/");
    int last = 0;
    while (matcher.find()) {
      regex.append(Pattern.quote(template.substring(last, matcher.start())));
      regex.append("([^/]+)");
      names.add(matcher.group(1));
      last = matcher.end();
    }
    regex.append(Pattern.quote(template.substring(last))).append("/?$");
    routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
  }

  private void handle(HttpExchange exchange) throws IOException {
    Response response;
    String method = exchange.getRequestMethod();
    String path = exchange.getRequestURI().getRawPath();
    String rawQuery = exchange.getRequestURI().getRawQuery();
    requestLog.add(method + " " + path + (rawQuery == null ? "" : "?" + rawQuery));
    try {
      response = dispatch(exchange, method, path, rawQuery);
    } catch (ApiException e) {
      response = Response.error(e.status, e.getMessage(), e.internalCode);
    } catch (RuntimeException e) {
      response = Response.error(500, "Internal error: " + e, "internal_error");
    }
    byte[] bytes = response.file != null ? response.file : GSON.toJson(response.body).getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().add("Content-Type", response.file != null ? "application/pdf" : "application/json; charset=utf-8");
    response.headers.forEach((name, value) -> exchange.getResponseHeaders().add(name, value));
    exchange.sendResponseHeaders(response.status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private Response dispatch(HttpExchange exchange, String method, String path, String rawQuery)
      throws IOException {
    boolean pathMatched = false;
    for (Route route : routes) {
      Matcher matcher = route.pattern.matcher(path);
      if (!matcher.matches()) {
        continue;
      }
      pathMatched = true;
      if (!route.method.equals(method)) {
        continue;
      }
      Map<String, String> pathParams = new LinkedHashMap<>();
      for (int i = 0; i < route.names.size(); i++) {
        pathParams.put(route.names.get(i), decode(matcher.group(i + 1)));
      }
      Request request = new Request(method, path, pathParams, parseQuery(rawQuery),
          readBody(exchange), sessionToken(exchange));
      return route.handler.handle(request);
    }
    return pathMatched
        ? Response.error(405, "Method " + method + " not allowed on " + path, "method_not_allowed")
        : Response.error(404, "No endpoint " + path, "not_found");
  }

  private static JsonElement readBody(HttpExchange exchange) throws IOException {
    try (InputStream in = exchange.getRequestBody()) {
      String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      if (text.isBlank()) {
        return JsonNull.INSTANCE;
      }
      try {
        return JsonParser.parseString(text);
      } catch (RuntimeException e) {
        throw new ApiException(400, "Body is not JSON", "bad_request");
      }
    }
  }

  private static String sessionToken(HttpExchange exchange) {
    List<String> cookies = exchange.getRequestHeaders().get("Cookie");
    if (cookies == null) {
      return null;
    }
    for (String header : cookies) {
      for (String part : header.split(";")) {
        String[] pair = part.trim().split("=", 2);
        if (pair.length == 2 && pair[0].equals(StubState.SESSION_COOKIE)) {
          return pair[1];
        }
      }
    }
    return null;
  }

  private static Map<String, String> parseQuery(String rawQuery) {
    Map<String, String> query = new LinkedHashMap<>();
    if (rawQuery == null || rawQuery.isEmpty()) {
      return query;
    }
    for (String part : rawQuery.split("&")) {
      String[] pair = part.split("=", 2);
      query.put(decode(pair[0]), pair.length > 1 ? decode(pair[1]) : "");
    }
    return query;
  }

  private static String decode(String text) {
    return URLDecoder.decode(text, StandardCharsets.UTF_8);
  }

  // ------------------------------------------------------------------ request / response

  static final class Request {
    final String method;
    final String path;
    final Map<String, String> pathParams;
    final Map<String, String> query;
    final JsonElement body;
    final String sessionToken;

    Request(String method, String path, Map<String, String> pathParams, Map<String, String> query,
        JsonElement body, String sessionToken) {
      this.method = method;
      this.path = path;
      this.pathParams = pathParams;
      this.query = query;
      this.body = body;
      this.sessionToken = sessionToken;
    }

    String path(String name) {
      return pathParams.get(name);
    }

    int pathInt(String name) {
      try {
        return Integer.parseInt(pathParams.get(name));
      } catch (NumberFormatException e) {
        throw new ApiException(400, "Path parameter " + name + " must be a number", "bad_request");
      }
    }

    long pathLong(String name) {
      try {
        return Long.parseLong(pathParams.get(name));
      } catch (NumberFormatException e) {
        throw new ApiException(400, "Path parameter " + name + " must be a number", "bad_request");
      }
    }

    String query(String name, String fallback) {
      String value = query.get(name);
      return value == null ? fallback : value;
    }

    int queryInt(String name, int fallback) {
      String value = query.get(name);
      if (value == null || value.isEmpty()) {
        return fallback;
      }
      try {
        return Integer.parseInt(value);
      } catch (NumberFormatException e) {
        throw new ApiException(400, "Query parameter " + name + " must be a number", "bad_request");
      }
    }

    JsonObject bodyObject() {
      if (body == null || !body.isJsonObject()) {
        throw new ApiException(400, "A JSON object body is required", "bad_request");
      }
      return body.getAsJsonObject();
    }
  }

  static final class Response {
    final int status;
    final JsonElement body;
    final Map<String, String> headers = new LinkedHashMap<>();
    byte[] file;

    private Response(int status, JsonElement body) {
      this.status = status;
      this.body = body;
    }

    static Response ok(Object data) {
      JsonObject envelope = new JsonObject();
      envelope.addProperty("status", true);
      envelope.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
      return new Response(200, envelope);
    }

    /** A PDF file as it is, not in the envelope. */
    static Response pdf(byte[] file) {
      Response response = new Response(200, null);
      response.file = file;
      return response;
    }

    static Response error(int status, String message, String internalCode) {
      JsonObject error = new JsonObject();
      error.addProperty("message", message);
      error.addProperty("internal_code", internalCode);
      JsonObject envelope = new JsonObject();
      envelope.addProperty("status", false);
      envelope.add("error", error);
      return new Response(status, envelope);
    }

    Response header(String name, String value) {
      headers.put(name, value);
      return this;
    }
  }

  /** A failure answered as a 4xx with the app's error envelope. */
  static final class ApiException extends RuntimeException {
    final int status;
    final String internalCode;

    ApiException(int status, String message, String internalCode) {
      super(message);
      this.status = status;
      this.internalCode = internalCode;
    }
  }
}
