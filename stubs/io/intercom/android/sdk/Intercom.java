// Stand-in for the Intercom chat SDK (io.intercom.android:intercom-sdk-base): the served
// versions need a library that no registry here serves (flexbox) or Compose, so it cannot be built.
// It keeps only the members the app calls and talks to no service.
package io.intercom.android.sdk;

import android.app.Application;

public class Intercom {

    public static void initialize(Application application, String apiKey, String appId) {
    }
}
