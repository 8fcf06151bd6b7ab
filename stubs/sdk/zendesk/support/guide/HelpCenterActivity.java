// Stand-in for the Zendesk Support SDK (not served here): the help-center screen's builder. show() opens nothing;
// it records the help center's settings in zendesk.core.Zendesk.SENT.
package zendesk.support.guide;

import android.content.Context;
import java.util.List;
import zendesk.core.Zendesk;
import zendesk.support.UiConfig;

public final class HelpCenterActivity {
    private HelpCenterActivity() {
    }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private List<Long> categoryIds;
        private boolean contactUsButtonVisible;
        private String labelName;

        public Builder withArticlesForCategoryIds(List<Long> categoryIds) { this.categoryIds = categoryIds; return this; }

        public Builder withContactUsButtonVisible(boolean visible) { this.contactUsButtonVisible = visible; return this; }

        public Builder withLabelNames(String labelName) { this.labelName = labelName; return this; }

        public void show(Context context, UiConfig requestConfig, UiConfig articleConfig) {
            Zendesk.SENT.add("show helpCenter categories=" + categoryIds + " contactUs=" + contactUsButtonVisible
                    + " label=" + labelName + " [" + requestConfig + "] [" + articleConfig + "]");
        }
    }
}
