/*
 * Shows the user's loans in one list whose rows come in two kinds, chosen by each MyLoan's type
 * string. getView first reuses or builds a holder for the row's kind. It then fills in labels,
 * formatted money, the rate, the date part of the start and back times, and an action button whose
 * tag holds the row position for MyLoanClickListener. Both kinds inflate the same layout and
 * differ only in the text they set.
 */
package com.brameria.tuode.ui.shortLoan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.shortloan.MyLoan;
import com.brameria.tuode.ui.adapter.BaseListAdapter;
import com.brameria.tuode.util.DeviceUtils;

import java.util.List;

public class MyLoanAdapter extends BaseListAdapter {

	/**
	 * Holds the same list as the base class, typed so that getItemViewType, getView and
	 * MyLoanClickListener can read MyLoan fields by position.
	 */
	List<MyLoan> loans;

	public MyLoanAdapter(Context context, List<?> list) {
		super(context, list);
		loans = (List<MyLoan>) list;
	}

	@Override
	public int getViewTypeCount() {
		// This count must exceed every type that getItemViewType returns. The types used are 1 and
		// 2, so type 0 never occurs.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// Type "2" maps to view type 2. "1", any other string and null all map to 1, so an unknown
		// type is shown as a type 1 row.
		if ("1".equals(loans.get(position).type)) {
			return 1;
		} else if ("2".equals(loans.get(position).type)) {
			return 2;
		} else {
			return 1;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BorrowViewHolder borrowHolder = null;
		LendViewHolder lendHolder = null;

		// The view type decides which holder class is built or read from the tag. ListView keeps
		// recycled views per type, so a convertView's tag holds the holder class this branch
		// expects.
		int type = getItemViewType(position);

		switch (type) {
		case 2:
			if (convertView == null) {
				borrowHolder = new BorrowViewHolder(this);
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_loan_my_loan_listview, null);
				borrowHolder.title = (TextView) convertView
						.findViewById(R.id.tv_title);
				borrowHolder.amount = (TextView) convertView
						.findViewById(R.id.tv_amount);
				borrowHolder.rate = (TextView) convertView
						.findViewById(R.id.tv_rate);
				borrowHolder.startLabel = (TextView) convertView
						.findViewById(R.id.tv_start_label);
				borrowHolder.startDate = (TextView) convertView
						.findViewById(R.id.tv_start_date);
				borrowHolder.backLabel = (TextView) convertView
						.findViewById(R.id.tv_back_label);
				borrowHolder.backDate = (TextView) convertView
						.findViewById(R.id.tv_back_date);
				borrowHolder.actionButton = (Button) convertView
						.findViewById(R.id.btn_action);
				convertView.setTag(borrowHolder);
			} else {
				borrowHolder = (BorrowViewHolder) convertView.getTag();
			}
			break;
		case 1:
			if (convertView == null) {

				lendHolder = new LendViewHolder(this);
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_loan_my_loan_listview, null);
				lendHolder.title = (TextView) convertView
						.findViewById(R.id.tv_title);
				lendHolder.amount = (TextView) convertView
						.findViewById(R.id.tv_amount);
				lendHolder.rate = (TextView) convertView
						.findViewById(R.id.tv_rate);
				lendHolder.startLabel = (TextView) convertView
						.findViewById(R.id.tv_start_label);
				lendHolder.startDate = (TextView) convertView
						.findViewById(R.id.tv_start_date);
				lendHolder.backLabel = (TextView) convertView
						.findViewById(R.id.tv_back_label);
				lendHolder.backDate = (TextView) convertView
						.findViewById(R.id.tv_back_date);
				lendHolder.actionButton = (Button) convertView
						.findViewById(R.id.btn_action);
				convertView.setTag(lendHolder);
			} else {
				lendHolder = (LendViewHolder) convertView.getTag();
			}
		}
		final MyLoan loan = loans.get(position);

		switch (type) {
		// 借出金额
		case 2:

			borrowHolder.title.setText("借出金额：");
			// Money goes through DeviceUtils.formatMoney. This type puts "¥ " with a space in
			// front, while type 1 uses "¥" with no space.
			String currency = DeviceUtils.formatMoney(loan.money);
			borrowHolder.amount.setText("¥ " + currency);
			borrowHolder.rate.setText(loan.interest_rate + "%");

			borrowHolder.startLabel.setText("借出时间");
			String start_time = loan.start_time;
			// Only the text before the first space is shown, so a stored time is expected to
			// contain a space. A null time leaves whatever the reused row showed last.
			if (start_time != null) {
				String startTime = start_time.substring(0,
						start_time.indexOf(" "));
				borrowHolder.startDate.setText(startTime);
			}
			borrowHolder.backLabel.setText("借贷时间");
			String back_time = loan.back_time;
			if (back_time != null) {
				String backTime = back_time.substring(0,
						back_time.indexOf(" "));
				borrowHolder.backDate.setText(backTime);
			}
			borrowHolder.actionButton.setText("催还款");
			// A new listener is set on every bind. The tag carries the position so the listener
			// can look the loan up in loans.
			borrowHolder.actionButton.setOnClickListener(new MyLoanClickListener(this));
			borrowHolder.actionButton.setTag(position);
			break;

		case 1:
			// 贷款金额
			lendHolder.title.setText("贷款金额：");
			// Follows the same steps as type 2 with other labels. The button text, listener and
			// tag are set again on every bind because the row may be reused.
			String curr = DeviceUtils.formatMoney(loan.money);
			lendHolder.amount.setText("¥" + curr);
			lendHolder.rate.setText(loan.interest_rate + "%");

			lendHolder.startLabel.setText("借款时间");
			String start_date = loan.start_time;
			if (start_date != null) {
				String startTime = start_date.substring(0,
						start_date.indexOf(" "));
				lendHolder.startDate.setText(startTime);
			}
			lendHolder.backLabel.setText("还款时间");
			String back_date = loan.back_time;
			if (back_date != null) {
				String backTime = back_date.substring(0,
						back_date.indexOf(" "));
				lendHolder.backDate.setText(backTime);
			}
			lendHolder.actionButton.setText("还款");
			lendHolder.actionButton.setOnClickListener(new MyLoanClickListener(this));
			lendHolder.actionButton.setTag(position);
			break;

		}

		return convertView;
	}

}
