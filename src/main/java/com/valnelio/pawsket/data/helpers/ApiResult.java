/*
 * Holds either data or an error together with a success flag fixed at construction: the
 * no-argument and data constructors mark success, and the error constructor marks failure with
 * null data.
 */
package com.valnelio.pawsket.data.helpers;

import com.valnelio.pawsket.data.remote.ApiError;

public class ApiResult<T> {

    private ApiError error;
    private T data;
    private final boolean successful;

    /**
     * Success with no payload, so getData returns null.
     */
    public ApiResult() {
        successful = true;
    }

    public ApiError getError() {
        return error;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public ApiResult(T data) {
        this.data = data;
        successful = true;
    }

    public ApiResult(ApiError error) {
        this.error = error;
        successful = false;
    }
}
