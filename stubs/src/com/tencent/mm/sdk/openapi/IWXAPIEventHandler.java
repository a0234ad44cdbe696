// Stand-in for the WeChat SDK's IWXAPIEventHandler, written from this app's callers: what
// handleIntent hands a response to.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
