package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stubs.server.StubServer.ApiException;

/**
 * The stand-in backend's data: what data.json holds, plus what the app has sent since the start
 * (accounts, sessions, libraries, orders, subscriptions, preferences, payment profiles). All
 * access is synchronized on this object.
 */
final class StubState {

  static final String SESSION_COOKIE = "stub_session";
  static final String DATA_RESOURCE = "stubs/server/data.json";
  static final String DATA_FILE_PROPERTY = "stub.server.data";

  private final JsonObject data;
  private String minimumVersion;
  private final List<JsonObject> users = new ArrayList<>();
  private long nextUserId;
  private long nextOrderId = 70001;
  private final Map<String, Long> sessions = new LinkedHashMap<>();
  private final Map<Long, List<JsonObject>> libraries = new LinkedHashMap<>();
  private final Map<Long, Map<String, JsonObject>> bookmarks = new LinkedHashMap<>();
  private final Map<Long, List<JsonObject>> userSubscriptions = new LinkedHashMap<>();
  private final List<JsonObject> orders = new ArrayList<>();
  private final List<String> passwordResetRequests = new ArrayList<>();
  private final List<JsonObject> syncTriggers = new ArrayList<>();
  private final Map<Long, JsonObject> preferences = new LinkedHashMap<>();
  private final Map<Long, JsonObject> notificationPreferences = new LinkedHashMap<>();
  private final Map<Long, List<JsonObject>> paymentProfiles = new LinkedHashMap<>();
  private final List<JsonObject> zenithAccounts = new ArrayList<>();
  private final Map<String, String> externalTokens = new LinkedHashMap<>();
  private final Map<String, String> socialTokens = new LinkedHashMap<>();

  StubState(JsonObject data) {
    this.data = data.deepCopy();
    this.minimumVersion = str(this.data, "min_core_version", "1.0.0");
    long maxId = 5000;
    for (JsonElement element : array(this.data, "users")) {
      JsonObject user = element.getAsJsonObject().deepCopy();
      users.add(user);
      maxId = Math.max(maxId, user.get("id").getAsLong());
    }
    nextUserId = maxId + 1;
    JsonObject seededLibraries = this.data.has("libraries") ? this.data.getAsJsonObject("libraries") : new JsonObject();
    for (Map.Entry<String, JsonElement> entry : seededLibraries.entrySet()) {
      List<JsonObject> entries = new ArrayList<>();
      entry.getValue().getAsJsonArray().forEach(e -> entries.add(e.getAsJsonObject().deepCopy()));
      libraries.put(Long.parseLong(entry.getKey()), entries);
    }
  }

  /** data.json from the class path, else from -Dstub.server.data, else from stubs/server/ upwards. */
  static JsonObject loadDefaultData() {
    try (InputStream in = StubState.class.getClassLoader().getResourceAsStream(DATA_RESOURCE)) {
      if (in != null) {
        return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
      }
    } catch (IOException e) {
      throw new IllegalStateException("Could not read " + DATA_RESOURCE, e);
    }
    List<Path> candidates = new ArrayList<>();
    String property = System.getProperty(DATA_FILE_PROPERTY);
    if (property != null) {
      candidates.add(Paths.get(property));
    }
    Path dir = Paths.get("").toAbsolutePath();
    for (int i = 0; i < 4 && dir != null; i++, dir = dir.getParent()) {
      candidates.add(dir.resolve("stubs/server/data.json"));
    }
    for (Path candidate : candidates) {
      if (Files.isRegularFile(candidate)) {
        try {
          return JsonParser.parseString(Files.readString(candidate)).getAsJsonObject();
        } catch (IOException e) {
          throw new IllegalStateException("Could not read " + candidate, e);
        }
      }
    }
    throw new IllegalStateException("No stub server data: looked for " + DATA_RESOURCE + " and " + candidates);
  }

  // ------------------------------------------------------------------ JSON helpers

  static JsonArray array(JsonObject object, String name) {
    return object.has(name) && object.get(name).isJsonArray() ? object.getAsJsonArray(name) : new JsonArray();
  }

  static String str(JsonObject object, String name, String fallback) {
    JsonElement value = object.get(name);
    return value == null || value.isJsonNull() ? fallback : value.getAsString();
  }

  static int integer(JsonObject object, String name, int fallback) {
    JsonElement value = object.get(name);
    return value == null || value.isJsonNull() ? fallback : value.getAsInt();
  }

  static boolean bool(JsonObject object, String name) {
    JsonElement value = object.get(name);
    return value != null && !value.isJsonNull() && value.getAsBoolean();
  }

  static List<JsonObject> objects(JsonArray array) {
    List<JsonObject> list = new ArrayList<>();
    array.forEach(e -> list.add(e.getAsJsonObject()));
    return list;
  }

  static JsonArray toArray(List<JsonObject> list) {
    JsonArray array = new JsonArray();
    list.forEach(array::add);
    return array;
  }

  /**
   * Sorts by a comma-separated key list ("-cover_date", "rank,-relevance,name"); a leading "-"
   * sorts that key descending. Numbers compare as numbers, the rest as case-insensitive text;
   * missing keys sort last.
   */
  static List<JsonObject> sort(List<JsonObject> items, String sortSpec) {
    if (sortSpec == null || sortSpec.isBlank()) {
      return items;
    }
    Comparator<JsonObject> comparator = null;
    for (String rawKey : sortSpec.split(",")) {
      String key = rawKey.trim();
      if (key.isEmpty()) {
        continue;
      }
      boolean descending = key.startsWith("-");
      String field = descending ? key.substring(1) : key;
      Comparator<JsonObject> byKey = (a, b) -> compareValues(a.get(field), b.get(field));
      if (descending) {
        byKey = byKey.reversed();
      }
      Comparator<JsonObject> missingLast = (a, b) -> {
        boolean aMissing = a.get(field) == null || a.get(field).isJsonNull();
        boolean bMissing = b.get(field) == null || b.get(field).isJsonNull();
        return Boolean.compare(aMissing, bMissing);
      };
      Comparator<JsonObject> full = missingLast.thenComparing(byKey);
      comparator = comparator == null ? full : comparator.thenComparing(full);
    }
    List<JsonObject> sorted = new ArrayList<>(items);
    if (comparator != null) {
      sorted.sort(comparator);
    }
    return sorted;
  }

  private static int compareValues(JsonElement a, JsonElement b) {
    if (a == null || a.isJsonNull() || b == null || b.isJsonNull()) {
      return 0;
    }
    if (a.isJsonPrimitive() && a.getAsJsonPrimitive().isNumber()
        && b.isJsonPrimitive() && b.getAsJsonPrimitive().isNumber()) {
      return Double.compare(a.getAsDouble(), b.getAsDouble());
    }
    if (a.isJsonPrimitive() && a.getAsJsonPrimitive().isBoolean()) {
      return Boolean.compare(a.getAsBoolean(), b.getAsBoolean());
    }
    return a.getAsString().compareToIgnoreCase(b.getAsString());
  }

  /** One page: pages count from 1 (0 or less is page 1); limit 0 or less means everything. */
  static List<JsonObject> page(List<JsonObject> items, int page, int limit, int extraOffset) {
    if (limit <= 0) {
      return items.subList(Math.min(Math.max(extraOffset, 0), items.size()), items.size());
    }
    int from = (Math.max(page, 1) - 1) * limit + Math.max(extraOffset, 0);
    if (from >= items.size()) {
      return new ArrayList<>();
    }
    return new ArrayList<>(items.subList(from, Math.min(items.size(), from + limit)));
  }

  /** Search relevance: how many of the query's words appear in the texts (names count double). */
  static double relevance(String query, String name, String... others) {
    double score = 0;
    for (String word : query.toLowerCase(Locale.ROOT).split("\\s+")) {
      if (word.isEmpty()) {
        continue;
      }
      if (name != null && name.toLowerCase(Locale.ROOT).contains(word)) {
        score += 2;
      }
      for (String other : others) {
        if (other != null && other.toLowerCase(Locale.ROOT).contains(word)) {
          score += 1;
        }
      }
    }
    return score;
  }

  // ------------------------------------------------------------------ catalog data

  synchronized String getMinimumVersion() {
    return minimumVersion;
  }

  synchronized void setMinimumVersion(String version) {
    this.minimumVersion = version;
  }

  synchronized JsonObject project(int projectId) {
    return objects(array(data, "projects")).stream()
        .filter(p -> p.get("id").getAsInt() == projectId)
        .findFirst()
        .orElseThrow(() -> new ApiException(404, "Unknown project " + projectId, "project_not_found"));
  }

  synchronized JsonObject firstProject() {
    return objects(array(data, "projects")).stream().findFirst()
        .orElseThrow(() -> new ApiException(404, "No project", "project_not_found"));
  }

  synchronized List<JsonObject> cydenexes(int projectId) {
    project(projectId);
    return objects(array(data, "cydenexes")).stream()
        .filter(c -> c.get("project_id").getAsInt() == projectId)
        .collect(Collectors.toList());
  }

  synchronized JsonObject cydenex(int cydenexId) {
    return objects(array(data, "cydenexes")).stream()
        .filter(c -> c.get("id").getAsInt() == cydenexId)
        .findFirst()
        .orElseThrow(() -> new ApiException(404, "Unknown store " + cydenexId, "cydenex_not_found"));
  }

  /** The store that lists the country; a country no store lists gets the project's default store. */
  synchronized JsonObject cydenexForCountry(int projectId, String countryCode) {
    List<JsonObject> stores = cydenexes(projectId);
    String code = countryCode == null ? "" : countryCode.toUpperCase(Locale.ROOT);
    for (JsonObject store : stores) {
      for (JsonElement country : array(store, "countries")) {
        if (country.getAsString().equalsIgnoreCase(code)) {
          return store;
        }
      }
    }
    return stores.stream().filter(s -> bool(s, "default")).findFirst()
        .orElseThrow(() -> new ApiException(404, "No store serves " + countryCode, "cydenex_not_found"));
  }

  synchronized double exchangeRate(String currencyCode) {
    for (JsonObject rate : objects(array(data, "exchange_rates"))) {
      if (str(rate, "currency_code", "").equalsIgnoreCase(currencyCode)) {
        return rate.get("rate").getAsDouble();
      }
    }
    return 1.0;
  }

  synchronized List<JsonObject> exchangeRates(String countryCode) {
    return objects(array(data, "exchange_rates")).stream()
        .filter(r -> str(r, "country_code", "").equalsIgnoreCase(countryCode))
        .collect(Collectors.toList());
  }

  synchronized List<JsonObject> categories() {
    return objects(array(data, "categories"));
  }

  synchronized Optional<JsonObject> category(String idOrCode) {
    return categories().stream()
        .filter(c -> str(c, "code", "").equalsIgnoreCase(idOrCode)
            || c.get("id").getAsString().equals(idOrCode)
            || str(c, "name", "").equalsIgnoreCase(idOrCode))
        .findFirst();
  }

  synchronized List<JsonObject> publications(int cydenexId) {
    cydenex(cydenexId);
    return objects(array(data, "publications")).stream()
        .filter(p -> containsInt(array(p, "cydenex_ids"), cydenexId))
        .collect(Collectors.toList());
  }

  synchronized JsonObject publication(int cydenexId, int publicationId) {
    return publications(cydenexId).stream()
        .filter(p -> p.get("id").getAsInt() == publicationId)
        .findFirst()
        .orElseThrow(() -> new ApiException(404, "Unknown publication " + publicationId, "publication_not_found"));
  }

  synchronized Optional<JsonObject> publicationAnywhere(int publicationId) {
    return objects(array(data, "publications")).stream()
        .filter(p -> p.get("id").getAsInt() == publicationId)
        .findFirst();
  }

  private static boolean containsInt(JsonArray array, int value) {
    for (JsonElement element : array) {
      if (element.getAsInt() == value) {
        return true;
      }
    }
    return false;
  }

  /** Raw issue records of a store's publications. */
  synchronized List<JsonObject> rawIssues(int cydenexId) {
    List<Integer> publicationIds = publications(cydenexId).stream()
        .map(p -> p.get("id").getAsInt()).collect(Collectors.toList());
    return objects(array(data, "issues")).stream()
        .filter(i -> publicationIds.contains(i.get("publication_id").getAsInt()))
        .collect(Collectors.toList());
  }

  synchronized Optional<JsonObject> rawIssue(int issueId) {
    return objects(array(data, "issues")).stream()
        .filter(i -> i.get("id").getAsInt() == issueId)
        .findFirst();
  }

  /** An issue as the app reads it (PublicationIssue / IssueData), priced in the store's currency. */
  synchronized JsonObject issueView(JsonObject issue, int cydenexId, Long userId) {
    JsonObject store = cydenex(cydenexId);
    String currency = str(store, "currency_code", "USD");
    JsonObject view = new JsonObject();
    int publicationId = issue.get("publication_id").getAsInt();
    JsonObject publication = publicationAnywhere(publicationId).orElse(new JsonObject());
    view.addProperty("id", issue.get("id").getAsInt());
    view.addProperty("publication_id", publicationId);
    view.addProperty("name", str(issue, "name", null));
    view.addProperty("publication_name", str(publication, "name", null));
    view.addProperty("description", str(issue, "description", null));
    view.addProperty("cover_url", str(issue, "cover_url", null));
    view.addProperty("cover_date", str(issue, "cover_date", null));
    view.addProperty("product_id", str(issue, "product_id", null));
    view.addProperty("price", Math.round(issue.get("price").getAsDouble() * exchangeRate(currency) * 100) / 100.0);
    view.addProperty("currency_code", currency);
    view.addProperty("is_free", bool(issue, "is_free"));
    view.addProperty("page_count", integer(issue, "page_count", 0));
    view.addProperty("category_id", integer(publication, "category_id", 0));
    view.addProperty("status", integer(issue, "status", 1));
    boolean archived = false;
    if (userId != null) {
      archived = libraryEntries(userId).stream()
          .anyMatch(e -> e.get("issue_id").getAsInt() == issue.get("id").getAsInt() && bool(e, "archived"));
    }
    view.addProperty("archived", archived);
    return view;
  }

  synchronized List<JsonObject> issueViews(int cydenexId, Predicate<JsonObject> filter) {
    return rawIssues(cydenexId).stream().filter(filter)
        .map(i -> issueView(i, cydenexId, null)).collect(Collectors.toList());
  }

  synchronized List<JsonObject> rawStories() {
    return objects(array(data, "stories"));
  }

  synchronized List<JsonObject> stories(int cydenexId) {
    List<Integer> issueIds = rawIssues(cydenexId).stream().map(i -> i.get("id").getAsInt())
        .collect(Collectors.toList());
    return rawStories().stream().filter(s -> issueIds.contains(s.get("issue_id").getAsInt()))
        .collect(Collectors.toList());
  }

  /** A story as the app reads it in lists and search (StorySearchResult / Article). */
  synchronized JsonObject storyView(JsonObject story) {
    JsonObject view = new JsonObject();
    int issueId = story.get("issue_id").getAsInt();
    JsonObject issue = rawIssue(issueId).orElse(new JsonObject());
    JsonObject publication = publicationAnywhere(story.get("publication_id").getAsInt()).orElse(new JsonObject());
    view.addProperty("id", story.get("id").getAsInt());
    view.addProperty("issue_id", issueId);
    view.addProperty("publication_id", story.get("publication_id").getAsInt());
    view.addProperty("title", str(story, "title", null));
    view.addProperty("excerpt", str(story, "excerpt", null));
    view.addProperty("image_url", str(story, "image_landscape", null));
    view.addProperty("publication_name", str(publication, "name", null));
    view.addProperty("issue_name", str(issue, "name", null));
    view.addProperty("published_at", str(story, "published_at", null));
    return view;
  }

  /** The reader template {id, css, fonts, images} of this id from the data file's story_templates. */
  synchronized JsonObject storyTemplate(String templateId) {
    JsonObject template = objects(array(data, "story_templates")).stream()
        .filter(t -> templateId.equals(str(t, "id", null))).findFirst()
        .orElseThrow(() -> new ApiException(500, "No story template " + templateId, "template_not_found"));
    JsonObject view = new JsonObject();
    view.addProperty("id", templateId);
    view.add("css", array(template, "css").deepCopy());
    view.add("fonts", array(template, "fonts").deepCopy());
    view.add("images", array(template, "images").deepCopy());
    return view;
  }

  synchronized JsonObject storefrontData(int cydenexId) {
    JsonObject storefronts = data.has("storefronts") ? data.getAsJsonObject("storefronts") : new JsonObject();
    JsonElement storefront = storefronts.get(String.valueOf(cydenexId));
    if (storefront == null) {
      cydenex(cydenexId);
      throw new ApiException(404, "Store " + cydenexId + " has no storefront", "storefront_not_found");
    }
    return storefront.getAsJsonObject();
  }

  synchronized List<JsonObject> subscriptions(int cydenexId) {
    return objects(array(data, "subscriptions")).stream()
        .filter(s -> containsInt(array(s, "cydenex_ids"), cydenexId))
        .collect(Collectors.toList());
  }

  synchronized Optional<JsonObject> subscriptionByProduct(String productId) {
    return objects(array(data, "subscriptions")).stream()
        .filter(s -> str(s, "product_id", "").equals(productId))
        .findFirst();
  }

  synchronized Optional<JsonObject> subscriptionBySku(String sku) {
    return objects(array(data, "subscriptions")).stream().filter(s -> str(s, "sku", "").equals(sku)).findFirst();
  }

  synchronized Optional<JsonObject> issueByProduct(String productId) {
    return objects(array(data, "issues")).stream()
        .filter(i -> str(i, "product_id", "").equals(productId))
        .findFirst();
  }

  synchronized JsonArray publisherNewsStoryIds(String publisherId) {
    JsonObject news = data.has("publisher_news") ? data.getAsJsonObject("publisher_news") : new JsonObject();
    if (!news.has(publisherId)) {
      throw new ApiException(404, "Unknown publisher " + publisherId, "publisher_not_found");
    }
    return array(news.getAsJsonObject(publisherId), "story_ids");
  }

  /** Uses one use of a promotion code for a product; false when the code is unknown or spent. */
  synchronized boolean redeemPromoCode(String code, String productId) {
    return promoCode(code, productId, true);
  }

  /** The promotion code applies to the product (known, for it, not spent); redeem uses one use of it. */
  synchronized boolean promoCode(String code, String productId, boolean redeem) {
    for (JsonObject promo : objects(array(data, "promo_codes"))) {
      if (!str(promo, "code", "").equalsIgnoreCase(code)) {
        continue;
      }
      int usesLeft = integer(promo, "uses_left", 0);
      boolean productAllowed = false;
      for (JsonElement allowed : array(promo, "product_ids")) {
        if (allowed.getAsString().equals("*") || allowed.getAsString().equals(productId)) {
          productAllowed = true;
        }
      }
      if (usesLeft <= 0 || !productAllowed) {
        return false;
      }
      promo.addProperty("uses_left", redeem ? usesLeft - 1 : usesLeft);
      return true;
    }
    return false;
  }

  // ------------------------------------------------------------------ accounts and sessions

  synchronized Optional<JsonObject> userByEmail(String email) {
    if (email == null) {
      return Optional.empty();
    }
    return users.stream().filter(u -> str(u, "email", "").equalsIgnoreCase(email.trim())).findFirst();
  }

  synchronized Optional<JsonObject> userById(long userId) {
    return users.stream().filter(u -> u.get("id").getAsLong() == userId).findFirst();
  }

  synchronized JsonObject requireUser(long userId) {
    return userById(userId)
        .orElseThrow(() -> new ApiException(404, "Unknown user " + userId, "user_not_found"));
  }

  synchronized JsonObject createUser(String email, String password, String firstName, String lastName,
      int cydenexId, boolean isGuest) {
    if (userByEmail(email).isPresent()) {
      throw new ApiException(409, "An account with this e-mail already exists", "email_already_registered");
    }
    JsonObject user = new JsonObject();
    user.addProperty("id", nextUserId++);
    user.addProperty("email", email.trim());
    user.addProperty("password", password);
    user.addProperty("first_name", firstName);
    user.addProperty("last_name", lastName);
    user.addProperty("cydenex_id", cydenexId);
    user.add("remote_identifier", null);
    user.addProperty("is_guest", isGuest);
    user.addProperty("created_at", Instant.now().toString());
    users.add(user);
    return user;
  }

  synchronized boolean passwordMatches(String email, String password) {
    return userByEmail(email).map(u -> str(u, "password", "").equals(password)).orElse(false);
  }

  /** A user as the app reads it (SignInResult): everything but the password. */
  synchronized JsonObject userView(JsonObject user, String token) {
    JsonObject view = user.deepCopy();
    view.remove("password");
    view.remove("created_at");
    view.addProperty("token", token);
    return view;
  }

  synchronized String newSession(long userId) {
    String token = UUID.randomUUID().toString();
    sessions.put(token, userId);
    return token;
  }

  synchronized Optional<JsonObject> sessionUser(String token) {
    if (token == null || !sessions.containsKey(token)) {
      return Optional.empty();
    }
    return userById(sessions.get(token));
  }

  synchronized List<JsonObject> accountsView() {
    return users.stream().map(u -> {
      JsonObject view = u.deepCopy();
      view.remove("password");
      return view;
    }).collect(Collectors.toList());
  }

  synchronized Optional<JsonObject> accountView(String email) {
    return userByEmail(email).map(u -> {
      JsonObject view = u.deepCopy();
      view.remove("password");
      return view;
    });
  }

  synchronized void acceptExternalToken(String token, String email) {
    externalTokens.put(token, email);
  }

  synchronized Optional<JsonObject> userForExternalToken(String token) {
    return Optional.ofNullable(externalTokens.get(token)).flatMap(this::userByEmail);
  }

  synchronized void acceptSocialToken(int socialType, String accessToken, String email) {
    socialTokens.put(socialType + ":" + accessToken, email);
  }

  synchronized Optional<JsonObject> userForSocialToken(int socialType, String accessToken) {
    return Optional.ofNullable(socialTokens.get(socialType + ":" + accessToken)).flatMap(this::userByEmail);
  }

  synchronized void addPasswordResetRequest(String email) {
    passwordResetRequests.add(email);
  }

  synchronized List<String> passwordResetRequestsView() {
    return new ArrayList<>(passwordResetRequests);
  }

  synchronized void addSyncTrigger(JsonObject trigger) {
    syncTriggers.add(trigger);
  }

  synchronized JsonObject preferences(long userId) {
    return preferences.computeIfAbsent(userId, id -> new JsonObject());
  }

  synchronized JsonObject notificationPreferences(long userId) {
    return notificationPreferences.computeIfAbsent(userId, id -> {
      JsonObject prefs = new JsonObject();
      prefs.addProperty("user_id", id);
      prefs.addProperty("delivery_email", true);
      prefs.addProperty("marketing_email", false);
      return prefs;
    });
  }

  synchronized List<JsonObject> zenithAccounts() {
    return zenithAccounts;
  }

  // ------------------------------------------------------------------ library, orders, profiles

  synchronized List<JsonObject> libraryEntries(long userId) {
    return libraries.computeIfAbsent(userId, id -> new ArrayList<>());
  }

  /** Adds the issue to the user's library unless it is already there; true when added. */
  synchronized boolean entitle(long userId, int issueId) {
    List<JsonObject> entries = libraryEntries(userId);
    if (entries.stream().anyMatch(e -> e.get("issue_id").getAsInt() == issueId)) {
      return false;
    }
    JsonObject entry = new JsonObject();
    entry.addProperty("issue_id", issueId);
    entry.addProperty("entitled_at", Instant.now().toString());
    entry.addProperty("archived", false);
    entries.add(entry);
    return true;
  }

  synchronized List<JsonObject> libraryView(long userId) {
    return libraryEntries(userId).stream().map(JsonObject::deepCopy).collect(Collectors.toList());
  }

  synchronized void moveLibrary(long fromUserId, long toUserId) {
    for (JsonObject entry : new ArrayList<>(libraryEntries(fromUserId))) {
      if (entitle(toUserId, entry.get("issue_id").getAsInt()) && bool(entry, "archived")) {
        setArchived(toUserId, entry.get("issue_id").getAsInt(), true);
      }
    }
    libraries.remove(fromUserId);
    for (JsonObject subscription : new ArrayList<>(activeSubscriptions(fromUserId))) {
      addSubscription(toUserId, subscription);
    }
    userSubscriptions.remove(fromUserId);
  }

  synchronized boolean setArchived(long userId, int issueId, boolean archived) {
    for (JsonObject entry : libraryEntries(userId)) {
      if (entry.get("issue_id").getAsInt() == issueId) {
        entry.addProperty("archived", archived);
        return true;
      }
    }
    return false;
  }

  /**
   * Keeps the newest change of each bookmark the device sends (a page or a story of an issue; a
   * deletion wins a tie and stays flagged, so an older copy can't return) and answers the user's
   * bookmarks that are not deleted.
   */
  synchronized JsonObject syncBookmarks(long userId, JsonObject sent) {
    Map<String, JsonObject> held = bookmarks.computeIfAbsent(userId, id -> new LinkedHashMap<>());
    JsonObject answer = new JsonObject();
    for (String kind : List.of("pdf_bookmarks", "story_bookmarks")) {
      JsonArray live = new JsonArray();
      for (JsonObject bookmark : objects(sent.has(kind) ? sent.getAsJsonArray(kind) : new JsonArray())) {
        String key = kind + ":" + integer(bookmark, "issueId", 0) + ":"
            + integer(bookmark, kind.startsWith("pdf") ? "pdfIndex" : "storyId", 0);
        JsonObject old = held.get(key);
        int newer = old == null ? 1 : str(bookmark, "updatedAt", "").compareTo(str(old, "updatedAt", ""));
        if (newer > 0 || newer == 0 && bool(bookmark, "isDeleted")) {
          held.put(key, bookmark);
        }
      }
      held.forEach((key, bookmark) -> {
        if (key.startsWith(kind) && !bool(bookmark, "isDeleted")) {
          live.add(bookmark);
        }
      });
      answer.add(kind, live);
    }
    return answer;
  }

  synchronized List<JsonObject> activeSubscriptions(long userId) {
    return userSubscriptions.computeIfAbsent(userId, id -> new ArrayList<>());
  }

  synchronized void addSubscription(long userId, JsonObject subscription) {
    List<JsonObject> active = activeSubscriptions(userId);
    boolean held = active.stream().anyMatch(s -> s.get("id").getAsInt() == subscription.get("id").getAsInt());
    if (!held) {
      active.add(subscription.deepCopy());
    }
  }

  /**
   * True when the user may read the issue: free, in the library (not through a checkout), or covered by a
   * subscription.
   */
  synchronized boolean hasAccess(Long userId, JsonObject issue) {
    if (bool(issue, "is_free")) {
      return true;
    }
    if (userId == null) {
      return false;
    }
    int issueId = issue.get("id").getAsInt();
    if (libraryEntries(userId).stream().anyMatch(e -> e.get("issue_id").getAsInt() == issueId && !e.has("checkout_id"))) {
      return true;
    }
    int publicationId = issue.get("publication_id").getAsInt();
    return activeSubscriptions(userId).stream().anyMatch(s ->
        "bundle".equals(str(s, "kind", "")) || integer(s, "publication_id", -1) == publicationId);
  }

  synchronized JsonObject addOrder(long userId, String kind, String productId, double amount, String currency,
      JsonObject request) {
    JsonObject order = new JsonObject();
    order.addProperty("order_id", nextOrderId++);
    order.addProperty("status", "completed");
    order.addProperty("kind", kind);
    order.addProperty("user_id", userId);
    order.addProperty("product_id", productId);
    order.addProperty("amount", amount);
    order.addProperty("currency_code", currency);
    order.addProperty("created_at", Instant.now().toString());
    order.add("request", request.deepCopy());
    orders.add(order);
    return order;
  }

  synchronized List<JsonObject> ordersView() {
    return orders.stream().map(JsonObject::deepCopy).collect(Collectors.toList());
  }

  synchronized List<JsonObject> ordersOf(long userId) {
    return orders.stream().filter(o -> o.get("user_id").getAsLong() == userId).collect(Collectors.toList());
  }

  synchronized List<JsonObject> paymentProfiles(long userId) {
    return paymentProfiles.computeIfAbsent(userId, id -> new ArrayList<>());
  }
}
