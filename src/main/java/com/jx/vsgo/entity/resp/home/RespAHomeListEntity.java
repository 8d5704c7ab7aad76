/*
 * A paged list envelope: data holds a total count and one page of goods records. Gson fills the
 * nested static classes by matching field names to JSON keys, and nothing here converts or checks
 * the values.
 */
package com.jx.vsgo.entity.resp.home;

import com.jx.vsgo.base.net.BaseResponse;

import java.util.List;

/**
 * 饰品列表（首页在售、我的在售）
 * data : {"total":0,"records":[...]}
 */
public class RespAHomeListEntity extends BaseResponse {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Stays 0 when the key is absent.
         */
        private int total;
        /**
         * Null, not an empty list, when the key is absent.
         */
        private List<RecordsEntity> records;

        public int getTotal() {
            return total;
        }

        public List<RecordsEntity> getRecords() {
            return records;
        }

        /**
         * goodsId : 商品id
         * goodsName : 名称
         * goodsPrice : 价格
         * goodsNum : 数量
         * picUrl : 图片
         * templateId : 模板id
         * marketHashName : 市场名称
         * wear : 磨损
         * lableNames : 标签
         */
        public static class RecordsEntity {
            /**
             * Every record field is a plain String, so a missing key leaves its getter returning
             * null.
             */
            private String goodsId;
            private String goodsName;
            /**
             * Price, count and wear are kept as text; Gson reads a JSON number into a String field
             * as its literal, so parse it before any arithmetic.
             */
            private String goodsPrice;
            private String goodsNum;
            private String picUrl;
            private String templateId;
            private String marketHashName;
            private String wear;
            /**
             * Spelled exactly as the JSON key; renaming the field would break the mapping.
             */
            private List<String> lableNames;

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public String getGoodsNum() {
                return goodsNum;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getTemplateId() {
                return templateId;
            }

            public String getMarketHashName() {
                return marketHashName;
            }

            public String getWear() {
                return wear;
            }

            public List<String> getLableNames() {
                return lableNames;
            }
        }
    }
}
