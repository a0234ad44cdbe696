/*
 * Shows a two-item trade-password menu and opens the matching screen when an item is tapped.
 * initLayout inflates the layout and binds the annotated fields and the back handler. initData
 * registers the activity as click listener on both items, so it must run after initLayout.
 * onClickEvent then picks the target screen by view id.
 */
package com.brameria.tuode.ui.my.wallet.tradePwd;

import android.content.Intent;
import android.view.View;

import com.brameria.tuode.R;
import com.brameria.tuode.util.IntentUtils;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.my.wallet.tradePwd.forgetAndSet.ForgetAndSetPwdActivity;
import com.brameria.tuode.ui.my.wallet.tradePwd.modifyPwd.TradePasswordFix;
import com.brameria.tuode.widget.SettingView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 交易密码管理
 * 
 */
public class TradePwdManagerActivity extends BaseActivity {

	/** 修改交易密码 */
	@ViewInject(R.id.modify_pwd_item)
	private SettingView modifyPwdItem;

	/** 忘记交易密码 */
	@ViewInject(R.id.forget_pwd_item)
	private SettingView forgetPwdItem;

	@Override
	public void initLayout() {

		setContentView(R.layout.act_trade_pwd_manager);
		ViewUtils.inject(this);
	}

	@Override
	public void initData() {

		// 修改交易密码
		modifyPwdItem.setOnClickListener(this);

		// 忘记交易密码
		forgetPwdItem.setOnClickListener(this);
	}
	
	@OnClick(R.id.back_imgbtn)
	public void back(View v){
		finish();
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void onClickEvent(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.modify_pwd_item:
			IntentUtils.startActivity(this, TradePasswordFix.class);
			break;
		case R.id.forget_pwd_item:
			// Only the forget path passes type "0", which the next screen uses to pick its title,
			// and it also finishes this menu.
			intent = new Intent(this, ForgetAndSetPwdActivity.class);
			intent.putExtra("type", "0");
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}
}
