/*
 * Fetches the bank card types for the current user and shows them in a list whose item clicks go
 * to BankCardTypeItemClickListener. initData attaches the click listener and initListeners starts
 * the request; each successful reply replaces bankList and builds a fresh adapter.
 */
package com.brameria.tuode.ui.my.wallet;

import android.view.View;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.my.BankCardType;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.response.my.BankCardTypeResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.widget.ShowListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

/**
 * 银行卡的类型
 * 
 */
public class BankCardTypeActivity extends BaseActivity {

	@ViewInject(R.id.lv_bank_card_type)
	ShowListView bankListView;
	
	BankCardTypeAdapter adapter;
	List<BankCardType> bankList;
	
	@Override
	public void initLayout() {
		setContentView(R.layout.activity_bank_card_type);
		// Fills bankListView and binds back, so the list is null until this runs.
		ViewUtils.inject(this);
	}

	@Override
	public void initData() {
		bankListView.setOnItemClickListener(new BankCardTypeItemClickListener(this));
	}

	@OnClick(R.id.lyt_common_back)
	public void back(View v) {
		finish();
	}
	
	@Override
	public void initListeners() {
		loadBankCardTypes();
	}
	
	public void loadBankCardTypes() {
		// The showWarning callback parses the reply as BankCardTypeResponse and installs its
		// bankList; showError opens the login prompt and leaves the list without an adapter.
		ApiRequests.addBankCardYm(new LoadingDialog(this), App.instance.getUserInfo().id, new ToastNotifier() {
			
			@Override
			public void showWarning(String result) {
				BankCardTypeResponse response = JsonUtil.fromJson(result, BankCardTypeResponse.class);
				bankList = response.bankList;
				// The activity itself supplies both of the first two constructor arguments.
				adapter = new BankCardTypeAdapter(BankCardTypeActivity.this, BankCardTypeActivity.this, bankList);
				bankListView.setAdapter(adapter);
			}

			@Override
			public void showError(String result) {
				new LoginPromptDialog(BankCardTypeActivity.this).show();
			}
		});
	}

	@Override
	public void onClickEvent(View v) {
		
	}

}
