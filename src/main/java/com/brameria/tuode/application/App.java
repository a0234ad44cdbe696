/*
 * Keeps process-wide login and session state in static fields and sets up push alias registration.
 * onCreate publishes the instance, starts crash reporting and JPush, then sets initialized.
 * Because login state, token, session key and user info are static, the instance getters and
 * setters all share one copy. sendAliasMessage posts message 1001 to handler, whose handleMessage
 * calls JPushInterface.setAliasAndTags with aliasCallback; a result code of 6002 reposts the same
 * message 60 seconds later, so retries repeat until another code comes back.
 */
package com.brameria.tuode.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.brameria.tuode.bean.UserInfo;
import com.brameria.tuode.ui.login.LoginActivity;
import com.brameria.tuode.util.IntentUtils;
import com.brameria.tuode.util.LogUtils;
import com.brameria.tuode.util.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Set;

public class App extends Application{
    public static App instance;
    public static String pushAlias;
    public static boolean initialized;

    private static boolean loggedIn;
    private static UserInfo userInfo;
    
    private static String token;
    private static String sessionKey;
    
    public static long lastSyncTime = 0;
    
    public static long cachedTime = -1;

    public static void setToken(String token) {
		App.token = token;
	}

	public static void setSessionKey(String sessionKey) {
		App.sessionKey = sessionKey;
	}

	public static String getToken() {
		return token;
	}

	public static String getSessionKey() {
		return sessionKey;
	}

	public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        App.userInfo = userInfo;
    }
    
    public void sendAliasMessage(String alias) {
    	handler.sendMessage(handler.obtainMessage(1001, alias));
    }

    public void setInitialized(boolean initailized) {
        App.initialized = initailized;
    }
    
    /**
     * Returns true when logged in; otherwise shows a short toast, starts LoginActivity from the
     * given activity and returns false, so callers should stop their action on false.
     */
    public boolean checkLogin(Activity activity) {
        if (loggedIn) {
            return true;
        } else {
        	ToastUtil.showShort("请先登录");
            IntentUtils.startActivity(activity, LoginActivity.class);
            return false;
        }
    }
    
    /**
     * Same as the one-argument check, but hands bundle along with the LoginActivity launch.
     */
    public boolean checkLogin(Activity activity, Bundle bundle) {
        if (loggedIn) {
            return true;
        } else {
            ToastUtil.showShort("请先登录");
            IntentUtils.startActivityWithBundle(activity, LoginActivity.class,bundle);
            return false;
        }
    }

    /**
     * Returns an empty string rather than null when no user is set, for example after
     * setLoggedIn(false).
     */
    public String getUid() {
        return userInfo != null ? userInfo.id : "";
    }

    /**
     * Logging out also drops the stored user info; logging in leaves it as setUserInfo set it.
     */
    public void setLoggedIn(boolean loggedIn) {
        if (!loggedIn) {
            userInfo = null;
        }
        App.loggedIn = loggedIn;
    }
    
    public boolean isLoggedIn() {
        return loggedIn;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that helpers such as ToastNotifier can use it as a Context.
        instance = this;
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
		JPushInterface.setDebugMode(false); 	//设置开启日志,发布时请关闭日志
        JPushInterface.init(this);     		// 初始化 JPush
        setInitialized(true);
    }
    
    
    // JPush Alias
    final TagAliasCallback aliasCallback = new TagAliasCallback() {
        
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
            case 0:
                LogUtils.logInfo("设置别名成功");
                break;
            case 6002:
                LogUtils.logInfo("设置别名失败");
                // delay in 60s
                handler.sendMessageDelayed(handler.obtainMessage(1001, alias), 1000 * 60);
                break;
            }
        }
    };
    
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs App.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 1001:
                LogUtils.logInfo("设置别名");
                JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, aliasCallback);
                break;
            default:
            }
        }
    };

}
