/*
 * Shows the bid records handed over in the intent extra "list", as the bidding details screen
 * sends them, using the offer log adapter in mode "1".
 */
package com.brameria.tuode.ui.home.auction;

import android.view.View;
import android.widget.ListView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.home.auction.OfferLogBean;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.adapter.OfferLogAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞价/拍卖 记录
 */
public class BidRecordActivity extends BaseActivity {
	@ViewInject(R.id.lv_bid_record)
	private ListView bidListView;// 竞价列表

	private List<OfferLogBean> bidRecords;
	private OfferLogAdapter bidAdapter;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_bid_record);
		ViewUtils.inject(this);
	}

	@Override
	public void initData() {
		bidRecords = new ArrayList<OfferLogBean>();
		bidRecords = (List<OfferLogBean>) getIntent().getSerializableExtra("list");
		// Without the extra no adapter is set, and the list stays empty.
		if (bidRecords != null) {

			// Same adapter class as the bidding screen, but with mode "1" instead of "0".
			bidAdapter = new OfferLogAdapter(BidRecordActivity.this, bidRecords, "1");
			bidListView.setAdapter(bidAdapter);
		}

	}

	@OnClick(R.id.auction_back)
	public void back(View v) {
		finish();
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void onClickEvent(View v) {

	}
}
