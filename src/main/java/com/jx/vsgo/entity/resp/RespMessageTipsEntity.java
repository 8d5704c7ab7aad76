package com.jx.vsgo.entity.resp;

import com.jx.vsgo.base.net.BaseResponse;

/**
 * 基础消息提示
 */
public class RespMessageTipsEntity extends BaseResponse {
}
