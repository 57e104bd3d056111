package com.valnelio.pawsket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.pawsket.data.model.Category;
import com.valnelio.pawsket.ui.view.category_details.CategoryActivity;
import com.valnelio.pawsket.ui.view.search.SearchActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductListTest {

    @Before
    public void startServer() {
        TestServer.start();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i), type));
        return out;
    }

    /** The visible product list of a screen (the one whose adapter holds products). */
    static RecyclerView productList(View root) {
        for (RecyclerView list : views(root, RecyclerView.class))
            if (list.getVisibility() == View.VISIBLE && list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getId() != R.id.drawer_menu)
                return list;
        return null;
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (TextView t : views(root, TextView.class)) out.add(String.valueOf(t.getText()));
        return out;
    }

    @Test
    public void categoryShowsItsProductsAndSubCategories() throws Exception {
        Category dogs = new Category("Dogs");
        dogs.setId("1");
        Intent intent = new Intent().putExtra("-8214806340611", dogs);
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        waitFor(() -> productList(root) != null && productList(root).getAdapter().getItemCount() == 6);
        RecyclerView list = productList(root);
        // Dogs holds six products over its three sub-categories: one page of up to 12.
        assertEquals(6, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("Barkwell Puppy Wet Food"));
        assertTrue(shown.toString(), shown.contains("Pawtrail Dog Shampoo"));
        assertTrue(texts(root).contains("Dogs"));
    }

    @Test
    public void searchOfThreeOrMoreCharactersListsMatchesAndShorterIsIgnored() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        SearchView search = views(root, SearchView.class).get(0);

        search.setQuery("wh", true);
        long until = System.currentTimeMillis() + 1_000;
        waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(null, productList(root));

        search.setQuery("whiskerly", true);
        waitFor(() -> productList(root) != null && productList(root).getAdapter().getItemCount() == 3);
        assertEquals(3, productList(root).getAdapter().getItemCount());
    }
}
