/*
 * A request object with two text fields, a bind type and a value, plus whatever BaseReqHeads
 * holds. It has only the implicit constructor, so both fields stay null until their setters run.
 */
package com.jx.vsgo.entity.req;

import com.jx.vsgo.base.net.BaseReqHeads;

public class ReqSteamEntity extends BaseReqHeads {

    /**
     * steamBindType : string
     * value : string
     */

    private String steamBindType;
    private String value;

    public String getSteamBindType() {
        return steamBindType;
    }

    public void setSteamBindType(String steamBindType) {
        this.steamBindType = steamBindType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
