package stubs.server;

import static stubs.server.StubState.array;
import static stubs.server.StubState.bool;
import static stubs.server.StubState.integer;
import static stubs.server.StubState.objects;
import static stubs.server.StubState.page;
import static stubs.server.StubState.relevance;
import static stubs.server.StubState.sort;
import static stubs.server.StubState.str;
import static stubs.server.StubState.toArray;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stubs.server.StubServer.ApiException;
import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;

/**
 * Settings, stores, project configuration and catalog: the endpoints of the app's SettingsApi,
 * NewsstandsApi (less sign-up, see AccountEndpoints) and NewsApi Retrofit services.
 */
final class CatalogEndpoints {

  private final StubState state;

  CatalogEndpoints(StubState state) {
    this.state = state;
  }

  void register(StubServer server) {
    server.route("GET", "settings/min-core-version", this::minCoreVersion);
    server.route("GET", "countries/match", this::matchCountry);
    server.route("GET", "projects/{projectId}/cydenexes/country/{countryCode}", this::cydenexForCountry);
    server.route("GET", "cydenexes", this::cydenexes);
    server.route("GET", "projects/{projectId}/configuration", this::projectConfiguration);
    server.route("GET", "cydenexes/{cydenexId}/storefront", this::storefront);
    server.route("GET", "cydenexes/{cydenexId}/lists/{listCode}", this::compactList);
    server.route("GET", "cydenexes/{cydenexId}/categories", this::categories);
    server.route("GET", "cydenexes/{cydenexId}/categories/{categoryTitle}/issues", this::categoryIssues);
    server.route("GET", "cydenexes/{cydenexId}/issues/{issueId}", this::issue);
    server.route("GET", "cydenexes/{cydenexId}/issues/{issueId}/toc", this::toc);
    server.route("GET", "cydenexes/{cydenexId}/issues/{issueId}/pages", this::pages);
    server.route("GET", "cydenexes/{cydenexId}/issues/{issueId}/pages/{page}", this::issuePage);
    server.route("GET", "cydenexes/{cydenexId}/publications/{publicationId}", this::publication);
    server.route("GET", "cydenexes/{cydenexId}/publications/{publicationId}/issues", this::publicationIssues);
    server.route("GET", "cydenexes/{cydenexId}/products/{productId}/price", this::productPrice);
    server.route("GET", "cydenexes/{cydenexId}/stories/{storyId}", this::storyDetail);
    server.route("GET", "kiosk/v{version}/publications/{publicationId}/restrictions", this::restrictions);
    server.route("GET", "v{version}/cydenexes/{cydenexId}/search/publications", this::searchPublications);
    server.route("GET", "v{version}/cydenexes/{cydenexId}/search/stories", this::searchStories);
    server.route("GET", "cydenexes/{cydenexId}/users/{userId}/library", this::library);
    server.route("PUT", "library/archive", request -> archive(request, true));
    server.route("DELETE", "library/archive", request -> archive(request, false));
    server.route("PUT", "users/{userId}/bookmarks",
        request -> Response.ok(state.syncBookmarks(request.pathLong("userId"), request.body.getAsJsonObject())));
    server.route("GET", "publishers/{publisherId}/news", this::news);
  }

  // ------------------------------------------------------------------ settings and stores

  private Response minCoreVersion(Request request) {
    JsonObject data = new JsonObject();
    data.addProperty("min_version", state.getMinimumVersion());
    data.addProperty("platform", request.query("platform", "android"));
    return Response.ok(data);
  }

  private Response matchCountry(Request request) {
    JsonObject project = state.project(request.queryInt("project_id", 0));
    String code = request.query("country_code", "").trim().toUpperCase(Locale.ROOT);
    List<JsonObject> matches = new ArrayList<>();
    for (JsonObject country : objects(array(project, "countries"))) {
      boolean match = str(country, "country_code", "").equalsIgnoreCase(code);
      for (JsonElement alias : array(country, "aliases")) {
        match |= alias.getAsString().equalsIgnoreCase(code);
      }
      if (match) {
        JsonObject matched = new JsonObject();
        matched.addProperty("country_code", str(country, "country_code", null));
        matched.addProperty("province_code", str(country, "province_code", null));
        matches.add(matched);
      }
    }
    return Response.ok(toArray(matches));
  }

  private static JsonObject cydenexView(JsonObject store) {
    JsonObject view = store.deepCopy();
    view.remove("default");
    return view;
  }

  private Response cydenexForCountry(Request request) {
    return Response.ok(cydenexView(state.cydenexForCountry(request.pathInt("projectId"), request.path("countryCode"))));
  }

  private Response cydenexes(Request request) {
    List<JsonObject> stores = state.cydenexes(request.queryInt("project_id", 0));
    String country = request.query("country_code", "");
    if (!country.isEmpty()) {
      stores = stores.stream().filter(s -> {
        for (JsonElement code : array(s, "countries")) {
          if (code.getAsString().equalsIgnoreCase(country)) {
            return true;
          }
        }
        return false;
      }).collect(Collectors.toList());
    }
    List<JsonObject> views = stores.stream().map(CatalogEndpoints::cydenexView).collect(Collectors.toList());
    return Response.ok(toArray(page(sort(views, "name"), 1, request.queryInt("limit", 0), 0)));
  }

  private Response projectConfiguration(Request request) {
    JsonObject project = state.project(request.pathInt("projectId"));
    JsonArray consent = new JsonArray();
    for (JsonElement code : array(project, "countries_requiring_consent")) {
      JsonObject country = new JsonObject();
      country.addProperty("country_code", code.getAsString());
      consent.add(country);
    }
    JsonArray currencies = new JsonArray();
    JsonObject defaults = project.has("countries_default_currencies")
        ? project.getAsJsonObject("countries_default_currencies") : new JsonObject();
    for (Map.Entry<String, JsonElement> entry : defaults.entrySet()) {
      JsonObject currency = new JsonObject();
      currency.addProperty("country_code", entry.getKey());
      currency.addProperty("currency_code", entry.getValue().getAsString());
      currencies.add(currency);
    }
    JsonObject data = new JsonObject();
    data.add("countries_requiring_consent", consent);
    data.add("countries_default_currencies", currencies);
    return Response.ok(data);
  }

  // ------------------------------------------------------------------ storefront and lists

  /** The issues or stories of a storefront section, before paging. */
  private List<JsonObject> sectionEntries(int cydenexId, JsonObject section, String sortOverride) {
    String type = str(section, "type", "issues");
    if ("stories".equals(type)) {
      // A list filtered "featured" holds the featured stories only (open to all readers, see storyDetail).
      List<JsonObject> stories = sort(state.stories(cydenexId).stream()
          .filter(s -> !"featured".equals(str(section, "filter", "")) || bool(s, "featured"))
          .collect(Collectors.toList()), "-published_at,title");
      return stories.stream().map(state::storyView).collect(Collectors.toList());
    }
    Predicate<JsonObject> filter = issue -> true;
    String sectionFilter = str(section, "filter", "");
    if ("free".equals(sectionFilter)) {
      filter = issue -> bool(issue, "is_free");
    } else if (sectionFilter.startsWith("category:")) {
      int categoryId = Integer.parseInt(sectionFilter.substring("category:".length()));
      filter = issue -> state.publicationAnywhere(issue.get("publication_id").getAsInt())
          .map(p -> integer(p, "category_id", -1) == categoryId).orElse(false);
    }
    String sortSpec = sortOverride != null && !sortOverride.isBlank() ? sortOverride : str(section, "sort", "-cover_date");
    if ("publications".equals(type)) {
      // A list of publications: each publication once, by its latest issue.
      Map<Integer, JsonObject> latest = new LinkedHashMap<>();
      sort(state.issueViews(cydenexId, filter), "-cover_date")
          .forEach(issue -> latest.putIfAbsent(issue.get("publication_id").getAsInt(), issue));
      return sort(new ArrayList<>(latest.values()), sortSpec);
    }
    return sort(state.issueViews(cydenexId, filter), sortSpec);
  }

  private JsonObject section(int cydenexId, String code) {
    for (JsonObject section : objects(array(state.storefrontData(cydenexId), "sections"))) {
      if (str(section, "code", "").equals(code)) {
        return section;
      }
    }
    if ("all".equals(code)) {
      JsonObject all = new JsonObject();
      all.addProperty("code", "all");
      all.addProperty("type", "issues");
      all.addProperty("title", "All issues");
      return all;
    }
    throw new ApiException(404, "Unknown list " + code, "list_not_found");
  }

  private Response storefront(Request request) {
    int cydenexId = request.pathInt("cydenexId");
    JsonObject storefront = state.storefrontData(cydenexId);
    JsonObject data = new JsonObject();
    data.addProperty("id", cydenexId);
    data.addProperty("name", str(storefront, "name", null));
    data.add("banners", array(storefront, "banners").deepCopy());
    JsonArray sections = new JsonArray();
    for (JsonObject section : objects(array(storefront, "sections"))) {
      JsonObject view = new JsonObject();
      String type = str(section, "type", "issues");
      view.addProperty("code", str(section, "code", null));
      view.addProperty("type", type);
      view.addProperty("title", str(section, "title", null));
      List<JsonObject> entries = page(sectionEntries(cydenexId, section, null), 1, integer(section, "limit", 0), 0);
      view.add("stories".equals(type) ? "stories" : "issues", toArray(entries));
      view.add("stories".equals(type) ? "issues" : "stories", new JsonArray());
      sections.add(view);
    }
    data.add("sections", sections);
    return Response.ok(data);
  }

  /** One page of a storefront list, as an ApiResult of typed ApiResult entries. */
  private Response compactList(Request request) {
    int cydenexId = request.pathInt("cydenexId");
    JsonObject section = section(cydenexId, request.path("listCode"));
    List<JsonObject> entries = sectionEntries(cydenexId, section, request.query("sort", null));
    int pageNumber = request.queryInt("page", 1);
    List<JsonObject> pageEntries = page(entries, pageNumber, request.queryInt("limit", 40), 0);
    String entryType = "stories".equals(str(section, "type", "issues")) ? "story" : "issue";
    JsonArray items = new JsonArray();
    for (JsonObject entry : pageEntries) {
      JsonObject item = new JsonObject();
      item.addProperty("type", entryType);
      item.add("items", entry);
      items.add(item);
    }
    JsonObject result = new JsonObject();
    result.addProperty("type", str(section, "type", "issues"));
    result.addProperty("name", str(section, "title", null));
    result.addProperty("page", Math.max(pageNumber, 1));
    result.addProperty("total", entries.size());
    result.add("items", items);
    return Response.ok(result);
  }

  // ------------------------------------------------------------------ categories

  private Response categories(Request request) {
    int cydenexId = request.pathInt("cydenexId");
    List<JsonObject> issues = state.issueViews(cydenexId, issue -> true);
    List<JsonObject> views = new ArrayList<>();
    for (JsonObject category : state.categories()) {
      int id = category.get("id").getAsInt();
      long count = issues.stream().filter(i -> i.get("category_id").getAsInt() == id).count();
      if (count == 0) {
        continue;
      }
      JsonObject view = new JsonObject();
      view.addProperty("id", id);
      view.addProperty("code", str(category, "code", null));
      view.addProperty("name", str(category, "name", null));
      view.addProperty("image_url", str(category, "image_url", null));
      view.addProperty("issue_count", count);
      views.add(view);
    }
    return Response.ok(toArray(page(sort(views, request.query("sort", "name")), 1, request.queryInt("limit", 0), 0)));
  }

  private Response categoryIssues(Request request) {
    int cydenexId = request.pathInt("cydenexId");
    JsonObject category = state.category(request.path("categoryTitle"))
        .orElseThrow(() -> new ApiException(404, "Unknown category " + request.path("categoryTitle"), "category_not_found"));
    int categoryId = category.get("id").getAsInt();
    List<JsonObject> issues = sort(state.issueViews(cydenexId, issue -> true).stream()
        .filter(i -> i.get("category_id").getAsInt() == categoryId)
        .collect(Collectors.toList()), request.query("sort", "-cover_date"));
    JsonObject list = new JsonObject();
    list.addProperty("id", categoryId);
    list.addProperty("name", str(category, "name", null));
    list.add("issues", toArray(page(issues, request.queryInt("page", 1), request.queryInt("limit", 40), 0)));
    JsonArray data = new JsonArray();
    data.add(list);
    return Response.ok(data);
  }

  // ------------------------------------------------------------------ issues and publications

  private JsonObject storeIssue(int cydenexId, int issueId) {
    JsonObject issue = state.rawIssue(issueId)
        .orElseThrow(() -> new ApiException(404, "Unknown issue " + issueId, "issue_not_found"));
    state.publication(cydenexId, issue.get("publication_id").getAsInt());
    return issue;
  }

  private Long sessionUserId(Request request) {
    return state.sessionUser(request.sessionToken).map(u -> u.get("id").getAsLong()).orElse(null);
  }

  private Response issue(Request request) {
    int cydenexId = request.pathInt("cydenexId");
    JsonObject issue = storeIssue(cydenexId, request.pathInt("issueId"));
    JsonObject data = state.issueView(issue, cydenexId, sessionUserId(request));
    // The reader SDK reads the issue as IssueDetailsDto: cover_image and publication {id, name}.
    data.addProperty("cover_image", str(issue, "cover_url", null));
    JsonObject publication = new JsonObject();
    publication.addProperty("id", data.get("publication_id").getAsInt());
    publication.addProperty("name", str(data, "publication_name", null));
    data.add("publication", publication);
    return Response.ok(data);
  }

  /** One page of an issue as a one-page PDF that reads "Page n", for readers who may read the issue. */
  private Response issuePage(Request request) {
    JsonObject issue = storeIssue(request.pathInt("cydenexId"), request.pathInt("issueId"));
    int page = request.pathInt("page");
    if (page < 1 || page > integer(issue, "page_count", 0)) {
      throw new ApiException(404, "No page " + page, "page_not_found");
    }
    if (!state.hasAccess(sessionUserId(request), issue)) {
      throw new ApiException(403, "Buy this issue to read its pages", "access_denied");
    }
    String text = "BT /F1 24 Tf 72 720 Td (Page " + page + ") Tj ET";
    String[] objects = {
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R"
            + " /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
    StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
    StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
    for (int i = 0; i < objects.length; i++) {
      xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", pdf.length()));
      pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
    }
    int start = pdf.length();
    pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
    return Response.file(pdf.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII), "application/pdf");
  }

  private Response toc(Request request) {
    int cydenexId = request.pathInt("cydenexId");
    int issueId = storeIssue(cydenexId, request.pathInt("issueId")).get("id").getAsInt();
    List<JsonObject> items = new ArrayList<>();
    for (JsonObject story : sort(state.rawStories(), "page")) {
      if (story.get("issue_id").getAsInt() != issueId) {
        continue;
      }
      JsonObject item = new JsonObject();
      item.addProperty("id", story.get("id").getAsInt());
      item.addProperty("name", str(story, "title", null));
      item.addProperty("excerpt", str(story, "excerpt", null));
      item.addProperty("reading_time", integer(story, "reading_time", 0));
      item.addProperty("image_landscape", str(story, "image_landscape", null));
      item.addProperty("image_portrait", str(story, "image_portrait", null));
      item.addProperty("page", integer(story, "page", 0));
      items.add(item);
    }
    return Response.ok(toArray(items));
  }

  /** The issue's pages (number and address), for readers who may read the issue. */
  private Response pages(Request request) {
    int cydenexId = request.pathInt("cydenexId");
    JsonObject issue = readableIssue(request);
    JsonArray pages = new JsonArray();
    for (int number = 1; number <= integer(issue, "page_count", 0); number++) {
      JsonObject page = new JsonObject();
      page.addProperty("page", number);
      page.addProperty("url", "cydenexes/" + cydenexId + "/issues/" + issue.get("id").getAsInt() + "/pages/" + number);
      page.addProperty("ad", array(issue, "ad_pages").contains(new JsonPrimitive(number)));
      pages.add(page);
    }
    return Response.ok(pages);
  }

  private JsonObject readableIssue(Request request) {
    JsonObject issue = storeIssue(request.pathInt("cydenexId"), request.pathInt("issueId"));
    if (!state.hasAccess(sessionUserId(request), issue)) {
      throw new ApiException(403, "Buy this issue to read its pages", "access_denied");
    }
    return issue;
  }

  private Response publication(Request request) {
    int cydenexId = request.pathInt("cydenexId");
    JsonObject publication = state.publication(cydenexId, request.pathInt("publicationId"));
    int publicationId = publication.get("id").getAsInt();
    Long userId = sessionUserId(request);
    List<JsonObject> issues = sort(state.rawIssues(cydenexId).stream()
        .filter(i -> i.get("publication_id").getAsInt() == publicationId)
        .map(i -> state.issueView(i, cydenexId, userId))
        .collect(Collectors.toList()), "-cover_date");
    JsonObject data = new JsonObject();
    data.addProperty("id", publicationId);
    data.addProperty("name", str(publication, "name", null));
    data.addProperty("description", str(publication, "description", null));
    data.addProperty("publisher", str(publication, "publisher", null));
    data.addProperty("country", str(publication, "country", null));
    data.addProperty("language", str(publication, "language", null));
    data.addProperty("frequency", str(publication, "frequency", null));
    data.addProperty("category_id", integer(publication, "category_id", 0));
    data.addProperty("category_name", state.category(String.valueOf(integer(publication, "category_id", 0)))
        .map(c -> str(c, "name", null)).orElse(null));
    data.add("latest_issue", issues.isEmpty() ? null : issues.get(0));
    data.add("issues", toArray(issues));
    data.add("subscriptions", toArray(state.subscriptions(cydenexId).stream()
        .filter(s -> integer(s, "publication_id", -1) == publicationId).map(CatalogEndpoints::subscriptionOffer)
        .collect(Collectors.toList())));
    return Response.ok(data);
  }

  /** A subscription as the publication offers it (SubscriptionDto): its product, type code, SKU and price. */
  private static JsonObject subscriptionOffer(JsonObject subscription) {
    int productId = Integer.parseInt(str(subscription, "product_id", "0"));
    JsonObject product = new JsonObject();
    product.addProperty("id", productId);
    product.addProperty("name", str(subscription, "name", null));
    product.addProperty("description", str(subscription, "name", null));
    product.addProperty("type", integer(subscription, "type", 0));
    product.addProperty("credits", integer(subscription, "credits", 0));
    JsonObject price = new JsonObject();
    price.add("id", subscription.get("id"));
    price.addProperty("product_id", productId);
    price.addProperty("sku", str(subscription, "sku", null));
    for (String amount : new String[] {"display_price", "display_price_after_coupon", "tax_inclusive_display_price",
        "tax_inclusive_display_price_after_coupon"}) {
      price.add(amount, subscription.get("price"));
    }
    price.addProperty("currency_code", str(subscription, "currency_code", null));
    JsonObject offer = new JsonObject();
    offer.addProperty("product_id", productId);
    offer.addProperty("default_product", bool(subscription, "default_product"));
    offer.addProperty("allow_free_trial", bool(subscription, "allow_free_trial"));
    offer.add("product", product);
    offer.add("price", price);
    return offer;
  }

  private Response publicationIssues(Request request) {
    int cydenexId = request.pathInt("cydenexId");
    int publicationId;
    try {
      publicationId = Integer.parseInt(request.path("publicationId"));
    } catch (NumberFormatException e) {
      throw new ApiException(400, "Publication id must be a number", "bad_request");
    }
    state.publication(cydenexId, publicationId);
    List<JsonObject> issues = sort(state.issueViews(cydenexId,
        i -> i.get("publication_id").getAsInt() == publicationId), request.query("sort", "-cover_date"));
    return Response.ok(toArray(page(issues, request.queryInt("page", 1), request.queryInt("limit", 40),
        request.queryInt("offset", 0))));
  }

  private Response productPrice(Request request) {
    int cydenexId = request.pathInt("cydenexId");
    String productId = request.path("productId");
    String currency = request.query("currency_code", "");
    if (currency.isBlank()) {
      currency = str(state.cydenex(cydenexId), "currency_code", "USD");
    }
    double basePrice;
    JsonObject issue = state.issueByProduct(productId).orElse(null);
    String freeTrialCode = null;
    if (issue != null) {
      basePrice = issue.get("price").getAsDouble();
    } else {
      JsonObject subscription = state.subscriptionByProduct(productId)
          .orElseThrow(() -> new ApiException(404, "Unknown product " + productId, "product_not_found"));
      basePrice = subscription.get("price").getAsDouble();
      freeTrialCode = str(subscription, "free_trial_code", null);
    }
    double price = Math.round(basePrice * state.exchangeRate(currency) * 100) / 100.0;
    JsonObject data = new JsonObject();
    data.addProperty("product_id", productId);
    data.addProperty("price", price);
    data.addProperty("currency_code", currency.toUpperCase(Locale.ROOT));
    data.addProperty("display_price", String.format(Locale.ROOT, "%.2f %s", price, currency.toUpperCase(Locale.ROOT)));
    // A promotion code prices the product as its promotional order does: free.
    String couponCode = request.query("coupon_code", "");
    if (!couponCode.isBlank()) {
      if (!state.promoCode(couponCode, productId, false)) {
        throw new ApiException(400, "This coupon code is not valid", "invalid_promo_code");
      }
      data.addProperty("price_after_coupon", 0.0);
    }
    // A subscription with a free trial offers it as a promotion code for its first period.
    if (freeTrialCode != null) {
      JsonObject coupon = new JsonObject();
      coupon.addProperty("code", freeTrialCode);
      coupon.addProperty("name", "Free trial");
      data.add("coupon", coupon);
    }
    return Response.ok(data);
  }

  /** The full story, body included, for readers who may read its issue. */
  private Response storyDetail(Request request) {
    int cydenexId = request.pathInt("cydenexId");
    int storyId = request.pathInt("storyId");
    JsonObject story = state.stories(cydenexId).stream()
        .filter(s -> s.get("id").getAsInt() == storyId).findFirst()
        .orElseThrow(() -> new ApiException(404, "Unknown story " + storyId, "story_not_found"));
    JsonObject issue = state.rawIssue(story.get("issue_id").getAsInt()).orElseThrow();
    if (!bool(story, "featured") && !state.hasAccess(sessionUserId(request), issue)) {
      throw new ApiException(403, "Buy this issue to read the story", "access_denied");
    }
    JsonObject data = state.storyView(story);
    data.addProperty("body", str(story, "body", null));
    data.addProperty("reading_time", integer(story, "reading_time", 0));
    data.addProperty("image_portrait", str(story, "image_portrait", null));
    // The reader SDK reads the same answer as StoryDetailsDto.
    int page = integer(story, "page", 0);
    data.addProperty("content", str(story, "body", ""));
    data.addProperty("feature_image", str(story, "image_landscape", ""));
    data.addProperty("sub_title", str(story, "excerpt", null));
    data.addProperty("preview", integer(story, "preview", 0));
    data.addProperty("priority", page);
    data.addProperty("starting_page", String.valueOf(page));
    data.addProperty("page_range", str(story, "page_range", String.valueOf(page)));
    data.add("images", array(story, "images").deepCopy());
    data.add("template", state.storyTemplate(str(story, "template_id", "default")));
    return Response.ok(data);
  }

  private Response restrictions(Request request) {
    int publicationId = request.pathInt("publicationId");
    JsonObject publication = state.publicationAnywhere(publicationId)
        .orElseThrow(() -> new ApiException(404, "Unknown publication " + publicationId, "publication_not_found"));
    String country = request.query("country_code", "").toUpperCase(Locale.ROOT);
    boolean restricted = false;
    for (JsonElement code : array(publication, "restricted_countries")) {
      restricted |= code.getAsString().equalsIgnoreCase(country);
    }
    JsonObject restriction = new JsonObject();
    restriction.addProperty("publication_id", publicationId);
    restriction.addProperty("country_code", country);
    restriction.addProperty("allowed", !restricted);
    JsonArray data = new JsonArray();
    data.add(restriction);
    return Response.ok(data);
  }

  // ------------------------------------------------------------------ search

  private Response searchPublications(Request request) {
    int cydenexId = request.pathInt("cydenexId");
    String query = request.query("q", "").trim();
    List<JsonObject> results = new ArrayList<>();
    if (!query.isEmpty()) {
      for (JsonObject publication : state.publications(cydenexId)) {
        int publicationId = publication.get("id").getAsInt();
        List<JsonObject> issues = sort(state.issueViews(cydenexId,
            i -> i.get("publication_id").getAsInt() == publicationId), "-cover_date");
        String issueNames = issues.stream().map(i -> str(i, "name", "")).collect(Collectors.joining(" "));
        double score = relevance(query, str(publication, "name", ""), str(publication, "description", ""),
            str(publication, "publisher", ""), issueNames);
        if (score <= 0) {
          continue;
        }
        JsonObject latest = issues.isEmpty() ? new JsonObject() : issues.get(0);
        JsonObject result = new JsonObject();
        result.addProperty("id", publicationId);
        result.addProperty("name", str(publication, "name", null));
        result.addProperty("issue_id", integer(latest, "id", 0));
        result.addProperty("issue_name", str(latest, "name", null));
        result.addProperty("cover_url", str(latest, "cover_url", null));
        result.addProperty("cover_date", str(latest, "cover_date", null));
        result.addProperty("relevance", score);
        results.add(result);
      }
    }
    results = sort(results, request.query("sort", "-relevance"));
    return Response.ok(toArray(page(results, 1, request.queryInt("limit", 0), 0)));
  }

  /** filter is "key:valueANDkey:value" over story fields (channel) and issue fields (issue_status). */
  private Predicate<JsonObject> storyFilter(String filter) {
    Predicate<JsonObject> predicate = story -> true;
    if (filter == null || filter.isBlank()) {
      return predicate;
    }
    for (String clause : filter.split("AND")) {
      String[] pair = clause.split(":", 2);
      if (pair.length != 2) {
        continue;
      }
      String key = pair[0].trim();
      String value = pair[1].trim();
      if (key.equals("issue_status")) {
        predicate = predicate.and(story -> state.rawIssue(story.get("issue_id").getAsInt())
            .map(i -> String.valueOf(integer(i, "status", 1)).equals(value)).orElse(false));
      } else {
        predicate = predicate.and(story -> value.equalsIgnoreCase(str(story, key, "")));
      }
    }
    return predicate;
  }

  private Response searchStories(Request request) {
    int cydenexId = request.pathInt("cydenexId");
    String query = request.query("q", "").trim();
    List<JsonObject> results = new ArrayList<>();
    if (!query.isEmpty()) {
      Predicate<JsonObject> filter = storyFilter(request.query("filter", ""));
      for (JsonObject story : state.stories(cydenexId)) {
        if (!filter.test(story)) {
          continue;
        }
        double score = relevance(query, str(story, "title", ""), str(story, "excerpt", ""), str(story, "body", ""));
        if (score <= 0) {
          continue;
        }
        JsonObject result = state.storyView(story);
        result.addProperty("relevance", score);
        results.add(result);
      }
    }
    results = sort(results, request.query("sort", "-relevance,-published_at"));
    return Response.ok(toArray(page(results, 1, request.queryInt("limit", 0), 0)));
  }

  // ------------------------------------------------------------------ library and archive

  private Response library(Request request) {
    int cydenexId = request.pathInt("cydenexId");
    long userId = request.pathLong("userId");
    String fromDate = request.query("from_date", "");
    List<JsonObject> entries = new ArrayList<>();
    for (JsonObject entry : state.libraryEntries(userId)) {
      JsonObject issue = state.rawIssue(entry.get("issue_id").getAsInt()).orElse(null);
      if (issue == null) {
        continue;
      }
      if (!fromDate.isBlank() && str(entry, "entitled_at", "").compareTo(fromDate) < 0) {
        continue;
      }
      JsonObject view = state.issueView(issue, cydenexId, userId);
      JsonObject libraryIssue = new JsonObject();
      libraryIssue.addProperty("user_id", userId);
      libraryIssue.addProperty("issue_id", issue.get("id").getAsInt());
      libraryIssue.addProperty("publication_id", view.get("publication_id").getAsInt());
      libraryIssue.addProperty("name", str(view, "name", null));
      libraryIssue.addProperty("publication_name", str(view, "publication_name", null));
      libraryIssue.addProperty("cover_url", str(view, "cover_url", null));
      libraryIssue.addProperty("cover_date", str(view, "cover_date", null));
      libraryIssue.addProperty("entitled_at", str(entry, "entitled_at", null));
      libraryIssue.addProperty("archived", bool(entry, "archived"));
      // A checkout expires once neither a free issue nor a subscription covers it.
      libraryIssue.addProperty("checkout_id", integer(entry, "checkout_id", 0));
      libraryIssue.addProperty("revoked", entry.has("checkout_id") && !state.hasAccess(userId, issue));
      entries.add(libraryIssue);
    }
    entries = sort(entries, request.query("sort", "-entitled_at"));
    return Response.ok(toArray(page(entries, request.queryInt("page", 1), request.queryInt("limit", 100), 0)));
  }

  private Response archive(Request request, boolean archived) {
    if (request.body == null || !request.body.isJsonArray()) {
      throw new ApiException(400, "A list of archive entries is required", "bad_request");
    }
    Long sessionUser = sessionUserId(request);
    Map<Integer, JsonObject> changed = new LinkedHashMap<>();
    for (JsonElement element : request.body.getAsJsonArray()) {
      JsonObject entry = element.getAsJsonObject();
      long userId = entry.has("user_id") && entry.get("user_id").getAsLong() != 0
          ? entry.get("user_id").getAsLong() : (sessionUser == null ? 0 : sessionUser);
      int issueId = integer(entry, "issue_id", 0);
      if (!state.setArchived(userId, issueId, archived)) {
        throw new ApiException(404, "Issue " + issueId + " is not in the library of user " + userId, "issue_not_in_library");
      }
      JsonObject issue = state.rawIssue(issueId).orElseThrow();
      int cydenexId = state.userById(userId).map(u -> integer(u, "cydenex_id", 0)).orElse(0);
      if (cydenexId == 0) {
        cydenexId = firstStoreOf(issue);
      }
      changed.put(issueId, state.issueView(issue, cydenexId, userId));
    }
    return Response.ok(toArray(new ArrayList<>(changed.values())));
  }

  private int firstStoreOf(JsonObject issue) {
    JsonObject publication = state.publicationAnywhere(issue.get("publication_id").getAsInt()).orElseThrow();
    return array(publication, "cydenex_ids").get(0).getAsInt();
  }

  // ------------------------------------------------------------------ news

  private Response news(Request request) {
    JsonArray storyIds = state.publisherNewsStoryIds(request.path("publisherId"));
    List<JsonObject> articles = new ArrayList<>();
    for (JsonElement id : storyIds) {
      state.rawStories().stream().filter(s -> s.get("id").getAsInt() == id.getAsInt()).findFirst()
          .ifPresent(s -> articles.add(state.storyView(s)));
    }
    List<JsonObject> sorted = sort(articles, "-published_at,title");
    return Response.ok(toArray(page(sorted, request.queryInt("page", 1), request.queryInt("limit", 20), 0)));
  }
}
