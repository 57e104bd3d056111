package com.valnelio.pawsket.common.callbacks;

import android.location.Location;

/**
 * Receives the device location the screen asked for.
 */
public interface LocationConsumer {
    void onLocation(Location location);
}
