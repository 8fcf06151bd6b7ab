// Stand-in for the Braintree Android SDK (not served here): card tokenizing; answers through the fragment's activity.
// A CVV that is not 3 or 4 digits is refused with Braintree's CVV error code (81707).
package com.braintreepayments.api;

import com.braintreepayments.api.models.CardBuilder;

public final class Card {
    private Card() {
    }

    public static void tokenize(BraintreeFragment fragment, CardBuilder cardBuilder) {
        String cvv = cardBuilder.cvv();
        if (cvv == null || !cvv.matches("\\d{3,4}")) {
            fragment.fail("CVV must be 4 digits for American Express and 3 digits for other card types", 81707);
        } else {
            fragment.answer();
        }
    }
}
