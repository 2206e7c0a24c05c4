// Stand-in for the SDK's web client: a plain HTTP POST of a JSON body.
package com.jh.net;

import com.jh.exception.JHException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class JHHttpClient {

	/**
	 * Posts the JSON body and returns the response body; any transport error or non-2xx status
	 * throws.
	 */
	public String request(String url, String jsonBody) throws JHException {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			try (OutputStream out = conn.getOutputStream()) {
				out.write((jsonBody == null ? "" : jsonBody).getBytes(StandardCharsets.UTF_8));
			}
			int code = conn.getResponseCode();
			if (code / 100 != 2) {
				throw new JHException("HTTP " + code);
			}
			try (InputStream in = conn.getInputStream()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;) {
					body.write(buf, 0, n);
				}
				return body.toString("UTF-8");
			}
		} catch (JHException e) {
			throw e;
		} catch (Exception e) {
			throw new JHException(e.toString());
		}
	}
}
