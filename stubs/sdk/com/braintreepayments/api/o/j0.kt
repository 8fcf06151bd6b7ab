// Stand-in for the Braintree Android SDK (not served here): minified name of ThreeDSecureRequest, so that
// PurchaseFlowView.performPaymentVerification(j0) and its ThreeDSecureRequest override are one method.
package com.braintreepayments.api.o

typealias j0 = com.braintreepayments.api.models.ThreeDSecureRequest
