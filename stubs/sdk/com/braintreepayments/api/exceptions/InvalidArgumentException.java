// Stand-in for the Braintree Android SDK (not served here): a rejected authorization.
package com.braintreepayments.api.exceptions;

public class InvalidArgumentException extends Exception {
    public InvalidArgumentException(String message) {
        super(message);
    }
}
