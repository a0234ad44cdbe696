// Stand-in for UnionPay's UPPayAssistEx, written from this app's callers. The UnionPay plugin is
// not installed here: startPay opens nothing, so no result comes back and the order stays
// unpaid. lastTn records the trade number asked for (a test hook).
package com.unionpay;

import android.content.Context;

public final class UPPayAssistEx {
    public static volatile String lastTn;

    private UPPayAssistEx() {
    }

    public static void startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        lastTn = tn;
    }
}
