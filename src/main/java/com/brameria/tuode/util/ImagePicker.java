/*
 * Turns activity results into lists of local image paths for a PickCallback. showPickerDialog
 * opens a full-width SelectImgDialog at the bottom of the screen, and the host activity forwards
 * its onActivityResult here. A camera result is saved and sent on to a square crop, a selection
 * result carries one or several paths, and the crop result delivers the final image. selectedPaths
 * is a single list, cleared and refilled on each delivery.
 */
package com.brameria.tuode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.selectImg.SelectImgDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker {

	private static final int REQUEST_CODE_TAKE_PHOTO = 1010;
	private static final int REQUEST_CODE_SELECT = 2020;
	private static final int REQUEST_CODE_CROP = 3030;

	public Activity activity;
	public List<String> selectedPaths;
	public String cameraPath;

	public ImagePicker(Activity activity) {
		this.activity = activity;
		this.selectedPaths = new ArrayList<String>();
	}

	public void showPickerDialog() {

		SelectImgDialog selectImgDialog = new SelectImgDialog(activity);

		Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		WindowManager.LayoutParams params = selectImgDialog.getWindow().getAttributes();
		params.width = display.getWidth();
		selectImgDialog.getWindow().setAttributes(params);

		Window window = selectImgDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialogstyle);
		selectImgDialog.show();
		
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data, PickCallback callback) {
		switch (requestCode) {
		case REQUEST_CODE_TAKE_PHOTO:
			// The saved photo path is kept in cameraPath so the crop step can fall back on it.
			if (data != null) {
				cameraPath = ImageUtils.saveBitmapFromIntent(activity, data);
				cropImage(activity, cameraPath);
			}

			break;

		case REQUEST_CODE_SELECT:

			if (data != null) {

				// The "number" extra picks the form: "1" carries one path in selectImg, and "2"
				// carries a serialized list in selectList; empty or missing results leave
				// selectedPaths untouched and call nothing.
				String number = data.getStringExtra("number");
				if ("1".equals(number)) {
					String selectImg = data.getStringExtra("selectImg");
					if (!TextUtils.isEmpty(selectImg)) {
						selectedPaths.clear();
						selectedPaths.add(selectImg);
						callback.onSelected(selectedPaths);

					}
				} else if ("2".equals(number)) {
					List<String> selectList = (List<String>) data.getSerializableExtra("selectList");

					if (selectList != null && selectList.size() != 0) {
						selectedPaths.clear();
						selectedPaths.addAll(selectList);
						callback.onSelected(selectedPaths);
					}
				}
			}

			break;

		case REQUEST_CODE_CROP:

			// A cancelled or failed crop delivers nothing and keeps the previous selection.
			if (resultCode != Activity.RESULT_OK) {
				break;
			}

			// With no extras, the uncropped camera photo is used if one was saved, and otherwise a
			// toast reports the failure; with extras, the cropped bitmap is saved and its path
			// delivered.
			if ((data == null || data.getExtras() == null) && !TextUtils.isEmpty(cameraPath)) {
				selectedPaths.clear();
				selectedPaths.add(cameraPath);
				callback.onSelected(selectedPaths);
			} else if (data == null || data.getExtras() == null) {
				Toast.makeText(App.instance, "获取图片失败", 0).show();
			}

			if (data != null && data.getExtras() != null) {
				String imagePath = ImageUtils.saveBitmapFromIntent(activity, data);
				selectedPaths.clear();
				selectedPaths.add(imagePath);
				callback.onSelected(selectedPaths);
			}

			break;

		}
	}

	/**
	 * Asks a crop activity for a 1:1 crop returned as a 100 by 100 bitmap in the result extras,
	 * which is why the crop case reads the intent data; an empty path starts nothing.
	 */
	public void cropImage(Activity activity, String imgUrl) {

		if (!TextUtils.isEmpty(imgUrl)) {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(Uri.fromFile(new File(imgUrl)), "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 100);
			intent.putExtra("outputY", 100);
			intent.putExtra("return-data", true);
			activity.startActivityForResult(intent, REQUEST_CODE_CROP);
		}
	}

}
