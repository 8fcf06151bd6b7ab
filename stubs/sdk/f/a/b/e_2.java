// Stand-in for the Branch SDK's error type (minified name, not served here).
package f.a.b;

public class e_2 {
    private final String message;

    public e_2(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
