// Stand-in for the Gravity recommendation client (not served here): an event the app sends.
package com.gravityrd.receng.web.webshop.jsondto;

public class GravityEvent {
    public String eventType;
    public String cookieId;
    public String userId;
    public int time;
    public String itemId;
    public GravityNameValue[] nameValues;
}
