/*
 * Static screen showing the qualification explanation layout, opened from AptitudeActivity's
 * title-bar button. The only interaction is the back button, which ViewUtils.inject binds through
 * the @OnClick method.
 */
package com.brameria.tuode.ui.my.baseinfo;

import android.view.View;

import com.brameria.tuode.R;
import com.brameria.tuode.ui.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 资质说明
 */
public class AptitudeExplainActivity extends BaseActivity {

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_aptitude_explain);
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
        // Closes this screen and returns to the qualification form underneath.
        finish();
    }

    @Override
    public void onClickEvent(View v) {

    }
}
