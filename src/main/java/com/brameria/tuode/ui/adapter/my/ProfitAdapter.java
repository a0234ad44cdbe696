/*
 * Binds MyProfit entries to profit rows, inflating a row once and caching its three text views in
 * a ProfitHolder tag for reuse. Profit and money get a ￥ prefix, and the return time is shown as
 * stored.
 */
package com.brameria.tuode.ui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.my.MyProfit;
import com.brameria.tuode.ui.adapter.BaseListAdapter;

import java.util.List;

/**
 * 收益列表
 */
public class ProfitAdapter extends BaseListAdapter {

    private List<MyProfit> profits;

    public ProfitAdapter(Context context, List<?> list) {
        super(context, list);
        // The same list as the superclass, read as MyProfit. Other element types fail when getView
        // reads them.
        profits = (List<MyProfit>) list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProfitHolder holder = null;
        if (convertView == null) {
            holder = new ProfitHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.my_profit_item, null);

            holder.profitView = (TextView) convertView.findViewById(R.id.profit);
            holder.moneyView = (TextView) convertView.findViewById(R.id.money);
            holder.backTimeView = (TextView) convertView.findViewById(R.id.back_time);

            convertView.setTag(holder);
        } else {
            holder = (ProfitHolder) convertView.getTag();
        }

        MyProfit profit = profits.get(position);
        // Values are concatenated as they are with no formatting, so a profit of 12.5 shows as
        // ￥12.5.
        holder.profitView.setText("￥" + profit.profit);
        holder.moneyView.setText("￥" + profit.money);
        holder.backTimeView.setText(profit.backTime);

        return convertView;
    }

}
