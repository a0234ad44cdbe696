/*
 * Fills coupon rows for a payment screen from CouponInfoData, using the same row layout and holder
 * pattern as the plain coupon list. The view is inflated once, its frame layout, icon and three
 * text views are cached in a CouponPayHolder tag, and recycled views reuse it. Every bind also
 * applies a green frame, a green icon and a gray minimum-spend color, then writes the value, the
 * minimum spend and a date-only validity range.
 */
package com.brameria.tuode.ui.adapter.my;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.my.CouponInfoData;
import com.brameria.tuode.ui.adapter.BaseListAdapter;

import java.util.List;

/**
 * 优惠券列表
 */
public class CouponPayAdapter extends BaseListAdapter {

    private List<CouponInfoData> coupons;

    private Activity activity;

    public CouponPayAdapter(Activity context, List<?> list) {
        super(context, list);
        activity = context;
        // The list shared with the superclass, read as CouponInfoData in getView.
        coupons = (List<CouponInfoData>) list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponPayHolder holder = null;
        if (convertView == null) {
            holder = new CouponPayHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.my_coupon_sub_items, null);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.coupon_condition_layout);
            holder.icon = (ImageView) convertView.findViewById(R.id.coupon_icon_image);

            holder.couponValueView = (TextView) convertView.findViewById(R.id.coupon_value);
            holder.minExpenseView = (TextView) convertView.findViewById(R.id.coupon_min_expense);
            holder.validityView = (TextView) convertView.findViewById(R.id.coupon_validity);

            convertView.setTag(holder);
        } else {
            holder = (CouponPayHolder) convertView.getTag();
        }

        CouponInfoData data = coupons.get(position);
        // Styling is set on each bind rather than only at inflation, so every reused row shows the
        // same green frame, green icon and gray text.
        holder.layout.setBackgroundResource(R.drawable.coupon_sub_frame_geen);
        holder.icon.setBackgroundResource(R.drawable.coupon_icon_green);
        holder.couponValueView.setText(data.coupon_value);

        holder.minExpenseView.setText("满" + data.min_expense + "元即可使用");
        holder.minExpenseView.setTextColor(context.getResources().getColor(R.color.public_text_gray));

        String start_time = data.start_time;
        // The date parts are the text before the first space of each timestamp, and a timestamp
        // without a space makes substring throw.
        String startDate = start_time.substring(0, start_time.indexOf(" "));
        String endDate = data.overdue_time.substring(0, data.overdue_time.indexOf(" "));
        holder.validityView.setText("有效期： " + startDate + "至" + endDate);

        return convertView;
    }

}
