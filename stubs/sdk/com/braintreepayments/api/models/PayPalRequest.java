// Stand-in for the Braintree Android SDK (not served here): a PayPal request; n() sets the country code (minified name).
package com.braintreepayments.api.models;

public class PayPalRequest {
    private String countryCode;

    /** Sets the country code. */
    public PayPalRequest n(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }
}
