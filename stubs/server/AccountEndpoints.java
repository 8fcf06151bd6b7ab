/*
 * Serves the account routes of the stub server: register binds each method and path pattern to a
 * handler, which reads the Request, checks its input, reads or changes the shared StubState and
 * answers with a Response or throws ApiException with a status, message and code. Every sign-in
 * and sign-up handler ends by opening a session whose token goes both in the answer and in a
 * cookie.
 */
package stubs.server;

import static stubs.server.StubState.bool;
import static stubs.server.StubState.integer;
import static stubs.server.StubState.str;
import static stubs.server.StubState.toArray;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import stubs.server.StubServer.ApiException;
import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;

/**
 * Accounts: the endpoints of the app's AuthenticationApi and ExternalSignInApi services and the
 * sign-up / registered-e-mail calls of NewsstandsApi. A successful sign-in or sign-up opens a
 * session, kept in the stub_session cookie.
 */
final class AccountEndpoints {

  private static final int MIN_PASSWORD_LENGTH = 6;

  private final StubState state;
  private int nextGuest = 1;
  private int nextZenithAccount = 1;

  AccountEndpoints(StubState state) {
    this.state = state;
  }

  void register(StubServer server) {
    server.route("POST", "cydenexes/{cydenexId}/users", this::signUp);
    server.route("GET", "cydenexes/{cydenexId}/users/registered", this::registered);
    server.route("GET", "cydenexes/{cydenexId}/users/remote/{remoteIdentifier}", this::remoteUser);
    server.route("POST", "auth/sign-in", this::signIn);
    server.route("POST", "auth/social", this::socialSignIn);
    server.route("POST", "auth/extended/sign-in", this::extendedSignIn);
    server.route("POST", "auth/external/sign-in", this::tokenSignIn);
    server.route("PUT", "auth/password", this::changePassword);
    server.route("POST", "auth/password/forgot", this::forgotPassword);
    server.route("GET", "users/{userId}", this::userInfo);
    server.route("PUT", "users/{userId}/preferences", this::setPreferences);
    server.route("GET", "users/{userId}/notification-preferences", this::getNotificationPreferences);
    server.route("PUT", "users/{userId}/notification-preferences", this::setNotificationPreferences);
    server.route("POST", "users/{userId}/merge", this::merge);
    server.route("POST", "sync/trigger", this::syncTrigger);
    server.route("GET", "zenith/accounts", this::zenithAccounts);
    server.route("POST", "zenith/accounts", this::createZenithAccount);
    server.route("POST", "zenith/accounts/{accountId}/sync", this::zenithSync);
  }

  private Response signedIn(JsonObject user) {
    String token = state.newSession(user.get("id").getAsLong());
    return Response.ok(state.userView(user, token))
        .header("Set-Cookie", StubState.SESSION_COOKIE + "=" + token + "; Path=/; HttpOnly");
  }

  private static String requireEmail(String email) {
    if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
      throw new ApiException(400, "Enter a valid e-mail address", "invalid_email");
    }
    return email.trim();
  }

  private static void requirePassword(String password) {
    if (password == null || password.length() < MIN_PASSWORD_LENGTH) {
      throw new ApiException(400, "The password must have at least " + MIN_PASSWORD_LENGTH + " characters",
          "invalid_password");
    }
  }

  /** Sign-up (SignUpRequest): refuses an e-mail that already has an account. */
  private Response signUp(Request request) {
    int cydenexId = request.pathInt("cydenexId");
    state.cydenex(cydenexId);
    JsonObject body = request.bodyObject();
    String email = requireEmail(str(body, "email", null));
    String password = str(body, "password", null);
    requirePassword(password);
    String name = str(body, "name", null);
    String firstName = name;
    String lastName = null;
    // Splits the trimmed name at its first space, so "Ann Marie Lee" gives "Ann" and "Marie Lee";
    // without a space the whole name becomes the first name.
    if (name != null && name.trim().contains(" ")) {
      firstName = name.trim().substring(0, name.trim().indexOf(' '));
      lastName = name.trim().substring(name.trim().indexOf(' ') + 1);
    }
    JsonObject user = state.createUser(email, password, firstName, lastName, cydenexId, false);
    user.addProperty("project_id", integer(body, "project_id", 0));
    user.addProperty("application_id", integer(body, "application_id", 0));
    user.addProperty("directory_id", integer(body, "directory_id", 0));
    user.addProperty("opt_in_newsletter", bool(body, "opt_in_newsletter"));
    String token = state.newSession(user.get("id").getAsLong());
    JsonObject data = new JsonObject();
    data.add("user", state.userView(user, token));
    data.addProperty("token", token);
    return Response.ok(data)
        .header("Set-Cookie", StubState.SESSION_COOKIE + "=" + token + "; Path=/; HttpOnly");
  }

  private Response registered(Request request) {
    state.cydenex(request.pathInt("cydenexId"));
    String email = request.query("email", "");
    Optional<JsonObject> user = state.userByEmail(email);
    JsonObject data = new JsonObject();
    data.addProperty("registered", user.isPresent());
    data.add("user_id", user.map(u -> u.get("id")).orElse(null));
    data.addProperty("email", email);
    return Response.ok(data);
  }

  private Response remoteUser(Request request) {
    state.cydenex(request.pathInt("cydenexId"));
    String remoteIdentifier = request.path("remoteIdentifier");
    Optional<JsonObject> user = state.accountsView().stream()
        .filter(u -> remoteIdentifier.equals(str(u, "remote_identifier", null)))
        .findFirst();
    JsonObject data = new JsonObject();
    data.addProperty("registered", user.isPresent());
    data.add("user_id", user.map(u -> u.get("id")).orElse(null));
    data.add("email", user.map(u -> u.get("email")).orElse(null));
    return Response.ok(data);
  }

  /** E-mail and password sign-in: the password must match the stored one. */
  private Response signIn(Request request) {
    JsonObject body = request.bodyObject();
    String email = str(body, "email", "");
    String password = str(body, "password", "");
    if (!state.passwordMatches(email, password)) {
      throw new ApiException(401, "The e-mail or password is not correct", "invalid_credentials");
    }
    return signedIn(state.userByEmail(email).orElseThrow());
  }

  private Response socialSignIn(Request request) {
    JsonObject body = request.bodyObject();
    JsonObject user = state.userForSocialToken(integer(body, "social_type", 0), str(body, "access_token", ""))
        .orElseThrow(() -> new ApiException(401, "This sign-in could not be verified", "invalid_social_token"));
    return signedIn(user);
  }

  /**
   * The extended sign-in: a guest account when is_guest is set, a Gigya account when only
   * card_number/security_code are sent, otherwise e-mail and password.
   */
  private Response extendedSignIn(Request request) {
    JsonObject body = request.bodyObject();
    String isGuest = str(body, "is_guest", "0");
    if ("1".equals(isGuest) || "true".equalsIgnoreCase(isGuest)) {
      JsonObject guest;
      // The lock keeps nextGuest unique per guest account.
      synchronized (this) {
        guest = state.createUser("guest-" + (nextGuest++) + "-" + System.nanoTime() + "@guests.invalid",
            Long.toHexString(System.nanoTime()), null, null, 0, true);
      }
      return signedIn(guest);
    }
    String email = str(body, "email", null);
    String password = str(body, "password", null);
    String cardNumber = str(body, "card_number", "");
    // Taken only when email and password are both absent and card_number is not blank; only
    // security_code is checked.
    if (email == null && password == null && !cardNumber.isBlank()) {
      // Gigya: card_number is the Gigya uid, security_code "<timestamp>:<uid signature>"; the
      // signature is only good once a test has accepted it (acceptExternalToken).
      JsonObject user = state.userForExternalToken(str(body, "security_code", ""))
          .orElseThrow(() -> new ApiException(401, "This sign-in could not be verified", "invalid_token"));
      return signedIn(user);
    }
    if (email == null || password == null || !state.passwordMatches(email, password)) {
      throw new ApiException(401, "The e-mail or password is not correct", "invalid_credentials");
    }
    return signedIn(state.userByEmail(email).orElseThrow());
  }

  /** Outside-token sign-in: refused unless a test has accepted the token (acceptExternalToken). */
  private Response tokenSignIn(Request request) {
    JsonObject body = request.bodyObject();
    JsonObject user = state.userForExternalToken(str(body, "token", ""))
        .orElseThrow(() -> new ApiException(401, "This sign-in could not be verified", "invalid_token"));
    return signedIn(user);
  }

  private JsonObject sessionUser(Request request) {
    return state.sessionUser(request.sessionToken)
        .orElseThrow(() -> new ApiException(401, "Sign in first", "not_signed_in"));
  }

  private Response changePassword(Request request) {
    JsonObject user = sessionUser(request);
    JsonObject body = request.bodyObject();
    String current = str(body, "current_password", "");
    String newPassword = str(body, "new_password", "");
    String repeat = str(body, "repeat_new_password", "");
    // The current password is checked before the match and the length, so a short new password is
    // reported last.
    if (!str(user, "password", "").equals(current)) {
      throw new ApiException(400, "The current password is not correct", "wrong_password");
    }
    if (!newPassword.equals(repeat)) {
      throw new ApiException(400, "The new passwords do not match", "passwords_mismatch");
    }
    requirePassword(newPassword);
    synchronized (state) {
      user.addProperty("password", newPassword);
    }
    return Response.ok(state.userView(user, request.sessionToken));
  }

  private Response forgotPassword(Request request) {
    String email = str(request.bodyObject(), "email", "");
    if (state.userByEmail(email).isEmpty()) {
      throw new ApiException(404, "There is no account with this e-mail", "user_not_found");
    }
    state.addPasswordResetRequest(email.trim());
    return Response.ok(new JsonObject());
  }

  private Response userInfo(Request request) {
    return Response.ok(state.userView(state.requireUser(request.pathLong("userId")), null));
  }

  private Response setPreferences(Request request) {
    long userId = request.pathLong("userId");
    state.requireUser(userId);
    JsonObject preferences;
    synchronized (state) {
      preferences = state.preferences(userId);
      for (Map.Entry<String, JsonElement> entry : request.bodyObject().entrySet()) {
        preferences.add(entry.getKey(), entry.getValue());
      }
      preferences = preferences.deepCopy();
    }
    return Response.ok(preferences);
  }

  private Response getNotificationPreferences(Request request) {
    long userId = request.pathLong("userId");
    state.requireUser(userId);
    synchronized (state) {
      return Response.ok(state.notificationPreferences(userId).deepCopy());
    }
  }

  private Response setNotificationPreferences(Request request) {
    long userId = request.pathLong("userId");
    state.requireUser(userId);
    JsonObject body = request.bodyObject();
    synchronized (state) {
      JsonObject preferences = state.notificationPreferences(userId);
      preferences.addProperty("delivery_email", bool(body, "delivery_email"));
      preferences.addProperty("marketing_email", bool(body, "marketing_email"));
      return Response.ok(preferences.deepCopy());
    }
  }

  /** Moves the old (guest) user's library and subscriptions to the user. */
  private Response merge(Request request) {
    long userId = request.pathLong("userId");
    JsonObject body = request.bodyObject();
    long oldUserId = body.has("old_user_id") ? body.get("old_user_id").getAsLong() : 0;
    state.requireUser(userId);
    JsonObject oldUser = state.requireUser(oldUserId);
    if (userId == oldUserId) {
      throw new ApiException(400, "A user cannot be merged into itself", "bad_request");
    }
    synchronized (state) {
      state.moveLibrary(oldUserId, userId);
      oldUser.addProperty("merged_into", userId);
    }
    return Response.ok(new JsonObject());
  }

  private Response syncTrigger(Request request) {
    JsonObject trigger = request.bodyObject().deepCopy();
    trigger.addProperty("received_at", Instant.now().toString());
    state.addSyncTrigger(trigger);
    return Response.ok(new JsonObject());
  }

  private Response zenithAccounts(Request request) {
    // Accounts made here are named zen-1, zen-2 and on, so the empty default account_id matches
    // none of them.
    String accountId = request.query("account_id", "");
    synchronized (state) {
      List<JsonObject> accounts = state.zenithAccounts().stream()
          .filter(a -> accountId.equals(str(a, "account_id", null)))
          .map(JsonObject::deepCopy)
          .collect(Collectors.toList());
      return Response.ok(toArray(accounts));
    }
  }

  private Response createZenithAccount(Request request) {
    String email = requireEmail(str(request.bodyObject(), "email", null));
    synchronized (state) {
      for (JsonObject account : state.zenithAccounts()) {
        if (email.equalsIgnoreCase(str(account, "email", ""))) {
          return Response.ok(account.deepCopy());
        }
      }
      JsonObject account = new JsonObject();
      account.addProperty("account_id", "zen-" + (nextZenithAccount++));
      account.addProperty("email", email);
      account.add("user_id", state.userByEmail(email).map(u -> u.get("id")).orElse(null));
      state.zenithAccounts().add(account);
      return Response.ok(account.deepCopy());
    }
  }

  /**
   * Syncs an account: a known link gets its sync time; the external (FH) account id the app sends,
   * which the link made from the e-mail does not carry, is kept as a sync trigger.
   */
  private Response zenithSync(Request request) {
    String accountId = request.path("accountId");
    synchronized (state) {
      Optional<JsonObject> account = state.zenithAccounts().stream()
          .filter(a -> accountId.equals(str(a, "account_id", null))).findFirst();
      if (account.isPresent()) {
        account.get().addProperty("last_sync", Instant.now().toString());
      } else {
        JsonObject trigger = new JsonObject();
        trigger.addProperty("external_account_id", accountId);
        trigger.addProperty("received_at", Instant.now().toString());
        state.addSyncTrigger(trigger);
      }
    }
    return Response.ok(new JsonObject());
  }
}
