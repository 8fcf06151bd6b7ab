// Stand-in for the Zendesk Support SDK (not served here): an anonymous identity, optionally with an email.
package zendesk.core;

public class AnonymousIdentity {
    private final String email;

    private AnonymousIdentity(String email) { this.email = email; }

    public String getEmail() { return email; }

    public static class Builder {
        private String email;

        public Builder withEmailIdentifier(String email) {
            this.email = email;
            return this;
        }

        public AnonymousIdentity build() { return new AnonymousIdentity(email); }
    }
}
