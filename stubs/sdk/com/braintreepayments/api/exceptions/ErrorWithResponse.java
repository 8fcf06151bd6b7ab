// Stand-in for the Braintree Android SDK (not served here): an error answer; c() is its JSON body (minified name).
package com.braintreepayments.api.exceptions;

public class ErrorWithResponse extends Exception {
    private final String body;

    public ErrorWithResponse(String message, String body) {
        super(message);
        this.body = body;
    }

    /** The JSON body of the answer. */
    public String c() { return body; }
}
