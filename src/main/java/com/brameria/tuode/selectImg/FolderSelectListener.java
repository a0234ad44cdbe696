/*
 * Callback through which the folder popup reports the image folder the user tapped.
 */
package com.brameria.tuode.selectImg;

public interface FolderSelectListener {
	public void onFolderSelected(ImageFile imageFile);
}
