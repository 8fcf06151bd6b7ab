// Stand-in for the Gravity recommendation client (not served here): a recommended item.
package com.gravityrd.receng.web.webshop.jsondto;

public class GravityItem {
    public String itemId;
    public String title;
    public GravityNameValue[] nameValues;

    public GravityItem(String itemId, String title, GravityNameValue... nameValues) {
        this.itemId = itemId;
        this.title = title;
        this.nameValues = nameValues;
    }
}
