// Stand-in for the SDK's file cache: one file per URL under the app's cache directory.
package com.jh.common.cache;

import android.content.Context;

import com.jh.common.app.util.Md5Util;

import java.io.File;

public class FileCache {
	private static FileCache instance;
	private File root;

	public enum FileEnum {
		IMAGE
	}

	private FileCache(Context context) {
		root = context.getApplicationContext().getCacheDir();
	}

	public static synchronized FileCache getInstance(Context context) {
		if (instance == null) {
			instance = new FileCache(context);
		}
		return instance;
	}

	public String getLocalFileAbsoluteName(String url, FileEnum type) {
		File dir = new File(root, type.name().toLowerCase());
		dir.mkdirs();
		return new File(dir, Md5Util.getMD5Str(url)).getAbsolutePath();
	}
}
