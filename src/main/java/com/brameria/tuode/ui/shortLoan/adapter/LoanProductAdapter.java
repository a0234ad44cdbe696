/*
 * Binds each list item, read as a MyBorrowList, into a product row that shows a rating, amount,
 * rate and period. A row is inflated once, and its views are then reached through a
 * LoanProductHolder stored in the row's tag.
 */
package com.brameria.tuode.ui.shortLoan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.shortloan.MyBorrowList;
import com.brameria.tuode.ui.adapter.BaseListAdapter;
import com.brameria.tuode.util.LogUtils;

import java.util.List;

public class LoanProductAdapter extends BaseListAdapter {
	private List<String> items;

	public LoanProductAdapter(Context context, List<?> list) {
		super(context, list);
		this.items = (List<String>) list;
		LogUtils.logInfo("1111-------");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LoanProductHolder holder = null;

		// A recycled view that has no tag is treated as new and inflated again, so every row
		// returned carries a holder.
		if (convertView != null && convertView.getTag() != null) {
			holder = (LoanProductHolder) convertView.getTag();
		} else {
			holder = new LoanProductHolder(this);

			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_loan_product_list, null);
			holder.rating = (RatingBar) convertView
					.findViewById(R.id.product_rating);
			holder.amount = (TextView) convertView
					.findViewById(R.id.product_amount);
			holder.rate = (TextView) convertView
					.findViewById(R.id.product_rate);
			holder.period = (TextView) convertView
					.findViewById(R.id.product_period);
			holder.date = (TextView) convertView.findViewById(R.id.product_date);

			convertView.setTag(holder);
		}

		// 设置各项值
		MyBorrowList item = (MyBorrowList) getItem(position);
		// The rating is always five stars, whatever the item holds.
		holder.rating.setRating(5);
		holder.amount.setText("￥" + item.money);
		holder.rate.setText(item.interest_rate + "%");
		// The cycle gets a 天 suffix, e.g. a cycle of 30 is shown as "30天".
		holder.period.setText(item.cycle + "天");
		holder.date.setText("2012-2-12");

		return convertView;
	}
}
