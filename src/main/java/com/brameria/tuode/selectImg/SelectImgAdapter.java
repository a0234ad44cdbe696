/*
 * Backs a grid of image thumbnails with single- or multi-select toggling. setImagePaths supplies
 * the paths, and getView resolves each one against folderPath, loads its thumbnail and marks it if
 * its full path is in selectedPaths. Each tap adds or removes that full path, capped at maxCount,
 * and then refreshes the count on the confirm button. Callers read the result through
 * getSelectedPaths.
 */
package com.brameria.tuode.selectImg;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brameria.tuode.R;

import java.util.ArrayList;
import java.util.List;

public class SelectImgAdapter extends BaseAdapter {
	TextView confirmButton;
	private String folderPath;
	/**
	 * Holds resolved full paths rather than the raw entries of list, so lookups must use the same
	 * folder prefixing.
	 */
	public List<String> selectedPaths;
	private List<String> list;
	/**
	 * With the default of 1, a new tap replaces the previous selection instead of being refused.
	 */
	int maxCount = 1;
	Activity activity;
	/**
	 * The last thumbnail and check icon marked as selected; in single-select mode a tap clears
	 * their mark before toggling.
	 */
	public ImageView selectedImageView;
	public ImageView selectedCheckView;

	public SelectImgAdapter(TextView confirmButton, String folderPath, Activity activity) {
		this.activity = activity;
		this.confirmButton = confirmButton;
		this.folderPath = folderPath;
		this.selectedPaths = new ArrayList<String>();
	}

	public List<String> getSelectedPaths() {
		return selectedPaths;
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	public void setImagePaths(List<String> imagePaths) {
		this.list = imagePaths;
		notifyDataSetChanged();
	}

	public String getPath(int position) {
		return list.get(position);
	}

	@Override
	public int getCount() {
		// Zero until setImagePaths has been called.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getPath(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_select_img_select, null);
		}
		final ImageView imageView = ViewHolderUtil.findViewCached(convertView, R.id.iv_item_select_img_select);
		imageView.setImageResource(R.drawable.listview_item_background_single_gray_selector);
		final ImageView checkView = ViewHolderUtil.findViewCached(convertView, R.id.iv_check);
		checkView.setVisibility(View.VISIBLE);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		final String temppath = getPath(position);
		final String path;
		if (!temppath.startsWith("/")) {
			// Relative entries are joined to the folder, e.g. folder /sdcard/DCIM with entry a.jpg
			// gives /sdcard/DCIM/a.jpg; absolute entries are kept as they are.
			path = folderPath + "/" + temppath;
		} else {
			path = temppath;
		}
		ImageLoader.getInstance(3, ImageLoader.Type.LIFO).displayImage(path, imageView);

		// A recycled row may still carry the previous item's overlay, so it is cleared before the
		// selection check.
		imageView.setColorFilter(null);

		if (selectedPaths.contains(path)) {
			checkView.setImageResource(R.drawable.select_picture_check_pressed_icon);
			imageView.setColorFilter(Color.parseColor("#77000000"));
			this.selectedCheckView = checkView;
			this.selectedImageView = imageView;
		} else {
			checkView.setImageResource(R.drawable.select_picture_check_normal_icon);
		}

		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (maxCount == 1) {
					if (selectedImageView != null && selectedCheckView != null) {
						selectedCheckView.setImageResource(R.drawable.select_picture_check_normal_icon);
						selectedImageView.setColorFilter(null);
					}
				}
				if (selectedPaths.contains(path)) {
					selectedPaths.remove(path);
					checkView.setImageResource(R.drawable.select_picture_check_normal_icon);
					imageView.setColorFilter(null);
				}
				else {
					if (maxCount == 1) {
						// Emptying the list first makes the size check below pass, so in single
						// mode a new tap always replaces the old pick.
						selectedPaths.clear();
					}
					// With maxCount 3 and three paths already chosen, a fourth tap is refused with
					// a toast naming the limit.
					if (selectedPaths.size()<maxCount) {
						selectedPaths.add(path);
						checkView.setImageResource(R.drawable.select_picture_check_pressed_icon);
						imageView.setColorFilter(Color.parseColor("#77000000"));
						selectedCheckView = checkView;
						selectedImageView = imageView;
					}else {
						Toast.makeText(activity, "最多只能选择"+maxCount+"张", Toast.LENGTH_SHORT).show();
					}
				}

				// The label shows the plain text when nothing is chosen and appends the count in
				// parentheses otherwise, e.g. two picks give the suffix (2).
				if (selectedPaths.size() == 0) {
					confirmButton.setText("完成");
				} else {
					confirmButton.setText("完成(" + selectedPaths.size() + ")");
				}
			}
		});

		return convertView;
	}
}
