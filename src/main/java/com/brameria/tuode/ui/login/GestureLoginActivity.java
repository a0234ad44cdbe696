/*
 * Unlock screen for a returning user. It shows the stored avatar and a masked account number, then
 * adds a NinePointLineView on which the user draws a gesture. The drawn result is compared with
 * the gesture password that PrefsUtils keeps under the account string as its key. initData must
 * run before initListeners, because the listener is attached to the gesture view created in
 * initData. A match opens MainActivity and a mismatch restarts this screen. Both text links go to
 * LoginActivity with from=2 and to=6.
 */
package com.brameria.tuode.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.dialog.ConfirmDialog;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.util.ImageLoader;
import com.brameria.tuode.util.IntentUtils;
import com.brameria.tuode.util.PrefsUtils;
import com.brameria.tuode.widget.CircleImageView;
import com.brameria.tuode.widget.NinePointLineView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brameria.tuode.ui.MainActivity;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.widget.StringListener;
import android.os.Process;
import com.brameria.tuode.callback.VoidCallback;

public class GestureLoginActivity extends BaseActivity {
	@ViewInject(R.id.container)
	private LinearLayout container;

	@ViewInject(R.id.avatar)
	private CircleImageView avatarImage;

	@ViewInject(R.id.account_text)
	private TextView accountText;

	@ViewInject(R.id.login_by_password_tv)
	private TextView loginByPasswordText;

	@ViewInject(R.id.logout_text)
	private TextView logoutText;

	private Bundle extras;

	/**
	 * Loaded in initListeners and used as the preferences key for the gesture password, both by
	 * the logout branch and by GestureResultListener.
	 */
	String account;

	private NinePointLineView gestureView;

	@Override
	public void initLayout() {
		extras = getIntent().getExtras();
		setContentView(R.layout.activity_set_gesture_pwd_login);
		ViewUtils.inject(this);
	}

	@Override
	public void initData() {
		// Built in code rather than injected, so it must be added to the container before it can
		// be seen or touched.
		gestureView = new NinePointLineView(this);
		container.addView(gestureView);
		loginByPasswordText.setOnClickListener(this);
		logoutText.setOnClickListener(this);
	}

	@OnClick(R.id.top_view_back)
	public void back(View view) {
		showExitDialog();
	}

	@Override
	public void initListeners() {
		String avatar = PrefsUtils.getString("avatar");
		// The avatar is requested only when a name was saved at login, and that name becomes the
		// filename query parameter.
		if (!TextUtils.isEmpty(avatar)) {
			ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/app/api/file/getFile?filename=" + avatar, avatarImage,
					R.drawable.image_placeholder_2);
		}

		// For an 11-character account such as "12345678901", the first 3 characters and those from
		// index 7 on are kept, giving "123****8901". Any other length leaves the text view
		// unchanged.
		account = PrefsUtils.getString("account");
		// Mask the middle digits of the phone number
		if (account.length() == 11)
			accountText.setText(new StringBuilder(account.substring(0, 3)).append("****").append(account.substring(7)).toString());

		gestureView.setOnCallBack(new GestureResultListener(this));
	}

	public void showExitDialog() {
		new ConfirmDialog(this, "是否退出？", new ExitConfirmCallback(this)).show();
	}

	@Override
	public void onClickEvent(View v) {
		Bundle bundle;
		switch (v.getId()) {
		case R.id.login_by_password_tv:
			bundle = new Bundle();
			// from=2 makes LoginActivity ask before exiting when the user presses back. to=6 makes
			// a successful login open MainActivity with flag 0.
			bundle.putString("from", "2");
			bundle.putString("to", "6");
			IntentUtils.startActivityWithBundle(this, LoginActivity.class, bundle);
			finish();
			break;
		case R.id.logout_text:
			// Writing an empty value under the account key clears the gesture password.
			// LoginNotifier then sends the user to SetGesturePwdActivity after the next password
			// login.
			PrefsUtils.putString(account, "");
			bundle = new Bundle();
			bundle.putString("from", "2");
			bundle.putString("to", "6");
			IntentUtils.startActivityWithBundle(this, LoginActivity.class, bundle);
			finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
		}
		return false;
	}

	static class GestureResultListener implements StringListener {
		private final GestureLoginActivity activity;

		GestureResultListener(GestureLoginActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onResult(String pwd) {
			// A missing stored gesture makes equals fail, so it is handled as a wrong pattern.
			if (pwd.equals(PrefsUtils.getString(this.activity.account))) {
				IntentUtils.startActivity(this.activity, MainActivity.class);
			} else {
				ToastUtil.showShort("手势密码错误，请重新输入！");
				// On a mismatch a fresh copy of this screen is started, and the finish below
				// closes the current one, which clears the drawn lines.
				IntentUtils.startActivity(this.activity, GestureLoginActivity.class);
			}
			this.activity.finish();
		}
	}

	static class ExitConfirmCallback implements VoidCallback {
		private final GestureLoginActivity activity;

		ExitConfirmCallback(GestureLoginActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onResult() {
	        // onBackPressed closes the activity first, then the process is killed so the whole app
	        // exits.
	        activity.onBackPressed();
	        Process.killProcess(Process.myPid());
	    }
	}
}
