// Stand-in for the Braintree Android SDK (not served here): minified names the app implements, the same
// listeners as their plain names in com.braintreepayments.api.interfaces.
package com.braintreepayments.api.n

typealias c_2 = com.braintreepayments.api.interfaces.BraintreeErrorListener
typealias l = com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener
