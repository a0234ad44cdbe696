/*
 * Walks the whole external storage tree for .jpg, .jpeg and .png files and groups their absolute
 * paths by parent directory, in the order found. The first folder found is shown in a
 * SelectImgAdapter grid. The folder button builds an ImageFile summary per folder for an
 * ImageFolderPage drop-down, and a pick there dismisses it and rebuilds the grid for that folder.
 * Confirm reads the current adapter's selected paths and returns them with RESULT_OK, so only the
 * picks made in the folder shown last are sent back.
 */
package com.brameria.tuode.selectImg;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.util.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册选图: the pictures on the storage card, one folder at a time in a grid. The folder button
 * opens ImageFolderPage; "完成" returns the picks as SelectImgDialog's caller reads them: "number"
 * "1" with the path in "selectImg", or "2" with the paths in "selectList".
 */
public class SelectImgActivity extends BaseActivity implements FolderSelectListener {

	/** Folder name of a picture whose path has no folder. */
	public static String defaultFolderName = "/所有图片";

	@ViewInject(R.id.gv_select_img)
	private GridView gridView;
	@ViewInject(R.id.tv_select_img_folder)
	private TextView folderButton;
	@ViewInject(R.id.tv_select_img_confirm)
	private TextView confirmButton;

	/**
	 * Keys are parent directory paths, and a key is added only together with its first image, so
	 * no list is empty. LinkedHashMap keeps scan order, which sets both the folder shown first and
	 * the order of the drop-down.
	 */
	private final Map<String, List<String>> folders = new LinkedHashMap<String, List<String>>();
	private SelectImgAdapter adapter;
	/**
	 * The most pictures the grid allows, from the "selectImgCount" extra, or 1 when the extra is
	 * absent.
	 */
	private int selectCount;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_select_img);
		ViewUtils.inject(this);
	}

	@Override
	public void initData() {
		selectCount = getIntent().getIntExtra("selectImgCount", 1);
		findImages(Environment.getExternalStorageDirectory());
		if (folders.isEmpty()) {
			ToastUtil.showShort("没有找到图片");
		} else {
			onFolderSelected(folderFile(folders.keySet().iterator().next()));
		}
	}

	/** Collects the pictures under dir, by their folder. */
	private void findImages(File dir) {
		// listFiles returns null for an unreadable directory, and such a directory then adds
		// nothing.
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			String name = file.getName().toLowerCase();
			// Dot-prefixed directories are not entered. The extension test runs on the lowercased
			// name, so "IMG.JPG" is taken as well.
			if (file.isDirectory() && !name.startsWith(".")) {
				findImages(file);
			} else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
				if (!folders.containsKey(file.getParent())) {
					folders.put(file.getParent(), new ArrayList<String>());
				}
				// Grouped by getParent(): /sdcard/DCIM/face.png goes under the key /sdcard/DCIM.
				folders.get(file.getParent()).add(file.getAbsolutePath());
			}
		}
	}

	/**
	 * Summary for one folder: path is the folder key, name is the full path of its first image,
	 * count is its image count. images.get(0) always finds an element because every list holds at
	 * least one path.
	 */
	private ImageFile folderFile(String folderPath) {
		List<String> images = folders.get(folderPath);
		ImageFile file = new ImageFile();
		file.setPath(folderPath);
		file.setName(images.get(0));
		file.setCount(images.size());
		return file;
	}

	@Override
	public void onFolderSelected(ImageFile imageFile) {
		folderButton.setText(imageFile.getFolderName());
		// A new adapter per folder, so picks made in the previous folder are dropped.
		adapter = new SelectImgAdapter(confirmButton, imageFile.getPath(), this);
		adapter.setMaxCount(selectCount);
		adapter.setImagePaths(folders.get(imageFile.getPath()));
		gridView.setAdapter(adapter);
	}

	@Override
	public void initListeners() {
		folderButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@OnClick(R.id.back)
	public void back(View v) {
		finish();
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.tv_select_img_folder:
			List<ImageFile> list = new ArrayList<ImageFile>();
			for (String folderPath : folders.keySet()) {
				list.add(folderFile(folderPath));
			}
			View content = View.inflate(this, R.layout.popup_image_folder, null);
			final ImageFolderPage page = new ImageFolderPage(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, list, content);
			page.setListener(new FolderSelectListener() {
				@Override
				public void onFolderSelected(ImageFile imageFile) {
					page.dismiss();
					SelectImgActivity.this.onFolderSelected(imageFile);
				}
			});
			page.showAsDropDown(folderButton);
			break;
		case R.id.tv_select_img_confirm:
			// adapter stays null when the scan found no picture, since the grid is then never
			// built.
			if (adapter == null || adapter.getSelectedPaths().isEmpty()) {
				ToastUtil.showShort("请先选择图片");
				break;
			}
			Intent data = new Intent();
			// Exactly one pick sends "1" and a single path. Two or more send "2" and an ArrayList
			// copy of the paths.
			if (adapter.getSelectedPaths().size() == 1) {
				data.putExtra("number", "1");
				data.putExtra("selectImg", adapter.getSelectedPaths().get(0));
			} else {
				data.putExtra("number", "2");
				data.putExtra("selectList", (Serializable) new ArrayList<String>(adapter.getSelectedPaths()));
			}
			setResult(RESULT_OK, data);
			finish();
			break;
		default:
			break;
		}
	}
}
