/*
 * Serializes any object to JSON with Gson, logs it, and wraps it in an OkHttp body typed
 * "application/json; charset=utf-8". The object is serialized twice, once for the log and once for
 * the body.
 */
package com.gb.meltetia.util;

import android.util.Log;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyUtils {

    public static RequestBody convert(Object params) {
        Log.d("RequestBodyUtils",new Gson().toJson(params));
        RequestBody body = RequestBody.create(new Gson().toJson(params), MediaType.parse("application/json; charset=utf-8"));
        return body;
    }
}
