/*
 * Caches the title, unread dot, time, content and container views of a notification row for
 * MessageAdapter.
 */
package com.brameria.tuode.ui.adapter.my;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MessageHolder {
    TextView titleView;// 标题
    ImageView unreadDot;// 是否已读

    TextView timeView;// 时间
    TextView contentView;// 内容

    RelativeLayout container;
}
