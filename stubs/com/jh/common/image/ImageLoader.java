// Stand-in for the SDK's image loader. It fetches no images, so it holds nothing to clear.
package com.jh.common.image;

import android.content.Context;

public class ImageLoader {
	private static ImageLoader instance;

	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	public void clearTmpImageView(Context context) {
	}

	public void clearLoad() {
	}
}
