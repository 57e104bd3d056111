// Stand-in for the Intercom SDK's registration (see ../Intercom.java).
package io.intercom.android.sdk.identity;

import io.intercom.android.sdk.UserAttributes;

public class Registration {

    public static Registration create() {
        return new Registration();
    }

    /**
     * The value is dropped and this is returned, unlike the SDK.
     */
    public Registration withUserId(String userId) { return this; }

    public Registration withEmail(String email) { return this; }

    public Registration withUserAttributes(UserAttributes attributes) { return this; }
}
