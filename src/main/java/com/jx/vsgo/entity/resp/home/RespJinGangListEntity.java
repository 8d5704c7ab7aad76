package com.jx.vsgo.entity.resp.home;

import com.jx.vsgo.base.net.BaseResponse;

/**
 * 金刚区列表
 */
public class RespJinGangListEntity extends BaseResponse {
}
