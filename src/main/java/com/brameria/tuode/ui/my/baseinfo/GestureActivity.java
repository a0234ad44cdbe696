/*
 * Shows the gesture layout with only a back button wired; there are no listeners and no data load.
 * The @OnClick back method works only because ViewUtils.inject binds it after setContentView.
 */
package com.brameria.tuode.ui.my.baseinfo;

import android.view.View;

import com.brameria.tuode.R;
import com.brameria.tuode.ui.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 添加手势
 */
public class GestureActivity extends BaseActivity {

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_gesture);
        ViewUtils.inject(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.title_back)
    public void back(View v) {
        finish();
    }

    @Override
    public void onClickEvent(View v) {

    }
}
