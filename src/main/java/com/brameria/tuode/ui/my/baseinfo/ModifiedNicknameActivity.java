/*
 * Lets the user change the nickname. The current nickname, passed in the launching bundle under
 * "nickname", is shown as a hint, and the bottom button sends the trimmed input to the server with
 * the user's id. On success a toast is shown and the screen closes; on error a login prompt dialog
 * appears.
 */
package com.brameria.tuode.ui.my.baseinfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.util.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class ModifiedNicknameActivity extends BaseActivity {

	@ViewInject(R.id.input_nickname_edittext)
	private EditText nicknameEdit;
	@ViewInject(R.id.clear_nickname_imagebutton)
	private ImageView clearButton;

	private String nickname;

	@Override
	public void initLayout() {
		setContentView(R.layout.my_setting_modified_nickname);
		ViewUtils.inject(this);
		// Without extras on the launch intent, getExtras() returns null and this line throws.
		nickname = getIntent().getExtras().getString("nickname");
	}

	@Override
	public void initData() {
		clearButton.setOnClickListener(this);
	}
	
	@OnClick({R.id.back_imagebutton})
	public void back(View view){
		this.finish();
	}

	@Override
	public void initListeners() {
		// The nickname is shown as a hint, not as text, so the field starts empty and submitting
		// without typing hits the empty check in goTo.
		if (!TextUtils.isEmpty(nickname)) {
			nicknameEdit.setHint(nickname);
		}
	}

	@OnClick({R.id.bottom_textview})
	public void goTo(View view) {
		String nickname =
				nicknameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(nickname)) {
			ToastUtil.showShort("请填写您的昵称");
		} else {
			ApiRequests.editNickName(new LoadingDialog(this), App.instance
					.getUserInfo().id, nickname,  new ToastNotifier() {
				// This is the success path: showWarning is where the edit is confirmed and the
				// screen closes.
				public void showWarning(String result) {
					ToastUtil.showShort("修改昵称成功");
					ModifiedNicknameActivity.this.finish();
				};
				
				public void showError(String result) {
					new LoginPromptDialog(ModifiedNicknameActivity.this).show();
				};
			});
		}
	}
	
	
	@Override
	public void onClickEvent(android.view.View v) {
		switch (v.getId()) {
		case R.id.clear_nickname_imagebutton:
			nicknameEdit.setText(null);
			break;
		default:
			break;
		}
	};
	
	

}
