// Stand-in for the Alipay demo's PayResult, written from this app's callers: reads resultStatus
// out of a "resultStatus={..};memo={..};result={..}" string.
package com.alipay.sdk.pay.demo;

public class PayResult {
    private String resultStatus;

    public PayResult(String raw) {
        if (raw == null) return;
        for (String part : raw.split(";")) {
            int b = part.indexOf("={");
            if (b > 0 && part.endsWith("}") && part.substring(0, b).trim().equals("resultStatus")) {
                resultStatus = part.substring(b + 2, part.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
