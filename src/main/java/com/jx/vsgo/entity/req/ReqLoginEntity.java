/*
 * A write-only request body. Gson reads private fields directly, so no getters are needed, and
 * with a default Gson any field never set is left out of the JSON.
 */
package com.jx.vsgo.entity.req;

import com.jx.vsgo.base.net.BaseReqHeads;

/**
 * 验证码登录
 * code : 短信验证码
 * password : 密码
 * telephone : 手机号
 */
public class ReqLoginEntity extends BaseReqHeads {

    private String code;
    private String password;
    private String telephone;

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
