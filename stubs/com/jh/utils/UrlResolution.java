// Stand-in for the SDK's URL query parser.
package com.jh.utils;

import java.util.HashMap;
import java.util.Map;

public class UrlResolution {

	/**
	 * The query parameters of the URL; empty for null or a URL without a query.
	 */
	public static Map<String, String> URLRequest(String url) {
		Map<String, String> map = new HashMap<String, String>();
		if (url == null || url.indexOf('?') < 0) {
			return map;
		}
		for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		return map;
	}
}
