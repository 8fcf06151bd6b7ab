// Stand-in for the Braintree Android SDK (not served here): minified name of the cancel listener.
package com.braintreepayments.api.n;

public interface b_2 {
    void onCancel(int requestCode);
}
