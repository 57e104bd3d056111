package com.valnelio.pawsket.data.helpers;

import androidx.lifecycle.Observer;

import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.data.remote.ApiError;

import h.c.c;

public class RxCallbacks {

    /**
     * Maps completion to onSuccess(null) and errors to onError with an ApiError. d is empty, so
     * the handle passed to it is not kept and the work cannot be cancelled through this object.
     */
    public static c toCompletable(ApiCallback<Void> callback){
        return new c() {
            @Override
            public void d(h.c.y.c d) {
            }

            @Override
            public void a() {
                callback.onSuccess(null);
            }

            @Override
            public void c(Throwable e) {
                callback.onError(new ApiError(e));
            }
        };
    }

    /**
     * Drops both results, errors included. It is used where the caller does not wait for the
     * outcome.
     */
    public static <T> ApiCallback<T> emptyCallback() {
        return new ApiCallback<T>() {
            @Override
            public void onSuccess(T data) {}

            @Override
            public void onError(ApiError error) {}
        };
    }

    public static <T> Observer<ApiResult<T>> toObserver(ApiCallback<T> callback) {
        return new Observer<ApiResult<T>>() {
            @Override
            public void onChanged(ApiResult<T> result) {
                // Assumes a non-null result; posting null would throw here.
                if (result.isSuccessful())
                    callback.onSuccess(result.getData());
                else callback.onError(result.getError());
            }
        };
    }

    /**
     * Same mapping as toCompletable, except the value is passed to onSuccess.
     */
    public static <T> h.c.u<T> toSingleObserver(ApiCallback<T> callback) {
        return new h.c.u<T>() {
            @Override
            public void d(h.c.y.c d) {}

            @Override
            public void b(T t) {
                callback.onSuccess(t);
            }

            @Override
            public void c(Throwable e) {
                callback.onError(new ApiError(e));
            }
        };
    }
}
