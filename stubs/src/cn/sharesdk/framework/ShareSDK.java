// Stand-in for ShareSDK's ShareSDK, written from this app's callers: sharing is not rebuilt, so
// initSDK does nothing.
package cn.sharesdk.framework;

import android.content.Context;

public final class ShareSDK {
    private ShareSDK() {
    }

    public static void initSDK(Context context) {
    }
}
