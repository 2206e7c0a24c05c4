/*
 * Carousel constants; URL_BASE_NEWS is read from AddressConfig once, when this class is first
 * loaded.
 */
package com.jh.turnviewinterface.constants;

import com.jh.common.app.application.AddressConfig;

public class TurnViewConstants {
	/**
	 * Relative image paths of news items resolve against the news service.
	 */
	public static String URL_BASE_NEWS = AddressConfig.getInstance().getAddress("NewsAddress");

	public enum TurnViewBizType {
	}
}
