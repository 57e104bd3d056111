/*
 * Checks that AppRepository.isLoggedIn follows the token in AppPreferences: it is false after
 * clearing, true once a token is set and read back unchanged, and false again after clearing.
 */
package com.valnelio.pawsket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valnelio.pawsket.data.helpers.AppPreferences;
import com.valnelio.pawsket.repository.AppRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    @Test
    public void storedTokenMakesTheUserLoggedInUntilCleared() {
        AppPreferences preferences = AppPreferences.getInstance();
        // Clearing first keeps the result independent of any token left behind by earlier tests.
        preferences.clearToken();
        assertFalse(AppRepository.getInstance().isLoggedIn());
        preferences.setToken("token-1");
        assertEquals("token-1", preferences.getToken());
        assertTrue(AppRepository.getInstance().isLoggedIn());
        preferences.clearToken();
        assertFalse(AppRepository.getInstance().isLoggedIn());
    }
}
