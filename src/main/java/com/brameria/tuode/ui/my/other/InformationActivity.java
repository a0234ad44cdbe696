/*
 * Hosts a tabbed pager of message pages. initData gives the ViewPager an InformationAdapter built
 * on the support fragment manager and then binds the PagerSlidingTabW strip to it. The back button
 * finishes the screen.
 */
package com.brameria.tuode.ui.my.other;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.brameria.tuode.R;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.adapter.my.InformationAdapter;
import com.brameria.tuode.widget.pagerslidetab.PagerSlidingTabW;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class InformationActivity extends BaseActivity {
    @ViewInject(R.id.tabs)
    private PagerSlidingTabW tabs;
    @ViewInject(R.id.pager)
    private ViewPager viewPager;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_my_information);
        ViewUtils.inject(this);
    }

    @Override
    public void initData() {
        // The adapter is attached before setViewPager, so the tab strip is bound to a pager that
        // already has its pages.
        viewPager.setAdapter(new InformationAdapter(getSupportFragmentManager(), this));
        tabs.setViewPager(viewPager);
    }

    @OnClick(R.id.btn_back_activity)
    public void back(View v) {
        finish();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClickEvent(View v) {
    }
}
