/*
 * Reads named values out of a semicolon-separated cookie string, and takes the leading part of the
 * steamLoginSecure value as an ID.
 */
package com.jx.vsgo.utils;

public class CookieHelper {

    public static String getSteamIdFromCookies(String cookie){
        if (StringUtils.isEmpty(cookie)){
            return null;
        }
        String steamLoginSecure = getValue(cookie, "steamLoginSecure");
        if (StringUtils.isEmpty(steamLoginSecure)){
            return null;
        }
        // The trimmed value is cut at the first "%7C%7C", so "123%7C%7Cabc" gives "123". A value
        // without the separator comes back whole.
        return  steamLoginSecure.trim().split("%7C%7C")[0];
    }

    public static String getValue(String cookie, String key) {
        if (StringUtils.isEmpty(cookie)){
            return null;
        }
        String[] t = cookie.split(";");
        for (String item : t) {
            //逐个与key进行匹配，然后返回value
            String[] split = item.trim().split("=", 2);
            // Items with no "=" or an empty value are skipped. Keys match exactly and the first
            // match wins, so with "a; b=x=y" and key "b" the result is "x=y".
            if (!(split.length < 2 || split[1].isEmpty())) {
                if (key.equals(split[0])) {
                    return split[1];
                }
            }
        }
        return null;
    }

}
