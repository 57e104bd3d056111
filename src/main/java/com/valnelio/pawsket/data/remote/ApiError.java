package com.valnelio.pawsket.data.remote;

import com.google.gson.annotations.SerializedName;
import com.valnelio.pawsket.util.CommonUtils;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * An error from the server or the database. Gson also reads it from an error body's "message".
 * A failure that never reached the server (no connection) counts as 504.
 */
public class ApiError {

    @SerializedName("message")
    private String message;
    private int statusCode;

    public ApiError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            statusCode = ((HttpException) throwable).code();
            message = CommonUtils.getErrorMessage(throwable);
        } else {
            statusCode = throwable instanceof IOException ? 504 : 500;
            message = throwable.getMessage();
        }
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorMessage() {
        return message;
    }

    public String getDisplayMessage() {
        return message == null || message.isEmpty() ? "Something went wrong, please try again later" : message;
    }
}
