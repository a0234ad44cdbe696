/*
 * Applies the push-notification switch on the settings screen. A checked state stores true under
 * the "ToggleButton" preference, which SetActivity.initData reads back, and resumes JPush. An
 * unchecked state stores false and stops JPush, both through the application context.
 */
package com.brameria.tuode.ui.my.other;

import android.widget.CompoundButton;

import cn.jpush.android.api.JPushInterface;

import com.brameria.tuode.util.LogUtils;
import com.brameria.tuode.util.PrefsUtils;

class ToggleChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final SetActivity activity;

    ToggleChangeListener(SetActivity setactivity) {
        activity = setactivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (flag) {
            LogUtils.logInfo("fdfadfadsf----");
            PrefsUtils.putBoolean("ToggleButton", true);
            JPushInterface.resumePush(activity.getApplicationContext());
        } else {
            LogUtils.logInfo("fdfadfadsf----");
            PrefsUtils.putBoolean("ToggleButton", false);
            JPushInterface.stopPush(activity.getApplicationContext());
        }
    }
}
