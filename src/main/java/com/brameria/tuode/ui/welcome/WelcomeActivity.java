/*
 * Shows a welcome screen and, after a two-second delay, routes the user: to the guide when the
 * isFirstLogin flag reads false, otherwise through autoLogin. When loginState is "1", autoLogin
 * logs in with the stored account and password, puts the returned token, session key and user into
 * App, then opens either MainActivity or GestureLoginActivity. Every other branch opens
 * MainActivity. The pending runnable is kept in a field so onDestroy can cancel it.
 */
package com.brameria.tuode.ui.welcome;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.message.NoopMessageListener;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.UserApi;
import com.brameria.tuode.net.response.login.LoginResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.MainActivity;
import com.brameria.tuode.ui.login.GestureLoginActivity;
import com.brameria.tuode.util.IntentUtils;
import com.brameria.tuode.util.LogUtils;
import com.brameria.tuode.util.PrefsUtils;

@SuppressLint("HandlerLeak")
public class WelcomeActivity extends BaseActivity {

	/**
	 * The Handler is created while the activity is built on the main thread, so the delayed
	 * runnable also runs there and can start activities.
	 */
	private final Handler mHandler = new Handler();
	private Runnable mNextScreenRunnable;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_welcome_layout);
	}

	@Override
	public void initData() {
		// 2秒之后进入下一界面
		scheduleNextScreen();
	}

	@Override
	public void initListeners() {

	}

	/**
	 * 2秒后结束此界面，进入下一界面
	 * */
	public void scheduleNextScreen() {
		mNextScreenRunnable = new Runnable() {
			@Override
			public void run() {
				LogUtils.logInfo("判断是否是第一次启动:"+ !PrefsUtils.getBoolean("isFirstLogin"));
				if (!PrefsUtils.getBoolean("isFirstLogin")) {
					// 如果是第一次启动，进入引导页
					Intent intent = new Intent(WelcomeActivity.this, SplashActivity.class);
					WelcomeActivity.this.startActivity(intent);
					WelcomeActivity.this.finish();
				} else {
					// 否则自动登录
					autoLogin();
				}
			}
		};
		// The delay is 2000 ms. If the activity is destroyed first, onDestroy removes this
		// runnable so it never runs.
		mHandler.postDelayed(mNextScreenRunnable, 2000);
	}

	/**
	 * 自动登录
	 * */
	public void autoLogin() {
		// 自动登录
		if ("1".equals(PrefsUtils.getString("loginState"))) {
			final String account = PrefsUtils.getString("account");
			final String pwd = PrefsUtils.getString("pwd");

			// Both stored credentials must be non-empty. Otherwise the user goes to MainActivity
			// without a login call.
			if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd)) {
				// The outcome arrives through the two overridden callbacks. showToast goes
				// straight to MainActivity and stores nothing.
				UserApi.login(null, account, pwd, new NoopMessageListener() {
					@Override
					public void showToast(String content) {
						startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
						finish();
					}

					@Override
					public void showWarning(String result) {
						// The result string is parsed as a LoginResponse whose fields fill App's
						// token, session key, push alias, sync time and user. Only after that is
						// the logged-in flag set and the alias message sent with the new session
						// key.
						LoginResponse response = JsonUtil.fromJson(result, LoginResponse.class);
						App.setToken(response.token);
						App.setSessionKey(response.MD5_token);
						App.pushAlias = response.timestamp;
						App.lastSyncTime = response.correct_second;
						App.instance.setUserInfo(response.user);
						App.instance.setLoggedIn(true);
						App.instance.sendAliasMessage(App.getSessionKey());
						// The account name itself is the preferences key here. A non-empty value
						// stored under it sends the user to GestureLoginActivity instead of
						// MainActivity.
						if (TextUtils.isEmpty(PrefsUtils.getString(account))) {
							// 如果为空，跳转至MainActivity
							IntentUtils.startActivity(WelcomeActivity.this, MainActivity.class);
						} else {
							// 如果不为空，跳转至GestureLoginActivity
							IntentUtils.startActivity(WelcomeActivity.this, GestureLoginActivity.class);
						}
						// finish runs after either start so this screen leaves the back stack.
						finish();
					}
				});
			} else {
				startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
				finish();
			}
		} else {
			startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		if (mNextScreenRunnable != null) {
			// Cancels the pending routing so it cannot start an activity after this screen is
			// gone.
			mHandler.removeCallbacks(mNextScreenRunnable);
		}
		super.onDestroy();
	}

	@Override
	public void onClickEvent(View v) {
	}
}
