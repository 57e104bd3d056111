package com.valnelio.pawsket;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.data.helpers.AppDatabaseRepository;
import com.valnelio.pawsket.data.helpers.AppPreferences;
import com.valnelio.pawsket.data.model.Cart;
import com.valnelio.pawsket.data.model.District;
import com.valnelio.pawsket.data.model.User;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.repository.AppRepository;
import com.valnelio.pawsket.ui.view.main.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** Test helper: signs in through the app's repository, opens screens, waits for their answers and reads and taps their views. */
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

    /** Signs the demo customer in, picks the serving area of the demo address and leaves the server cart with these (id, qty) lines. */
    static void signInWithCart(int districtId, Object... lines) throws InterruptedException {
        signIn("demo@example.com", "demo1234");
        AppRepository repo = AppRepository.getInstance();
        for (District d : districts()) if (d.getId() == districtId) AppPreferences.getInstance().setDistrict(d);
        for (BaseProduct p : serverCart()) {
            Await<List<BaseProduct>> removed = new Await<>();
            repo.resetCartItem(p, TestServer.resumedOwner(), removed);
            assertNull(removed.get().error);
        }
        for (int i = 0; i < lines.length; i += 2) {
            Await<List<BaseProduct>> added = new Await<>();
            repo.updateCartItem(new BaseProduct((String) lines[i]), (Integer) lines[i + 1], TestServer.resumedOwner(), added);
            assertNull(added.get().error);
        }
    }

    /** The serving areas the server offers. */
    static List<District> districts() throws InterruptedException {
        Await<List<District>> districts = new Await<>();
        AppRepository.getInstance().loadDistricts(TestServer.resumedOwner(), districts);
        return districts.get().result;
    }

    /** The cart lines kept in the app's database (a guest's cart). */
    static List<BaseProduct> storedProducts() throws InterruptedException {
        Await<List<BaseProduct>> stored = new Await<>();
        AppDatabaseRepository.getInstance().fetchProducts(stored);
        return stored.get().result;
    }

    /** Leaves the app as a new guest finds it (the test JVM keeps the database and preferences across tests). */
    static void signOut() throws InterruptedException {
        Await<Void> cleared = new Await<>();
        AppDatabaseRepository.getInstance().clearProducts(cleared);
        cleared.get();
        AppPreferences.getInstance().clearToken();
        AppPreferences.getInstance().clearDistrict();
    }

    static List<BaseProduct> serverCart() throws InterruptedException {
        Await<Cart> cart = new Await<>();
        AppRepository.getInstance().loadCartSummary(TestServer.resumedOwner(), cart);
        assertNull(cart.get().error);
        return cart.result.getCartProducts();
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

    /** The fragment the main screen's navigation shows, or null. */
    static Fragment shownFragment(MainActivity main) {
        Fragment host = main.getSupportFragmentManager().getPrimaryNavigationFragment();
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The first fragment of this type in the manager or in an added fragment's own manager, or null. */
    static <F> F fragment(FragmentManager manager, Class<F> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            F child = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    interface Probe<T> { T get() throws Exception; }

    /** Runs the main looper while the server answers until the probe gives a value other than null or false (at most 10 s); returns it. */
    static <T> T waitFor(Probe<T> probe) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        T value;
        while ((value = probe.get()) == null || Boolean.FALSE.equals(value)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("nothing within 10 s");
            settle(1);
        }
        settle();
        return value;
    }

    static void settle() {
        settle(10);
    }

    /** Runs the main looper 200 ms on, this many times, each after a short real pause for the server's answers. */
    static void settle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** Taps the view, or the first view inside it that listens for clicks (a LoadingButton's inner button, a card). */
    static void click(View view) {
        if (view == null || !tryClick(view)) throw new AssertionError("nothing to click in " + view);
        settle();
    }

    private static boolean tryClick(View view) {
        if (view.hasOnClickListeners()) return view.performClick();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (tryClick(((ViewGroup) view).getChildAt(i))) return true;
        return false;
    }

    /** Every view of this type at or under the given one, in layout order. */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i), type));
        return out;
    }

    /** The first view of this type at or under the given one, or null. */
    static <T extends View> T find(View root, Class<T> type) {
        return views(root, type).stream().findFirst().orElse(null);
    }

    /** The first text view at or under the given one that reads this text, or null. */
    static TextView text(View root, String text) {
        return views(root, TextView.class).stream().filter(t -> text.contentEquals(t.getText())).findFirst().orElse(null);
    }

    /** Taps the button so labelled in the dialog shown under this tag, and checks that the tap closed the dialog. */
    static void closeDialogWith(FragmentActivity activity, String tag, String label) throws Exception {
        Fragment dialog = waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag));
        click(views(dialog.getView(), TextView.class).stream()
                .filter(t -> label.contentEquals(t.getText()) && t.hasOnClickListeners()).findFirst().orElse(text(dialog.getView(), label)));
        settle(5);
        assertNull("still shown under " + tag, activity.getSupportFragmentManager().findFragmentByTag(tag));
    }

    /** Measures and lays out the view at this size (a list lays out the rows that fit); returns it. */
    static <V extends View> V layOut(V view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }

    /** The laid-out row at this position of a list. */
    static View row(RecyclerView list, int position) {
        return layOut(list, 1080, 1920).getLayoutManager().findViewByPosition(position);
    }

    /** The root views of every window on screen (the activity, its dialogs and popups such as the message banner), oldest first. */
    /** The stand-in server answers no request while a test holds this. */
    static Object serverLock() {
        TestServer.start();
        return ReflectionHelpers.getField(System.getProperties().get("pawsket.test.server"), "shop");
    }

    static List<View> windows() {
        try {
            return ReflectionHelpers.getField(Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null), "mViews");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the newest message banner the app shows (a popup window over the screen), or null. */
    static String bannerText() {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            TextView text = roots.get(i).findViewById(R.id.txt_content);
            if (text != null) return text.getText().toString();
        }
        return null;
    }

    /** The texts of every window on screen, one shown text view a line. */
    static String shownText() {
        StringBuilder out = new StringBuilder();
        for (View root : windows())
            for (TextView text : views(root, TextView.class)) if (text.isShown()) out.append(text.getText()).append('\n');
        return out.toString();
    }
}
