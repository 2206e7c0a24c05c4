/*
 * Process-wide store of parsed layouts keyed by layout id. The one-argument getInstance replaces
 * the whole map, and getLayout reads from it.
 */
package com.jh.placerTemplateTwoStage.analytical.layout;

import com.jh.placerTemplate.analytical.layout.model.Container;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 布局控制器：保存解析出的布局，布局id到其顶级容器
 */
public class LayoutControllerImpl {
	private static LayoutControllerImpl instance;
	private HashMap<String, ArrayList<Container>> layout = new HashMap<String, ArrayList<Container>>();

	private LayoutControllerImpl() {
	}

	public static synchronized LayoutControllerImpl getInstance() {
		if (instance == null) {
			instance = new LayoutControllerImpl();
		}
		return instance;
	}

	/**
	 * 保存新解析的布局，替换之前的
	 */
	public static synchronized LayoutControllerImpl getInstance(HashMap<String, ArrayList<Container>> layout) {
		// Stored by reference, so later changes to the passed map show here; the map must not be
		// null, since getLayout calls get on it.
		getInstance().layout = layout;
		return instance;
	}

	/**
	 * 布局id(一级菜单id)对应的顶级容器，没有时为null
	 */
	public ArrayList<Container> getLayout(String layoutId) {
		return layout.get(layoutId);
	}
}
