// Stand-in for the SDK's application registry: the application context, app id and name, and
// settings read from assets.
package com.jh.common.app.application;

import android.content.Context;

import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppSystem {
	private static AppSystem instance;
	private Context context;

	public static synchronized AppSystem getInstance() {
		if (instance == null) {
			instance = new AppSystem();
		}
		return instance;
	}

	public void setContext(Context context) {
		this.context = context.getApplicationContext();
	}

	public Context getContext() {
		return context;
	}

	public String getAppId() {
		return readXMLFromAssets("appId.xml", "appId");
	}

	public String getAPPName() {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	/**
	 * Text of the first element named key in the asset, or "" when the asset or element is missing.
	 */
	public String readXMLFromAssets(String assetFile, String key) {
		try (InputStream in = context.getAssets().open(assetFile);
				Scanner scanner = new Scanner(in, "UTF-8")) {
			String text = scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
			Matcher m = Pattern.compile("<" + key + ">(.*?)</" + key + ">", Pattern.DOTALL).matcher(text);
			return m.find() ? m.group(1).trim() : "";
		} catch (Exception e) {
			return "";
		}
	}
}
