/*
 * Adapts Rx observers and LiveData observers to ApiCallback, so callers deal only with onSuccess
 * and onError. Throwables are wrapped in new ApiError instances, and ApiResult values are routed
 * by isSuccessful.
 */
package com.valnelio.pawsket.data.helpers;

import androidx.lifecycle.Observer;

import com.valnelio.pawsket.api.callback.ApiCallback;
import com.valnelio.pawsket.data.remote.ApiError;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class RxCallbacks {

    /**
     * The Disposable is not kept, so the work cannot be cancelled through this observer.
     * Completion calls onSuccess(null), since there is no Void value.
     */
    public static CompletableObserver toCompletable(ApiCallback<Void> callback){
        return new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
                callback.onSuccess(null);
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(new ApiError(e));
            }
        };
    }

    /**
     * Returns a new callback on each call that ignores both outcomes. The repository uses it for
     * writes whose result is discarded.
     */
    public static <T> ApiCallback<T> emptyCallback() {
        return new ApiCallback<T>() {
            @Override
            public void onSuccess(T data) {}

            @Override
            public void onError(ApiError error) {}
        };
    }

    /**
     * A failed ApiResult passes its own getError to the callback rather than building a new
     * ApiError.
     */
    public static <T> Observer<ApiResult<T>> toObserver(ApiCallback<T> callback) {
        return new Observer<ApiResult<T>>() {
            @Override
            public void onChanged(ApiResult<T> result) {
                if (result.isSuccessful())
                    callback.onSuccess(result.getData());
                else callback.onError(result.getError());
            }
        };
    }

    /**
     * Delivers one value or one error, and like toCompletable it ignores the Disposable.
     */
    public static <T> SingleObserver<T> toSingleObserver(ApiCallback<T> callback) {
        return new SingleObserver<T>() {
            @Override
            public void onSubscribe(Disposable d) {}

            @Override
            public void onSuccess(T t) {
                callback.onSuccess(t);
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(new ApiError(e));
            }
        };
    }
}
