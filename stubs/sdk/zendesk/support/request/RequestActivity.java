// Stand-in for the Zendesk Support SDK (not served here): the "contact us" request screen's settings builder.
// It is no activity: config() only describes the settings for the help-center record.
package zendesk.support.request;

import java.util.List;
import zendesk.support.CustomField;
import zendesk.support.UiConfig;

public final class RequestActivity {
    private RequestActivity() {
    }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private String subject;
        private List<CustomField> customFields;
        private List<String> tags;

        public Builder withRequestSubject(String subject) { this.subject = subject; return this; }

        public Builder withCustomFields(List<CustomField> customFields) { this.customFields = customFields; return this; }

        public Builder withTags(List<String> tags) { this.tags = tags; return this; }

        public UiConfig config() {
            return new UiConfig("request subject=" + subject + " fields=" + customFields + " tags=" + tags);
        }
    }
}
