package com.gb.meltetia.base;

/**
 * Envelope of every response of the app's backend: a status code (ApiStatusCode.SUCCESS = 0
 * means the call succeeded), a message for the user and the payload.
 */
public class BaseResponse<T> {

    private int statusCode;
    private String message;
    private T data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return statusCode == ApiStatusCode.SUCCESS;
    }
}
