// Stand-in for the Braintree Android SDK (not served here): card details to tokenize, set through the minified
// names the app calls: k number, l CVV, o first name, p last name, m expiration month, n expiration year.
package com.braintreepayments.api.models;

public class CardBuilder {
    private String number;
    private String cvv;
    private String firstName;
    private String lastName;
    private String expirationMonth;
    private String expirationYear;

    public CardBuilder k(String number) { this.number = number; return this; }

    public CardBuilder l(String cvv) { this.cvv = cvv; return this; }

    public CardBuilder o(String firstName) { this.firstName = firstName; return this; }

    public CardBuilder p(String lastName) { this.lastName = lastName; return this; }

    public CardBuilder m(String expirationMonth) { this.expirationMonth = expirationMonth; return this; }

    public CardBuilder n(String expirationYear) { this.expirationYear = expirationYear; return this; }

    /** The CVV, for the stand-in's own check. */
    public String cvv() { return cvv; }
}
