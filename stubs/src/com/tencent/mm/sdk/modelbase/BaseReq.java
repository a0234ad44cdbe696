// Stand-in for the WeChat SDK's BaseReq, written from this app's callers: the type sendReq takes.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
