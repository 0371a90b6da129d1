/*
 * Stand-in for OkGo's DBCookieStore (com.lzy.okgo.cookie.store): keeps the cookies per host,
 * dropping expired ones, for the life of the process.
 */
package com.lzy.okgo.cookie.store;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class DBCookieStore implements CookieStore {

    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    /**
     * The context is ignored and cookies stay in memory only, while OkGo's DBCookieStore keeps
     * them in a database.
     */
    public DBCookieStore(Context context) {
    }

    @Override
    public synchronized void saveCookies(HttpUrl url, List<Cookie> list) {
        Map<String, Cookie> host = cookies.computeIfAbsent(url.host(), h -> new HashMap<>());
        for (Cookie cookie : list) {
            host.put(cookie.name() + "@" + cookie.domain() + cookie.path(), cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadCookies(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> host = cookies.get(url.host());
        if (host != null) {
            host.values().removeIf(c -> c.expiresAt() < System.currentTimeMillis());
            for (Cookie cookie : host.values()) {
                if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }
}
