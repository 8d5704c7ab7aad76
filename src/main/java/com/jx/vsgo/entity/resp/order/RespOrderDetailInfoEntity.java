package com.jx.vsgo.entity.resp.order;

import com.jx.vsgo.base.net.BaseResponse;

/**
 * 订单详情
 */
public class RespOrderDetailInfoEntity extends BaseResponse {
}
