package com.valnelio.pawsket;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.data.helpers.AppDatabaseRepository;
import com.valnelio.pawsket.data.helpers.AppPreferences;
import com.valnelio.pawsket.data.model.Cart;
import com.valnelio.pawsket.data.model.District;
import com.valnelio.pawsket.data.model.User;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.repository.AppRepository;

import java.time.Duration;

import org.robolectric.util.ReflectionHelpers;
import java.util.List;

/** Test helper: the demo customer signed in, a serving area chosen and a server cart of given lines. */
final class Shopper {

    static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Clicks the first view at or under this one that has a click listener (a LoadingButton's inner button). */
    static boolean click(View view) {
        if (view.hasOnClickListeners()) return view.performClick();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (click(((ViewGroup) view).getChildAt(i))) return true;
        return false;
    }

    /** The texts of every window on screen (the activity, its dialogs and popups such as the notice banner). */
    static String shownText() throws ReflectiveOperationException {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        StringBuilder out = new StringBuilder();
        for (View root : ReflectionHelpers.<List<View>>getField(global, "mViews")) collectText(root, out);
        return out.toString();
    }

    private static void collectText(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown()) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectText(((ViewGroup) view).getChildAt(i), out);
    }

    /** The first view of this type at or under the given one. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    /** The laid-out row at this position of a list. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Signs the demo customer in, picks the serving area of the demo address and leaves the server cart with these (id, qty) lines. */
    static void signInWithCart(int districtId, Object... lines) throws InterruptedException {
        AppRepository repo = AppRepository.getInstance();
        Await<User> user = new Await<>();
        repo.login(new User("demo@example.com", "demo1234"), TestServer.resumedOwner(), user);
        assertNull(user.get().error);
        Await<List<District>> districts = new Await<>();
        repo.loadDistricts(TestServer.resumedOwner(), districts);
        for (District d : districts.get().result)
            if (d.getId() == districtId) AppPreferences.getInstance().setDistrict(d);
        Await<Cart> cart = new Await<>();
        repo.loadCartSummary(TestServer.resumedOwner(), cart);
        for (BaseProduct p : cart.get().result.getCartProducts()) {
            Await<List<BaseProduct>> removed = new Await<>();
            repo.resetCartItem(p, TestServer.resumedOwner(), removed);
            assertNull(removed.get().error);
        }
        for (int i = 0; i < lines.length; i += 2) {
            BaseProduct p = new BaseProduct((String) lines[i]);
            Await<List<BaseProduct>> added = new Await<>();
            repo.updateCartItem(p, (Integer) lines[i + 1], TestServer.resumedOwner(), added);
            assertNull(added.get().error);
        }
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
}
