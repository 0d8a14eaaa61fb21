/*
 * Declares how OkHttp cookies are kept per URL: save, look up, list all, and remove one or every
 * cookie.
 */
package com.gb.meltetia.retrofit.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {
    void add(HttpUrl url, List<Cookie> cookie);//保存url对应所有cookie

    List<Cookie> get(HttpUrl url);//获取url对应的所有cookie

    boolean removeAll();//移除所有cookie

    List<Cookie> getCookies();//获取所有的cookie

    boolean remove(HttpUrl url, Cookie cookie);//移除指定的cookie
}
