package com.brameria.tuode.ui.adapter.my;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one order row, kept on the row with setTag so recycling skips the lookups.
 */
class OrderListHolder {
    ImageView merchantImage;
    ImageView productImage;

    TextView statusView;// 状态

    TextView productName;// 商品名称
    TextView pricePerBoxView;// 单价
    TextView packageStandardView;// 包装

    TextView orderTimeView;// 下单时间
    TextView merchantName;// 商家名称

    TextView actionButton;// 付款或评价
    TextView amountView;// 商品数量
    TextView totalView;// 共"+com+"件商品 合计 "￥"+com+"（含运费￥"+com+"）

    RelativeLayout bottomLayout;
}
