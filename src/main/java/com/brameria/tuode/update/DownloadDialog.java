/*
 * Non-cancelable dialog that starts downloading the apk as soon as it is constructed, shows
 * percent progress, and on success hands the file to the system installer. The constructor
 * inflates the layout and calls initViews, which wires the views and starts download. The xUtils
 * callbacks update the bar and text, and onSuccess calls installApk before dismiss. installApk
 * launches the installer only when matchesInstalledPackage finds the archive has the app's own
 * package name and the same signatures as the installed app; otherwise the file is deleted.
 */
package com.brameria.tuode.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brameria.tuode.R;
import com.brameria.tuode.util.DisplayUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.Arrays;

public class DownloadDialog extends Dialog {
	private String downloadUrl;
	private String savePath;
	private HttpUtils httpUtils;
	ProgressBar progressBar;
	TextView percentText;
	int progress;
	private View contentView;
	Activity activity;

	public DownloadDialog(Context context, String downloadUrl, String savePath) {
		super(context, R.style.Theme_DownloadDialog);
		// The context is cast to Activity, so passing any other Context throws ClassCastException.
		this.activity = (Activity) context;
		this.downloadUrl = downloadUrl;
		this.savePath = savePath;
		this.contentView = View.inflate(context, R.layout.dialog_download, null);
		initViews();
	}

	private void initViews() {
		httpUtils = new HttpUtils();
		// Sets the xUtils HTTP cache expiry to 5 seconds (5 * 1000 ms).
		httpUtils.configCurrentHttpCacheExpiry(5 * 1000);
		setContentView(contentView,
				new ViewGroup.LayoutParams(DisplayUtils.dpToPx(280), ViewGroup.LayoutParams.WRAP_CONTENT));
		// Back press does not close it; only the download callbacks call dismiss.
		setCancelable(false);
		progressBar = (ProgressBar) contentView.findViewById(R.id.pb);
		percentText = (TextView) contentView.findViewById(R.id.percent_text);
		download(downloadUrl, savePath);
	}

	private void download(String downloadUrl, String savePath) {
		// Downloads only when external storage is mounted; otherwise it shows a toast and makes no
		// request.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

			httpUtils.download(downloadUrl, savePath, new RequestCallBack<File>() {

				@Override
				public void onFailure(HttpException exception, String paramString) {
					Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
					dismiss();
				}

				@Override
				public void onLoading(long total, long position, boolean isUploading) {
					super.onLoading(total, position, isUploading);
					// Float division avoids integer division truncating to 0. For example,
					// position 512 of total 2048 gives 0.25 * 100 = 25.
					progress = (int) ((position / (float) total) * 100);
					percentText.setText(progress + "%");
					progressBar.setProgress(progress);
				}

				@Override
				public void onSuccess(ResponseInfo<File> paramResponseInfo) {
					installApk(paramResponseInfo.result);
					dismiss();
				}
			});

		} else {
			Toast.makeText(activity, "没有找到SD卡", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Returns without any message when the downloaded file does not exist.
	 */
	final void installApk(File file) {
		if (!file.exists())
			return;
		// On a package or signature mismatch, the file is deleted and the same failure toast as a
		// network error is shown.
		if (!matchesInstalledPackage(file)) {
			file.delete();
			Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
			return;
		}

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		activity.startActivityForResult(intent, 0);
		// Ends the current process immediately after launching the installer.
		int pid = android.os.Process.myPid(); // 获取当前进程id
		android.os.Process.killProcess(pid); // Kill掉当前进程
	}

	private boolean matchesInstalledPackage(File file) {
		PackageManager pm = activity.getPackageManager();
		// Reads the package name and signatures from the archive file. A null result means the
		// file could not be parsed as a package.
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !activity.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the Signature arrays element by element, so both must hold
			// equal signatures in the same order.
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
