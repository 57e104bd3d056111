package com.valnelio.pawsket;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valnelio.pawsket.data.model.User;
import com.valnelio.pawsket.repository.AppRepository;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Test helper: signs in through the app's repository, opens screens and waits for their answers. */
final class Screens {
    private static int accounts;

    static void signIn(String email, String password) throws InterruptedException {
        TestServer.start();
        Await<User> in = new Await<>();
        AppRepository.getInstance().login(new User(email, password), TestServer.resumedOwner(), in);
        assertNull(in.get().error);
    }

    /** Signs up a new account through the app's repository (leaving the demo account as seeded); returns its email. */
    static String signUpNewAccount() throws InterruptedException {
        TestServer.start();
        String email = "user" + System.nanoTime() + "x" + (++accounts) + "@example.com";
        User user = new User(email, "secret12");
        user.setName("New Customer");
        Await<User> up = new Await<>();
        AppRepository.getInstance().registerUser(user, TestServer.resumedOwner(), up);
        assertNull(up.get().error);
        return email;
    }

    static <A extends Activity> A open(Class<A> screen, Bundle extras) {
        Intent intent = new Intent();
        if (extras != null) intent.putExtras(extras);
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    static <V extends ViewModel> V viewModel(ComponentActivity activity, Class<V> type) {
        return new ViewModelProvider(activity).get(type);
    }

    /** Runs the main looper while the server answers, until the condition holds (at most 10 s). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) settleOnce();
        settle();
    }

    /** Taps the view, or the first view inside it that listens for clicks (a LoadingButton's inner button, a card). */
    static void click(android.view.View view) {
        if (!tryClick(view)) throw new AssertionError("nothing to click in " + view);
        settle();
    }

    private static boolean tryClick(android.view.View view) {
        if (view.hasOnClickListeners()) return view.performClick();
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                if (tryClick(((android.view.ViewGroup) view).getChildAt(i))) return true;
        return false;
    }

    /** The text of the newest message banner the app shows (a popup window over the screen), or null. */
    @SuppressWarnings("unchecked")
    static String bannerText() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            java.util.List<android.view.View> roots = (java.util.List<android.view.View>) views.get(global.getMethod("getInstance").invoke(null));
            for (int i = roots.size() - 1; i >= 0; i--) {
                android.widget.TextView text = roots.get(i).findViewById(R.id.txt_content);
                if (text != null) return text.getText().toString();
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void settle() {
        for (int i = 0; i < 10; i++) settleOnce();
    }

    private static void settleOnce() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
