// Stand-in for the SDK's toast with a fixed message.
package com.jh.app.util;

import android.content.Context;
import android.widget.Toast;

public class BaseToast {
	private Toast toast;

	private BaseToast(Context context, String message) {
		toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
	}

	public static BaseToast getInstance(Context context, String message) {
		return new BaseToast(context, message);
	}

	public void show() {
		toast.show();
	}
}
