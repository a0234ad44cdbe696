/*
 * Bottom dialog offering three choices: take a photo with the camera app, pick from the in-app
 * album screen, or cancel. Both picking paths start an activity for a result on the hosting
 * activity, with request code 1010 for the camera and 2020 for the album, so that activity's
 * onActivityResult receives the outcome. The dialog dismisses itself after each of the three
 * choices.
 */
package com.brameria.tuode.selectImg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.brameria.tuode.R;

public class SelectImgDialog extends Dialog implements View.OnClickListener {

	private Activity activity;
	private View contentView;
	/**
	 * Sent to the album screen as selectImgCount; nothing in this class changes it from 1.
	 */
	private int selectCount = 1;

	private TextView cameraText;
	private TextView albumText;
	private TextView cancelText;

	public SelectImgDialog(Context context) {
		super(context, R.style.bottom_dialog_theme);
		// The context must be an Activity, since results are requested through it; any other
		// context fails this cast.
		this.activity = (Activity) context;
		this.contentView = View.inflate(context, R.layout.dialog_select_img, null);
		initViews();
	}

	public void initViews() {
		setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setCancelable(true);
		setCanceledOnTouchOutside(true);

		cameraText = (TextView) findViewById(R.id.tv_dialog_select_img_camera);
		albumText = (TextView) findViewById(R.id.tv_dialog_select_img_album);
		cancelText = (TextView) findViewById(R.id.tv_dialog_select_img_cancel);

		cameraText.setOnClickListener(this);
		albumText.setOnClickListener(this);
		cancelText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_dialog_select_img_camera:
			// Without mounted external storage the camera is not launched, and a failure toast is
			// shown instead.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 判断sdcard是否存在
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				activity.startActivityForResult(intent, 1010);
			} else {
				Toast.makeText(activity, "获取图片失败", Toast.LENGTH_SHORT).show();
			}
			dismiss();
			break;
		case R.id.tv_dialog_select_img_album:
			Intent intent = new Intent(activity, SelectImgActivity.class);
			intent.putExtra("selectImgCount", selectCount);
			activity.startActivityForResult(intent, 2020);
			dismiss();
			break;
		case R.id.tv_dialog_select_img_cancel:
			dismiss();
			break;

		default:
			break;
		}
	}
}
