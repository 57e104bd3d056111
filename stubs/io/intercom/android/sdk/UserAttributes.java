// Stand-in for the Intercom SDK's user attributes (see Intercom.java).
package io.intercom.android.sdk;

public class UserAttributes {

    public static class Builder {
        public Builder withName(String name) { return this; }

        public Builder withEmail(String email) { return this; }

        public Builder withPhone(String phone) { return this; }

        public Builder withUserId(String userId) { return this; }

        /**
         * Every value given to the builder is dropped, unlike the SDK.
         */
        public UserAttributes build() { return new UserAttributes(); }
    }
}
