// Stand-in for the Gravity (Yusp) recommendation engine client, not served here. Carries only what the app calls.
// It sends nothing over the network: events are recorded in GravityClient.SENT_EVENTS, and recommendation requests
// are answered by GravityClient.recommendations, which a test or the app's stand-in server setup may set
// (default: no items), capped at the request's item count.
package com.gravityrd.recengclient.webshop;

import com.gravityrd.receng.web.webshop.jsondto.GravityEvent;
import com.gravityrd.receng.web.webshop.jsondto.GravityItem;
import com.gravityrd.receng.web.webshop.jsondto.GravityItemRecommendation;
import com.gravityrd.receng.web.webshop.jsondto.GravityRecommendationContext;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GravityClient {
    /** Answers a recommendation request with the items to recommend. */
    public interface RecommendationProvider {
        List<GravityItem> recommend(String userId, String cookieId, GravityRecommendationContext context);
    }

    /** Every event sent, oldest first. */
    public static final List<GravityEvent> SENT_EVENTS = new CopyOnWriteArrayList<>();
    /** Hook: where recommendations come from; the default recommends nothing. */
    public static volatile RecommendationProvider recommendations = (userId, cookieId, context) -> Collections.emptyList();

    private String remoteUrl;
    private String userName;
    private String password;

    public String getRemoteUrl() { return remoteUrl; }

    public void setRemoteUrl(String remoteUrl) { this.remoteUrl = remoteUrl; }

    public String getUserName() { return userName; }

    public void setUserName(String userName) { this.userName = userName; }

    public String getPassword() { return password; }

    public void setPassword(String password) { this.password = password; }

    public void addEvents(GravityEvent[] events, boolean async) {
        SENT_EVENTS.addAll(Arrays.asList(events));
    }

    public GravityItemRecommendation getItemRecommendation(String userId, String cookieId, GravityRecommendationContext context) {
        List<GravityItem> items = recommendations.recommend(userId, cookieId, context);
        GravityItemRecommendation answer = new GravityItemRecommendation();
        List<GravityItem> capped = new ArrayList<>(items.subList(0, Math.max(0, Math.min(items.size(), context.numberLimit))));
        answer.items = capped.toArray(new GravityItem[0]);
        return answer;
    }
}
