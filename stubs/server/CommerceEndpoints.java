package stubs.server;

import static stubs.server.StubState.array;
import static stubs.server.StubState.bool;
import static stubs.server.StubState.integer;
import static stubs.server.StubState.objects;
import static stubs.server.StubState.str;
import static stubs.server.StubState.toArray;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.stream.Collectors;

import stubs.server.StubServer.ApiException;
import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;

/**
 * Orders, payment profiles, entitlements and subscriptions: the endpoints of the app's
 * CommerceApi, EntitlementApi and FulfillmentApi services. An accepted order adds the issue to
 * the buyer's library (or the subscription to the buyer), which is what access checks read.
 */
final class CommerceEndpoints {

  private final StubState state;
  private long nextProfileId = 1;

  CommerceEndpoints(StubState state) {
    this.state = state;
  }

  void register(StubServer server) {
    server.route("GET", "commerce/users/{userId}/payment-token", this::paymentToken);
    server.route("GET", "commerce/exchange-rates", this::exchangeRates);
    server.route("POST", "commerce/orders", this::order);
    server.route("POST", "commerce/orders/promo", this::promoOrder);
    server.route("POST", "commerce/orders/google", this::googleOrder);
    server.route("POST", "commerce/orders/google/restore", this::restoreGooglePurchases);
    server.route("GET", "commerce/users/{userId}/payment-profile", this::paymentProfiles);
    server.route("DELETE", "commerce/users/{userId}/payment-profile", this::deletePaymentProfiles);
    server.route("POST", "commerce/payment-profiles", this::addPaymentProfile);
    server.route("GET", "entitlements/verification", this::verification);
    server.route("POST", "entitlements/checkout", this::checkout);
    server.route("GET", "entitlements/storefronts/{storefrontId}/access", this::accessValidation);
    server.route("GET", "fulfillment/subscriptions", this::subscriptions);
    server.route("GET", "fulfillment/users/{userId}/subscriptions/auto-renewable", this::autoRenewable);
  }

  private Response paymentToken(Request request) {
    state.requireUser(request.pathLong("userId"));
    JsonObject data = new JsonObject();
    data.addProperty("token", "sandbox_" + UUID.randomUUID());
    return Response.ok(data);
  }

  private Response exchangeRates(Request request) {
    return Response.ok(toArray(state.exchangeRates(request.query("country_code", ""))));
  }

  // ------------------------------------------------------------------ orders

  /** Grants the product (an issue or a subscription) to the user; returns the issue id or 0. */
  private int grant(long userId, String productId) {
    JsonObject issue = state.issueByProduct(productId).orElse(null);
    if (issue != null) {
      state.entitle(userId, issue.get("id").getAsInt());
      return issue.get("id").getAsInt();
    }
    JsonObject subscription = state.subscriptionByProduct(productId)
        .orElseThrow(() -> new ApiException(404, "Unknown product " + productId, "product_not_found"));
    state.addSubscription(userId, subscription);
    return 0;
  }

  private double listPrice(String productId) {
    return state.issueByProduct(productId).map(i -> i.get("price").getAsDouble())
        .or(() -> state.subscriptionByProduct(productId).map(s -> s.get("price").getAsDouble()))
        .orElseThrow(() -> new ApiException(404, "Unknown product " + productId, "product_not_found"));
  }

  private Response orderResponse(JsonObject order, int issueId) {
    JsonObject data = new JsonObject();
    data.add("order_id", order.get("order_id"));
    data.add("status", order.get("status"));
    data.add("user_id", order.get("user_id"));
    data.add("product_id", order.get("product_id"));
    data.addProperty("issue_id", issueId);
    data.add("total", order.get("amount"));
    JsonObject currency = new JsonObject();
    currency.add("code", order.get("currency_code"));
    data.add("currency", currency);
    return Response.ok(data);
  }

  /** A paid order: refused without a payment nonce. */
  private Response order(Request request) {
    JsonObject body = request.bodyObject();
    long userId = body.get("user_id").getAsLong();
    state.requireUser(userId);
    String productId = str(body, "product_id", "");
    double price = listPrice(productId);
    if (str(body, "nonce", "").isBlank() && price > 0) {
      throw new ApiException(402, "The payment was not accepted", "payment_declined");
    }
    synchronized (state) {
      int issueId = grant(userId, productId);
      double amount = body.has("amount") && body.get("amount").getAsDouble() > 0 ? body.get("amount").getAsDouble() : price;
      JsonObject order = state.addOrder(userId, "payment", productId, amount, str(body, "currency_code", "USD"), body);
      return orderResponse(order, issueId);
    }
  }

  private Response promoOrder(Request request) {
    JsonObject body = request.bodyObject();
    long userId = body.get("user_id").getAsLong();
    state.requireUser(userId);
    String productId = str(body, "product_id", "");
    listPrice(productId);
    synchronized (state) {
      if (!state.redeemPromoCode(str(body, "promo_code", ""), productId)) {
        throw new ApiException(400, "This coupon code is not valid", "invalid_promo_code");
      }
      int issueId = grant(userId, productId);
      return orderResponse(state.addOrder(userId, "promo", productId, 0.0, "USD", body), issueId);
    }
  }

  /**
   * A Google Play order: needs a purchase token no other user has used, bought for the product's SKU (a subscription's
   * sku, an issue's product id); a token this user already ordered answers that order again.
   */
  private Response googleOrder(Request request) {
    JsonObject body = request.bodyObject();
    long userId = body.get("user_id").getAsLong();
    state.requireUser(userId);
    String productId = str(body, "product_id", "");
    double price = listPrice(productId);
    String purchaseToken = str(body, "purchase_token", "");
    if (purchaseToken.isBlank()) {
      throw new ApiException(402, "The purchase could not be verified", "payment_declined");
    }
    if (!state.subscriptionByProduct(productId).map(s -> str(s, "sku", "")).orElse(productId).equals(str(body, "sku", ""))) {
      throw new ApiException(400, "This purchase is for another product", "purchase_product_mismatch");
    }
    synchronized (state) {
      for (JsonObject order : state.ordersView()) {
        JsonObject sent = order.getAsJsonObject("request");
        if (purchaseToken.equals(str(sent, "purchase_token", null))) {
          if (order.get("user_id").getAsLong() != userId) {
            throw new ApiException(409, "This purchase belongs to another account", "purchase_already_used");
          }
          return orderResponse(order, state.issueByProduct(productId).map(i -> i.get("id").getAsInt()).orElse(0));
        }
      }
      int issueId = grant(userId, productId);
      return orderResponse(state.addOrder(userId, "google", productId, price, "USD", body), issueId);
    }
  }

  /**
   * Restores Google Play purchases: a token of an earlier Google order grants that order's product again; a token
   * not seen before is taken as a Google order of the SKU sent beside it (an issue's product id or a subscription's
   * sku). Answers the restored product ids.
   */
  private Response restoreGooglePurchases(Request request) {
    JsonObject body = request.bodyObject();
    long userId = body.get("user_id").getAsLong();
    state.requireUser(userId);
    JsonArray tokens = array(body, "purchase_tokens");
    JsonArray skus = array(body, "skus");
    JsonArray restored = new JsonArray();
    synchronized (state) {
      for (int i = 0; i < tokens.size(); i++) {
        String token = tokens.get(i).getAsString();
        JsonObject earlier = state.ordersView().stream()
            .filter(o -> "google".equals(str(o, "kind", "")) && token.equals(str(o.getAsJsonObject("request"), "purchase_token", "")))
            .findFirst().orElse(null);
        String productId;
        if (earlier != null) {
          productId = str(earlier, "product_id", "");
        } else {
          String sku = i < skus.size() ? skus.get(i).getAsString() : "";
          productId = state.subscriptionBySku(sku).map(s -> str(s, "product_id", "")).orElse(sku);
          JsonObject sent = new JsonObject();
          sent.addProperty("purchase_token", token);
          sent.addProperty("sku", sku);
          state.addOrder(userId, "google", productId, listPrice(productId), "USD", sent);
        }
        grant(userId, productId);
        restored.add(productId);
      }
    }
    return Response.ok(restored);
  }

  // ------------------------------------------------------------------ payment profiles

  private Response paymentProfiles(Request request) {
    long userId = request.pathLong("userId");
    state.requireUser(userId);
    synchronized (state) {
      return Response.ok(toArray(state.paymentProfiles(userId).stream().map(JsonObject::deepCopy)
          .collect(Collectors.toList())));
    }
  }

  private Response deletePaymentProfiles(Request request) {
    long userId = request.pathLong("userId");
    state.requireUser(userId);
    synchronized (state) {
      List<JsonObject> profiles = state.paymentProfiles(userId);
      boolean hadProfiles = !profiles.isEmpty();
      profiles.clear();
      return Response.ok(hadProfiles);
    }
  }

  /**
   * Stores a payment method with its holder, billing address and PayPal email; the country is matched to the
   * project's countries (codes and aliases).
   */
  private Response addPaymentProfile(Request request) {
    JsonObject body = request.bodyObject();
    long userId = body.get("user_id").getAsLong();
    JsonObject user = state.requireUser(userId);
    if (str(body, "nonce", "").isBlank()) {
      throw new ApiException(402, "The payment method was not accepted", "payment_method_declined");
    }
    String country = str(body, "country_code", "").trim().toUpperCase(Locale.ROOT);
    JsonObject matched = null;
    int cydenexId = integer(user, "cydenex_id", 0);
    JsonObject project = cydenexId != 0
        ? state.project(state.cydenex(cydenexId).get("project_id").getAsInt())
        : state.firstProject();
    for (JsonObject candidate : objects(array(project, "countries"))) {
      boolean match = str(candidate, "country_code", "").equalsIgnoreCase(country);
      for (JsonElement alias : array(candidate, "aliases")) {
        match |= alias.getAsString().equalsIgnoreCase(country);
      }
      if (match) {
        matched = candidate;
      }
    }
    if (matched == null) {
      throw new ApiException(400, "Payments from this country are not accepted", "country_not_supported");
    }
    JsonObject profile = new JsonObject();
    synchronized (state) {
      profile.addProperty("id", nextProfileId++);
      profile.addProperty("user_id", userId);
      profile.addProperty("country_code", str(matched, "country_code", null));
      String province = str(body, "province_code", null);
      profile.addProperty("province_code", province != null ? province : str(matched, "province_code", null));
      profile.addProperty("type", str(body, "type", null));
      profile.addProperty("provider", str(body, "provider", null));
      for (String field : List.of("first_name", "last_name", "address", "city", "postal_code", "email")) {
        profile.addProperty(field, str(body, field, null));
      }
      String nonce = str(body, "nonce", "");
      profile.addProperty("last_digits", nonce.length() >= 4 ? nonce.substring(nonce.length() - 4) : nonce);
      state.paymentProfiles(userId).add(profile);
    }
    return Response.ok(profile.deepCopy());
  }

  // ------------------------------------------------------------------ entitlements

  private Response verification(Request request) {
    String userIdText = request.query("user_id", "");
    JsonObject data = new JsonObject();
    if (userIdText.isBlank() || state.userById(Long.parseLong(userIdText)).isEmpty()) {
      data.addProperty("verified", false);
      data.add("user_id", null);
      data.add("entitled_issue_ids", new JsonArray());
      return Response.ok(data);
    }
    long userId = Long.parseLong(userIdText);
    JsonArray issueIds = new JsonArray();
    state.libraryView(userId).forEach(e -> issueIds.add(e.get("issue_id").getAsInt()));
    data.addProperty("verified", true);
    data.addProperty("user_id", userId);
    data.add("entitled_issue_ids", issueIds);
    return Response.ok(data);
  }

  /** Claims an issue the user may have without paying: a free issue or one a subscription covers. */
  private Response checkout(Request request) {
    JsonObject body = request.bodyObject();
    long userId = body.get("user_id").getAsLong();
    state.requireUser(userId);
    String productId = String.valueOf(integer(body, "product_id", 0));
    JsonObject issue = state.issueByProduct(productId)
        .orElseThrow(() -> new ApiException(404, "Unknown product " + productId, "product_not_found"));
    synchronized (state) {
      if (!state.hasAccess(userId, issue)) {
        throw new ApiException(403, "Buy this issue to read it", "access_denied");
      }
      boolean added = state.entitle(userId, issue.get("id").getAsInt());
      JsonObject order = state.addOrder(userId, "checkout", productId, 0.0, "USD", body);
      if (added) {
        // The library entry remembers its checkout: it lasts only while what allowed it does.
        List<JsonObject> entries = state.libraryEntries(userId);
        entries.get(entries.size() - 1).add("checkout_id", order.get("order_id"));
      }
      JsonObject data = new JsonObject();
      data.addProperty("success", true);
      data.add("order_id", order.get("order_id"));
      data.addProperty("product_id", Integer.parseInt(productId));
      data.addProperty("user_id", userId);
      return Response.ok(data);
    }
  }

  private Response accessValidation(Request request) {
    int storeId = (int) request.pathLong("storefrontId");
    Long userId = state.sessionUser(request.sessionToken).map(u -> u.get("id").getAsLong()).orElse(null);
    List<JsonObject> results = new ArrayList<>();
    synchronized (state) {
      for (JsonObject issue : state.rawIssues(storeId)) {
        JsonObject access = new JsonObject();
        access.addProperty("issue_id", issue.get("id").getAsInt());
        access.addProperty("product_id", str(issue, "product_id", null));
        access.addProperty("has_access", state.hasAccess(userId, issue));
        results.add(access);
      }
    }
    return Response.ok(toArray(results));
  }

  // ------------------------------------------------------------------ subscriptions

  private JsonObject subscriptionView(JsonObject subscription, boolean active) {
    JsonObject view = new JsonObject();
    view.add("id", subscription.get("id"));
    view.add("product_id", subscription.get("product_id"));
    view.add("publication_id", subscription.get("publication_id"));
    view.add("name", subscription.get("name"));
    view.add("price", subscription.get("price"));
    view.add("currency_code", subscription.get("currency_code"));
    view.addProperty("auto_renewable", bool(subscription, "auto_renewable"));
    view.addProperty("active", active);
    return view;
  }

  private Response subscriptions(Request request) {
    int storeId = request.queryInt("storefront_id", 0);
    String userIdText = request.query("user_id", "");
    Long userId = userIdText.isBlank() ? null : Long.parseLong(userIdText);
    List<JsonObject> views = new ArrayList<>();
    synchronized (state) {
      for (JsonObject subscription : state.subscriptions(storeId)) {
        boolean active = userId != null && state.activeSubscriptions(userId).stream()
            .anyMatch(s -> s.get("id").getAsInt() == subscription.get("id").getAsInt());
        views.add(subscriptionView(subscription, active));
      }
    }
    return Response.ok(toArray(views));
  }

  private Response autoRenewable(Request request) {
    long userId = request.pathLong("userId");
    state.requireUser(userId);
    String kind = request.query("kind", "issue");
    synchronized (state) {
      return Response.ok(toArray(state.activeSubscriptions(userId).stream()
          .filter(s -> bool(s, "auto_renewable") && kind.equals(str(s, "kind", "")))
          .map(s -> subscriptionView(s, true))
          .collect(Collectors.toList())));
    }
  }
}
