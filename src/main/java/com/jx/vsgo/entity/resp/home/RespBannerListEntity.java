/*
 * An envelope whose data is a JSON array of banner entries, each with an image URL and an
 * androidUrl.
 */
package com.jx.vsgo.entity.resp.home;

import com.jx.vsgo.base.net.BaseResponse;

import java.util.List;

/**
 * 轮播图列表
 * data : [{"pcImagesUrl":"","androidUrl":""}]
 */
public class RespBannerListEntity extends BaseResponse {

    /**
     * Null when data is missing, so check it before iterating.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * pcImagesUrl must match the JSON key exactly, because Gson maps by name.
         */
        private String pcImagesUrl;
        private String androidUrl;

        public String getPcImagesUrl() {
            return pcImagesUrl;
        }

        public String getAndroidUrl() {
            return androidUrl;
        }
    }
}
