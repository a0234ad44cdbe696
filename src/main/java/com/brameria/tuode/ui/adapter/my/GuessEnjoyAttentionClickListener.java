/*
 * Turns a tap on a row's attention button into an add or cancel request. It picks the request from
 * the item's is_attention and takes the row from the view's tag.
 */
package com.brameria.tuode.ui.adapter.my;

import android.view.View;
import android.widget.TextView;

import com.brameria.tuode.R;

class GuessEnjoyAttentionClickListener implements View.OnClickListener {
	final GuessEnjoyAdapter adapter;
	
	GuessEnjoyAttentionClickListener(GuessEnjoyAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guessenjoy_quxiao_guanzhu:// 取消关注/关注
			if (v.getTag() != null) {
				int position = (Integer) v.getTag();
				String is_Att = adapter.enjoys.get(position).is_attention;
				String product_id = adapter.enjoys.get(position).product_id;
				TextView tv = (TextView)v;
				// "0" means the product is not yet attended, so the tap adds. Any other value
				// cancels.
				if("0".equals(is_Att)){
					adapter.addAttention(position, product_id,tv);
				}else{
					adapter.cancelAttention(position, product_id,tv);
				}
			}
			break;
		}
	}
}
