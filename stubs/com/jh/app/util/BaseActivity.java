// Stand-in for the SDK's base activity.
package com.jh.app.util;

import android.app.Activity;

public class BaseActivity extends Activity {
}
