/*
 * Binds notification messages to rows showing the title, content, the date part of the time and an
 * unread dot, with the views cached in a MessageHolder tag. Every bind attaches a
 * MessageClickListener to the row container and tags the container with the row position. The
 * listener uses that position to look the message up in this adapter's messages list.
 */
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
 * 消息通知列表列表适配器（我的消息通知）
 */
public class MessageAdapter extends BaseListAdapter {

    /**
     * Package-private so MessageClickListener can read the tapped message by position.
     */
    List<Ordermessage> messages;

    public MessageAdapter(Context context, List<?> list) {
        super(context, list);
        messages = (List<Ordermessage>) list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageHolder holder = null;
        if (convertView == null) {
            holder = new MessageHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.information_list_item, null);

            holder.titleView = (TextView) convertView.findViewById(R.id.info_title);
            holder.unreadDot = (ImageView) convertView.findViewById(R.id.info_read_dot);

            holder.timeView = (TextView) convertView.findViewById(R.id.info_time);
            holder.contentView = (TextView) convertView.findViewById(R.id.info_content);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.info_root);

            convertView.setTag(holder);
        } else {
            holder = (MessageHolder) convertView.getTag();
        }

        Ordermessage data = messages.get(position);
        holder.titleView.setText(data.title);
        holder.contentView.setText(data.content);
        if (data.time != null) {
            String time = data.time;
            // Keeps the text before the first space, and a non-null time with no space makes
            // substring throw. When time is null, the time view is not updated.
            String date = time.substring(0, time.indexOf(" "));// 取前面日期
            holder.timeView.setText(date);
        }
        holder.container.setOnClickListener(new MessageClickListener(this));
        // The holder stays on convertView's tag and the position goes on the container's tag.
        // These must be different views for the getTag cast above to work on reuse.
        holder.container.setTag(position);
        String isRead = data.isRead;
        LogUtils.logInfo("-1--is_read-----" + isRead);
        // Only "0" shows the dot and "1" hides it. Any other value leaves the visibility as it
        // was.
        if ("0".equals(isRead)) {
            holder.unreadDot.setVisibility(View.VISIBLE);
        } else if ("1".equals(isRead)) {
            holder.unreadDot.setVisibility(View.GONE);
        }

        return convertView;
    }

}
