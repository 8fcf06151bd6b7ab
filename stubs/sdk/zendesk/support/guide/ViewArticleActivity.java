// Stand-in for the Zendesk Support SDK (not served here): the article screen's settings builder (no activity).
package zendesk.support.guide;

import zendesk.support.UiConfig;

public final class ViewArticleActivity {
    private ViewArticleActivity() {
    }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private boolean contactUsButtonVisible;

        public Builder withContactUsButtonVisible(boolean visible) { this.contactUsButtonVisible = visible; return this; }

        public UiConfig config() { return new UiConfig("article contactUs=" + contactUsButtonVisible); }
    }
}
