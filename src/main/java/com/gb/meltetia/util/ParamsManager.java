package com.gb.meltetia.util;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Collects the fields of a JSON request body in the order they are added.
 */
public class ParamsManager {

    private final Map<String, Object> params = new LinkedHashMap<>();

    public ParamsManager addParams(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public Map<String, Object> create() {
        return params;
    }

    public RequestBody convert2RequestBody() {
        return RequestBodyUtils.convert(params);
    }
}
