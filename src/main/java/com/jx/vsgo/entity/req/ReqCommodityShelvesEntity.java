/*
 * A request body with one goods id, plus any fields BaseReqHeads declares, since Gson also
 * serializes inherited fields.
 */
package com.jx.vsgo.entity.req;

import com.jx.vsgo.base.net.BaseReqHeads;

/**
 * 商品下架
 * goodsId : 商品id
 */
public class ReqCommodityShelvesEntity extends BaseReqHeads {

    private String goodsId;

    public ReqCommodityShelvesEntity(String goodsId) {
        this.goodsId = goodsId;
    }
}
