package com.valnelio.pawsket;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import backend.ShopServer;

/** Test helper: one stand-in shop server per test JVM, and a resumed LifecycleOwner. */
public final class TestServer {
    private static ShopServer server;

    /** Starts the server once, on the port the build's settings point the app's ApiClient at. */
    public static synchronized ShopServer start() {
        if (server == null)
            server = ShopServer.start(Integer.getInteger("pawsket.server.port"));
        return server;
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
