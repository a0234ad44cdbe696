/*
 * Form for creating or editing a delivery address. If the launch extras have "type" set to "2",
 * the fields are pre-filled from the extras. On submit, "type" "1" calls addAddress and any other
 * value calls editAddress. The district is picked in ManagerChoiceActivity, started for result
 * with request code 100. The returned index is kept in position and its name is shown on resume.
 * Submit checks name, phone, district and detail in that order and stops at the first failure with
 * a toast.
 */
package com.brameria.tuode.ui.my.baseinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.util.Validator;
import com.brameria.tuode.widget.TitleBarView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 添加地址
 */
public class AddAddressActivity extends BaseActivity {

    @ViewInject(R.id.view_title_bar)
    private TitleBarView titleBar;
    @ViewInject(R.id.btn_submit)
    private Button submitButton;
    @ViewInject(R.id.edt_name)
    private EditText nameEdit;
    @ViewInject(R.id.edt_phone)
    private EditText phoneEdit;
    @ViewInject(R.id.edt_address)
    private EditText addressDetailEdit;
    @ViewInject(R.id.layout_area)
    private LinearLayout areaLayout;
    @ViewInject(R.id.txt_area)
    private TextView areaText;

    private String type;
    private String addressId;
    private String receiver;
    private String phone;
    private String deliveryAddress;
    private String deliveryDistrict;
    private String areaName;

    /**
     * -1 means no district chosen yet, and submit refuses while it holds -1. Edit mode sets it
     * from deliveryDistrict, and each picker result overwrites it.
     */
    private int position = -1;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_add_address);
        ViewUtils.inject(this);

        // getExtras() is dereferenced directly, so the launching intent must carry extras with
        // "type"; ManagerAddressActivity's add button passes type "1".
        Bundle bundle = getIntent().getExtras();
        type = bundle.getString("type");
        if ("2".equals(type)) {
            addressId = bundle.getString("address_id");
            receiver = bundle.getString("receiver");
            phone = bundle.getString("phone");
            deliveryAddress = bundle.getString("deliveryAddr");
            deliveryDistrict = bundle.getString("deliveryDistrict");
        }
    }

    @Override
    public void initListeners() {
        submitButton.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if ("2".equals(type)) {
            titleBar.setTitleName("编辑配送地址");
            nameEdit.setText(receiver);
            phoneEdit.setText(phone);
            addressDetailEdit.setText(deliveryAddress);
            // Codes "0" to "3" map to the same labels, in the same order, as
            // ManagerChoiceActivity's list, so a code equals its list index. Any other code leaves
            // areaText unchanged.
            if ("0".equals(deliveryDistrict)) {
                areaText.setText("五环内");
            } else if ("1".equals(deliveryDistrict)) {
                areaText.setText("五环外至六环内");
            } else if ("2".equals(deliveryDistrict)) {
                areaText.setText("六环外");
            } else if ("3".equals(deliveryDistrict)) {
                areaText.setText("平谷密云怀柔延庆燕郊");
            }
             // Turns the code into the index that is submitted; for example "2" (六环外) becomes 2. A
             // non-numeric deliveryDistrict makes parseInt throw.
             position = Integer.parseInt(deliveryDistrict);

        } else {
            titleBar.setTitleName("新建收货地址");
        }
    }

    @OnClick(R.id.title_back)
    public void back(View v) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the district picker's request 100 with RESULT_OK is handled, so a cancelled pick
        // keeps the earlier choice. A result without "position" yields -1000.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            areaName = data.getStringExtra("areaName");
            position = data.getIntExtra("position", -1000);

            ToastUtil.showShort(areaName);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When returning from the picker, onActivityResult runs before onResume, so the chosen
        // name is applied here. While areaName is empty, the pre-filled edit-mode label stays.
        if (!TextUtils.isEmpty(areaName)) {
            areaText.setText(areaName);
        }
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_submit: // 提交
                String name = nameEdit.getText().toString().trim();
                String phone = phoneEdit.getText().toString().trim();
                String address = addressDetailEdit.getText().toString().trim();
                // Only "1" creates; any other type, including "2", goes to the edit branch, which
                // uses addressId from the extras.
                if ("1".equals(type)) {  // 新建地址
                    // The checks are chained with else-if, so only the first failing one shows a
                    // toast and nothing is sent.
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.showShort("请填写姓名");
                    } else if (!Validator.isValidPhone(phone)
                            || TextUtils.isEmpty(phone)) {
                        ToastUtil.showShort("手机号码为空或格式不对");
                    } else if (position==-1) {
                        ToastUtil.showShort("请请选择地区");
                    } else if (TextUtils.isEmpty(address)) {
                        ToastUtil.showShort("请填写地址详情");
                    } else {
                        // position is sent as the district code. On success the screen finishes,
                        // and the address list reloads in its own onResume.
                        ApiRequests.addAddress(new LoadingDialog(this), App.instance.getUserInfo().id,
                                name, phone,address,
                                position,
                                new ToastNotifier() {
                                    @Override
                                    public void showWarning(String message) {
                                        ToastUtil.showShort("添加地址成功");
                                        finish();
                                    }

                                    @Override
                                    public void showError(String message) {
                                        new LoginPromptDialog(AddAddressActivity.this).show();
                                    }

                                });
                    }
                } else {  // 编辑修改地址
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.showShort("请填写姓名");
                    } else if (!Validator.isValidPhone(phone)
                            || TextUtils.isEmpty(phone)) {
                        ToastUtil.showShort("手机号码为空或格式不对");
                    } else if (position==-1) {
                        ToastUtil.showShort("请请选择地区");
                    } else if (TextUtils.isEmpty(address)) {
                        ToastUtil.showShort("请填写地址详情");
                    } else {

                        // addressId is only read from the extras when type is "2".
                        ApiRequests.editAddress(new LoadingDialog(this), App.instance.getUserInfo().id,  addressId,
                                name, phone,address,position,
                                new ToastNotifier() {
                                    @Override
                                    public void showWarning(String message) {
                                        ToastUtil.showShort("编辑地址成功");
                                        finish();
                                    }

                                    @Override
                                    public void showError(String message) {
                                        new LoginPromptDialog(AddAddressActivity.this).show();
                                    }

                                });
                    }
                }
                break;
            case R.id.layout_area: // 选择地区
                // The chosen district comes back in onActivityResult under request code 100.
                Intent intent = new Intent(this, ManagerChoiceActivity.class);
                startActivityForResult(intent, 100);
                break;
        }
    }
}
