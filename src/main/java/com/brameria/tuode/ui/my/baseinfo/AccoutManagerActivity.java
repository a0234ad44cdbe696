/*
 * Shows the account-management rows and refreshes the real-name and qualification review states
 * each time the screen comes back to the front. initLayout binds the @ViewInject fields through
 * xUtils, initListeners sends row clicks to onClickEvent, and onResume calls loadAccountStatus.
 * loadAccountStatus fetches the status behind a loading dialog and paints the two rows from the
 * response. A row click opens the matching screen, and the gesture row passes a stored preference
 * value along as "pwd".
 */
package com.brameria.tuode.ui.my.baseinfo;

import android.os.Bundle;
import android.view.View;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.response.my.AccoutManageResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.login.SetGesturePwdActivity;
import com.brameria.tuode.util.IntentUtils;
import com.brameria.tuode.util.LogUtils;
import com.brameria.tuode.util.PrefsUtils;
import com.brameria.tuode.widget.SettingView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 账号管理
 */
public class AccoutManagerActivity extends BaseActivity {

    @ViewInject(R.id.setting_modifypwd)
    private SettingView modifyPasswordView;
    @ViewInject(R.id.setting_realname)
    SettingView realNameView;
    @ViewInject(R.id.setting_aptitude)
    SettingView aptitudeView;
    /**
     * Raw status strings from the most recent response, overwritten on every resume.
     */
    String qualification;
    String authentication;
    @ViewInject(R.id.setting_gesture)
    private SettingView gestureView;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_account_manager);
        // Injection has to follow setContentView so the annotated fields resolve against this
        // layout; initListeners dereferences them.
        ViewUtils.inject(this);
    }

    @Override
    public void initListeners() {
        realNameView.setOnClickListener(this);
        aptitudeView.setOnClickListener(this);
        gestureView.setOnClickListener(this);
        modifyPasswordView.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not once in initData, means that coming back from
        // RealNameActivity or AptitudeActivity shows the new review state.
        loadAccountStatus();
    }
    private void  loadAccountStatus() {
        // Needs a logged-in user, since getUserInfo() is dereferenced directly.
        String userid = App.instance.getUserInfo().id;
        LogUtils.logInfo("------------"+userid);
        ApiRequests.getAccountManage(new LoadingDialog(this), userid, new ToastNotifier() {
            @Override
            public void showWarning(String message) {
                // In this code showWarning is the success path, and message carries the response
                // JSON.
                AccoutManageResponse response = JsonUtil.fromJson(message, AccoutManageResponse.class);
                qualification = response.qualification;
                authentication = response.authentication;
                // Both values must be numeric strings, or parseInt throws NumberFormatException.
                // Code 0 (未通过, not passed) keeps the row enabled so the user can submit again.
                // Codes 1 (审核中, under review) and 2 (已通过, passed) disable it. Any other number
                // leaves the row as it was.
                int qua = Integer.parseInt(qualification);
                int auth = Integer.parseInt(authentication);
                if (0==auth) {

                    realNameView.setRightContent("未通过", true);
                    realNameView.setEnabled(true);
                }
                else if (1==auth) {

                    realNameView.setRightContent("审核中", true);
                    realNameView.setEnabled(false);
                }
                else if (2==auth) {

                    realNameView.setRightContent("已通过", true);
                    realNameView.setEnabled(false);
                }

                if (0==qua) {
                    aptitudeView.setRightContent("未通过", true);
                    aptitudeView.setEnabled(true);
                }
                else if (1==qua) {
                    aptitudeView.setRightContent("审核中", true);
                    aptitudeView.setEnabled(false);
                }
                else if (2==qua) {
                    aptitudeView.setRightContent("已通过", true);
                    aptitudeView.setEnabled(false);
                }

            }

            @Override
            public void showError(String message) {
                // On failure this screen only offers the login prompt and leaves the rows
                // untouched.
                new LoginPromptDialog(AccoutManagerActivity.this).show();
            }
        });
    }
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {

            case R.id.setting_modifypwd:
                IntentUtils.startActivity(this, ModifiedPasswordActivity.class);
                break;
            case R.id.setting_realname:
                IntentUtils.startActivity(this, RealNameActivity.class);
                break;
            case R.id.setting_aptitude:
                IntentUtils.startActivity(this, AptitudeActivity.class);
                break;
            case R.id.setting_gesture:
                // A two-step lookup: the string stored under "account" is itself used as the key
                // of a second lookup, and that second value is what is passed on as "pwd".
                String phoneStr2 = PrefsUtils.getString(PrefsUtils.getString("account"));
                Bundle bdl = new Bundle();
                bdl.putString("pwd", phoneStr2);
                IntentUtils.startActivityWithBundle(this, SetGesturePwdActivity.class, bdl);
                break;
        }
    }

    @OnClick(R.id.title_back)
    public void back(View v) {
        finish();
    }


}
