/*
 * Qualification form with a store name, a store location and two images, A and B. Tapping an image
 * records which slot is waiting and opens ImagePicker's dialog. onActivityResult hands the result
 * to ImagePicker, stores the first returned path in that slot and previews it. Submit checks name,
 * location, image A and image B in that order, then uploadAptitude sends everything and finishes
 * on success.
 */
package com.brameria.tuode.ui.my.baseinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.util.ImagePicker;
import com.brameria.tuode.util.ImageUtils;
import com.brameria.tuode.util.IntentUtils;
import com.brameria.tuode.util.LogUtils;
import com.brameria.tuode.util.PickCallback;
import com.brameria.tuode.util.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

/**
 * 资质认证
 */
public class AptitudeActivity extends BaseActivity {

    @ViewInject(R.id.edt_storename)
    private EditText storeNameEdit;
    @ViewInject(R.id.edt_storelocation)
    private EditText storeLocationEdit;
    @ViewInject(R.id.btn_submit_aptitude)
    private Button submitButton;
    @ViewInject(R.id.img_aptitude_a)
    ImageView imageAView;
    @ViewInject(R.id.img_aptitude_b)
    ImageView imageBView;
    private ImagePicker imagePicker;
    /**
     * pickingA uses 1 and pickingB uses 2 as their "waiting" markers, with 0 meaning idle. Each
     * image tap sets one flag and clears the other.
     */
    int pickingA;
    int pickingB;
    /**
     * Local paths of the chosen images; they stay null until picked, and submit needs both.
     */
    String imageAPath;
    String imageBPath;
    @Override
    public void initLayout() {
        setContentView(R.layout.activity_aptitude);
        ViewUtils.inject(this);
        // The picker is built with this activity, and its results come back through this
        // activity's onActivityResult below.
        imagePicker = new ImagePicker(this);

    }

    /**
     * image1 and image2 are local path strings passed straight to submitQualification.
     */
    public void uploadAptitude(String storeName,String addr,String image1, String image2){
        ApiRequests.submitQualification(new LoadingDialog(this), App.instance.getUserInfo().id,
                storeName, addr,image1,image2,

                new ToastNotifier() {
                    @Override
                    public void showWarning(String message) {
                        // On success the screen finishes, and the account screen reloads the
                        // qualification state when it resumes.
                        ToastUtil.showShort("上传图片成功");
                        finish();
                    }

                    @Override
                    public void showError(String message) {
                        new LoginPromptDialog(AptitudeActivity.this).show();
                    }

                });


    }

    @Override
    public void initListeners() {
        imageAView.setOnClickListener(this);
        imageBView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.title_back)
    public void back(View v) {
        finish();
    }

    @OnClick(R.id.title_right)
    public void goTo(View v) {
        IntentUtils.startActivity(this, AptitudeExplainActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is offered to each slot whose flag is still set. A flag stays set when a
        // pick returns no paths, until the other slot opens the picker and clears it.
        if (pickingA == 1) { // 选择了图片
            imagePicker.onActivityResult(requestCode, resultCode, data, new PickCallback() {
                @Override
                public void onSelected(List<String> paths) {
                    // An empty or null selection keeps any earlier path and preview for this slot.
                    if (null == paths || paths.size() == 0) {

                    } else {
                        // Only the first path is used when several come back.
                        imageAPath = paths.get(0);
                        LogUtils.logInfo("----IMG1----fileName------------"+imageAPath);
                        LogUtils.logInfo("图片avatar_A:" + imageAPath);
                        ImageUtils.displayImage(AptitudeActivity.this, imageAPath, imageAView);
                        pickingA = 0; // 图片选择后不能再次调用
                    }
                }
            });
        }

        if (pickingB == 2) { // 选择了图片
            imagePicker.onActivityResult(requestCode, resultCode, data, new PickCallback() {
                @Override
                public void onSelected(List<String> paths) {
                    if (null == paths || paths.size() == 0) {

                    } else {
                        imageBPath = paths.get(0);
                        LogUtils.logInfo("----IMG2----fileName------------"+imageBPath);
                        // Image B is shown through ImageUtils, like image A.
                        ImageUtils.displayImage(AptitudeActivity.this, imageBPath, imageBView);
                        pickingB = 0; // 图片选择后不能再次调用
                    }
                }
            });
        }
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.img_aptitude_a: // 图片
                pickingA = 1; // 表示正在选择图片
                pickingB = 0;
                // Both slots share one picker, so the flags alone decide which slot takes the
                // result.
                imagePicker.showPickerDialog();
                break;
            case R.id.img_aptitude_b: // 图片
                pickingB = 2;
                pickingA = 0;
                imagePicker.showPickerDialog();
                break;

            case R.id.btn_submit_aptitude: // 提交
                String storeName = storeNameEdit.getText().toString().trim();
                String addr = storeLocationEdit.getText().toString().trim();
                // The else-if chain shows only the first missing field and uploads only when all
                // four are present.
                if (TextUtils.isEmpty(storeName)) {
                    ToastUtil.showShort("门店名称不能为空");
                } else if (TextUtils.isEmpty(addr)) {
                    ToastUtil.showShort("门店位置不能为空");
                }
                else if (TextUtils.isEmpty(imageAPath)) {
                    ToastUtil.showShort("请上传图片A");
                }
                else if (TextUtils.isEmpty(imageBPath)) {
                    ToastUtil.showShort("请上传图片B");
                }
                else {
                    uploadAptitude(storeName,addr,imageAPath,imageBPath);
                }
                break;
        }
    }
}
