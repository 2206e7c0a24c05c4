/*
 * A lazily created singleton that forwards to the two-stage LayoutControllerImpl, always asking
 * for the layout saved under MAIN; it keeps no layout of its own.
 */
package com.jh.placerTemplate.analytical.layout;

import com.jh.placerTemplate.analytical.layout.model.Container;

import java.util.ArrayList;

/**
 * 主界面布局：布局配置中id为main的布局
 */
public class LayoutControllerImpl {
	public static final String MAIN = "main";
	private static LayoutControllerImpl instance;

	public static synchronized LayoutControllerImpl getInstance() {
		if (instance == null) {
			instance = new LayoutControllerImpl();
		}
		return instance;
	}

	public ArrayList<Container> getLayout() {
		// Null when no layout was saved under main.
		return com.jh.placerTemplateTwoStage.analytical.layout.LayoutControllerImpl.getInstance().getLayout(MAIN);
	}
}
