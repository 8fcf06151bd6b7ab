// Stand-in for the Zendesk Support SDK (not served here): the settings a screen builder's config() returns.
package zendesk.support;

public class UiConfig {
    private final String description;

    public UiConfig(String description) { this.description = description; }

    @Override public String toString() { return description; }
}
