// Stand-in for the SDK's waiting dialog: a dialog with one line of text.
package com.jh.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class ProgressDialog extends Dialog {
	private TextView message;

	public ProgressDialog(Context context, boolean cancelable) {
		super(context);
		message = new TextView(context);
		setContentView(message);
		setCancelable(cancelable);
	}

	public void setMessage(String text) {
		message.setText(text);
	}
}
