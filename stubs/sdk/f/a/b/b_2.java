// Stand-in for the Branch SDK's entry class (minified name, not served here): records that it was set up; link
// creation answers through b_2.c_2 without a network service.
package f.a.b;

import android.content.Context;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class b_2 {
    /** What the app did with Branch, one line per call. */
    public static final List<String> SENT = new CopyOnWriteArrayList<>();

    private static b_2 instance;

    /** Answers a link request: the url, or an error. */
    public interface c_2 {
        void onLinkCreate(String url, e_2 error);
    }

    private b_2() {}

    /** Turns on logging. */
    public static void F() {
        SENT.add("enableLogging");
    }

    /** Sets the SDK up for the application. */
    public static synchronized b_2 K(Context context) {
        SENT.add("getAutoInstance");
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }
}
