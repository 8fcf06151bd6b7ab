// Stand-in for the Braintree Android SDK (not served here): 3-D Secure verification; answers through the fragment's
// activity.
package com.braintreepayments.api;

import com.braintreepayments.api.models.ThreeDSecureRequest;

public final class ThreeDSecure {
    private ThreeDSecure() {
    }

    public static void performVerification(BraintreeFragment fragment, ThreeDSecureRequest request) {
        fragment.answer();
    }
}
