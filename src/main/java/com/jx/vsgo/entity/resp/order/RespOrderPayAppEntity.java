/*
 * An order envelope whose data carries payStr as one plain string, unlike the object form in
 * RespOrderPayWeChatAppEntity.
 */
package com.jx.vsgo.entity.resp.order;

import com.jx.vsgo.base.net.BaseResponse;

/**
 * 支付宝支付/充值下单
 * data : {"payStr":"支付宝授权参数"}
 */
public class RespOrderPayAppEntity extends BaseResponse {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Null when data lacks payStr.
         */
        private String payStr;

        public String getPayStr() {
            return payStr;
        }
    }
}
