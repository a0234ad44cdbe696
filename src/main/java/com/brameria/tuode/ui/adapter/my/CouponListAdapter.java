/*
 * Fills each row of a coupon list from a list of CouponInfoData. A row view is inflated once, its
 * text views are cached in a CouponListHolder stored as the view's tag, and recycled views reuse
 * that holder. Each bind writes the coupon value, the minimum-spend line and a validity range cut
 * from the start and expiry timestamps.
 */
package com.brameria.tuode.ui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.my.CouponInfoData;
import com.brameria.tuode.ui.adapter.BaseListAdapter;

import java.util.List;

/**
 * 优惠券列表
 */
public class CouponListAdapter extends BaseListAdapter {

    private List<CouponInfoData> coupons;

    public CouponListAdapter(Context context, List<?> list) {
        super(context, list);
        // This is the same list object given to the superclass, read as CouponInfoData. An element
        // of another type fails with ClassCastException when getView reads it.
        coupons = (List<CouponInfoData>) list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponListHolder holder = null;
        if (convertView == null) {
            holder = new CouponListHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.my_coupon_sub_items, null);

            holder.couponValueView = (TextView) convertView.findViewById(R.id.coupon_value);
            holder.minExpenseView = (TextView) convertView.findViewById(R.id.coupon_min_expense);
            holder.validityView = (TextView) convertView.findViewById(R.id.coupon_validity);

            convertView.setTag(holder);
        } else {
            holder = (CouponListHolder) convertView.getTag();
        }

        CouponInfoData data = coupons.get(position);
        holder.couponValueView.setText(data.coupon_value);
        holder.minExpenseView.setText("满" + data.min_expense + "元即可使用");

        String start_time = data.start_time;
        // Keeps only the text before the first space, so "day time" gives "day". Both timestamps
        // must contain a space, because indexOf returns -1 otherwise and substring(0, -1) throws.
        String startDate = start_time.substring(0, start_time.indexOf(" "));
        String endDate = data.overdue_time.substring(0, data.overdue_time.indexOf(" "));
        holder.validityView.setText("有效期： " + startDate + "至" + endDate);

        return convertView;
    }

}
