/*
 * Decides whether to offer an app update and which dialog to show. getInstance keeps one shared
 * updater and replaces it whenever the activity or any of the three update strings differ from the
 * cached one. checkUpdate compares against a version the user chose to ignore, read from
 * PrefsUtils under "versionName". promptUpdate then opens a DownloadDialog when forceUpdate is
 * "1", or an UpdateChoiceDialog otherwise. Both dialogs get the same download URL and the apk path
 * built in the constructor.
 */
package com.brameria.tuode.update;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.brameria.tuode.util.PrefsUtils;

public class AppUpdater {
	private static AppUpdater instance;
	/**
	 * Base path under external storage. The constructor appends the version and ".apk", so version
	 * "2.1" makes the path end in "2.1.apk".
	 */
	private String apkPath = Environment.getExternalStorageDirectory() + "/tuode/托德联盟";
	private Activity activity;
	private String downloadUrl;
	private String newVersion;
	private String forceUpdate;

	public AppUpdater(Activity activity, String downloadUrl, String versionName, String forceUpdate) {
		this.activity = activity;
		this.downloadUrl = downloadUrl;
		this.newVersion = versionName;
		apkPath = apkPath + newVersion + ".apk";
		this.forceUpdate = forceUpdate;
	}

	public static AppUpdater getInstance(Activity activity, String downloadUrl, String versionName,
			String forceUpdate) {
		// The activity is compared by reference and the strings with TextUtils.equals, so two
		// nulls count as equal. Any difference produces a fresh instance.
		if (instance == null || instance.activity != activity || !TextUtils.equals(instance.downloadUrl, downloadUrl)
				|| !TextUtils.equals(instance.newVersion, versionName)
				|| !TextUtils.equals(instance.forceUpdate, forceUpdate)) {
			instance = new AppUpdater(activity, downloadUrl, versionName, forceUpdate);
		}
		return instance;
	}

	/**
	 * 检测版本更新
	 */
	public void checkUpdate() {
		String versionName = getLocalVersionName();
		if (!TextUtils.isEmpty(versionName)) {
			// 当版本还没有忽略过,或者忽略的不是这个版本时,弹出更新提示
			if (!TextUtils.isEmpty(PrefsUtils.getString("versionName"))) {
				// A stored ignored version equal to newVersion suppresses the prompt. Any other
				// stored value still prompts.
				if (!PrefsUtils.getString("versionName").equals(newVersion)) {
					promptUpdate(versionName);
				}
			} else {
				promptUpdate(versionName);
			}
		}
	}

	public void promptUpdate(String versionName) {
		// Expects newVersion to be non-null. The dialog appears only when the remote version name
		// differs from the installed one.
		if (!newVersion.equals(versionName)) {
			if("1".equals(forceUpdate)){
				DownloadDialog downloadDialog = new DownloadDialog(activity, downloadUrl, apkPath);
				downloadDialog.show();
			}else{
				UpdateChoiceDialog choiceDialog = new UpdateChoiceDialog(activity, downloadUrl, apkPath, newVersion);
				choiceDialog.show();
			}
			
		}
	}

	/**
	 * Returns null if the package lookup fails, which makes checkUpdate skip prompting.
	 */
	public String getLocalVersionName() {
		PackageManager pm = activity.getPackageManager();
		String versionName = null;
		try {
			versionName = pm.getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}
}
