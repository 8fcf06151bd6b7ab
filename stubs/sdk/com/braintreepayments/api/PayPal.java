// Stand-in for the Braintree Android SDK (not served here): PayPal billing agreement (minified name u);
// answers through the fragment's activity.
package com.braintreepayments.api;

import com.braintreepayments.api.models.PayPalRequest;

public final class PayPal {
    private PayPal() {
    }

    /** Starts a billing agreement. */
    public static void u(BraintreeFragment fragment, PayPalRequest request) {
        if (fragment != null) fragment.answer();
    }
}
