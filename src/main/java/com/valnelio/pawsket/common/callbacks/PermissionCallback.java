package com.valnelio.pawsket.common.callbacks;

/**
 * Receives whether the user allowed what the permission dialog asked for.
 */
public interface PermissionCallback {
    void onResult(boolean granted);
}
