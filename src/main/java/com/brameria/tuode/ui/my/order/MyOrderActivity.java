/*
 * Hosts the order tabs, a ViewPager fed by MyOrderedAdapter with PagerSlidingTabO as its tab
 * strip, and can open on a chosen tab. The tab index comes from the "position" extra, which
 * initLayout reads and onNewIntent reads again, and it is applied on the next onResume. -1 marks
 * that no switch is pending. StayEvaluateEedActivity sends position 2 after a review is submitted.
 */
package com.brameria.tuode.ui.my.order;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brameria.tuode.R;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.MainActivity;
import com.brameria.tuode.ui.adapter.my.MyOrderedAdapter;
import com.brameria.tuode.widget.pagerslidetab.PagerSlidingTabO;
import com.brameria.tuode.widget.xlistview.XListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class MyOrderActivity extends BaseActivity implements XListViewListener {

    /**
     * Tab to select on the next resume, or -1 once it has been applied.
     */
    private int position;
    @ViewInject(R.id.tabs)
    private PagerSlidingTabO tabs;
    @ViewInject(R.id.pager)
    private ViewPager viewPager;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_my_order);
        ViewUtils.inject(this);
        // Every launch must carry extras, or getExtras() returns null here; when extras exist but
        // lack "position", getInt yields 0, the first tab.
        position = getIntent().getExtras().getInt("position");

    }

    @OnClick(R.id.title_back_button)
    public void back(View view) {
        finish();
    }

    @Override
    public void initData() {
        MyOrderedAdapter adapter = new MyOrderedAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(adapter);
        tabs.setViewPager(viewPager);

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
    }

    @Override

    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.home_button:// 去首页
                Intent intent = new Intent(MyOrderActivity.this, MainActivity.class);
                intent.putExtra("flag", 0);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        position = intent.getExtras().getInt("position");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to -1 after the jump lets later resumes, such as coming back from a detail
        // screen, keep whatever tab the user picked since.
        if (position != -1) {
            viewPager.setCurrentItem(position);
            position = -1;
        }
    }
}
