// Stand-in for the Branch SDK's universal object (minified name, not served here). Link creation has no service
// here: it answers with the link the app gave for Android, else the deep link in the content's metadata.
package f.a.a;

import android.content.Context;
import f.a.b.b_2;
import f.a.b.e_2;
import f.a.b.p0.d_2;
import java.util.HashMap;

public class a_2 {
    public String canonicalIdentifier;
    public String title;
    public String imageUrl;
    private final Metadata metadata = new Metadata();

    /** The content's metadata. */
    public static class Metadata {
        private final HashMap<String, String> custom = new HashMap<>();

        /** Custom metadata. */
        public HashMap<String, String> b() {
            return custom;
        }
    }

    /** Sets the canonical identifier. */
    public a_2 g(String id) {
        canonicalIdentifier = id;
        return this;
    }

    /** Sets the title. */
    public a_2 i(String title) {
        this.title = title;
        return this;
    }

    /** Sets the image URL. */
    public a_2 h(String url) {
        imageUrl = url;
        return this;
    }

    /** The content's metadata. */
    public Metadata b() {
        return metadata;
    }

    /** Creates a short link and answers the callback. */
    public void a(Context context, d_2 properties, b_2.c_2 callback) {
        String url = properties.controlParameters.get("$android_url");
        if (url == null) {
            url = metadata.b().get("deeplink_url");
        }
        b_2.SENT.add("generateShortUrl " + canonicalIdentifier + " " + properties.channel);
        if (url == null) {
            callback.onLinkCreate(null, new e_2("No link for " + canonicalIdentifier));
        } else {
            callback.onLinkCreate(url, null);
        }
    }
}
