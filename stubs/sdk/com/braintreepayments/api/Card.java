// Stand-in for the Braintree Android SDK (not served here): card tokenizing; answers through the fragment's activity.
package com.braintreepayments.api;

import com.braintreepayments.api.models.CardBuilder;

public final class Card {
    private Card() {
    }

    public static void tokenize(BraintreeFragment fragment, CardBuilder cardBuilder) {
        fragment.answer();
    }
}
