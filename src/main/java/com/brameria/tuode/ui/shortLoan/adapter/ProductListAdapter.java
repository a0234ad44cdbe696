/*
 * Binds each list item, read as a MyLendList, into a product row with a rating, amount, rate and
 * period. It reuses a ProductListHolder kept in the row's tag and follows LoanProductAdapter's
 * steps with its own layout and view ids.
 */
package com.brameria.tuode.ui.shortLoan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.shortloan.MyLendList;
import com.brameria.tuode.ui.adapter.BaseListAdapter;

import java.util.List;

public class ProductListAdapter extends BaseListAdapter {
	public ProductListAdapter(Context context, List<?> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ProductListHolder holder = null;

		// A view without a tag is inflated again rather than reused, so the holder cast below
		// never sees a missing tag.
		if (convertView != null && convertView.getTag() != null) {
			holder = (ProductListHolder) convertView.getTag();
		} else {
			holder = new ProductListHolder(this);

			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_product_content, null);
			holder.rating = (RatingBar) convertView
					.findViewById(R.id.pdlst_rating);
			holder.amount = (TextView) convertView.findViewById(R.id.pdlst_amt);
			holder.rate = (TextView) convertView
					.findViewById(R.id.pdlst_intrestR);
			holder.period = (TextView) convertView
					.findViewById(R.id.pdlst_pdlst);
			holder.date = (TextView) convertView
					.findViewById(R.id.pdlst_timelimit);

			convertView.setTag(holder);
		}

		// 设置各项值
		MyLendList item = (MyLendList) getItem(position);
		holder.rating.setRating(5);
		// The amount gets the full-width ￥ prefix and the rate a % suffix, e.g. a rate of 5.5 is
		// shown as "5.5%".
		holder.amount.setText("￥" + item.money);
		holder.rate.setText(item.interest_rate + "%");
		holder.period.setText(item.cycle + "天");
		holder.date.setText("2012-2-12");

		return convertView;
	}
}
