// Stand-in for the Braintree Android SDK (cards, PayPal, 3-D Secure), not served here. Carries only what the app calls.
// The "fragment" is a plain object holding the activity, which gets the answers through the listener interfaces it
// implements. Payments answer unpaid by default (onError with a declined response); a test makes the next
// tokenize/PayPal/3-D Secure call succeed by setting BraintreeFragment.nextNonce.
package com.braintreepayments.api;

import android.app.Activity;
import com.braintreepayments.api.exceptions.ErrorWithResponse;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.PaymentMethodNonce;

public class BraintreeFragment {
    /** Test hook: the nonce the next payment call answers with (used once); null (the default) declines. */
    public static volatile PaymentMethodNonce nextNonce;

    private final Activity activity;

    private BraintreeFragment(Activity activity) {
        this.activity = activity;
    }

    public static BraintreeFragment newInstance(Activity activity, String authorization) throws InvalidArgumentException {
        if (authorization == null || authorization.isEmpty()) {
            throw new InvalidArgumentException("Braintree authorization is missing");
        }
        return new BraintreeFragment(activity);
    }

    /** Answers the activity: the test's nonce if one is set, else a declined error. */
    void answer() {
        PaymentMethodNonce nonce = nextNonce;
        nextNonce = null;
        if (nonce != null) {
            if (activity instanceof PaymentMethodNonceCreatedListener) {
                ((PaymentMethodNonceCreatedListener) activity).onPaymentMethodNonceCreated(nonce);
            }
        } else {
            fail("Payment declined (Braintree stand-in not set up by a test)", 2000);
        }
    }

    /** Answers the activity with an error of this Braintree legacy code. */
    void fail(String message, int legacyCode) {
        if (activity instanceof BraintreeErrorListener) {
            ((BraintreeErrorListener) activity).onError(new ErrorWithResponse(message,
                    "{\"errors\":[{\"message\":\"" + message + "\",\"extensions\":{\"legacyCode\":" + legacyCode + "}}]}"));
        }
    }
}
