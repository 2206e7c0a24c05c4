/*
 * Event carrying the one web address that the web view component should open.
 */
package com.jh.publicwebviewcomponentinterface.event;

/**
 * Asks the web view component to open a URL.
 */
public class WebViewUrlEvent {
	private String webUrl;

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}
}
