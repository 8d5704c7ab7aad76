/*
 * An order envelope whose payStr is a JSON object rather than a string, holding the fields an app
 * payment request needs. Gson maps each field by its exact name, so the spellings appid and
 * packageVal must stay as they are.
 */
package com.jx.vsgo.entity.resp.order;

import com.jx.vsgo.base.net.BaseResponse;

/**
 * 微信支付/充值下单
 * data : {"payStr":{"appid":"","partnerId":"","prepayId":"","nonceStr":"","timestamp":"","packageVal":"","sign":""}}
 */
public class RespOrderPayWeChatAppEntity extends BaseResponse {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Parsing fails with a JsonParseException subtype if the server sends payStr as a plain
         * string here.
         */
        private PayStrEntity payStr;

        public PayStrEntity getPayStr() {
            return payStr;
        }

        /**
         * Static, so Gson creates it without an enclosing instance.
         */
        public static class PayStrEntity {
            private String appid;
            private String partnerId;
            private String prepayId;
            private String nonceStr;
            /**
             * Kept as text; Gson reads a numeric JSON value into it as its literal.
             */
            private String timestamp;
            private String packageVal;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerId() {
                return partnerId;
            }

            public String getPrepayId() {
                return prepayId;
            }

            public String getNonceStr() {
                return nonceStr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getPackageVal() {
                return packageVal;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
