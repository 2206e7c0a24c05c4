// Stand-in for the SDK's task that belongs to an activity.
package com.jh.app.util;

import android.app.Activity;

public abstract class BaseActivityTask extends BaseTask {
	public BaseActivityTask(Activity activity, String loadingMessage) {
	}
}
