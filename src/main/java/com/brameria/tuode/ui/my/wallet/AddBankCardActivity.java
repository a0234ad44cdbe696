/*
 * Collects a cardholder's name, card number, ID card number and an SMS code, plus a card type
 * picked on BankCardTypeActivity, and submits them for the current user through
 * ApiRequests.addBankCard. The card type and its bankId arrive through onActivityResult under
 * request code 103 and stay in fields until submit. Sending a code disables the send button and
 * starts a background thread that posts one message per second to countdownHandler, which relabels
 * the button and re-enables it at zero. onDestroy interrupts that thread and drops its pending
 * messages.
 */
package com.brameria.tuode.ui.my.wallet;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.response.my.AddBankCardResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.util.Validator;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 添加银行卡
 * 
 */
public class AddBankCardActivity extends BaseActivity {

	@ViewInject(R.id.edt_add_card_name)
	private EditText nameEdit;
	@ViewInject(R.id.edt_add_card_num)
	private EditText cardNumEdit;
	@ViewInject(R.id.lyt_add_card_type)
	private LinearLayout cardTypeLayout;
	@ViewInject(R.id.tv_add_card_type)
	private TextView cardTypeText;
	@ViewInject(R.id.edt_add_card_id_card)
	private EditText idCardEdit;
	@ViewInject(R.id.edt_add_card_fuckingcode)
	private EditText codeEdit;
	@ViewInject(R.id.btn_send_code)
	Button sendCodeButton;
	@ViewInject(R.id.btn_add_card_submit)
	private Button submitButton;

	/**
	 * Display name of the selected card type, sent as the type argument. Only onActivityResult
	 * sets it, so it stays null until a type is picked, and the submit check treats that as empty.
	 */
	private String cardType;
	/**
	 * Bank id returned with cardType by the type picker and passed unchanged to addBankCard.
	 */
	private String bankId;
	/**
	 * Kept so onDestroy can interrupt a running countdown; each successful code send replaces it
	 * with a new thread.
	 */
	private Thread countdownThread;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_add_bank_card);
		// Fills the @ViewInject fields and binds @OnClick methods such as back, so the views are
		// null until this runs.
		ViewUtils.inject(this);
	}

	public void addBankCard(String name, String num, String type,
			String bankId, String idcard, String code) {
		// The user id comes from the app-wide user info. The showWarning callback parses the reply
		// as AddBankCardResponse, toasts its msg and closes this screen; showError opens the login
		// prompt instead.
		ApiRequests.addBankCard(new LoadingDialog(this), App.instance
				.getUserInfo().id, name, num, type, bankId, idcard, code,
				new ToastNotifier() {

					@Override
					public void showWarning(String result) {
						AddBankCardResponse response = JsonUtil.fromJson(
								result, AddBankCardResponse.class);
						ToastUtil.showLong(response.msg);
						finish();
					}

					@Override
					public void showError(String result) {
						new LoginPromptDialog(AddBankCardActivity.this).show();
					}
				});
	}

	@Override
	public void initData() {
		cardTypeLayout.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@OnClick(R.id.lyt_common_back)
	public void back(View v) {
		finish();
	}

	@Override
	public void initListeners() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 103 matches the request code used to open BankCardTypeActivity; a cancelled pick leaves
		// the previous type and bankId as they were.
		if (requestCode == 103
				&& resultCode == RESULT_OK) {
			cardType = data.getStringExtra("cardName");
			bankId = data.getStringExtra("bankId");
			cardTypeText.setText(cardType);
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.lyt_add_card_type:
			Intent intent1 = new Intent(this, BankCardTypeActivity.class);
			startActivityForResult(intent1, 103);
			break;
		case R.id.btn_send_code:
			ApiRequests.sendBankCardCaptcha(new LoadingDialog(this),
					App.instance.getUserInfo().id, new ToastNotifier() {

						@Override
						public void showWarning(String result) {
							ToastUtil.showShort("验证码发送成功，请查收！");
							// Blocks repeat sends until countdownHandler receives the final 0 and
							// makes the button clickable again.
							sendCodeButton.setClickable(false);
							countdownThread = new Thread(countdownRunnable);
							countdownThread.start();
						}

					});
			break;
		case R.id.btn_add_card_submit:
			String name = nameEdit.getText().toString().trim();
			String cardNum = cardNumEdit.getText().toString().trim();
			String idCard = idCardEdit.getText().toString().trim();
			String code = codeEdit.getText().toString().trim();

			// Checks run in form order, and each failure toasts and breaks out of the switch, so
			// only the first problem is reported; for example, an empty name with no card type
			// shows only the name message.
			if (TextUtils.isEmpty(name)) {
				ToastUtil.showShort("请填写姓名");
				break;
			}
			if (TextUtils.isEmpty(cardType)) {
				ToastUtil.showShort("请选择银行卡类型");
				break;
			}
			if (TextUtils.isEmpty(cardNum)) {
				ToastUtil.showShort("请填写银行卡号");
				break;
			}
			if (TextUtils.isEmpty(idCard)) {
				ToastUtil.showShort("请填写身份证号");
				break;
			}
			// The format check runs only after the empty check, so a blank ID gets the fill-in
			// message rather than the format one.
			if (!Validator.isValidIdCard(idCard)) {
				ToastUtil.showShort("身份证号格式有误，请重新输入");
				break;
			}
			if (TextUtils.isEmpty(code)) {
				ToastUtil.showShort("请填写验证码");
				break;
			}

			addBankCard(name, cardNum, cardType, bankId, idCard, code);
			break;
		default:
			break;
		}
	}

	// 倒计时，更新获取验证码按钮的文字
	Handler countdownHandler = new Handler() {
		public void handleMessage(final android.os.Message msg) {
			switch (msg.what) {
			case 0:
				// arg1 counts down from 60. A value of 0 restores the original label and
				// clickability; any other value is shown as seconds, e.g. 42 becomes "42s".
				if (msg.arg1 == 0) {
					sendCodeButton.setText("获取验证码");
					sendCodeButton.setClickable(true);
				} else {
					sendCodeButton.setText(String.valueOf(msg.arg1) + "s");
				}
				break;
			}
		}
	};

	Runnable countdownRunnable = new Runnable() {
		@Override
		public void run() {
			// The send-code button is unclickable while this loop runs.
			// Counts from 60 down to 0 and sleeps one second before each message, so the final 0
			// arrives about 61 seconds after the start.
			for (int i = 60; i >= 0; i--) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
					return;
				}
				android.os.Message message = countdownHandler.obtainMessage();
				message.what = 0;
				message.arg1 = i;
				countdownHandler.sendMessage(message);
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (countdownThread != null) {
			countdownThread.interrupt();
		}
		// A null token removes every queued message, including countdown ticks posted before the
		// interrupt.
		countdownHandler.removeCallbacksAndMessages(null);
	}
}
