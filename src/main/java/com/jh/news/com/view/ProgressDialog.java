/*
 * Waiting dialog that passes cancelability to the common dialog and then sets the given message.
 */
package com.jh.news.com.view;

import android.content.Context;

/**
 * 带提示文字的等待框
 */
public class ProgressDialog extends com.jh.common.dialog.ProgressDialog {

	public ProgressDialog(Context context, String message, boolean cancelable) {
		super(context, cancelable);
		setMessage(message);
	}
}
