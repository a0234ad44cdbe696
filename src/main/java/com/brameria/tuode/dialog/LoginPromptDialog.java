/*
 * Non-cancelable prompt for a user who must log in again, offering re-login or a return home.
 * Re-login reuses the account and password saved in preferences when both exist and stores the new
 * tokens and user in App. Without them it falls back to LoginActivity. The home button marks the
 * user logged out and opens MainActivity.
 */
package com.brameria.tuode.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.message.NoopMessageListener;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.UserApi;
import com.brameria.tuode.net.response.login.LoginResponse;
import com.brameria.tuode.ui.MainActivity;
import com.brameria.tuode.ui.login.LoginActivity;
import com.brameria.tuode.util.DisplayUtils;
import com.brameria.tuode.util.PrefsUtils;
import com.brameria.tuode.util.ToastUtil;

/**
 * 登录提示
 */
public class LoginPromptDialog extends Dialog implements OnClickListener
{
	private Context context;
	private TextView messageView;
	private TextView reloginButton;
	private TextView homeButton;
	private String message;

	private View contentView;

	public LoginPromptDialog(Context context)
	{
		super(context, R.style.DialogStyle);
		this.context = context;
		this.contentView = View.inflate(context, R.layout.dialog_login_prompt, null);
		initViews();
	}

	public LoginPromptDialog(Context context, String message)
	{
		super(context, R.style.DialogStyle);
		this.context = context;
		this.message = message;
		this.contentView = View.inflate(context, R.layout.dialog_login_prompt, null);
		initViews();
	}
	
	private void initViews()
	{
		setContentView(contentView, new ViewGroup.LayoutParams(DisplayUtils.dpToPx(280.0F), ViewGroup.LayoutParams.WRAP_CONTENT));
		setCancelable(false);
		reloginButton = (TextView) findViewById(R.id.btn_confirm);
		homeButton = (TextView) findViewById(R.id.btn_cancel);
		messageView = (TextView) findViewById(R.id.text);
		reloginButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		
		// Without a non-empty message the layout's own text stays.
		if (!TextUtils.isEmpty(message)) {
			messageView.setText(message);
		}
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.btn_confirm:
				// 重新登录
				if (!TextUtils.isEmpty(PrefsUtils.getString("account")) && !TextUtils.isEmpty(PrefsUtils.getString("pwd"))) {
					UserApi.login(null, PrefsUtils.getString("account"), PrefsUtils.getString("pwd"), new NoopMessageListener() {
						@Override
						public void showWarning(String result) {
							ToastUtil.showShort("重新登录成功");
							// Copies the response into App: token, MD5_token as session key,
							// correct_second as lastSyncTime and timestamp as pushAlias. It then
							// sets the user and logged-in state and registers the session key as
							// the alias.
							LoginResponse response = JsonUtil.fromJson(result, LoginResponse.class);
							
							App.setToken(response.token);
							App.setSessionKey(response.MD5_token);
							App.lastSyncTime = response.correct_second;
							App.pushAlias = response.timestamp;
							App.instance.setUserInfo(response.user);
							App.instance.setLoggedIn(true);
							App.instance.sendAliasMessage(App.getSessionKey());
							
							// The dialog closes only in this success callback, so it stays up
							// while the request runs.
							dismiss();
						}
					});
				} else {
					context.startActivity(new Intent(context, LoginActivity.class));
					dismiss();
				}
				break;

			case R.id.btn_cancel:
				// 回到首页
				App.instance.sendAliasMessage("");
				App.instance.setLoggedIn(false);

				Intent intent = new Intent(context, MainActivity.class);
				intent.putExtra("flag", 0);
				context.startActivity(intent);
				dismiss();
				break;
		}
	}
}
