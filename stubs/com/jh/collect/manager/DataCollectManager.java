// Stand-in for the SDK's analytics collector: it only logs.
package com.jh.collect.manager;

import android.util.Log;

public class DataCollectManager {

	public static void collectDataByCurrentServiceType(String serviceType, String id) {
		Log.i("DataCollectManager", serviceType + " " + id);
	}
}
