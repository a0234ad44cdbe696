/*
 * One-button message dialog. The OK button runs an optional callback and closes it, and nothing
 * else can dismiss it.
 */
package com.brameria.tuode.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.callback.VoidCallback;
import com.brameria.tuode.util.DisplayUtils;

public class SingleButtonDialog extends Dialog implements OnClickListener
{
	private TextView messageText;
	private TextView confirmButton;

	private String message;
	private VoidCallback listener;

	private View contentView;

	public SingleButtonDialog(Context context, String message, VoidCallback listener)
	{
		super(context, R.style.DialogStyle);
		this.message = message;
		this.listener = listener;
		this.contentView = View.inflate(context, R.layout.dialog_single_button, null);
		initViews();
	}
	
	private void initViews()
	{
		// Same 280 dp width as the confirm dialog; setCancelable(false) blocks back-key and
		// outside-touch dismissal.
		setContentView(contentView, new ViewGroup.LayoutParams(DisplayUtils.dpToPx(280.0F), ViewGroup.LayoutParams.WRAP_CONTENT));
		setCancelable(false);
		messageText = (TextView) findViewById(R.id.text);
		confirmButton = (TextView) findViewById(R.id.btn_ok);
		confirmButton.setOnClickListener(this);
		messageText.setText(message);
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.btn_ok:
				// A null listener is allowed; OK then only closes.
				if (listener != null) {
					listener.onResult();
				}
	
				dismiss();
				break;
		}
	}
}
