/*
 * Password login screen that also routes the user onward. The extras from the calling screen carry
 * a "from" code and a "to" code: redirectByFrom decides where back goes, and redirectByTo decides
 * where a successful login goes. onClickEvent checks the phone number and password, then calls
 * UserApi.login. LoginNotifier stores the session in App and the credentials in PrefsUtils. It
 * then either starts gesture setup, when no gesture is stored under the account, or calls
 * redirectByTo. onResume refills both fields from the saved account and password.
 */
package com.brameria.tuode.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.dialog.ConfirmDialog;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.net.api.UserApi;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.MainActivity;
import com.brameria.tuode.ui.home.auction.AuctionDetailsActivity_0;
import com.brameria.tuode.ui.my.stock.MyStockActivity;
import com.brameria.tuode.ui.shortLoan.activity.MyBorrowListActivity;
import com.brameria.tuode.ui.shortLoan.activity.MyLendListActivity;
import com.brameria.tuode.ui.shortLoan.activity.MyLimitActivity;
import com.brameria.tuode.util.PrefsUtils;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.util.Validator;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brameria.tuode.application.App;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.response.login.LoginResponse;
import com.brameria.tuode.util.IntentUtils;
import android.os.Process;
import com.brameria.tuode.callback.VoidCallback;

public class LoginActivity extends BaseActivity {
	@ViewInject(R.id.phone_field)
	private EditText phoneEdit;

	@ViewInject(R.id.login_pwd_field)
	private EditText pwdEdit;

	@ViewInject(R.id.left_btn)
	private TextView forgotPwdText;

	@ViewInject(R.id.login_btn)
	private Button loginButton;

	/**
	 * Null when the screen was started without extras. LoginNotifier reads this both to choose a
	 * destination and to pass it on to SetGesturePwdActivity.
	 */
	Bundle extras;

	@Override
	public void initLayout() {
		extras = getIntent().getExtras();
		setContentView(R.layout.activity_login);
		ViewUtils.inject(this);
	}

	@Override
	public void initData() {
		loginButton.setOnClickListener(this);
		forgotPwdText.setOnClickListener(this);
	}

	@OnClick(R.id.top_view_back)
	public void back(View view) {
		redirectByFrom();
	}

	@Override
	public void initListeners() {

	}

	public void redirectByTo() {
		if (extras != null) {
			// to 0, 1 and 6 open MainActivity with flag 2, 3 and 0. to 2, 3 and 5 open list
			// screens. to 4 opens MyStockActivity at position 0. to 7 opens auction details with
			// flag 0.
			final String to = extras.getString("to");

			if ("0".equals(to)) {
				Intent intent = new Intent(LoginActivity.this, MainActivity.class);
				intent.putExtra("flag", 2);
				startActivity(intent);
			}
			else if ("1".equals(to)) {
				Intent intent = new Intent(LoginActivity.this, MainActivity.class);
				intent.putExtra("flag", 3);
				startActivity(intent);
			}
			// 我的放贷
			else if ("2".equals(to)) {
				startActivity(new Intent(LoginActivity.this, MyLendListActivity.class));
			}
			// 我的借入
			else if ("3".equals(to)) {
				startActivity(new Intent(LoginActivity.this, MyBorrowListActivity.class));
			}
			else if ("4".equals(to)) {
				Intent intent = new Intent(LoginActivity.this, MyStockActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("position", 0);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			// 我的授信
			else if ("5".equals(to)) {
				startActivity(new Intent(LoginActivity.this, MyLimitActivity.class));
			}
			else if ("6".equals(to)) {
				Intent intent = new Intent(this, MainActivity.class);
				intent.putExtra("flag", 0);
				startActivity(intent);
			}
			// 拍卖详情
			else if ("7".equals(to)) {
				Intent intent = new Intent(this, AuctionDetailsActivity_0.class);
				intent.putExtra("flag", 0);
				startActivity(intent);
			}
		}
		// Runs whatever the code is, including null extras or an unknown code, so this screen
		// always closes, and in those cases nothing else is started.
		finish();
	}

	public void redirectByFrom() {
		if (extras != null) {
			// from 0 and 1 go back to MainActivity with flag 0 and 1. from 2, sent by
			// GestureLoginActivity after it closes itself, asks whether to quit. Any other value,
			// or no extras, just finishes.
			final String from = extras.getString("from");

			if ("0".equals(from)) {
				Intent intent = new Intent(this, MainActivity.class);
				intent.putExtra("flag", 0);
				startActivity(intent);
				finish();
			}
			else if ("1".equals(from)) {
				Intent intent = new Intent(this, MainActivity.class);
				intent.putExtra("flag", 1);
				startActivity(intent);
				finish();
			}
			else if ("2".equals(from)) {
				showExitDialog();
			} else {
				finish();
			}
		} else {
			finish();
		}
	}
	public void showExitDialog() {
		new ConfirmDialog(this, "是否退出？", new ExitConfirmCallback(this)).show();
	}

	@OnClick(R.id.right_btn)
	public void menu(View view) {
		startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.login_btn:
			// Read without trimming, so leading or trailing spaces reach both validation and the
			// request.
			final String mobile = phoneEdit.getText().toString();
			final String pwd = pwdEdit.getText().toString();
			// Checked in this order: empty phone, empty password, then phone format. The first
			// failure shows a toast and returns.
			if (TextUtils.isEmpty(mobile)) {
				ToastUtil.showShort("请先输入手机号码");
				return;
			}
			if (TextUtils.isEmpty(pwd)) {
				ToastUtil.showShort("请先输入密码");
				return;
			}
			if (!Validator.isValidPhone(mobile)) {
				ToastUtil.showShort("手机号码输入格式有误，请重新输入");
				return;
			}
			// The notifier keeps mobile and pwd so they can be saved once the response arrives.
			UserApi.login(new LoadingDialog(LoginActivity.this), mobile, pwd, new LoginNotifier(this, mobile, pwd));
			break;
		case R.id.left_btn:
			startActivity(new Intent(LoginActivity.this, FindPwdActivity.class));
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			redirectByFrom();
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs each time the screen comes back, for example after RegisterActivity saves the new
		// account and password and finishes, so the fields arrive filled in.
		String account = PrefsUtils.getString("account");
		String pwd = PrefsUtils.getString("pwd");
		if (!TextUtils.isEmpty(account)) {
			phoneEdit.setText(account);
		}
		if (!TextUtils.isEmpty(pwd)) {
			pwdEdit.setText(pwd);
		}
	}

	static class LoginNotifier extends ToastNotifier {
		private final LoginActivity activity;

		LoginNotifier(LoginActivity activity, final String mobile, final String pwd) {
			this.activity = activity;
			this.mobile = mobile;
			this.pwd = pwd;
		}

		private final String mobile;
		private final String pwd;

		@Override
		public void showWarning(String response) {
			// The session key must be set before sendAliasMessage, which reads it back through
			// App.getSessionKey.
			LoginResponse loginResponse = JsonUtil.fromJson(response, LoginResponse.class);
			App.instance.setUserInfo(loginResponse.user);
			App.setToken(loginResponse.token);
			App.setSessionKey(loginResponse.MD5_token);
			App.instance.setLoggedIn(true);
			App.pushAlias = loginResponse.timestamp;
			App.lastSyncTime = loginResponse.correct_second;
			App.instance.sendAliasMessage(App.getSessionKey());
			// Stored under the same keys that onResume and GestureLoginActivity read later.
			PrefsUtils.putString("account", mobile);
			PrefsUtils.putString("pwd", pwd);
			PrefsUtils.putString("avatar", loginResponse.user.avatar);
			PrefsUtils.putString("loginState", "1");
			// Reads back the account just written, so this is empty only when mobile was empty.
			final String account = PrefsUtils.getString("account");
			if (!TextUtils.isEmpty(account)) {
				// The gesture password is stored under the account key
				final String gesturePwd = PrefsUtils.getString(account);
				if (TextUtils.isEmpty(gesturePwd)) {
					// Without extras no gesture setup is started and the login screen simply
					// closes.
					if (this.activity.extras != null) {
						IntentUtils.startActivityWithBundle(this.activity,
								SetGesturePwdActivity.class, this.activity.extras);
					}
					this.activity.finish();
				} else {
					this.activity.redirectByTo();
				}
			} else {
				this.activity.redirectByTo();
			}
		}
	}

	static class ExitConfirmCallback implements VoidCallback {
		private final LoginActivity activity;

		ExitConfirmCallback(LoginActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onResult() {
	        // Closes the activity, then kills the process so the app exits fully.
	        activity.onBackPressed();
	        Process.killProcess(Process.myPid());
	    }
	}
}
