/*
 * Caches the profit, money and return-time views of a profit row.
 */
package com.brameria.tuode.ui.adapter.my;

import android.widget.TextView;

class ProfitHolder {

    TextView profitView;
    TextView moneyView;

    TextView backTimeView;// 返还时间
}
