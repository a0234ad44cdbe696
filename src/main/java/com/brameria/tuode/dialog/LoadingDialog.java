/*
 * Progress dialog that inflates the loading layout into a 120 by 120 dp box, converted to pixels,
 * using the shared dialog style.
 */
package com.brameria.tuode.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brameria.tuode.R;
import com.brameria.tuode.util.DisplayUtils;

public class LoadingDialog extends Dialog
{
	public LoadingDialog(Context context)
	{
		super(context, R.style.DialogStyle);

		// 填充对话框的布局
		View contentView = View.inflate(context, R.layout.dialog_loading, null);
		setContentView(contentView, new ViewGroup.LayoutParams(DisplayUtils.dpToPx(120.0F), DisplayUtils.dpToPx(120.0F)));
	}
}
