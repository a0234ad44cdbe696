/*
 * Base screen that fixes the startup order for subclasses: onCreate removes the title bar and
 * tints the status bar, then calls initLayout, initData and initListeners in that order, so data
 * setup can use the views bound in initLayout. Clicks that reach the View.OnClickListener are
 * forwarded to onClickEvent. While the screen is resumed, it listens on the shared CommonReceiver
 * for a broadcast saying the account was signed in elsewhere.
 */
package com.brameria.tuode.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brameria.tuode.R;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.receiver.CommonReceiver;
import com.brameria.tuode.receiver.IntentListener;
import com.brameria.tuode.util.StatusBarTint;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

	public abstract void initLayout();

	public abstract void initData();

	public abstract void initListeners();
	
	public void setStatusBarColor(int colorId) {
		// The translucent status flag exists from API 19; on older versions only the tint below is
		// applied.
		if (Build.VERSION.SDK_INT >= 19) {
			// 透明状态栏
			Window window = getWindow();
			WindowManager.LayoutParams attributes = window.getAttributes();
			attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			window.setAttributes(attributes);
		}
		// 创建状态栏的管理实例
		StatusBarTint tintManager = new StatusBarTint(this);
		// 激活状态栏设置
		tintManager.setTintVisible(true);
		tintManager.setTintResource(colorId);
	}

	public int getScreenHeight() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}

	public void registerCommonReceiver() {
		// Listens under the code 10001 and reacts only when the broadcast's bundle has login set
		// to 0.
		CommonReceiver.getInstance().addListener(new IntentListener() {

			@Override
			public void onIntent(Intent intent) {
				Bundle bundle = intent.getBundleExtra("bundle");
				if (bundle != null) {
					if ("0".equals(bundle.getString("login"))) {
						// 用户帐号异地登录
						new LoginPromptDialog(BaseActivity.this, "您的账号在它处登录，是否重新登录？").show();
					}
				}
			}
		}, 10001);// 用户异地登录广播
	}

	@Override
	public void onClick(View v) {
		onClickEvent(v);
	}

	public abstract void onClickEvent(View v);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initLayout, since a window feature can only be requested before content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setStatusBarColor(R.color.statusbar);
		initLayout();
		initData();
		initListeners();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The receiver is unregistered on pause and registered again, with its listeners, on resume.
		CommonReceiver.getInstance().unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		CommonReceiver.getInstance().register(this);
		// The unregister on pause clears every listener, so this screen's is added again here.
		registerCommonReceiver();
	}
}
