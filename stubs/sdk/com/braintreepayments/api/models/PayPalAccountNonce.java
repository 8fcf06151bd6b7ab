// Stand-in for the Braintree Android SDK (not served here): a PayPal nonce; h() is the account's email (minified name).
package com.braintreepayments.api.models;

public class PayPalAccountNonce extends PaymentMethodNonce {
    private final String email;

    public PayPalAccountNonce(String nonce, String email) {
        super(nonce);
        this.email = email;
    }

    /** The PayPal account's email. */
    public String h() { return email; }
}
