/*
 * Keeps cookies in memory, in a static map keyed by host name, shared by every client that uses
 * this jar and lost when the process ends. A response replaces stored cookies that have the same
 * name, domain and path. A request receives the unexpired cookies stored for its exact host that
 * also match the URL. All map access holds the map's lock.
 */
package com.jx.vsgo.base.net;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 内存中按域名保存 cookie，所有请求共用一份
 */
public class MyCookieManger {

    /**
     * Lookups use the exact request host, so a cookie whose domain attribute is wider than the
     * host that set it is still never sent to other hosts.
     */
    private static final Map<String, List<Cookie>> mCookieStore = new HashMap<>();

    private static final CookieJar mCookieJar = new CookieJar() {
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            long now = System.currentTimeMillis();
            synchronized (mCookieStore) {
                List<Cookie> saved = mCookieStore.get(url.host());
                // The list is created even when every incoming cookie has expired, and it then
                // stays empty in the map.
                if (saved == null) {
                    saved = new ArrayList<>();
                    mCookieStore.put(url.host(), saved);
                }
                for (Cookie cookie : cookies) {
                    Iterator<Cookie> iterator = saved.iterator();
                    while (iterator.hasNext()) {
                        Cookie old = iterator.next();
                        // For example, a stored sid at path "/" and a new sid at "/" leave only
                        // the new one.
                        if (old.name().equals(cookie.name())
                                && old.domain().equals(cookie.domain())
                                && old.path().equals(cookie.path())) {
                            iterator.remove();
                        }
                    }
                    // An expired incoming cookie removes the old one and is not kept, which is how
                    // a server deletes a cookie.
                    if (cookie.expiresAt() >= now) {
                        saved.add(cookie);
                    }
                }
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            long now = System.currentTimeMillis();
            synchronized (mCookieStore) {
                List<Cookie> saved = mCookieStore.get(url.host());
                if (saved == null) {
                    return result;
                }
                // Expired entries are pruned through iterator.remove while iterating, which avoids
                // ConcurrentModificationException.
                Iterator<Cookie> iterator = saved.iterator();
                while (iterator.hasNext()) {
                    Cookie cookie = iterator.next();
                    if (cookie.expiresAt() < now) {
                        iterator.remove();
                    } else if (cookie.matches(url)) {
                        result.add(cookie);
                    }
                }
            }
            // A new list is returned on each call, so callers cannot change the stored cookies
            // through it.
            return result;
        }
    };

    public static CookieJar initCookies() {
        return mCookieJar;
    }
}
