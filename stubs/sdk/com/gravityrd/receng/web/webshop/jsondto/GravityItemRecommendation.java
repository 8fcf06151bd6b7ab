// Stand-in for the Gravity recommendation client (not served here): the answer to a recommendation request.
package com.gravityrd.receng.web.webshop.jsondto;

public class GravityItemRecommendation {
    public GravityItem[] items;
}
