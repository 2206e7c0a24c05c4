/*
 * Reads a JSON array of menu items from an asset file and indexes it. Items are stored by id for
 * widget lookups, and children are grouped by parent id into TemplateConstants.menu. getMainMenu
 * is empty until load succeeds, so load must run before widgets look items up. A failed load only
 * prints the stack trace.
 */
package com.jh.placerTemplate.analytical.menu;

import android.content.Context;

import com.jh.templateinterface.constants.TemplateConstants;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.util.GsonUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;

/**
 * 菜单控制器：从assets中的菜单配置(JHMenuItem的JSON列表)读取菜单
 */
public class MenuControllerImpl {
	private static MenuControllerImpl instance;
	private HashMap<String, JHMenuItem> mainMenu = new HashMap<String, JHMenuItem>();

	public static synchronized MenuControllerImpl getInstance() {
		if (instance == null) {
			instance = new MenuControllerImpl();
		}
		return instance;
	}

	/**
	 * 读取菜单配置：菜单项按id放入mainMenu，子菜单按parentId放入TemplateConstants.menu，
	 * 默认加载项的id放入TemplateConstants.defaultLoad
	 */
	public void load(Context context, String fileName) {
		try (InputStream in = context.getAssets().open(fileName); Scanner s = new Scanner(in, "UTF-8")) {
			// The \A delimiter makes next() return the whole stream as one string;
			// try-with-resources closes the scanner and the stream.
			ArrayList<JHMenuItem> items = new ArrayList<JHMenuItem>(
					GsonUtil.parseList(s.useDelimiter("\\A").next(), JHMenuItem.class));
			HashMap<String, JHMenuItem> map = new HashMap<String, JHMenuItem>();
			HashMap<String, ArrayList<JHMenuItem>> menu = new HashMap<String, ArrayList<JHMenuItem>>();
			// Reset on every load; both slots end up holding the id of the last item flagged
			// default, or stay null if no item is flagged.
			TemplateConstants.defaultLoad = new String[2];
			for (JHMenuItem item : items) {
				// A later item with the same id replaces the earlier one in this map, while both
				// stay in their parent's list.
				map.put(item.getId(), item);
				// Items with an empty parent id are top level and go only into the id map.
				if (!item.getParentId().isEmpty()) {
					if (!menu.containsKey(item.getParentId())) {
						menu.put(item.getParentId(), new ArrayList<JHMenuItem>());
					}
					menu.get(item.getParentId()).add(item);
				}
				if (item.isDefaultLoad()) {
					TemplateConstants.defaultLoad[0] = item.getId();
					TemplateConstants.defaultLoad[1] = item.getId();
				}
			}
			// Assigned only after the whole list is indexed, so a failure partway keeps the
			// previous mainMenu and TemplateConstants.menu.
			mainMenu = map;
			TemplateConstants.menu = menu;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 所有菜单项，按id
	 */
	public HashMap<String, JHMenuItem> getMainMenu() {
		return mainMenu;
	}
}
