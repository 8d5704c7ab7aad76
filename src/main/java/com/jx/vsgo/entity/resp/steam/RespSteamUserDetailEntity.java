/*
 * Declares no members, so it carries only what BaseResponse defines.
 */
package com.jx.vsgo.entity.resp.steam;

import com.jx.vsgo.base.net.BaseResponse;

public class RespSteamUserDetailEntity extends BaseResponse {
}
