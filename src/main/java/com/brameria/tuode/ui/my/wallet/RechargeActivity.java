/*
 * Reads a recharge amount and, when it is not blank, opens RecharPayActivity with it as the
 * "money" extra and closes this screen, so going back from payment skips it. The activity itself
 * is the submit button's click listener, and onClickEvent handles btn_next.
 */
package com.brameria.tuode.ui.my.wallet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brameria.tuode.R;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.pay.RecharPayActivity;
import com.brameria.tuode.util.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class RechargeActivity extends BaseActivity {

	@ViewInject(R.id.et_amount)
	private EditText amountInput;

	@ViewInject(R.id.btn_next)
	private Button submitButton;

	@Override
	public void initLayout() {
		setContentView(R.layout.a_recharge);
		ViewUtils.inject(this);
	}

	@Override
	public void initData() {
		submitButton.setOnClickListener(this);
	}

	@OnClick(R.id.back)
	public void back(View v){
		finish();
	}
	
	@Override
	public void initListeners() {
		
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.btn_next:
			// Only emptiness after trimming is checked; e.g. " 12.50 " is passed on unchanged as
			// the string "12.50".
			String amount = amountInput.getText().toString().trim();
			if (TextUtils.isEmpty(amount)) {
				ToastUtil.showShort("请输入充值的金额");
			} else {
				Intent intent = new Intent(this, RecharPayActivity.class);
				intent.putExtra("money", amount);
				startActivity(intent);
				finish();
			}
			break;
		}
	}
}
