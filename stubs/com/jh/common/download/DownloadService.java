// Stand-in for the SDK's downloader: an HTTP GET into a file on a worker thread, with the
// callbacks on the main thread.
package com.jh.common.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class DownloadService {
	private static DownloadService instance;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static synchronized DownloadService getInstance() {
		if (instance == null) {
			instance = new DownloadService();
		}
		return instance;
	}

	public void executeDownloadTask(final String url, final String saveLocation, final DownloadListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					if (conn.getResponseCode() / 100 != 2) {
						throw new Exception("HTTP " + conn.getResponseCode());
					}
					File file = new File(saveLocation);
					file.getParentFile().mkdirs();
					try (InputStream in = conn.getInputStream()) {
						Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
					}
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.success(url, saveLocation);
						}
					});
				} catch (final Exception e) {
					new File(saveLocation).delete();
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.failed(url, e);
						}
					});
				}
			}
		}).start();
	}
}
