/*
 * Checks that districts loaded from the server are also written to the app's Room database, and
 * that all of them are written.
 */
package com.valnelio.pawsket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.valnelio.pawsket.data.helpers.AppDatabaseRepository;
import com.valnelio.pawsket.data.model.District;
import com.valnelio.pawsket.repository.AppRepository;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    @Before
    public void startServer() {
        TestServer.start();
    }

    @Test
    public void districtsComeFromTheServerAndAreStoredInRoom() throws Exception {
        Await<List<District>> loaded = new Await<>();
        AppRepository.getInstance().loadDistricts(TestServer.resumedOwner(), loaded);
        assertNull(loaded.get().error);
        assertFalse(loaded.result.isEmpty());

        Await<List<District>> stored = new Await<>();
        // The database write can finish after the callback returns. The test polls for up to 5 s
        // until the stored count reaches the loaded count.
        long end = System.currentTimeMillis() + 5_000;
        do {
            // A fresh Await each round, because each fetch delivers its result to its own
            // callback.
            stored = new Await<>();
            AppDatabaseRepository.getInstance().fetchDistricts(stored);
        } while (stored.get().result.size() < loaded.result.size() && System.currentTimeMillis() < end);
        // Fails if the time ran out before every district was stored, for example 4 loaded but
        // only 3 stored.
        assertEquals(loaded.result.size(), stored.result.size());
    }
}
