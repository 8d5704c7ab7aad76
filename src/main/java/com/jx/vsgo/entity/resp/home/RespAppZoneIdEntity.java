package com.jx.vsgo.entity.resp.home;

import com.jx.vsgo.base.net.BaseResponse;

/**
 * 搜索交易中心
 */
public class RespAppZoneIdEntity extends BaseResponse {
}
