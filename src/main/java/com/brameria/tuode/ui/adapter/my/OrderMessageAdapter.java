package com.brameria.tuode.ui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.my.Ordermessage;
import com.brameria.tuode.ui.adapter.BaseListAdapter;
import com.brameria.tuode.util.LogUtils;

import java.util.List;

/**
 * 
 *消息
 * 
 */
public class OrderMessageAdapter extends BaseListAdapter {
	/**
	 * Holds the list given to the constructor; the click listener reads message ids from it by row
	 * index.
	 */
	List<Ordermessage> orders = null;

	public OrderMessageAdapter(Context context, List<?> list) {
		super(context, list);
		this.orders = ((List<Ordermessage>) list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderMessageViewHolder holder = null;
		if (convertView == null) {
			holder = new OrderMessageViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_order_message_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.order_message_title_view);
			holder.unreadDot = (ImageView) convertView.findViewById(R.id.order_message_unread_dot);
			holder.timeView = (TextView) convertView.findViewById(R.id.order_message_time_view);
			holder.contentView = (TextView) convertView.findViewById(R.id.order_message_content_view);
			holder.itemLayout =  (RelativeLayout) convertView
					.findViewById(R.id.order_message_item_layout);
			convertView.setTag(holder);
		} else {
			holder = (OrderMessageViewHolder) convertView.getTag();
		}
		Ordermessage order = orders.get(position);
		holder.titleView.setText(order.title);
		holder.contentView.setText(order.content);
		
		// Only the text before the first space is shown, so a non-null time must contain a space.
		if(order.time != null){
			String time = order.time;
			String timeup = time.substring(0, time.indexOf(" "));
			holder.timeView.setText(timeup);
		}
		// The click listener reads the row index from this tag, so the tag is set again on every
		// bind.
		holder.itemLayout.setOnClickListener(new OrderMessageClickListener(this));
		holder.itemLayout.setTag(position);
		String str = order.isRead;
		LogUtils.logInfo("-1--is_read-----"+ str);
		// Only "0" shows the dot and only "1" hides it; for any other value the visibility is left
		// as it was.
		if("0".equals(str)){//0未读 1已读
			holder.unreadDot.setVisibility(View.VISIBLE);
		}else if("1".equals(str)){
			holder.unreadDot.setVisibility(View.GONE);
		}
		return convertView;
	}
}
