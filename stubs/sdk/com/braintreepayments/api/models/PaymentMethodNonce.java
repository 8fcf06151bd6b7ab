// Stand-in for the Braintree Android SDK (not served here): a payment nonce; c() is the nonce text (minified name).
package com.braintreepayments.api.models;

public class PaymentMethodNonce {
    private final String nonce;

    public PaymentMethodNonce(String nonce) { this.nonce = nonce; }

    /** The nonce. */
    public String c() { return nonce; }
}
