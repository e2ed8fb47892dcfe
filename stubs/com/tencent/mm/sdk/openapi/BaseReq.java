/*
 * Stand-in for the WeChat SDK's request base (com.tencent.mm.sdk.openapi).
 */
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
	public String transaction;
}
