// Stand-in for the SDK's web URL extra key.
package com.jh.utils;

public class GetWebUrl {
	public static final String WEBURL = "webUrl";
}
