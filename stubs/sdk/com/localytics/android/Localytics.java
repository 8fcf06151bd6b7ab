// Stand-in for the Localytics Android SDK (not served here). Carries only what the app calls; it records each call in
// Localytics.SENT (one line per call) and does nothing else.
package com.localytics.android;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Localytics {
    /** What Localytics was sent, one line per call, oldest first. */
    public static final List<String> SENT = new CopyOnWriteArrayList<>();

    private Localytics() {
    }

    public static void tagScreen(String screenName) {
        SENT.add("tagScreen " + screenName);
    }

    public static void tagEvent(String eventName, Map<String, String> attributes) {
        SENT.add("tagEvent " + eventName + " attributes=" + attributes);
    }

    public static void tagCustomerLoggedIn(Customer customer, String methodName, Map<String, String> attributes) {
        SENT.add("tagCustomerLoggedIn customerId=" + customer.getCustomerId() + " method=" + methodName + " attributes=" + attributes);
    }

    public static void tagCustomerLoggedOut(Map<String, String> attributes) {
        SENT.add("tagCustomerLoggedOut attributes=" + attributes);
    }

    public static void autoIntegrate(android.app.Application application) {
        SENT.add("autoIntegrate");
    }

    public static void setCustomerId(String customerId) {
        SENT.add("setCustomerId " + customerId);
    }

    public static void triggerInAppMessagesForSessionStart() {
        SENT.add("triggerInAppMessagesForSessionStart");
    }
}
