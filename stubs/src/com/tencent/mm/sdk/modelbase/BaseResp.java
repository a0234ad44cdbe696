// Stand-in for the WeChat SDK's BaseResp, written from this app's callers: a response with its
// error code (0 is success).
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
}
