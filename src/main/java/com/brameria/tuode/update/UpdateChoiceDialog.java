/*
 * Non-cancelable dialog offering an optional update with two choices. Update opens a
 * DownloadDialog with the same URL and save path and closes this dialog. Ignore stores versionName
 * in PrefsUtils under "versionName", the key AppUpdater.checkUpdate reads to suppress the prompt
 * for that version.
 */
package com.brameria.tuode.update;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.util.DisplayUtils;
import com.brameria.tuode.util.PrefsUtils;

public class UpdateChoiceDialog extends Dialog implements View.OnClickListener {
	private Activity activity;
	private String downloadUrl;
	private String savePath;
	private String versionName;

	private TextView updateButton;
	private TextView ignoreButton;

	public UpdateChoiceDialog(Activity activity, String downloadUrl, String savePath, String versionName) {
		super(activity, R.style.Theme_DownloadDialog);
		this.activity = activity;
		this.downloadUrl = downloadUrl;
		this.savePath = savePath;
		this.versionName = versionName;
		// Inflated with a null parent; initViews then sizes the content to 280 dp wide.
		initViews(LayoutInflater.from(activity).inflate(R.layout.dialog_update_choice, null));
	}

	private void initViews(View contentView) {
		setContentView(contentView,
				new ViewGroup.LayoutParams(DisplayUtils.dpToPx(280), ViewGroup.LayoutParams.WRAP_CONTENT));
		setCancelable(false);
		updateButton = (TextView) contentView.findViewById(R.id.text_update);
		ignoreButton = (TextView) contentView.findViewById(R.id.text_ignore);
		updateButton.setOnClickListener(this);
		ignoreButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the two registered TextViews send clicks here; any other id is ignored.
		switch (v.getId()) {
		case R.id.text_update:
			DownloadDialog downloadDialog = new DownloadDialog(activity, downloadUrl, savePath);
			downloadDialog.show();
			dismiss();
			break;
		case R.id.text_ignore:
			// Appending "" turns a null versionName into the string "null" rather than storing
			// null.
			PrefsUtils.putString("versionName", versionName + "");
			dismiss();
			break;
		default:
			break;
		}
	}
}
