// Stand-in for the Zendesk Support SDK (not served here): records its init in Zendesk.SENT.
package zendesk.support;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    public void init(Zendesk zendesk) {
        Zendesk.SENT.add("Support.init");
    }
}
