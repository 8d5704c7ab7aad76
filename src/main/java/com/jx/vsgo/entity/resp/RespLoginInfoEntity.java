/*
 * Login response envelope whose data carries an access token.
 */
package com.jx.vsgo.entity.resp;

import com.jx.vsgo.base.net.BaseResponse;

/**
 * 登录返回
 * data : {"access_token":"..."}
 */
public class RespLoginInfoEntity extends BaseResponse {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * The underscored name must match the JSON key, since Gson maps by field name here.
         */
        private String access_token;

        public String getAccess_token() {
            return access_token;
        }
    }
}
