// Stand-in for the Braintree Android SDK (not served here): a 3-D Secure request (the app only passes it on).
package com.braintreepayments.api.models;

public class ThreeDSecureRequest {
}
