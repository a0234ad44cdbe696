// Stand-in for Alipay's PayTask, written from this app's callers. Alipay is not rebuilt: pay()
// answers as if the user backed out (status 6001), unless a test has set nextResult, which the
// next pay() returns once. lastOrderInfo records what was asked.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static final String CANCELLED = "resultStatus={6001};memo={用户取消};result={}";

    /** Test hooks. The app's code never sets nextResult. */
    public static volatile String nextResult;
    public static volatile String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    public synchronized String pay(String orderInfo) {
        lastOrderInfo = orderInfo;
        String r = nextResult;
        nextResult = null;
        return r != null ? r : CANCELLED;
    }
}
