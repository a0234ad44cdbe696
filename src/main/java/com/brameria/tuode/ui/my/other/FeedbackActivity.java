/*
 * Collects feedback text and a phone number, checks both, and submits them to the server. The
 * submit button goes through onClickEvent to submitFeedback. A successful request closes the
 * screen, while an error shows the login prompt.
 */
package com.brameria.tuode.ui.my.other;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brameria.tuode.R;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.util.Validator;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

//意见反馈
public class FeedbackActivity extends BaseActivity {
    @ViewInject(R.id.feedback_content)
    private EditText feedbackContent;
    @ViewInject(R.id.phone_input)
    private EditText phoneInput;

    @ViewInject(R.id.submit_button)
    private Button submitButton;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_my_feedback);
        ViewUtils.inject(this);
    }

    @Override
    public void initData() {
        submitButton.setOnClickListener(this);
    }

    @OnClick(R.id.btn_back_activity)
    public void back(View v) {
        finish();
    }

    @Override
    public void initListeners() {

    }

    // 提交意见反馈
    public void submitFeedback() {
        // Both inputs are trimmed, so input made only of whitespace counts as empty.
        String content = feedbackContent.getText().toString().trim();
        String phoneStr = phoneInput.getText().toString().trim();
        // Checks run in order and stop at the first failure with a toast: missing content, then
        // missing phone, then a phone rejected by Validator.isValidPhone. The request is sent only
        // when all three pass.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort("请填写反馈内容");
        } else if (TextUtils.isEmpty(phoneStr)) {
            ToastUtil.showShort("请输入手机号码");
        } else if (!Validator.isValidPhone(phoneStr)) {
            ToastUtil.showShort("请填写正确的手机号码");
        } else {
            LoadingDialog dialog = new LoadingDialog(this);
            // No user id is sent here, only the content and phone number, so this works without
            // reading App's user info.
            ApiRequests.submitFeedback(dialog, content, phoneStr, new ToastNotifier() {
                @Override
                public void showWarning(String msg) {
                    ToastUtil.showShort("意见反馈提交成功");
                    finish();
                }

                @Override
                public void showError(String err) {
                    LoginPromptDialog dialog = new LoginPromptDialog(FeedbackActivity.this);
                    dialog.show();
                }
            });
        }
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.submit_button:
                submitFeedback();
                break;
        }
    }
}
