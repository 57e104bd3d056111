/*
 * Hands out one lazily created shared logger; callers pass an event name and an accompanying
 * object to logEvent.
 */
package com.valnelio.pawsket.util;

public class EventLogger {
    private static EventLogger instance;

    private EventLogger() {
    }

    public static EventLogger getInstance() {
        if (instance == null) {
            instance = new EventLogger();
        }

        return instance;
    }

    public void logEvent(final String event, final Object object) {

    }

}
