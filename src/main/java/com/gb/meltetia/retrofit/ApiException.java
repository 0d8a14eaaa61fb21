package com.gb.meltetia.retrofit;

/**
 * A failed API call; the text shown to the user is the message of its cause.
 */
public class ApiException extends Exception {

    public ApiException(Throwable cause) {
        super(cause);
    }
}
