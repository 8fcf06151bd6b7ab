// Stand-in for the Gravity recommendation client (not served here): a recommendation request, as built by
// GravityRecommendationContextBuilder (scenario, item count, name values, names of the values to answer with).
package com.gravityrd.receng.web.webshop.jsondto;

public class GravityRecommendationContext {
    public String scenarioId;
    public int numberLimit;
    public GravityNameValue[] nameValues;
    public String[] resultNameValues;
}
