/*
 * Shows one message's text and time. initLayout reads the message id from the "msgId" extra, and
 * initListeners passes it with the current user's id to ApiRequests.updateMessage. The message in
 * the parsed response is written into the two text views; an error response shows the login prompt
 * instead.
 */
package com.brameria.tuode.ui.my.other;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.my.InformationDetail;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.response.my.InformationDetailResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.util.LogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

//消息详情
public class InformationDetailActivity extends BaseActivity {
    @ViewInject(R.id.information_detail_title) private TextView contentView;
    @ViewInject(R.id.information_detail_time) private TextView timeView;

    /**
     * Null when the activity is started without extras; the request is then sent with a null id.
     */
    public String msgId;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_information_detail);
        ViewUtils.inject(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            msgId = extras.getString("msgId");
            LogUtils.logInfo("-2--msgId-----" + msgId);
        }
    }

    /**
     * A null message leaves both views as the layout defined them.
     */
    public void showDetail(InformationDetail detail) {
        if (detail != null) {
            contentView.setText(detail.content);
            timeView.setText(detail.time);
        }
    }

    public void requestDetail(String msgId) {
        LoadingDialog dialog = new LoadingDialog(this);
        ApiRequests.updateMessage(dialog, App.instance.getUserInfo().id, msgId, new ToastNotifier() {
            @Override
            public void showWarning(String msg) {
                // The JSON passed to showWarning is the server response; its message field carries
                // the content and time shown.
                InformationDetailResponse response = JsonUtil.fromJson(msg, InformationDetailResponse.class);
                showDetail(response.message);
            }

            @Override
            public void showError(String err) {
                LoginPromptDialog dialog = new LoginPromptDialog(InformationDetailActivity.this);
                dialog.show();
            }
        });
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.btn_back_activity)
    public void back(View v) {
        finish();
    }

    @Override
    public void initListeners() {
        requestDetail(msgId);
    }

    @Override
    public void onClickEvent(View v) {
    }
}
