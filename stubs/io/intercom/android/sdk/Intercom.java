// Stand-in for the Intercom chat SDK (io.intercom.android:intercom-sdk-base): the served
// versions need a library that no registry here serves (flexbox) or Compose, so it cannot be built.
// It keeps only the members the app calls and talks to no service.
package io.intercom.android.sdk;

import android.app.Application;

import io.intercom.android.sdk.identity.Registration;

import java.util.Map;

public class Intercom {

    private static final Intercom client = new Intercom();

    public static void initialize(Application application, String apiKey, String appId) {
    }

    public static Intercom client() {
        return client;
    }

    public void registerIdentifiedUser(Registration registration) {
    }

    public void registerUnidentifiedUser() {
    }

    /** The chat window: there is no chat service here, so nothing opens. */
    public void displayMessenger() {
    }

    public void updateUser(UserAttributes attributes) {
    }

    public void logEvent(String name) {
    }

    public void logEvent(String name, Map<String, ?> properties) {
    }

    public void logout() {
    }
}
