/*
 * Envelope for the current user's profile; data is null when the key is absent.
 */
package com.jx.vsgo.entity.resp;

import com.jx.vsgo.base.net.BaseResponse;

/**
 * 当前登录用户信息
 * data : {"id":"","nickname":"","avatar":"","steamId":""}
 */
public class RespLoginMemberInfoEntity extends BaseResponse {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * Every field is a String named exactly as its JSON key; any missing key leaves its getter
     * returning null.
     */
    public static class DataEntity {
        private String id;
        private String nickname;
        private String avatar;
        private String steamId;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSteamId() {
            return steamId;
        }
    }
}
