/*
 * Keeps cookies in memory in a map keyed by the URL's host, so all paths and schemes of one host
 * share one list. Adding replaces stored cookies by name before appending, and a lookup of an
 * unknown host creates an empty list.
 */
package com.gb.meltetia.retrofit.cookie.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class MemoryCookieStore implements CookieStore {
  private final HashMap<String, List<Cookie>> allCookies = new HashMap<>();

  @Override public void add(HttpUrl url, List<Cookie> cookies) {
    List<Cookie> oldCookies = allCookies.get(url.host());
    // For a known host, drop each stored cookie whose name matches an incoming one, so a new "sid"
    // replaces the old "sid" whatever its domain or path.
    if (oldCookies != null) {
      Iterator<Cookie> nIt = cookies.iterator();//新
      while (nIt.hasNext()) {
        String newName = nIt.next().name();//新名字
        String oldName;//老名字
        Iterator<Cookie> oit = oldCookies.iterator();//老
        while (newName != null && oit.hasNext()) {
          oldName = oit.next().name();
          if (oldName != null && newName.equals(oldName)) {
            oit.remove();
          }
        }
      }
      oldCookies.addAll(cookies);
    } else {
      // The caller's list itself is stored, so a later add for this host appends to it in place.
      allCookies.put(url.host(), cookies);
    }
  }

  @Override public List<Cookie> get(HttpUrl url) {
    List<Cookie> cookies = allCookies.get(url.host());
    if (cookies == null) {
      // The empty list is put in the map, so get hands back the live list and a later add appends
      // to it.
      cookies = new ArrayList<>();
      allCookies.put(url.host(), cookies);
    }
    return cookies;
  }

  @Override public boolean removeAll() {
    allCookies.clear();
    return true;
  }

  @Override public List<Cookie> getCookies() {
    List<Cookie> cookies = new ArrayList<>();
    for (String key : allCookies.keySet()) {
      cookies.addAll(allCookies.get(key));
    }
    return cookies;
  }

  @Override public boolean remove(HttpUrl url, Cookie cookie) {
    List<Cookie> cookies = allCookies.get(url.host());
    // Gives false for a null cookie or an unknown host; otherwise matching uses Cookie.equals.
    return cookie != null && cookies != null && cookies.remove(cookie);
  }
}
