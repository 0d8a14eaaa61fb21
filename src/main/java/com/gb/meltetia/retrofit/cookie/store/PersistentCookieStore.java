/*
 * Keeps OkHttp cookies per host in an in-memory map mirrored to a private SharedPreferences file.
 * The constructor loads every stored host once. After that, add, get, remove and removeAll change
 * the map and then rewrite the affected preference. Within a host, cookies are keyed by name
 * alone, so a new cookie replaces any earlier one of that name whatever its path. Every public
 * method is synchronized on the store, which guards the shared map.
 */
package com.gb.meltetia.retrofit.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookie store kept in SharedPreferences, so cookies outlive the process. One preference per
 * host holds that host's cookies, one Set-Cookie line each. Expired cookies are dropped when read.
 */
public class PersistentCookieStore implements CookieStore {

    private static final String COOKIE_PREFS = "CookiePrefsFile";
    private final SharedPreferences cookiePrefs;
    /**
     * Maps host to (cookie name to cookie); each host string is also that entry's preference key.
     */
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : cookiePrefs.getAll().entrySet()) {
            String host = entry.getKey();
            // Cookie.parse needs a URL, so one is rebuilt from the stored host, since the host is
            // all the preference keeps.
            HttpUrl url = new HttpUrl.Builder().scheme("http").host(host).build();
            Map<String, Cookie> hostCookies = new HashMap<>();
            // Each line is one cookie as written by save; lines that fail to parse are skipped
            // rather than failing the load.
            for (String line : String.valueOf(entry.getValue()).split("\n")) {
                Cookie cookie = Cookie.parse(url, line);
                if (cookie != null) {
                    hostCookies.put(cookie.name(), cookie);
                }
            }
            cookies.put(host, hostCookies);
        }
    }

    @Override
    public synchronized void add(HttpUrl url, List<Cookie> cookie) {
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) {
            hostCookies = new HashMap<>();
            cookies.put(url.host(), hostCookies);
        }
        for (Cookie c : cookie) {
            hostCookies.put(c.name(), c);
        }
        save(url.host());
    }

    @Override
    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) {
            return result;
        }
        boolean expired = false;
        // Loops over a copy so that expired cookies can be removed from hostCookies mid-loop; a
        // cookie counts as expired once its expiry time is before now.
        for (Cookie c : new ArrayList<>(hostCookies.values())) {
            if (c.expiresAt() < System.currentTimeMillis()) {
                hostCookies.remove(c.name());
                expired = true;
            } else {
                result.add(c);
            }
        }
        // Preferences are rewritten only when a cookie was dropped, so plain reads cause no write.
        if (expired) {
            save(url.host());
        }
        return result;
    }

    @Override
    public synchronized boolean removeAll() {
        cookies.clear();
        // Clears both memory and the whole preference file, then always reports true.
        cookiePrefs.edit().clear().apply();
        return true;
    }

    @Override
    public synchronized List<Cookie> getCookies() {
        // Flattens every host's cookies with no expiry check, so unlike get it can return expired
        // ones.
        List<Cookie> result = new ArrayList<>();
        for (Map<String, Cookie> hostCookies : cookies.values()) {
            result.addAll(hostCookies.values());
        }
        return result;
    }

    @Override
    public synchronized boolean remove(HttpUrl url, Cookie cookie) {
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        // Returns false when the cookie is null, its host is unknown, or no cookie of that name is
        // held; only a real removal is persisted.
        if (cookie == null || hostCookies == null || hostCookies.remove(cookie.name()) == null) {
            return false;
        }
        save(url.host());
        return true;
    }

    /**
     * Joins the host's cookies, one toString form per line, into the text the constructor parses
     * back; it is called only for a host already in the map.
     */
    private void save(String host) {
        StringBuilder lines = new StringBuilder();
        for (Cookie c : cookies.get(host).values()) {
            if (lines.length() > 0) {
                lines.append('\n');
            }
            lines.append(c.toString());
        }
        cookiePrefs.edit().putString(host, lines.toString()).apply();
    }
}
