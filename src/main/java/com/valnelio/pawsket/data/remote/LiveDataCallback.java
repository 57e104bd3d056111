package com.valnelio.pawsket.data.remote;

import androidx.lifecycle.MutableLiveData;

import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.data.helpers.ApiResult;

/**
 * Posts each outcome as an ApiResult to the given LiveData, so its observer gets it on the main
 * thread while its owner is active. The no-arg form posts nowhere, for subclasses that only
 * override.
 */
public class LiveDataCallback<T> implements ApiCallback<T> {

    private final MutableLiveData<ApiResult<T>> liveData;

    public LiveDataCallback() {
        this(null);
    }

    public LiveDataCallback(MutableLiveData<ApiResult<T>> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onSuccess(T result) {
        if (liveData != null)
            liveData.postValue(new ApiResult<>(result));
    }

    @Override
    public void onError(ApiError error) {
        if (liveData != null)
            liveData.postValue(new ApiResult<>(error));
    }
}
