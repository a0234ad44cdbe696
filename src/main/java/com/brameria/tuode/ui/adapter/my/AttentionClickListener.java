/*
 * Toggles a product's follow state from a list row's price text: the Integer row position in the
 * view's tag picks a visit from the adapter, and its is_attention value chooses addAttention or
 * cancelAttention.
 */
package com.brameria.tuode.ui.adapter.my;

import android.view.View;
import android.widget.TextView;

import com.brameria.tuode.R;

/**
 * 关注按钮的点击事件
 * 
 */
class AttentionClickListener implements View.OnClickListener {

	final LatestVisitAdapter adapter;

	AttentionClickListener(LatestVisitAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_total_price:
			if (v.getTag() != null) {
				// The tag must be the Integer row index the adapter set; a view without a tag is
				// ignored.
				int position = (Integer) v.getTag();
				String isAttention = adapter.visits.get(position).is_attention;
				String productId = adapter.visits.get(position).product_id;
				TextView textView = (TextView) v;
				//未关注时关注，否则取消关注
				if ("0".equals(isAttention)) {
					adapter.addAttention(position, productId, textView);
					break;
				}
				adapter.cancelAttention(position, productId, textView);
			}
			break;
		default:
			break;
		}
	}
}
