package com.jx.vsgo.entity.resp;

import com.jx.vsgo.base.net.BaseResponse;

/**
 * 用户信息
 */
public class RespMemberInfoEntity extends BaseResponse {
}
