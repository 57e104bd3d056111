package com.valnelio.pawsket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valnelio.pawsket.data.helpers.AppDatabaseRepository;
import com.valnelio.pawsket.data.helpers.AppPreferences;
import com.valnelio.pawsket.data.model.District;
import com.valnelio.pawsket.data.model.product.BaseProduct;
import com.valnelio.pawsket.repository.AppRepository;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    @Test
    public void guestCartItemIsSavedAndCountedBack() throws Exception {
        Await<Void> cleared = new Await<>();
        AppDatabaseRepository.getInstance().clearAllData(cleared);
        assertNull(cleared.get().error);
        BaseProduct product = new BaseProduct("p-1");
        product.setCartQuantity(2);
        Await<Void> saved = new Await<>();
        AppDatabaseRepository.getInstance().insertProduct(product, saved);
        assertNull(saved.get().error);

        Await<Integer> count = new Await<>();
        AppDatabaseRepository.getInstance().countProducts(new CompositeDisposable(), count);
        assertEquals(Integer.valueOf(1), count.get().result);

        Await<List<BaseProduct>> cart = new Await<>();
        AppDatabaseRepository.getInstance().fetchProducts(cart);
        assertEquals("p-1", cart.get().result.get(0).getId());
        assertEquals(2, cart.result.get(0).getCartQuantity());
    }

    @Test
    public void storedTokenMakesTheUserLoggedInUntilCleared() {
        AppPreferences preferences = AppPreferences.getInstance();
        preferences.clearToken();
        assertFalse(AppRepository.getInstance().isLoggedIn());
        preferences.setToken("token-1");
        assertEquals("token-1", preferences.getToken());
        assertTrue(AppRepository.getInstance().isLoggedIn());
        preferences.clearToken();
        assertFalse(AppRepository.getInstance().isLoggedIn());
    }

    @Test
    public void preferencesReadBackWhatWasStored() {
        AppPreferences preferences = AppPreferences.getInstance();
        preferences.setFirstLaunch(true);
        assertTrue(preferences.isFirstLaunch());
        preferences.setFirstLaunch(false);
        assertFalse(preferences.isFirstLaunch());
        preferences.setLanguage("id");
        assertEquals("id", preferences.getLanguage());
        District district = new District();
        district.setId(7);
        preferences.setDistrict(district);
        assertEquals(7, preferences.getDistrict().getId());
        preferences.clearDistrict();
        assertNull(preferences.getDistrict());
    }
}
