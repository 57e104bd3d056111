package com.valnelio.pawsket;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import backend.ShopServer;

import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;

import org.robolectric.Robolectric;

/** Test helper: one stand-in shop server per test JVM, and a resumed LifecycleOwner. */
public final class TestServer {

    /**
     * Starts the server once, on the port the build's settings point the app's ApiClient at, and
     * starts the manifest's content providers, as Android does and Robolectric leaves to the test.
     */
    public static synchronized void start() {
        // Each Robolectric sandbox loads its own copy of this class: the server is kept JVM-wide.
        Object running = System.getProperties().get("pawsket.test.server");
        if (running == null)
            System.getProperties().put("pawsket.test.server", ShopServer.start(Integer.getInteger("pawsket.server.port")));
        if (!FacebookSdk.isInitialized())
            Robolectric.setupContentProvider(FacebookInitProvider.class, "com.valnelio.pawsket.FacebookInitProvider");
    }

    public static LifecycleOwner resumedOwner() {
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = LifecycleRegistry.createUnsafe(this);

            @Override public Lifecycle getLifecycle() { return registry; }
        };
        ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.RESUMED);
        return owner;
    }
}
