/*
 * Generic class with only an empty public constructor and no members.
 */
package com.jx.vsgo.base.net;

public class BaseReqHeads<T> {
    public BaseReqHeads() {
    }
}
