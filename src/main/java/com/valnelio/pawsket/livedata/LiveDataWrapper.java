/*
 * Lazily creates one MutableLiveData shared by getLiveData and dispatchValue, typed as read-only
 * LiveData for observers so that values are pushed only through the protected dispatchValue.
 */
package com.valnelio.pawsket.livedata;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

class LiveDataWrapper<V> {

    private MutableLiveData<V> liveData;

    public LiveDataWrapper() {}

    public LiveData<V> getLiveData() {
        if (liveData == null)
            liveData = new MutableLiveData<>();

        return liveData;
    }

    protected void dispatchValue(V newValue) {
        if (liveData == null)
            liveData = new MutableLiveData<>();

        // setValue delivers synchronously on the main thread; elsewhere postValue hands off to it,
        // and several posts before it runs keep only the last value.
        if (Looper.myLooper() == Looper.getMainLooper())
            liveData.setValue(newValue);
        else
            liveData.postValue(newValue);
    }
}
