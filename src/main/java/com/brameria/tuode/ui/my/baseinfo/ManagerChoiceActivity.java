/*
 * Lists four fixed delivery-district names, and taps go to ManagerChoiceItemClickListener.
 * AddAddressActivity starts this screen with request code 100 and reads "areaName" and "position"
 * from the result, so a list index serves as the district code it submits.
 */
package com.brameria.tuode.ui.my.baseinfo;

import android.view.View;

import com.brameria.tuode.R;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.widget.ShowListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理选择
 */
public class ManagerChoiceActivity extends BaseActivity {

    @ViewInject(R.id.lv_choice)
    private ShowListView choiceList;
    List<String> choices;
    private ManagerChoiceAdapter choiceAdapter;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_manager_choice);
        ViewUtils.inject(this);
    }

    @Override
    public void initListeners() {
        // The order is part of the contract: indexes 0 to 3 match the codes "0" to "3" that
        // AddAddressActivity maps to the same labels in edit mode, so reordering would mislabel
        // saved addresses.
        choices = new ArrayList<>();
        choices.add("五环内");
        choices.add("五环外至六环内");
        choices.add("六环外");
        choices.add("平谷密云怀柔延庆燕郊");
        choiceAdapter = new ManagerChoiceAdapter(this,this,choices);
        choiceList.setAdapter(choiceAdapter);
        choiceList.setOnItemClickListener(new ManagerChoiceItemClickListener(this));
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
