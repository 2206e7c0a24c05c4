// Stand-in for the SDK's downloader: an HTTP GET into a file on a worker thread, with the
// callbacks on the main thread.
package com.jh.common.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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
					final float all = conn.getContentLength();
					File file = new File(saveLocation);
					file.getParentFile().mkdirs();
					long done = 0;
					try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
						byte[] buf = new byte[8192];
						for (int n; (n = in.read(buf)) > 0;) {
							out.write(buf, 0, n);
							done += n;
						}
					}
					final float downloaded = done;
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.setDownAllSize(all);
							listener.setDownloadedSize(downloaded);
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
