/*
 * An envelope whose data is a JSON array of announcements, each with content and androidUrl.
 */
package com.jx.vsgo.entity.resp.home;

import com.jx.vsgo.base.net.BaseResponse;

import java.util.List;

/**
 * 公告列表
 * data : [{"content":"","androidUrl":""}]
 */
public class RespAppAnnoucementListEntity extends BaseResponse {

    /**
     * Null when data is missing, empty when the array is empty.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * content and androidUrl are null for entries missing those keys.
         */
        private String content;
        private String androidUrl;

        public String getContent() {
            return content;
        }

        public String getAndroidUrl() {
            return androidUrl;
        }
    }
}
