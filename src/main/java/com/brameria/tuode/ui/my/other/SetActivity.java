/*
 * Settings screen for push notifications, feedback, version check, support call, cache clearing
 * and logout. initData restores the push toggle from the "ToggleButton" preference, shows the
 * current cache size and routes the clickable rows to onClickEvent. initListeners fetches the
 * server's app version into versionInfo. Both the version row's label and its click handler
 * compare that value with the installed version name. Cache clearing waits for a confirmation
 * dialog, and logout waits for a server response.
 */
package com.brameria.tuode.ui.my.other;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.callback.VoidCallback;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.dialog.ConfirmDialog;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.api.ProductApi;
import com.brameria.tuode.net.response.home.VersionResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.MainActivity;
import com.brameria.tuode.update.AppUpdater;
import com.brameria.tuode.util.CacheUtils;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.IntentUtils;
import com.brameria.tuode.util.PrefsUtils;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.widget.LineView;
import com.brameria.tuode.widget.SettingView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

//个人中心 设置
public class SetActivity extends BaseActivity {
    @ViewInject(R.id.toggle_reply)
    private ToggleButton pushToggle;
    @ViewInject(R.id.setting_feedback)
    private SettingView feedbackItem;
    @ViewInject(R.id.setting_version)
    SettingView versionItem;
    @ViewInject(R.id.setting_call)
    private LineView callItem;
    @ViewInject(R.id.setting_cache)
    LineView cacheItem;
    @ViewInject(R.id.logout_button)
    private Button logoutButton;

    /**
     * Null until checkVersion's response is parsed; while it is null, tapping the version row does
     * nothing.
     */
    VersionResponse versionInfo;


    /**
     * 清除缓存
     */
    final void clearCache() {
        CacheUtils.clearAllCache(this, "/data/data/com.brameria.tuode");
        CacheUtils.clearAllCache(this, "/data/data/com.brameria.tuode/cache/webviewCacheChromium");
        CacheUtils.clearDirectory("/mnt/sdcard/android/data/com.brameria.tuode/cache/xBitmapCache");
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    cacheItem.setRightContent(String.valueOf(CacheUtils.getTotalCacheSize(SetActivity.this)), true);
                    PrefsUtils.putBoolean("isFirstLogin", true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_my_set);
        ViewUtils.inject(this);
    }

    @Override
    public void initData() {
        // The listener is attached before the stored state is applied. Any change setChecked makes
        // here also runs ToggleChangeListener, which stores the same value again and resumes or
        // stops push.
        pushToggle.setOnCheckedChangeListener(new ToggleChangeListener(this));
        if (PrefsUtils.getBoolean("ToggleButton")) {
            pushToggle.setChecked(true);
        } else {
            pushToggle.setChecked(false);
        }
        try {
            // If getTotalCacheSize throws, the row is left without a size.
            String cahceSize = String.valueOf(CacheUtils.getTotalCacheSize(this));
            cacheItem.setRightContent(cahceSize, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        feedbackItem.setOnClickListener(this);
        versionItem.setOnClickListener(this);
        callItem.setOnClickListener(this);
        cacheItem.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
    }

    @OnClick(R.id.btn_back_activity)
    public void back(View v) {
        finish();
    }

    @Override
    public void initListeners() {
        checkVersion();
    }

    /**
     * No loading dialog is passed for this request. The server version is compared with
     * DeviceUtils.getVersionName by exact string equality. For example, "1.2" against an installed
     * "1.1" labels the row with the newer version, while equal strings show the up-to-date text.
     * An empty server version leaves the row unchanged.
     */
    public void checkVersion() {
        ProductApi.getAppVersion(null, new ToastNotifier() {
            @Override
            public void showWarning(String msg) {
                versionInfo = JsonUtil.fromJson(msg, VersionResponse.class);
                if (versionInfo != null) {
                    if (!TextUtils.isEmpty(versionInfo.version.app_version)) {
                        if (!versionInfo.version.app_version.equals(DeviceUtils.getVersionName())) {
                            versionItem.setRightContent("最新版本" + versionInfo.version.app_version, true);
                        } else {
                            versionItem.setRightContent("当前最新是版本", true);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.setting_call:
                callItem.getRightContent();
                // ACTION_CALL places the call directly instead of opening the dialer, which
                // requires the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "55501234"));
                startActivity(intent);
                break;
            case R.id.setting_feedback:
                IntentUtils.startActivity(this, FeedbackActivity.class);
                break;
            case R.id.setting_version:
                if (versionInfo != null) {
                    if (!TextUtils.isEmpty(versionInfo.version.app_version)) {
                        // Only a version string that differs from the installed one starts
                        // AppUpdater. The download path is appended to the server base, and the
                        // force-update flag comes from the response.
                        if (!versionInfo.version.app_version.equals(DeviceUtils.getVersionName())) {
                            new AppUpdater(this, "http://203.0.113.10:9000/TourDe/" + versionInfo.version.app_address, versionInfo.version.app_version, versionInfo.version.is_force_update).checkUpdate();
                        } else {
                            ToastUtil.showShort("当前已经是最新版本");
                        }
                    }
                }
                break;
            case R.id.setting_cache:
                // Nothing is cleared unless the dialog's confirm callback runs.
                new ConfirmDialog(this, "清除后本地数据将丢失,确定要清除吗?", new VoidCallback() {
                    @Override
                    public void onResult() {
                        clearCache();
                    }
                }).show();
                break;
            case R.id.logout_button:
                LoadingDialog dialog = new LoadingDialog(this);
                // On success the session is ended locally: an empty alias is sent, the logged-in
                // flag is cleared and "loginState" is stored as "2". MainActivity is then opened
                // with flag 0 and this screen is finished. On error only the login prompt is
                // shown.
                ApiRequests.logout(dialog, App.instance.getUserInfo().id, new ToastNotifier() {
                    @Override
                    public void showWarning(String msg) {
                        ToastUtil.showShort("退出当前账号成功");

                        App.instance.sendAliasMessage("");
                        App.instance.setLoggedIn(false);
                        PrefsUtils.putString("loginState", "2");
                        Intent intent = new Intent(SetActivity.this, MainActivity.class);
                        intent.putExtra("flag", 0);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void showError(String err) {
                        LoginPromptDialog dialog = new LoginPromptDialog(SetActivity.this);
                        dialog.show();
                    }
                });
                break;
        }
    }
}
