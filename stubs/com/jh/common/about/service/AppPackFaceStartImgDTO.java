// Stand-in for the SDK's start-page reply: the face style and the start image URL.
package com.jh.common.about.service;

public class AppPackFaceStartImgDTO {
	private short FaceStyle;
	private String StartPageUrl;

	public short getFaceStyle() {
		return FaceStyle;
	}

	public String getStartPageUrl() {
		return StartPageUrl;
	}
}
