/*
 * Plain record of one image's path, name, derived folder name and count.
 */
package com.brameria.tuode.selectImg;

/**
 * 图片文件信息
 */

public class ImageFile {
	private String path;
	private String name;
	private String folderName; // 当前文件夹
	private int count; // 当前文件夹的图片数目
 
	public String getPath() {
		return path;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setPath(String path) {
		this.path = path;
		if (path.contains("/")) {
			int pos = this.path.lastIndexOf("/");
			// Keeps the text from the last slash onward, so "/sdcard/a/b.jpg" gives "/b.jpg"; a
			// path without a slash gets SelectImgActivity.defaultFolderName.
			this.folderName = this.path.substring(pos);
		} else {
			this.folderName = SelectImgActivity.defaultFolderName;
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFolderName() {
		return folderName;
	}

	public int getCount() {
		return count;
	}

}
