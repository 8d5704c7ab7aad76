/*
 * A read-only holder that Gson fills from the JSON keys routeUrl and title; both stay null when
 * absent.
 */
package com.jx.vsgo.entity;

/**
 * 网页分享参数
 * routeUrl : 分享的链接
 * title : 标题
 */
public class WebShareEntity {

    private String routeUrl;
    private String title;

    public String getRouteUrl() {
        return routeUrl;
    }

    public String getTitle() {
        return title;
    }
}
