// Stand-in for the Branch SDK's link properties (minified name, not served here).
package f.a.b.p0;

import java.util.LinkedHashMap;
import java.util.Map;

public class d_2 {
    public String feature;
    public String channel;
    public final Map<String, String> controlParameters = new LinkedHashMap<>();

    /** Sets the feature. */
    public d_2 k(String feature) {
        this.feature = feature;
        return this;
    }

    /** Sets the channel. */
    public d_2 j(String channel) {
        this.channel = channel;
        return this;
    }

    /** Adds a control parameter such as $android_url. */
    public d_2 a(String key, String value) {
        controlParameters.put(key, value);
        return this;
    }
}
