/*
 * Caches the condition frame, icon and three text views of a payment coupon row for reuse by
 * CouponPayAdapter.
 */
package com.brameria.tuode.ui.adapter.my;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CouponPayHolder {

    LinearLayout layout;// 限制条件

    ImageView icon;// 图标

    TextView couponValueView;// 优惠券价值

    TextView minExpenseView;// 最低消费

    TextView validityView;// 有效期
}
