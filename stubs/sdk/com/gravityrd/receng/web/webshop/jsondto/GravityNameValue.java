// Stand-in for the Gravity recommendation client (not served here): a name and value pair.
package com.gravityrd.receng.web.webshop.jsondto;

public class GravityNameValue {
    public String name;
    public String value;

    public GravityNameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
