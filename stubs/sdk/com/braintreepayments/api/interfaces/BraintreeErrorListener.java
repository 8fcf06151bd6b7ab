// Stand-in for the Braintree Android SDK (not served here): where errors are delivered.
package com.braintreepayments.api.interfaces;

public interface BraintreeErrorListener {
    void onError(Exception error);
}
