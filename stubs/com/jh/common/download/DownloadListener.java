// Stand-in for the SDK's download callbacks.
package com.jh.common.download;

public interface DownloadListener {
	void success(String srcUrl, String saveLocation);

	void failed(String url, Exception e);

	void setDownAllSize(float downLoadAllSize);

	void setDownloadedSize(float downloadedSize);
}
