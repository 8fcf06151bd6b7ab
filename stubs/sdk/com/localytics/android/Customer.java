// Stand-in for the Localytics Android SDK (not served here): a customer, identified by its customer id.
package com.localytics.android;

public class Customer {
    private final String customerId;

    private Customer(String customerId) { this.customerId = customerId; }

    public String getCustomerId() { return customerId; }

    public static class Builder {
        private String customerId;

        public Builder setCustomerId(String customerId) {
            this.customerId = customerId;
            return this;
        }

        public Customer build() { return new Customer(customerId); }
    }
}
