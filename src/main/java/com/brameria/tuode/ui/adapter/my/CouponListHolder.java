/*
 * Holds a coupon row's value, minimum-spend and validity text views for reuse.
 */
package com.brameria.tuode.ui.adapter.my;

import android.widget.TextView;

class CouponListHolder {
    TextView couponValueView;// 优惠券价值

    TextView minExpenseView;// 最低消费

    TextView validityView;// 有效期
}
