package stubs.server;

import static stubs.server.StubState.integer;
import static stubs.server.StubState.page;
import static stubs.server.StubState.sort;
import static stubs.server.StubState.str;

import com.google.gson.JsonObject;
import com.gravityrd.receng.web.webshop.jsondto.GravityItem;
import com.gravityrd.receng.web.webshop.jsondto.GravityNameValue;
import com.gravityrd.receng.web.webshop.jsondto.GravityRecommendationContext;
import com.gravityrd.recengclient.webshop.GravityClient;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The recommendation engine behind the Gravity client stand-in (stubs/sdk), answering from this server's catalog:
 * the store's other publications (those of the current item's category first, then by name), each with its latest
 * issue, a page of the request's item count at a time.
 */
final class GravityRecommendations implements GravityClient.RecommendationProvider {

  private final StubState state;

  GravityRecommendations(StubState state) {
    this.state = state;
  }

  @Override
  public List<GravityItem> recommend(String userId, String cookieId, GravityRecommendationContext context) {
    int cydenexId = Integer.parseInt(value(context, "cydenexId", "0"));
    int current = Integer.parseInt(value(context, "currentItemId", "-1"));
    int pageNumber = Integer.parseInt(value(context, "page", "1"));
    int category = state.publicationAnywhere(current).map(p -> integer(p, "category_id", -1)).orElse(-1);
    List<JsonObject> publications = new ArrayList<>(state.publications(cydenexId));
    publications.removeIf(p -> p.get("id").getAsInt() == current);
    publications.sort(Comparator.comparing((JsonObject p) -> integer(p, "category_id", -1) != category)
        .thenComparing(p -> str(p, "name", "")));
    List<GravityItem> items = new ArrayList<>();
    for (JsonObject publication : page(publications, pageNumber, context.numberLimit, 0)) {
      int publicationId = publication.get("id").getAsInt();
      List<JsonObject> issues = sort(state.issueViews(cydenexId, i -> i.get("publication_id").getAsInt() == publicationId),
          "-cover_date");
      if (issues.isEmpty()) {
        continue;
      }
      JsonObject latest = issues.get(0);
      items.add(new GravityItem(String.valueOf(publicationId), str(publication, "name", null),
          new GravityNameValue("itemId", String.valueOf(publicationId)),
          new GravityNameValue("title", str(publication, "name", null)),
          new GravityNameValue("latestIssueId", String.valueOf(latest.get("id").getAsInt())),
          new GravityNameValue("subtitle", str(latest, "name", null)),
          new GravityNameValue("imageUrl", str(latest, "cover_url", null))));
    }
    return items;
  }

  private static String value(GravityRecommendationContext context, String name, String fallback) {
    for (GravityNameValue nameValue : context.nameValues) {
      if (name.equals(nameValue.name) && nameValue.value != null) {
        return nameValue.value;
      }
    }
    return fallback;
  }
}
