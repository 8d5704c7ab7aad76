/*
 * Holds the parsed answer of the Steam inventory list call. The common envelope comes from
 * BaseResponse, and data wraps a list of records, each with its ids and a nested item carrying
 * name, price and image text. The classes have only getters: no setters, constructors or initial
 * values. Every field therefore stays null until the deserializer fills it.
 */
package com.jx.vsgo.entity.resp.steam;

import com.jx.vsgo.base.net.BaseResponse;

import java.util.List;

/**
 * steam 库存饰品列表
 * data : {"records":[...]}
 */
public class RespSteamUserItemListEntity extends BaseResponse {

    /**
     * Null when the response has no data object, so callers must check it before calling
     * getRecords.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Nothing here turns a missing list into an empty one, so this can be null as well as
         * empty.
         */
        private List<RecordsEntity> records;

        public List<RecordsEntity> getRecords() {
            return records;
        }

        /**
         * id : 库存id
         * userId : 用户id
         * steamAssetId : steam 资产id
         * gameId : 游戏id
         * marketHashName : 市场名称
         * steamItem : 饰品信息
         */
        public static class RecordsEntity {
            private String id;
            private String userId;
            private String steamAssetId;
            private String gameId;
            private String marketHashName;
            /**
             * Item details for this record. marketHashName exists both on the record and on this
             * item, and no code here keeps the two equal.
             */
            private SteamItemEntity steamItem;

            public String getId() {
                return id;
            }

            public String getUserId() {
                return userId;
            }

            public String getSteamAssetId() {
                return steamAssetId;
            }

            public String getGameId() {
                return gameId;
            }

            public String getMarketHashName() {
                return marketHashName;
            }

            public SteamItemEntity getSteamItem() {
                return steamItem;
            }

            /**
             * marketName : 名称
             * sellPrice : 价格
             * iconUrl : 图片
             * templateId : 模板id
             * marketHashName : 市场名称
             */
            public static class SteamItemEntity {
                private String marketName;
                /**
                 * Kept as text, so any price arithmetic must parse it first and handle a null or
                 * non-numeric value.
                 */
                private String sellPrice;
                private String iconUrl;
                private String templateId;
                private String marketHashName;

                public String getMarketName() {
                    return marketName;
                }

                public String getSellPrice() {
                    return sellPrice;
                }

                public String getIconUrl() {
                    return iconUrl;
                }

                public String getTemplateId() {
                    return templateId;
                }

                public String getMarketHashName() {
                    return marketHashName;
                }
            }
        }
    }
}
