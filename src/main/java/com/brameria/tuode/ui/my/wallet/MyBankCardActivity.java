/*
 * Lists the current user's bank cards, with a row that opens AddBankCardActivity and item clicks
 * handled by MyBankCardItemClickListener. The list is fetched in onResume rather than at setup, so
 * it reloads each time the screen returns to the foreground, including after a card is added.
 */
package com.brameria.tuode.ui.my.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.my.BankCardInfo;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.response.my.BankCardResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.adapter.my.BankCardAdapter;
import com.brameria.tuode.util.IntentUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

/**
 * 我的银行卡
 * 
 */
public class MyBankCardActivity extends BaseActivity {

	@ViewInject(R.id.lyt_my_bank_card_add_card)
	private LinearLayout addCardLayout;
	@ViewInject(R.id.lv_my_bank_card)
	ListView cardListView;
	
	BankCardAdapter adapter;
	List<BankCardInfo> cardList;
	
	@Override
	public void initLayout() {
		setContentView(R.layout.activity_my_bank_card);
		ViewUtils.inject(this);
	}

	@Override
	public void initData() {
		addCardLayout.setOnClickListener(this);
		cardListView.setOnItemClickListener(new MyBankCardItemClickListener(this));
	}

	@OnClick(R.id.lyt_common_back)
	public void back(View v) {
		finish();
	}

	@Override
	public void initListeners() {

	}
	
	/**
	 * The showWarning callback parses BankCardResponse and replaces both cardList and the adapter
	 * on every load; showError opens the login prompt and leaves whatever list is already shown.
	 */
	public void loadBankCards() {
		ApiRequests.getBankCards(new LoadingDialog(this), App.instance.getUserInfo().id, new ToastNotifier() {
			
			@Override
			public void showWarning(String result) {
				BankCardResponse response = JsonUtil.fromJson(result, BankCardResponse.class);
				cardList = response.bankCardList;
				adapter = new BankCardAdapter(MyBankCardActivity.this, cardList);
				cardListView.setAdapter(adapter);
			}

			@Override
			public void showError(String result) {
				new LoginPromptDialog(MyBankCardActivity.this).show();
			}
		});
	}
	
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.lyt_my_bank_card_add_card:
			IntentUtils.startActivity(this, AddBankCardActivity.class);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs after super.onResume on every resume, so each return to this screen sends a new
		// request with its own loading dialog.
		loadBankCards();
	}
}
