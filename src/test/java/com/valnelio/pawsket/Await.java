/*
 * Collects the single answer of an ApiCallback and lets a Robolectric test wait for it while
 * main-looper work keeps running, failing the test when no answer comes within ten seconds.
 */
package com.valnelio.pawsket;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.data.remote.ApiError;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Test helper: runs the main looper until an ApiCallback has been answered. */
public final class Await<T> implements ApiCallback<T> {
    private final CountDownLatch done = new CountDownLatch(1);
    public volatile T result;
    public volatile ApiError error;

    @Override public void onSuccess(T result) { this.result = result; done.countDown(); }

    @Override public void onError(ApiError error) { this.error = error; done.countDown(); }

    /**
     * Polls the latch every 10 ms and idles the main looper between polls so callbacks posted
     * there can run; the last idle runs work posted after the answer arrived.
     */
    public Await<T> get() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.await(10, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("no answer within 10 s");
        }
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }
}
