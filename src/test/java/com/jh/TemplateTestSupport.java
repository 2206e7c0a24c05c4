package com.jh;

import com.jh.placerTemplate.placer.event.SelectEvent;
import com.jh.placerTemplateTwoStage.placer.WidgetControler;
import com.jh.placerTemplateTwoStage.utils.RefreshEvent;
import com.jh.publicwebviewcomponentinterface.event.WebViewUrlEvent;
import com.jh.templateinterface.event.ClickEvent;
import com.jh.templateinterface.menu.clickbinder.MenuBinder;

import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Records the template events posted on the bus; reset() drops the template singletons that keep a
 * context of an earlier test.
 */
public class TemplateTestSupport {
	public final List<Object> events = new ArrayList<Object>();

	public void onEventMainThread(RefreshEvent e) {
		events.add(e);
	}

	public void onEventMainThread(ClickEvent e) {
		events.add(e);
	}

	public void onEventMainThread(SelectEvent e) {
		events.add(e);
	}

	public void onEventMainThread(WebViewUrlEvent e) {
		events.add(e);
	}

	public <T> T last(Class<T> type) {
		for (int i = events.size() - 1; i >= 0; i--) {
			if (type.isInstance(events.get(i))) {
				return type.cast(events.get(i));
			}
		}
		return null;
	}

	/**
	 * The views of the type under root, in drawing order.
	 */
	public static <T> List<T> views(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(views(((ViewGroup) root).getChildAt(i), type));
			}
		}
		return found;
	}

	/**
	 * The first view of the type under root that shows the text.
	 */
	public static <T extends View> T view(View root, Class<T> type, String text) {
		for (T v : views(root, type)) {
			for (android.widget.TextView t : views(v, android.widget.TextView.class)) {
				if (text.equals(t.getText().toString())) {
					return v;
				}
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " showing " + text);
	}

	public static void reset() throws Exception {
		for (Class<?> c : new Class<?>[] { WidgetControler.class, MenuBinder.class }) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
	}
}
