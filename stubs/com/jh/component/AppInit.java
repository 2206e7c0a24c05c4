// Stand-in for the SDK's component start-up hook.
package com.jh.component;

import android.app.Application;

public interface AppInit {
	void initApp(Application application, String params);
}
