package com.valnelio.pawsket.api.callback;

import com.valnelio.pawsket.data.remote.ApiError;

/**
 * Result of one request or database job: exactly one of the two methods is called.
 */
public interface ApiCallback<T> {
    void onSuccess(T result);

    void onError(ApiError error);
}
