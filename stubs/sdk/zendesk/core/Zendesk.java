// Stand-in for the Zendesk Support SDK (not served here). Carries only what the app calls; it records what it is
// sent in Zendesk.SENT (one line per call, shared by the zendesk stand-ins) and does nothing else: no network, no
// screens.
package zendesk.core;

import android.content.Context;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public enum Zendesk {
    INSTANCE;

    /** What the zendesk stand-ins were sent, one line per call, oldest first. */
    public static final List<String> SENT = new CopyOnWriteArrayList<>();

    public void init(Context context, String url, String applicationId, String oauthClientId) {
        SENT.add("init url=" + url);
    }

    public void setIdentity(AnonymousIdentity identity) {
        SENT.add("setIdentity email=" + identity.getEmail());
    }
}
