/*
 * Holds shared static state for the template module: two component name strings, a map of menu
 * item lists, a global item list and a two-slot string array; menu starts as null.
 */
package com.jh.templateinterface.constants;

import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

import java.util.ArrayList;
import java.util.HashMap;

public class TemplateConstants {
	public static String TEMPLATE_COMPONENT_NAME = "template";
	public static String TEMPLATE_STAGETWO_NAME = "TemplateStageTwo";

	public static HashMap<String, ArrayList<JHMenuItem>> menu;
	public static ArrayList<JHMenuItem> items = new ArrayList<JHMenuItem>();
	public static String[] defaultLoad = new String[2];
}
